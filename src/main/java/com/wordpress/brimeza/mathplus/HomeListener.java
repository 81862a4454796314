/*
 * Callbacks the home screen fires for navigation and sign-in actions.
 */
package com.wordpress.brimeza.mathplus;

public interface HomeListener {
    void onHighScores();

    void onLeaderboard();

    void onPlay();

    void onSignIn();

    void onSignOut();
}
