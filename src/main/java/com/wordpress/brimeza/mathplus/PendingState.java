package com.wordpress.brimeza.mathplus;

import android.content.Context;

class PendingState {
    final HomeActivity activity;
    int attempts;
    long hardScore;
    boolean dialogShown;
    long mediumScore;
    boolean loading;
    boolean locked;
    long bonusScore;
    boolean saving;
    long easyScore;

    PendingState(HomeActivity activity) {
        this.loading = false;
        this.saving = false;
        this.locked = false;
        this.dialogShown = false;
        this.attempts = 0;
        // -1 marks each score as unset; isIdle treats any value of 0 or more as activity.
        this.easyScore = -1;
        this.mediumScore = -1;
        this.hardScore = -1;
        this.bonusScore = -1;
        this.activity = activity;
    }

    public void onSave(Context context) {
    }

    public void onRestore(Context context) {
    }

    /**
     * Idle only with every flag false, zero attempts, and every held score (easyScore, mediumScore,
     * hardScore, bonusScore) negative.
     */
    boolean isIdle() {
        return !(this.loading || this.saving || this.locked || this.dialogShown || this.attempts != 0 || this.easyScore >= 0 || this.mediumScore >= 0 || this.hardScore >= 0 || this.bonusScore >= 0);
    }
}
