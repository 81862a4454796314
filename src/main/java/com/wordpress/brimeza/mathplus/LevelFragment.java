/*
 * Shows the difficulty choice: inflating the layout binds four buttons, starts a different
 * entrance animation on each, and routes their clicks through onClick to a LevelListener. The
 * listener must be set with setListener before any button is clicked, because onClick calls it
 * without a null check. Each time the view is created, the shared Animations.counter is reset to
 * zero, as the score screen also does.
 */
package com.wordpress.brimeza.mathplus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.daimajia.androidanimations.library.Techniques;
import com.wordpress.brimeza.mathplus.utils.Animations;

public class LevelFragment extends Fragment implements View.OnClickListener {
    /**
     * Null until setListener is called; each of the four button clicks dereferences it.
     */
    LevelListener listener = null;
    Button easyButton;
    Button mediumButton;
    Button hardButton;
    Button bonusButton;

    // Inflates the level selection layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_level, container, false);
        this.easyButton = (Button) rootView.findViewById(R.id.easy_btn);
        this.mediumButton = (Button) rootView.findViewById(R.id.medium_btn);
        this.hardButton = (Button) rootView.findViewById(R.id.hard_btn);
        this.bonusButton = (Button) rootView.findViewById(R.id.bonus_btn);
        // Durations are in the same unit the home screen passes as 1000: 700 for easy and hard,
        // 800 for medium, 1200 for bonus.
        Animations.animate(700, this.easyButton, Techniques.RotateInDownLeft, false);
        Animations.animate(800, this.mediumButton, Techniques.BounceIn, false);
        Animations.animate(700, this.hardButton, Techniques.RotateInUpLeft, false);
        Animations.animate(1200, this.bonusButton, Techniques.ZoomInDown, false);
        this.easyButton.setOnClickListener(this);
        this.mediumButton.setOnClickListener(this);
        this.hardButton.setOnClickListener(this);
        this.bonusButton.setOnClickListener(this);
        // Shared static state, reset on every creation of this view.
        Animations.counter = 0;
        return rootView;
    }

    public void setListener(LevelListener listener) {
        this.listener = listener;
    }

    /**
     * Maps each of the four button ids to its own listener method; any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.easy_btn:
                this.listener.onEasy();
                return;
            case R.id.medium_btn:
                this.listener.onMedium();
                return;
            case R.id.hard_btn:
                this.listener.onHard();
                return;
            case R.id.bonus_btn:
                this.listener.onBonus();
                return;
            default:
                return;
        }
    }
}
