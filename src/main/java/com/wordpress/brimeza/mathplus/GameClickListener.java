package com.wordpress.brimeza.mathplus;

import android.view.View;

/**
 * Every click asks the game fragment to generate a new question.
 */
class GameClickListener implements View.OnClickListener {
    final GameFragment activity;

    GameClickListener(GameFragment activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.generateQuestion();
    }
}
