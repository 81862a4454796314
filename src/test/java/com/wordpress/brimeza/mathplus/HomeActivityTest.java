/*
 * Drives HomeActivity under Robolectric by clicking its views and advancing the paused main
 * looper. After each step it checks which fragment fills the content area, the texts shown, the
 * static game state in Animations and the saved best scores. Helpers read the question, work out
 * its answer and click a right or a wrong option, so whole games can be played without knowing the
 * random numbers. Leaderboard checks read each leaderboard's best score from extras on the
 * leaderboards intent, which the games client fills from the scores it recorded.
 */
package com.wordpress.brimeza.mathplus;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.games.internal.GamesClientImpl;
import com.wordpress.brimeza.mathplus.utils.Animations;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The four answer buttons, in the order answer(boolean) tries them; it clicks the first one
     * that fits.
     */
    static final int[] OPTIONS = {R.id.ans_btn_a, R.id.ans_btn_b, R.id.ans_btn_c, R.id.ans_btn_d};
    HomeActivity activity;

    /**
     * Runs before every test. The Animations fields are static and survive from one test to the
     * next, so they go back to their start values first; a range widened or a level set by an
     * earlier test would otherwise break later checks.
     */
    @Before
    public void setUp() {
        Animations.rangeMin = 0;
        Animations.rangeMax = 10;
        Animations.difficultyLevel = 0;
        Animations.roundCount = 0;
        Animations.counter = 0;
        Animations.lastScore = 0;
        // setup() takes the activity through create, start and resume. idle(0) then runs whatever
        // those steps posted to the main looper.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle(0);
    }

    void idle(long ms) {
        // The main looper is paused, so time moves only here. The timer tests can therefore step
        // the clock by exact amounts.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        // A click often commits a fragment transaction, which runs later on the looper. Idling
        // with no delay runs it, so the next screen is in place when click returns.
        idle(0);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    Object screen() {
        // The current screen is whichever fragment sits in the content container. This gives null
        // when none is attached.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_llay);
    }

    SharedPreferences prefs() {
        // Opens the same preferences file the game writes its best scores to.
        return activity.getSharedPreferences(Animations.PREFS_NAME, Context.MODE_PRIVATE);
    }

    // The answer to the question shown, worked out from its text
    int answer() {
        // Expects "a op b" with single spaces. For example, "7 * 3" splits to ["7","*","3"] and
        // gives 21, and "4 - -5" gives 9. Any operator other than + or - is treated as
        // multiplication.
        String[] q = text(R.id.q_txv).trim().split(" ");
        int a = Integer.parseInt(q[0]), b = Integer.parseInt(q[2]);
        return q[1].equals("+") ? a + b : q[1].equals("-") ? a - b : a * b;
    }

    void answer(boolean right) {
        String answer = String.valueOf(answer());
        // The regex keeps out SKIP and empty labels, so a wrong pick is always another number.
        for (int id : OPTIONS)
            if (text(id).equals(answer) == right && text(id).matches("-?\\d+")) {
                click(id);
                return;
            }
        // Fails the test when no option fits, for example when asking for a wrong answer and every
        // numbered option equals the answer.
        throw new AssertionError("no such option");
    }

    // Plays the level with that many right answers, then a wrong one
    void play(int level, int rightAnswers) {
        // The level argument is the id of a level button. The closing wrong answer ends the game,
        // which leaves the score screen showing for the tests that follow.
        click(R.id.ply_btn);
        click(level);
        for (int n = 0; n < rightAnswers; n++)
            answer(true);
        answer(false);
    }

    long leaderboardBest(int leaderboard) {
        Intent intent = com.google.android.gms.games.c.i.a(activity.h());
        // The extra is named by the leaderboard's id string. The value -1 means no score was
        // recorded for that leaderboard.
        return intent.getLongExtra(activity.getString(leaderboard), -1);
    }

    @Test
    public void startShowsTheSignedOutHomeScreen() {
        assertTrue(screen() instanceof HomeFragment);
        assertEquals(activity.getString(R.string.signed_out_greeting), text(R.id.hello));
        assertEquals("Play", text(R.id.ply_btn));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_button2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sign_out_button).getVisibility());
        // Only the presence of the four best-score keys after start is checked, not their values.
        assertTrue(prefs().getAll().keySet().containsAll(
                Arrays.asList("hs_easy", "hs_medium", "hs_hard", "hs_bonus")));
    }

    @Test
    public void signInGreetsThePlayerAndSignOutReturns() {
        click(R.id.sign_in_button2);
        // The greeting uses the display name of the player the api client holds after sign-in.
        assertEquals("Hello, " + activity.h().getPlayer().c(), text(R.id.hello));
        assertEquals(View.GONE, activity.findViewById(R.id.sign_in_button2).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_out_button).getVisibility());

        click(R.id.sign_out_button);
        assertEquals(activity.getString(R.string.signed_out_greeting), text(R.id.hello));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_button2).getVisibility());
        assertNull(com.google.android.gms.games.c.n.a(activity.h()));
    }

    @Test
    public void playOpensTheLevelMenuAndALevelOpensTheGame() {
        click(R.id.ply_btn);
        assertTrue(screen() instanceof LevelFragment);

        click(R.id.medium_btn);
        assertTrue(screen() instanceof GameFragment);
        // Medium questions use operands from 0 to 30 inclusive.
        String[] q = text(R.id.q_txv).trim().split(" ");
        for (int i : new int[]{0, 2})
            assertTrue(Integer.parseInt(q[i]) >= 0 && Integer.parseInt(q[i]) <= 30);
        HashSet<String> options = new HashSet<String>();
        for (int id : OPTIONS)
            options.add(text(id));
        // One of the four options is always the right answer.
        assertTrue(options.contains(String.valueOf(answer())));
        // The countdown shows 5 at 100 ms and 1 at 4900 ms, so it counts down from 5 once a
        // second.
        idle(100);
        assertEquals("5", text(R.id.timer_txv));
        idle(4800);
        assertEquals("1", text(R.id.timer_txv));
    }

    @Test
    public void aRightAnswerScoresAndTheRangeWidens() {
        click(R.id.ply_btn);
        click(R.id.easy_btn);
        answer(true);
        // Each right answer adds 1 to the score.
        assertEquals("1", text(R.id.score_txv));
        for (int n = 1; n < 15; n++)
            answer(true);
        // After 15 right answers on easy, rangeMax has gone from 10 to 16; the wrong answer then
        // restores it to 10.
        assertEquals(16, Animations.rangeMax);
        answer(false);
        assertEquals(10, Animations.rangeMax);

        click(R.id.home_ibtn);
        click(R.id.ply_btn);
        click(R.id.hard_btn);
        // On hard, 30 right answers widen the range to -53 through 103.
        for (int n = 0; n < 30; n++)
            answer(true);
        assertEquals(-53, Animations.rangeMin);
        assertEquals(103, Animations.rangeMax);
    }

    @Test
    public void aWrongAnswerShowsTheScoreAndSavesANewBest() {
        // With no earlier best, a score of 2 also becomes the best shown and the value saved under
        // hs_easy.
        play(R.id.easy_btn, 2);
        assertTrue(screen() instanceof ScoreFragment);
        assertEquals("2", text(R.id.score_txv));
        assertEquals("2", text(R.id.best_btn));
        assertEquals(2, prefs().getLong("hs_easy", 0));
    }

    @Test
    public void theBestIsReadAndSavedForTheLevelPlayed() {
        // commit() writes the value at once, before the game reads it. A stored best of 5 beats a
        // score of 1, so 5 stays both shown and saved.
        prefs().edit().putLong("hs_hard", 5).commit();
        play(R.id.hard_btn, 1);
        assertEquals("1", text(R.id.score_txv));
        assertEquals("5", text(R.id.best_btn));

        click(R.id.home_ibtn);
        play(R.id.medium_btn, 1);
        // A medium game writes only hs_medium; the other levels keep 5 or 0.
        assertEquals(1, prefs().getLong("hs_medium", 0));
        assertEquals(5, prefs().getLong("hs_hard", 0));
        assertEquals(0, prefs().getLong("hs_easy", 0));
        assertEquals(0, prefs().getLong("hs_bonus", 0));
    }

    @Test
    public void timeOutFinishesTheGame() {
        click(R.id.ply_btn);
        click(R.id.easy_btn);
        // At 5000 ms the timer reads "finish" but the game screen stays. The score screen has
        // replaced it by 6500 ms.
        idle(5000);
        assertEquals("finish", text(R.id.timer_txv));
        assertTrue(screen() instanceof GameFragment);
        idle(1500);
        assertTrue(screen() instanceof ScoreFragment);
    }

    @Test
    public void theBonusLevelShowsRandomLayoutsAndSkip() {
        click(R.id.ply_btn);
        click(R.id.bonus_btn);
        HashSet<Integer> layouts = new HashSet<Integer>();
        // Stops once all four kinds of layout have been seen. The 1000-question cap only bounds
        // the loop; if a layout never appears, the final assertion fails.
        for (int n = 0; n < 1000 && layouts.size() < 4; n++) {
            int shown = 0, skip = 0;
            for (int id : OPTIONS)
                if (text(id).equals("SKIP"))
                    skip = id;
                else if (!text(id).isEmpty())
                    shown++;
            // A layout with SKIP is counted as 0. Skipping must leave the score unchanged.
            if (skip != 0) {
                layouts.add(0);
                String score = text(R.id.score_txv);
                click(skip);
                assertEquals(score, text(R.id.score_txv));
            } else {
                // Otherwise the layout is counted by how many options show a label, and a right
                // answer keeps the game going. The expected set means layouts with 2, 3 or 4
                // numbers appear, plus the skip layout.
                layouts.add(shown);
                answer(true);
            }
        }
        assertEquals(new HashSet<Integer>(Arrays.asList(0, 2, 3, 4)), layouts);
    }

    @Test
    public void laterRoundsAskMultiplicationWithFixedOptions() {
        // The first game ends on a wrong answer, so the retry starts a later round.
        play(R.id.easy_btn, 0);
        click(R.id.retry_ibtn);
        assertTrue(screen() instanceof GameFragment);
        assertTrue(text(R.id.q_txv).contains(" * "));
        int answer = answer();
        HashSet<String> options = new HashSet<String>();
        for (int id : OPTIONS)
            options.add(text(id));
        // Compared as a set, so which button holds which option is not checked. For example, 6 * 4
        // = 24 gives {24, 34, 14, 44}.
        assertEquals(new HashSet<String>(Arrays.asList(String.valueOf(answer),
                String.valueOf(answer + 10), String.valueOf(answer - 10),
                String.valueOf(answer + 20))), options);
    }

    @Test
    public void scoreScreenButtonsRetryGoHomeAndExit() {
        play(R.id.medium_btn, 1);
        // Retry keeps the level (medium, stored as 1), and the score starts again from 0.
        click(R.id.retry_ibtn);
        assertTrue(screen() instanceof GameFragment);
        assertEquals(1, Animations.difficultyLevel);
        answer(true);
        assertEquals("1", text(R.id.score_txv));

        answer(false);
        click(R.id.home_ibtn);
        assertTrue(screen() instanceof HomeFragment);

        play(R.id.easy_btn, 0);
        click(R.id.exit_ibtn);
        // Exit starts an intent in the home category instead of finishing the activity.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void highScoresShowsTheBestOfEachLevel() {
        prefs().edit().putLong("hs_easy", 3).putLong("hs_medium", 5).putLong("hs_hard", 7)
                .putLong("hs_bonus", 9).commit();
        click(R.id.hs_btn);
        // Robolectric records the started intent without launching it, so the test builds
        // HighScoreActivity from that intent itself.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        HighScoreActivity highScores = Robolectric.buildActivity(HighScoreActivity.class, intent)
                .setup().get();
        assertEquals("3", ((TextView) highScores.findViewById(R.id.easyhscore_txv)).getText());
        assertEquals("5", ((TextView) highScores.findViewById(R.id.mediumhscore_txv)).getText());
        assertEquals("7", ((TextView) highScores.findViewById(R.id.hardhscore_txv)).getText());
        assertEquals("9", ((TextView) highScores.findViewById(R.id.bonushscore_txv)).getText());
    }

    @Test
    public void leaderboardsNeedSignInAndShowTheSubmittedBest() {
        // While signed out, the leaderboards button only shows an alert dialog with this message.
        click(R.id.leader_btn);
        assertEquals(activity.getString(R.string.leaderboards_not_available),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        click(R.id.sign_in_button2);
        play(R.id.easy_btn, 1);
        click(R.id.home_ibtn);
        click(R.id.leader_btn);
        // Once signed in, the leaderboards screen is started for a result with request code 5001.
        // Its easy extra of 1 shows that the finished game's score was submitted.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5001, started.requestCode);
        assertEquals(GamesClientImpl.ACTION_VIEW_LEADERBOARDS, started.intent.getAction());
        assertEquals(1, started.intent.getLongExtra(activity.getString(R.string.leaderboard_easy), -1));
    }

    @Test
    public void scoresHeldWhileSignedOutAreSentAtSignIn() {
        play(R.id.medium_btn, 2);
        click(R.id.home_ibtn);
        play(R.id.bonus_btn, 1);
        // Scores from games played while signed out are not submitted yet, so the medium
        // leaderboard has none.
        assertEquals(-1, leaderboardBest(R.string.leaderboard_medium));

        click(R.id.home_ibtn);
        // Signing in shows a toast and submits the held best scores: 2 for medium and 1 for bonus.
        click(R.id.sign_in_button2);
        assertEquals(activity.getString(R.string.your_progress_will_be_uploaded),
                ShadowToast.getTextOfLatestToast());
        assertEquals(2, leaderboardBest(R.string.leaderboard_medium));
        assertEquals(1, leaderboardBest(R.string.leaderboard_bonus));
    }

    @Test
    public void backReturnsAScreenAndTwiceOnHomeLeaves() {
        click(R.id.ply_btn);
        // Back from the level menu returns to the home screen.
        activity.onBackPressed();
        idle(0);
        assertTrue(screen() instanceof HomeFragment);

        play(R.id.easy_btn, 0);
        // Back from the score screen, and also back from a game in progress, both return to the
        // level menu.
        activity.onBackPressed();
        idle(0);
        assertTrue(screen() instanceof LevelFragment);
        click(R.id.easy_btn);
        activity.onBackPressed();
        idle(0);
        assertTrue(screen() instanceof LevelFragment);

        activity.onBackPressed();
        idle(0);
        // The first back press on the home screen only shows a toast.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.press_back_again_to_exit),
                ShadowToast.getTextOfLatestToast());
        // After 5000 ms the first press no longer counts: the next press starts nothing, and only
        // a second press right after it leaves through a home intent.
        idle(5000);
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
