package com.wordpress.brimeza.mathplus;

import android.content.Context;

class PendingState {
    final HomeActivity activity;
    int attempts;
    long deadline;
    boolean dialogShown;
    long endTime;
    boolean loading;
    boolean locked;
    long lastTick;
    boolean saving;
    long startTime;

    PendingState(HomeActivity activity) {
        this.loading = false;
        this.saving = false;
        this.locked = false;
        this.dialogShown = false;
        this.attempts = 0;
        // -1 marks each time as unset; isIdle treats any value of 0 or more as activity.
        this.startTime = -1;
        this.endTime = -1;
        this.deadline = -1;
        this.lastTick = -1;
        this.activity = activity;
    }

    public void onSave(Context context) {
    }

    public void onRestore(Context context) {
    }

    /**
     * Idle only with every flag false, zero attempts, and every held score (startTime, endTime,
     * deadline, lastTick) negative.
     */
    boolean isIdle() {
        return (this.loading || this.saving || this.locked || this.dialogShown || this.attempts != 0 || this.startTime >= 0 || this.endTime >= 0 || this.deadline >= 0 || this.lastTick >= 0) ? false : true;
    }
}
