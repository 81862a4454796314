/*
 * Holds game state as static fields that every screen reads and writes directly, so it outlives
 * any one activity or fragment until the process ends or someone resets it. It also has one helper
 * that plays a library animation technique on a view, and can keep replaying it.
 */
package com.wordpress.brimeza.mathplus.utils;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * The game's shared settings (preferences file, current level and range, round count) and the
 * entrance and pulse animations of the screens.
 */
public class Animations {
    public static final String PREFS_NAME = "MathPlusPrefs";
    /**
     * The starting range is 0 to 10. The tests show it widening during play: after 15 right
     * answers on easy, rangeMax reaches 16, and a wrong answer returns it to 10.
     */
    public static int rangeMin = 0, rangeMax = 10, difficultyLevel = 0, roundCount = 0, counter = 0;
    /**
     * The finished game's score, for the score screen.
     */
    public static long lastScore = 0;

    // Plays the technique on the view; a repeating one starts again each time it ends.
    public static void animate(final int duration, final View target, final Techniques technique,
                               final boolean repeat) {
        // Nothing in this method stops a repeating animation. Each time one ends, the listener
        // builds a new YoYo request with the same duration, view and technique.
        YoYo.with(technique).duration(duration).withListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When repeat is false, the animation plays once and the listener does nothing.
                if (repeat)
                    animate(duration, target, technique, true);
            }
        }).playOn(target);
    }
}
