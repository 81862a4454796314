/*
 * Shows the result of a finished game. onCreateView takes the score from the shared
 * Animations.lastScore and clears it. bindViews then compares that score with the stored best for
 * the current Animations.difficultyLevel, saves it when it is higher, and displays both values.
 * The retry, home and exit buttons forward to a ScoreListener, which must be set before they are
 * clicked.
 */
package com.wordpress.brimeza.mathplus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.wordpress.brimeza.mathplus.utils.Animations;

public class ScoreFragment extends Fragment implements View.OnClickListener {
    /**
     * Score of the game just played, copied once from Animations.lastScore when the view is
     * created.
     */
    long score;
    SharedPreferences prefs;
    TextView scoreText;
    Button bestButton;
    ScoreListener listener = null;
    ImageButton retryButton;
    ImageButton homeButton;
    ImageButton exitButton;

    // Inflates the score layout and takes over the score of the finished game
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_score, container, false);
        // Read, then clear: zeroing the shared static means a score screen created later without a
        // new game shows 0 instead of repeating this score.
        this.score = Animations.lastScore;
        Animations.lastScore = 0;
        Animations.counter = 0;
        Animations.animate(2000, rootView.findViewById(R.id.uscore), Techniques.RotateInUpLeft, false);
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Uses the private preferences file named by Animations.PREFS_NAME as the store of per-level
     * best scores, and needs an attached activity.
     */
    void bindViews(View rootView) {
        long bestScore;
        this.prefs = getActivity().getSharedPreferences(Animations.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = this.prefs.edit();
        // Levels 0, 1, 2 and 3 use the keys hs_easy, hs_medium, hs_hard and hs_bonus; any other
        // level shows a best of 0 and writes nothing.
        if (Animations.difficultyLevel == 0) {
            // The comparison is strict and a missing key reads as 0: with 40 stored, a score of 40
            // leaves the best at 40 with nothing written, while 41 stores 41.
            if (this.score > this.prefs.getLong("hs_easy", 0)) {
                editor.putLong("hs_easy", this.score);
                bestScore = this.score;
            } else {
                bestScore = this.prefs.getLong("hs_easy", 0);
            }
        } else if (Animations.difficultyLevel == 1) {
            if (this.score > this.prefs.getLong("hs_medium", 0)) {
                editor.putLong("hs_medium", this.score);
                bestScore = this.score;
            } else {
                bestScore = this.prefs.getLong("hs_medium", 0);
            }
        } else if (Animations.difficultyLevel == 2) {
            if (this.score > this.prefs.getLong("hs_hard", 0)) {
                editor.putLong("hs_hard", this.score);
                bestScore = this.score;
            } else {
                bestScore = this.prefs.getLong("hs_hard", 0);
            }
        } else if (Animations.difficultyLevel != 3) {
            bestScore = 0;
        } else if (this.score > this.prefs.getLong("hs_bonus", 0)) {
            editor.putLong("hs_bonus", this.score);
            bestScore = this.score;
        } else {
            bestScore = this.prefs.getLong("hs_bonus", 0);
        }
        // commit writes synchronously; when no value was put, the edit is empty.
        editor.commit();
        this.scoreText = (TextView) rootView.findViewById(R.id.score_txv);
        // Appending an empty string turns the long into its decimal text, so 57 becomes "57".
        this.scoreText.setText(this.score + "");
        Animations.animate(2500, rootView.findViewById(R.id.score_txv), Techniques.ZoomInDown, false);
        this.bestButton = (Button) rootView.findViewById(R.id.best_btn);
        this.bestButton.setText(bestScore + "");
        this.retryButton = (ImageButton) rootView.findViewById(R.id.retry_ibtn);
        this.retryButton.setOnClickListener(this);
        this.homeButton = (ImageButton) rootView.findViewById(R.id.home_ibtn);
        this.homeButton.setOnClickListener(this);
        this.exitButton = (ImageButton) rootView.findViewById(R.id.exit_ibtn);
        this.exitButton.setOnClickListener(this);
    }

    /**
     * Must be called before any button on this screen is clicked.
     */
    public void setListener(ScoreListener listener) {
        this.listener = listener;
    }

    /**
     * Dispatches on the view id to home, retry or exit; any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_ibtn:
                this.listener.onHome();
                return;
            case R.id.retry_ibtn:
                this.listener.onRetry();
                return;
            case R.id.exit_ibtn:
                this.listener.onExit();
                return;
            default:
                return;
        }
    }
}
