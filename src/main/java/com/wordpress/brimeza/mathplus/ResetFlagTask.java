/*
 * Sets the given activity's exitPending flag back to false when run.
 */
package com.wordpress.brimeza.mathplus;

class ResetFlagTask implements Runnable {
    final HomeActivity activity;

    ResetFlagTask(HomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.exitPending = false;
    }
}
