/*
 * Forwards every click on the view it is attached to into the given game fragment's
 * generateQuestion.
 */
package com.wordpress.brimeza.mathplus;

import android.view.View;

class GameClickListener implements View.OnClickListener {
    final GameFragment game;

    GameClickListener(GameFragment game) {
        this.game = game;
    }

    public void onClick(View v) {
        this.game.generateQuestion();
    }
}
