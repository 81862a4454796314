/*
 * Counts down one question for GameFragment, showing the time left as a digit from 5 to 1. When
 * time runs out it ends the question: it clears the answer listeners, shows "finish", restores the
 * starting range and starts a RoundTimer. It reads and writes the fragment's fields directly, so
 * it must only run while those views are bound.
 */
package com.wordpress.brimeza.mathplus;

import android.os.CountDownTimer;

//Custom timer
class QuestionTimer extends CountDownTimer {

    /**
     * The span onTick divides into fifths; GameFragment passes the same value as millisInFuture.
     */
    private final long totalTimeMs;
    final GameFragment owner;

    QuestionTimer(GameFragment ownerInstance, long millisInFuture,
                  long countDownInterval, long thisMillisInFuture)
    {
        super(millisInFuture, countDownInterval);
        this.owner = ownerInstance;
        totalTimeMs = thisMillisInFuture;
    }

    @Override
    public void onFinish() {
        owner.updateScoreView();
        owner.clearAnswerListeners();
        owner.timerText.setTextSize(18);
        owner.timerText.setText("finish");
        owner.restoreSettings();
        // Starts a RoundTimer for 1500 ms at 200 ms intervals, passing this timer.
        new RoundTimer(this, 1500, 200).start();
    }

    @Override
    public void onTick(long millisUntilFinished) {

        //Show the remaining time in fifths

        if (millisUntilFinished <= totalTimeMs/5){
            // With totalTimeMs 5000 each fifth is 1000 ms: 3300 ms left is above 3000 but at most
            // 4000, so "4" shows.
            owner.timerText.setText("1");
        } else if (millisUntilFinished <= totalTimeMs/5*2){
            owner.timerText.setText("2");
        } else if (millisUntilFinished <= totalTimeMs/5*3){
            owner.timerText.setText("3");
        } else if (millisUntilFinished <= totalTimeMs/5*4){
            owner.timerText.setText("4");
        } else if (millisUntilFinished <= totalTimeMs){
            owner.timerText.setText("5");
        }
    }
}
