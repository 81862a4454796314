// Stand-in for the Play Games base activity: signs the one local player in and out through its
// api client. No Google service is reached.
package com.google.a.a.a;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.google.android.gms.common.api.k;
import com.google.android.gms.plus.d;

public abstract class a extends FragmentActivity {
    private final k client = new k(d.c, d.d);
    private boolean debugLog = false;
    private String debugTag = "BaseGameActivity";

    // Debug logging on or off, under the tag
    public void a(boolean enabled, String tag) {
        debugLog = enabled;
        debugTag = tag;
    }

    // Sign-in failed, or no player is signed in
    public abstract void a();

    // The player is signed in
    public abstract void onPlayerReady();

    public k h() {
        return client;
    }

    public boolean i() {
        return client.isConnected();
    }

    /**
     * Sign-in here finishes at once and calls onPlayerReady before returning. The Play Games base
     * activity instead signs in asynchronously, possibly through an account or consent screen.
     */
    public void j() {
        client.connect();
        log("signed in with scope " + client.scope);
        onPlayerReady();
    }

    public void k() {
        client.disconnect();
        log("signed out");
    }

    // Shows the message in an alert dialog
    public void b(String message) {
        new AlertDialog.Builder(this).setMessage(message)
                .setNeutralButton(android.R.string.ok, null).show();
    }

    // The silent sign-in attempt on start
    @Override
    protected void onStart() {
        super.onStart();
        if (i())
            onPlayerReady();
        else
            a();
    }

    private void log(String message) {
        if (debugLog)
            Log.d(debugTag, message);
    }
}
