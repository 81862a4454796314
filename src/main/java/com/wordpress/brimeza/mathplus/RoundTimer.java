/*
 * A countdown that does nothing on each tick; when it finishes, it reports the score held by its
 * owner's owner, cast to long, through that object's scoreListener.
 */
package com.wordpress.brimeza.mathplus;

import android.os.CountDownTimer;

class RoundTimer extends CountDownTimer {
    final QuestionTimer owner;

    RoundTimer(QuestionTimer questionTimer, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = questionTimer;
    }

    public void onFinish() {
        this.owner.owner.scoreListener.onResult((long) this.owner.owner.score);
    }

    public void onTick(long millisUntilFinished) {
    }
}
