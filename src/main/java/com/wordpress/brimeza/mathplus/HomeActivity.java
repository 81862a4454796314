/*
 * Hosts the menus and the game as fragments swapped in one container, and records and uploads
 * scores. Each level handler sets the static range and difficulty in Animations before showing the
 * shared GameFragment, whose bindViews captures them. On a wrong answer GameFragment calls
 * onResult. onResult keeps the best score per level in scoreStore and, when i() returns true,
 * submits each pending one and marks it -1. Back goes from the game or result screen to the level
 * menu, then to home, and from home needs a second press.
 */
package com.wordpress.brimeza.mathplus;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.games.Player;
import com.wordpress.brimeza.mathplus.utils.Animations;

public class HomeActivity extends com.google.a.a.a.a implements LongCallback, HomeListener, LevelListener, ScoreListener
{
    LevelFragment menuFragment;
    HomeFragment homeFragment;
    GameFragment gameFragment;
    ScoreFragment resultFragment;
    SharedPreferences prefs;
    /**
     * Delay before the posted ResetFlagTask runs after the first Back press on the home screen.
     */
    final int uiDelayMs = 5000;
    /**
     * Request code for the activity started in onLeaderboard.
     */
    final int leaderboardRequestCode = 5001;
    final boolean logEnabled = true;
    final String logTag = "TanC";
    boolean resumed = false;
    /**
     * Holds one pending best score per level. submitScores sets a field to -1 after sending it, so
     * any score from 0 up replaces it in updateBestScore.
     */
    PendingState scoreStore = new PendingState(this);
    /**
     * Set by the first Back press on the home screen; while true, the next press leaves for the
     * device home screen.
     */
    Boolean exitPending = false;

    /**
     * replace removes the current fragment, so GameFragment's view is destroyed and recreated,
     * re-running bindViews on each visit.
     */
    private void replaceFragment(Fragment fragment)
    {
        getSupportFragmentManager().beginTransaction().replace(R.id.content_llay, fragment).commit();
    }

    @Override
    public void a()
    {
        //Show the signed-out state
        homeFragment.setGreeting(getString(R.string.signed_out_greeting));
        homeFragment.setShowSignIn(true);
    }

    void addFragment(Fragment fragment)
    {
        getSupportFragmentManager().beginTransaction().add(R.id.content_llay, fragment).commit();
    }

    /**
     * Levels 0 to 3 are held in easyScore, mediumScore, hardScore and bonusScore, which
     * submitScores sends to their leaderboards. Only a higher score replaces the held one, and
     * levels outside 0–3 are ignored.
     */
    void updateBestScore(long score)
    {
        //Update best score for level
        if (Animations.difficultyLevel == 0)
        {
            // Example: a held -1 after an upload and a game scoring 12 stores 12; a later 9 leaves
            // 12.
            if (scoreStore.easyScore < score)
                scoreStore.easyScore = score;

        } else if (Animations.difficultyLevel == 1)
        {
            if (scoreStore.mediumScore < score)
                scoreStore.mediumScore = score;

        } else if (Animations.difficultyLevel == 2)
        {
            if (scoreStore.hardScore < score)
                scoreStore.hardScore = score;

        } else if (Animations.difficultyLevel == 3)
        {
            if (scoreStore.bonusScore < score)
                scoreStore.bonusScore = score;
        }

    }

    @Override
    public void onResult(Long score)
    {
        //Uploading score if mGoogleApiClient is connected
        Animations.lastScore = score;

        // Runs before submitScores so the new best is included in the upload.
        updateBestScore(Animations.lastScore);
        submitScores();

        // The result screen is shown whether or not the upload happened.
        replaceFragment(resultFragment);

    }


    void initFragments()
    {

        //prepare shared preferences before creating fragments
        prefs = getSharedPreferences(Animations.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        // getLong returns 0 both for a missing key and a stored 0, so each key ends up present; an
        // existing non-zero value is left alone.
        if (prefs.getLong("hs_easy", 0) == 0)
            editor.putLong("hs_easy", 0);

        if (prefs.getLong("hs_medium", 0) == 0)
            editor.putLong("hs_medium", 0);

        if (prefs.getLong("hs_hard", 0) == 0)
            editor.putLong("hs_hard", 0);

        if (prefs.getLong("hs_bonus", 0) == 0)
            editor.putLong("hs_bonus", 0);

        //commit all changes
        editor.commit();

        // All four fragments are created once and reused; transactions only swap which one is
        // shown.
        menuFragment = new LevelFragment();
        homeFragment = new HomeFragment();
        gameFragment = new GameFragment();
        resultFragment = new ScoreFragment();
        // Listeners are wired before any fragment is shown, since GameFragment calls its score
        // listener without a null check.
        gameFragment.setScoreListener(this);
        menuFragment.setListener(this);
        homeFragment.setListener(this);
        resultFragment.setListener(this);
        // The container starts empty, so the home fragment is added rather than replaced.
        addFragment(homeFragment);

        scoreStore.onSave(this);

    }

    /**
     * Sends the user to the device home screen with a HOME-category intent; this activity is not
     * finished.
     */
    public void goToHomeScreen()
    {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
    }

    //Attempt to submit pending scores
    void submitScores()
    {

        // When i() returns false nothing is sent, and the pending scores stay held in scoreStore.
        if (!i())
        {
            scoreStore.onRestore(this);
        } else
        {
            //Submitting local scores
            if (scoreStore.easyScore >= 0)
            {
                // Sends the held score with h() and the leaderboard id from string resources.
                com.google.android.gms.games.c.i.a(h(), getString(R.string.leaderboard_easy),
                        scoreStore.easyScore);
                // -1 marks the level as having nothing pending, so the same score is not sent
                // twice.
                scoreStore.easyScore = -1;
            }
            if (scoreStore.hardScore >= 0)
            {
                com.google.android.gms.games.c.i.a(h(), getString(R.string.leaderboard_hard),
                        scoreStore.hardScore);
                scoreStore.hardScore = -1;

            }
            if (scoreStore.mediumScore >= 0)
            {
                com.google.android.gms.games.c.i.a(h(), getString(R.string.leaderboard_medium),
                        scoreStore.mediumScore);
                scoreStore.mediumScore = -1;

            }
            if (scoreStore.bonusScore >= 0)
            {
                com.google.android.gms.games.c.i.a(h(), getString(R.string.leaderboard_bonus),
                        scoreStore.bonusScore);
                scoreStore.bonusScore = -1;

            }
            scoreStore.onRestore(this);

        }

    }

    @Override
    public void onSignIn()
    {

        j();


    }

    @Override
    public void onBackPressed()
    {
        // The visible fragment in the container decides where Back goes.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.content_llay);

        if (f instanceof HomeFragment)
        {
            // The first press only warns and arms exitPending; a second press while it is still
            // true leaves.
            if (exitPending == false)
            {
                Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
                this.exitPending = true;
                Handler h = new Handler();
                // ResetFlagTask is posted to run after uiDelayMs on this thread's looper.
                h.postDelayed(new ResetFlagTask(this), uiDelayMs);
            } else
            {
                this.goToHomeScreen();
            }
        } else if (f instanceof LevelFragment)
        {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_llay, homeFragment).commit();
        } else if (f instanceof GameFragment)
        {
            // The game and result screens both go back to the level menu.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_llay, menuFragment).commit();
        } else if (f instanceof ScoreFragment)
        {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_llay, menuFragment).commit();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)

    {
        a(logEnabled, logTag);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Runs after setContentView because the fragment transactions target content_llay in that
        // layout.
        initFragments();
    }


    @Override
    public void onSignOut()
    {

        k();
        homeFragment.setGreeting(getString(R.string.signed_out_greeting));
        homeFragment.setShowSignIn(true);


    }

    @Override
    public void onPlayerReady()
    {
        homeFragment.setShowSignIn(false);
        String displayName;
        Player p = com.google.android.gms.games.c.n.a(h());
        // A null player still gets a greeting, with "???" as the name.
        if (p == null)
        {
            Log.w(logTag, "mGamesClient.getCurrentPlayer() is NULL!");
            displayName = "???";

        } else
        {
            displayName = p.c();

        }
        homeFragment.setGreeting("Hello, " + displayName);
        Log.d("devlog", " displayName " + displayName);
        //Upload unsaved scores
        if (scoreStore.isIdle() == false)
        {
            // Uploads the scores still held in scoreStore, then tells the user the upload is under
            // way.
            submitScores();
            Toast.makeText(this, getString(R.string.your_progress_will_be_uploaded),
                    Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void onPlay()
    {

        replaceFragment(menuFragment);

    }

    @Override
    public void onHighScores()
    {
        Log.d("MathPlus", "Interstitial ad was not ready to be shown.");
        startActivity(new Intent(this, HighScoreActivity.class));

    }

    @Override
    public void onLeaderboard()
    {
        // Leaderboards open only when i() returns true; otherwise b receives the not-available
        // message.
        if (i() == true)
        {
            startActivityForResult(com.google.android.gms.games.c.i.a(h()), leaderboardRequestCode);
        } else
            b(getString(R.string.leaderboards_not_available));

    }

    @Override
    public void onEasy()
    {
        // Each level sets range and difficulty before the fragment is shown, because
        // GameFragment.bindViews saves this range as the one restoreSettings returns to.
        Animations.rangeMin = 0;
        Animations.rangeMax = 10;
        Animations.difficultyLevel = 0;
        replaceFragment(gameFragment);
    }

    @Override
    public void onMedium()
    {
        Animations.rangeMin = 0;
        Animations.rangeMax = 30;
        Animations.difficultyLevel = 1;
        replaceFragment(gameFragment);
    }

    @Override
    public void onHard()
    {
        // Hard spans −50 to 100 and widens at both ends every 30 points.
        Animations.rangeMin = -50;
        Animations.rangeMax = 100;
        Animations.difficultyLevel = 2;
        replaceFragment(gameFragment);
    }

    @Override
    public void onBonus()
    {
        // Level 3 also makes GameFragment draw a random answer layout for each question.
        Animations.rangeMin = -20;
        Animations.rangeMax = 60;
        Animations.difficultyLevel = 3;
        replaceFragment(gameFragment);

    }

    @Override
    public void onRetry()
    {
        // Reuses the level's settings: GameFragment or QuestionTimer already restored the range
        // when the last question ended, and difficultyLevel is unchanged.
        replaceFragment(gameFragment);
    }

    @Override
    public void onHome()
    {
        replaceFragment(homeFragment);
    }

    @Override
    public void onExit()
    {
        goToHomeScreen();
    }

}
