/*
 * Callbacks for the three buttons on the score screen.
 */
package com.wordpress.brimeza.mathplus;

public interface ScoreListener {
    void onExit();

    void onHome();

    void onRetry();
}
