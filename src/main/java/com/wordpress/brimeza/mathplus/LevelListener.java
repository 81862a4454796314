/*
 * Callbacks for the four difficulty choices on the level screen.
 */
package com.wordpress.brimeza.mathplus;

public interface LevelListener {
    void onBonus();

    void onEasy();

    void onHard();

    void onMedium();
}
