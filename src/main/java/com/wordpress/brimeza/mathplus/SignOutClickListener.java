/*
 * Forwards a click to the home fragment's current listener as onSignOut, reading that listener
 * when the click happens.
 */
package com.wordpress.brimeza.mathplus;

import android.view.View;

class SignOutClickListener implements View.OnClickListener {
    final HomeFragment home;

    SignOutClickListener(HomeFragment home) {
        this.home = home;
    }

    public void onClick(View view) {
        this.home.listener.onSignOut();
    }
}
