/*
 * Shows the home screen: inflating the layout binds five buttons, starts a pulse animation on
 * each, and sends play, leaderboard and high-score clicks through onClick to a HomeListener. The
 * greeting text and the choice between offering sign-in or sign-out live in fields, so the setters
 * may be called at any time, and updateSignInUi copies them to the views whenever an activity is
 * present. The sign-in and sign-out buttons get their own click listeners, which also forward to
 * the HomeListener. setListener has to be called before the user can click, because every click
 * path calls the listener without a null check.
 */
package com.wordpress.brimeza.mathplus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.wordpress.brimeza.mathplus.utils.Animations;
import com.wordpress.brimeza.mathplus.utils.JPTextImageView;

public class HomeFragment extends Fragment implements View.OnClickListener {
    JPTextImageView highScoresButton;
    JPTextImageView leaderboardButton;
    /**
     * Receives all five home events; it stays null until setListener is called.
     */
    HomeListener listener = null;
    TextView helloText;
    /**
     * Kept here rather than only in the TextView, so a value set before the view exists is still
     * shown by the next updateSignInUi.
     */
    String greeting = "Hello, anonymous user (not signed in)";
    /**
     * True shows the sign-in button and hides sign-out; false does the reverse.
     */
    boolean showSignIn = true;
    LinearLayout signInBar;
    LinearLayout signOutBar;
    JPTextImageView signInButton;
    JPTextImageView signOutButton;
    JPTextImageView playButton;

    // Inflates the home screen layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        bindViews(rootView);
        return rootView;
    }

    /**
     * Copies the stored greeting and sign-in state to the views, showing exactly one of the two
     * sign buttons.
     */
    void updateSignInUi() {

        // While getActivity() is null nothing is updated, but the setters have already stored their
        // values, so bindViews shows them later.
        if (getActivity() == null) {
            return;
        }
        if (this.helloText != null) {
            this.helloText.setText(this.greeting);
        }
        // The sign buttons are not null-checked, so bindViews must have run before this point is
        // reached with getActivity() non-null.
        if (this.showSignIn) {
            this.signOutButton.setVisibility(View.GONE);
            this.signInButton.setVisibility(View.VISIBLE);
            // A new listener is attached on every call, and it reads home.listener at click time,
            // so a later setListener still takes effect.
            this.signInButton.setOnClickListener(new SignInClickListener(this));
            return;
        }
        this.signInButton.setVisibility(View.GONE);
        this.signOutButton.setVisibility(View.VISIBLE);
        this.signOutButton.setOnClickListener(new SignOutClickListener(this));
    }

    /**
     * Caches the views, starts the same 1000 ms Pulse animation on all five buttons, wires the
     * three navigation buttons to this fragment, then applies the stored sign-in state.
     */
    void bindViews(View rootView) {
        this.playButton = (JPTextImageView) rootView.findViewById(R.id.ply_btn);
        this.leaderboardButton = (JPTextImageView) rootView.findViewById(R.id.leader_btn);
        this.signInButton = (JPTextImageView) rootView.findViewById(R.id.sign_in_button2);
        this.signOutButton = (JPTextImageView) rootView.findViewById(R.id.sign_out_button);
        this.highScoresButton = (JPTextImageView) rootView.findViewById(R.id.hs_btn);
        this.signInBar = (LinearLayout) rootView.findViewById(R.id.sign_in_bar);
        this.signOutBar = (LinearLayout) rootView.findViewById(R.id.sign_out_bar);
        Animations.animate(1000, this.playButton, Techniques.Pulse, true);
        Animations.animate(1000, this.leaderboardButton, Techniques.Pulse, true);
        Animations.animate(1000, this.highScoresButton, Techniques.Pulse, true);
        Animations.animate(1000, this.signInButton, Techniques.Pulse, true);
        Animations.animate(1000, this.signOutButton, Techniques.Pulse, true);
        // Only these three ids are routed to onClick; the sign buttons get their listeners in
        // updateSignInUi instead.
        for (int id : new int[]{R.id.ply_btn, R.id.leader_btn, R.id.hs_btn}) {
            rootView.findViewById(id).setOnClickListener(this);
        }
        // Looked up through getActivity() rather than rootView, so it can be null; updateSignInUi
        // checks for that.
        this.helloText = (TextView) getActivity().findViewById(R.id.hello);
        // Runs last, so the sign buttons are already bound when updateSignInUi changes their
        // visibility.
        updateSignInUi();
    }

    public void setListener(HomeListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the value before refreshing, so it is kept even when the refresh returns early
     * because there is no activity.
     */
    public void setGreeting(String greeting) {
        this.greeting = greeting;
        updateSignInUi();
    }

    public void setShowSignIn(boolean showSignIn) {
        this.showSignIn = showSignIn;
        updateSignInUi();
    }

    /**
     * Dispatches on the view id; any id other than the three registered in bindViews is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ply_btn:
                this.listener.onPlay();
                return;
            case R.id.leader_btn:
                this.listener.onLeaderboard();
                return;
            case R.id.hs_btn:
                this.listener.onHighScores();
                return;
            default:
                return;
        }
    }
}
