/*
 * Runs one timed arithmetic quiz. Each question takes two operands from the static range in
 * Animations, or from a growing multiplication range for onResume's first question once
 * Animations.roundCount is above 0. It stores the correct result in answers[0] and three nearby
 * wrong results in answers[1..3], shows them with the correct one on a random button, and restarts
 * answerTimer. Taps come through onClick to checkAnswer: a correct answer raises the score, may
 * widen the range and asks again, while a wrong one restores the range saved in bindViews and
 * hands the score to scoreListener. The range and roundCount are static, so they carry across
 * games.
 */
package com.wordpress.brimeza.mathplus;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.wordpress.brimeza.mathplus.utils.Animations;

import java.util.Random;

public class GameFragment extends Fragment implements View.OnClickListener
{
    TextView questionText, scoreText, timerText;
    Button answerButtonA, answerButtonB, answerButtonC, answerButtonD;
    Typeface scoreFont, timerFont, buttonFont;
    /**
     * Built by startTimer from bindViews and restarted by showAnswers for each question;
     * onDestroyView nulls it, so it is null between onDestroyView and the next onCreateView.
     */
    CountDownTimer answerTimer;
    /**
     * The level's starting range, which restoreSettings puts back.
     */
    int savedMinValue = 0, savedMaxValue = 0, operandOne = 0, operandTwo = 0, score = 0,
            operatorIndex;
    /**
     * Slot 0 holds the correct result that checkAnswer compares against; slots 1–3 hold the wrong
     * choices.
     */
    int answers[] = new int[4];
    String questionString = "";
    private boolean unusedFlag = false;
    /**
     * Receives the final score on a wrong answer; checkAnswer calls it without a null check, so
     * setScoreListener must run before play.
     */
    LongCallback scoreListener = null;


    /**
     * Builds a multiplication question whose operands grow with Animations.roundCount. The base is
     * the larger of 30 and the previous operandTwo, which persists in the field between questions.
     * For roundCount 1–3 both operands come from base×roundCount to base×(roundCount+1); from 4 on
     * they come from 3×base to 5×base, or 10000–20000 once the base reaches 10000. Example:
     * roundCount 2 with previous operandTwo 20 gives base 30 and range 60–90.
     */
    private void generateMultiplyQuestion()
    {

        //Generate question for multiply only mode
        int range_min = 0, range_max = 0;

        operandOne = 30;
        // Because operandOne was just set to 30 this test always passes, leaving operandOne as the
        // larger of 30 and the carried-over operandTwo.
        if (operandOne != 0 || operandTwo != 0)
            operandOne = (operandOne >= operandTwo) ? operandOne : operandTwo;

        if (Animations.roundCount > 0)
        {
            if (Animations.roundCount >= 4 || Animations.roundCount < 1)
            {
                if (operandOne >= 10000)
                {
                    range_min = 10000;
                    range_max = 20000;
                } else
                {
                    range_min = 3 * operandOne;
                    range_max = 5 * operandOne;
                }
            } else
            {
                range_min = operandOne * Animations.roundCount;
                range_max = operandOne * (Animations.roundCount + 1);
            }
        } else
        {
            // With roundCount 0 or below the fixed range 51–99 is used.
            range_min = 51;
            range_max = 99;
        }


        // randomAdjusted can return up to 4 above range_max, so the operands may slightly exceed
        // the computed range.
        operandOne = randomAdjusted(range_min, range_max);
        operandTwo = randomAdjusted(range_min, range_max);

        // Index 2 makes showAnswers compute the product.
        operatorIndex = 2;
        questionString = " " + operandOne + " * " + operandTwo + " ";
        questionText.setText(questionString);

        // Cleared before showAnswers fills them so no value from the previous question remains.
        answers[0] = 0;
        answers[1] = 0;
        answers[2] = 0;
        answers[3] = 0;

        showAnswers();
    }

    /**
     * Asks a mixed question with both operands drawn uniformly from Animations.rangeMin to
     * rangeMax inclusive, a range that checkAnswer widens as the score grows.
     */
    final void generateQuestion()
    {
        //Generate question
        String operatorSymbol[] = {"+", "-", "*", "/"};

        operandOne = randomInt(Animations.rangeMin, Animations.rangeMax);
        operandTwo = randomInt(Animations.rangeMin, Animations.rangeMax);
        // randomInt(1, 11) / 4 maps 1–3 to 0, 4–7 to 1 and 8–11 to 2, so the symbol is +, - or *
        // with chances 3, 4 and 4 in 11; index 3 is never produced here.
        operatorIndex = randomInt(1, 11) / 4;

        //Show the question on screen
        questionString = " " + operandOne + " " + operatorSymbol[operatorIndex] + " " + operandTwo
                + " ";
        questionText.setText(questionString);

        answers[0] = 0;
        answers[1] = 0;
        answers[2] = 0;
        answers[3] = 0;

        showAnswers();
    }


    /**
     * Computes the choices, places them on the buttons and restarts answerTimer, so it may only
     * run after bindViews has built the timer. The correct result always sits in answerOptions[0];
     * the switch swaps button A with one other button so slot 0 points at the chosen button and A
     * takes that button's old slot.
     */
    private void showAnswers()
    {

        // Once roundCount is above 0 the fixed-offset variant is used for every question,
        // including those from generateQuestion.
        if (Animations.roundCount <= 0)
        {
            computeAnswer(operatorIndex);
        } else
        {
            computeAnswerVariant(operatorIndex);
        }


        // Show the four options in random order
        Button answerOptions[] = new Button[4];
        final int ANS_BTN_A_POS = 0;
        final int ANS_BTN_B_POS = 1;
        final int ANS_BTN_C_POS = 2;
        final int ANS_BTN_D_POS = 3;

        //get a random number from 0-4
        int ansBtnRandomPos = randomInt(1, 16) / 4;
        answerOptions[ANS_BTN_A_POS] = answerButtonA;
        answerOptions[ANS_BTN_B_POS] = answerButtonB;
        answerOptions[ANS_BTN_C_POS] = answerButtonC;
        answerOptions[ANS_BTN_D_POS] = answerButtonD;

        // randomInt(1, 16) / 4 gives 0 for 1–3, 1 for 4–7, 2 for 8–11, 3 for 12–15 and 4 for 16; 4
        // matches no case and keeps A, so A gets 4 chances in 16, like each other button. Example:
        // 9 gives 2, so button C shows the correct result.
        switch (ansBtnRandomPos)
        {
            case 0:
                answerOptions[ANS_BTN_A_POS] = answerButtonA;
                break;

            case 1:
                answerOptions[ANS_BTN_A_POS] = answerButtonB;
                answerOptions[ANS_BTN_B_POS] = answerButtonA;
                break;

            case 2:
                answerOptions[ANS_BTN_A_POS] = answerButtonC;
                answerOptions[ANS_BTN_C_POS] = answerButtonA;
                break;

            case 3:
                answerOptions[ANS_BTN_A_POS] = answerButtonD;
                answerOptions[ANS_BTN_D_POS] = answerButtonA;
                break;
        }

        // The shorter layouts blank only the higher slots, so keeping the correct result in slot 0
        // means it is always shown.
        showButtons(answerOptions);

        //Starting timer
        answerTimer.start();

    }

    // Nudges wrong answers (positions 1-3) that equal another option by a random non-zero
    // offset, and scans again after each change.
    private void ensureUniqueAnswers()
    {
        // loop through the entire array starting from 0, the correct answer
        for (int i = 0; i < answers.length; i++)
        {
            Log.d("devlog", " start i =" + i + " ans  " + answers[i]);

            //loop through the array once again from 1
            for (int j = 1; j < answers.length; j++)
            {

                Log.d("devlog", "j =" + j + " ans  " + answers[j]);
                //if the position is not same. AND duplication exists.
                if (i != j && answers[i] == answers[j])
                {
                    Log.d("devlog", "same  i =" + i + " ans  " + answers[i]);
                    Log.d("devlog", "same  j =" + j + " ans  " + answers[j]);
                    // Slot 0 is never changed because j starts at 1, so only wrong choices move.
                    // The offset is non-zero, so each nudge changes the value, though it may
                    // create a new clash that the rescan catches.
                    answers[j] = answers[j] + randomNonZero(-10, 10);
                    Log.d("devlog", "changed  j =" + j + " ans  " + answers[j]);
                    // Set to -1 so the outer loop's i++ restarts the scan at 0; the method returns
                    // only after a full pass finds no equal pair. Example: {7, 7, 3, 9} moves slot
                    // 1 by an offset such as -2 to 5, then rescans from slot 0.
                    i = -1;
                    break;

                }

            }

        }

    }


    /**
     * Sends every answer button's taps to onClick, re-enabling buttons that a shorter layout
     * disabled.
     */
    private void setAnswerListeners()
    {
        answerButtonA.setOnClickListener(this);
        answerButtonB.setOnClickListener(this);
        answerButtonC.setOnClickListener(this);
        answerButtonD.setOnClickListener(this);


    }


    /**
     * Called from QuestionTimer.onFinish so taps after time runs out reach no handler.
     */
    final void clearAnswerListeners()
    {

        answerButtonA.setOnClickListener(null);
        answerButtonB.setOnClickListener(null);
        answerButtonC.setOnClickListener(null);
        answerButtonD.setOnClickListener(null);
    }

    /**
     * Used on easy and medium. checkAnswer calls it right after score++, so every 15th correct
     * answer (15, 30, 45…) raises rangeMax by 6; easy's 0–10 becomes 0–16 at score 15.
     */
    private void increaseRangeMax()
    {

        if (score % 15 == 0)
        {
            Animations.rangeMax += 6;
        }
    }


    /**
     * Used on hard and bonus: every 30th correct answer widens the range by 3 at each end, so
     * hard's −50–100 becomes −53–103 at score 30. The change is static and stays until
     * restoreSettings.
     */
    private void increaseDifficulty()
    {
        if (score % 30 == 0)
        {
            Animations.rangeMax += 3;
            Animations.rangeMin -= 3;
        }
    }


    /**
     * Returns a value from range_min to range_max, both inclusive: randomInt(1, 11) draws
     * nextInt(11), giving 0–10, and adds 1. range_max must not be below range_min, since nextInt
     * throws IllegalArgumentException for a bound of zero or less.
     */
    public static int randomInt(int range_min, int range_max)
    {
        Random random = new Random();
        int randomNum = random.nextInt((range_max + 1) - range_min) + range_min;
        return randomNum;
    }


    /**
     * Stores the exact result in slot 0, with integer division truncating toward zero, and draws
     * three wrong choices 1–10 away from it. The offsets are non-zero, so no choice equals the
     * correct result, but two may equal each other, which ensureUniqueAnswers resolves.
     */
    private void computeAnswer(int index)
    {
        //Calculate all the answers for current question
        int ans;
        switch (index)
        {
            case 0:
                //addition
                ans = operandOne + operandTwo;
                answers[0] = ans;
                break;

            case 1:
                //subtraction
                ans = operandOne - operandTwo;
                answers[0] = ans;
                break;

            case 2:
                //multiplication
                ans = operandOne * operandTwo;
                answers[0] = ans;
                break;
            case 3:
                //Division
                ans = operandOne / operandTwo;
                answers[0] = ans;
                break;
            // An unknown index leaves slot 0 at the 0 the callers stored.
            default:
                break;
        }

        //Generate random answer choices near actual answer

        answers[1] = answers[0] + randomNonZero(-10, 10);
        // Subtracting a value from −10 to 10 covers the same spread as adding, so all three
        // choices fall within 10 of the answer.
        answers[2] = answers[0] - randomNonZero(-10, 10);
        answers[3] = answers[0] + randomNonZero(-10, 10);

        ensureUniqueAnswers();

    }


    /**
     * Creates answerTimer with questionDelay as both the countdown length and the total
     * QuestionTimer splits into fifths, ticking every 700 ms. bindViews passes 5000, giving five
     * one-second digits. The timer is not started here; showAnswers starts it.
     */
    private void startTimer(long questionDelay)
    {
        final long QUESTION_INTERVAL_MS = 3000;
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(QUESTION_INTERVAL_MS);

        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(QUESTION_INTERVAL_MS);

        //Game timer - user has to answer within mills specified
        answerTimer = new QuestionTimer(this, questionDelay, 700, questionDelay);

    }


    /**
     * Compares the tapped button's number with slot 0. Shorter layouts clear the listeners of
     * blank buttons, and the SKIP button goes to GameClickListener, so only buttons with numeric
     * text reach parseInt.
     */
    private void checkAnswer(Button button)
    {
        //check answer
        if (answers[0] == Integer.parseInt(button.getText().toString()))
        {
            //User has correctly answered the question
            score++;
            updateScoreView();
            // Cancelled before the next question because showAnswers restarts this same timer.
            answerTimer.cancel();

            // Hard and bonus (level 2 and up) widen both ends; easy and medium only raise the top.
            if (Animations.difficultyLevel >= 2)
                increaseDifficulty();
            else
                increaseRangeMax();

            // The next question always comes from generateQuestion, even after a multiplication
            // question from onResume.
            generateQuestion();

        } else
        {
            //Wrong answer
            answerTimer.cancel();
            // The range reverts before the score is reported, so a retry starts from the level's
            // starting range.
            restoreSettings();
            // The score is reset only in bindViews, when the view is next created.
            scoreListener.onResult(Long.valueOf(score));

        }

    }


    /**
     * Bonus level (3) draws a random layout; other levels always show four answers.
     */
    private void showButtons(Button[] answerOptions)
    {
        //Show the specified buttons for bonus level
        if (Animations.difficultyLevel == 3)
            randomLayout(answerOptions);

        else
        {

            showFourAnswers(answerOptions);
            setAnswerListeners();
        }
    }


    /**
     * Works like randomInt but turns a 0 into 1. For (−10, 10) the result is never 0, and 1 comes
     * up with chance 2 in 21 against 1 in 21 for each other value.
     */
    public static int randomNonZero(int range_min, int range_max)
    {
        Random random = new Random();
        int randomNum = random.nextInt((range_max + 1) - range_min) + range_min;

        if (randomNum == 0)
            randomNum += 1;


        return randomNum;
    }


    /**
     * Gives the same exact result as computeAnswer, but the wrong choices sit at fixed offsets
     * +10, −10 and +20. These differ from each other and from slot 0, so no uniqueness pass
     * follows.
     */
    private void computeAnswerVariant(int index)
    {
        //Calculate all the answers for current question
        int ans;
        switch (index)
        {
            case 0:
                //addition
                ans = operandOne + operandTwo;
                answers[0] = ans;
                break;

            case 1:
                //subtraction
                ans = operandOne - operandTwo;
                answers[0] = ans;
                break;

            case 2:
                //multiplication
                ans = operandOne * operandTwo;
                answers[0] = ans;
                break;
            case 3:
                //Division
                ans = operandOne / operandTwo;
                answers[0] = ans;
                break;
            default:
                break;
        }

        //Generate fixed answer choices near actual answer

        answers[1] = answers[0] + 10;
        answers[2] = answers[0] - 10;
        answers[3] = answers[0] + 20;
    }


    private void randomLayout(Button answerButtons[])
    {
        //Pick a random layout for the current round
        int layoutSelector = randomInt(0, 10);

        // randomInt(0, 10) gives 11 outcomes: four answers for 0, 1, 2, 9 and 10; three for 3, 4
        // and 8; two for 5 and 6; and the SKIP layout for 7. Slot 0 is shown in every layout, so
        // the correct answer is never hidden.
        switch (layoutSelector)
        {
            case 0:
                showFourAnswers(answerButtons);
                break;

            case 1:
                showFourAnswers(answerButtons);
                break;

            case 2:
                showFourAnswers(answerButtons);
                break;
            case 3:
                showThreeAnswers(answerButtons);
                break;
            case 4:
                showThreeAnswers(answerButtons);
                break;
            case 5:
                showTwoAnswers(answerButtons);
                break;
            case 6:
                showTwoAnswers(answerButtons);
                break;
            case 7:
                showSkipButton(answerButtons);
                break;
            case 8:
                showThreeAnswers(answerButtons);
                break;
            case 9:
                showFourAnswers(answerButtons);
                break;
            case 10:
                showFourAnswers(answerButtons);
                break;
            default:
                showFourAnswers(answerButtons);
                break;
        }

    }


    /**
     * Draws from range_min to range_max inclusive and raises a last digit of 0–3 by 4, so
     * non-negative results end in 4–9; for example, 60 becomes 64 and 83 becomes 87. A raised
     * value ends in 4–7, so the later tests cannot fire again. The result can exceed range_max by
     * up to 4.
     */
    public static int randomAdjusted(int range_min, int range_max)
    {
        Random random = new Random();
        int randomNum = random.nextInt((range_max + 1) - range_min) + range_min;
        if (randomNum % 10 == 0)
            randomNum += 4;
        if (randomNum % 10 == 1)
            randomNum += 4;
        if (randomNum % 10 == 2)
            randomNum += 4;
        if (randomNum % 10 == 3)
            randomNum += 4;

        return randomNum;
    }


    /**
     * Shows all four values and re-enables every button, undoing a shorter layout from an earlier
     * question.
     */
    private void showFourAnswers(Button answerButtons[])
    {
        answerButtons[0].setText(String.valueOf(answers[0]));
        answerButtons[1].setText(String.valueOf(answers[1]));
        answerButtons[2].setText(String.valueOf(answers[2]));
        answerButtons[3].setText(String.valueOf(answers[3]));
        setAnswerListeners();
    }


    /**
     * Shows three values and blanks the fourth button with no listener, so it cannot reach
     * checkAnswer.
     */
    private void showThreeAnswers(Button answerButtons[])
    {


        answerButtons[0].setText(String.valueOf(answers[0]));
        answerButtons[1].setText(String.valueOf(answers[1]));
        answerButtons[2].setText(String.valueOf(answers[2]));
        answerButtons[3].setText("");

        answerButtons[0].setOnClickListener(this);
        answerButtons[1].setOnClickListener(this);
        answerButtons[2].setOnClickListener(this);
        //disable fourth button
        answerButtons[3].setOnClickListener(null);

    }


    /**
     * Shows two values; the last two buttons are blanked and lose their listeners.
     */
    private void showTwoAnswers(Button answerButtons[])
    {

        answerButtons[0].setText(String.valueOf(answers[0]));
        answerButtons[1].setText(String.valueOf(answers[1]));
        answerButtons[2].setText("");
        answerButtons[3].setText("");
        answerButtons[0].setOnClickListener(this);
        answerButtons[1].setOnClickListener(this);
        //disable other buttons
        answerButtons[2].setOnClickListener(null);
        answerButtons[3].setOnClickListener(null);
    }


    /**
     * Shows three values and turns the fourth button into a green SKIP button.
     */
    private void showSkipButton(Button answerButtons[])
    {
        answerButtons[0].setText(String.valueOf(answers[0]));
        answerButtons[1].setText(String.valueOf(answers[1]));
        answerButtons[2].setText(String.valueOf(answers[2]));

        SpannableString s = new SpannableString("SKIP");
        //set color

        s.setSpan(new ForegroundColorSpan(Color.GREEN), 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // set text
        answerButtons[3].setText(s);
        answerButtons[0].setOnClickListener(this);
        answerButtons[1].setOnClickListener(this);
        answerButtons[2].setOnClickListener(this);
        // This button's taps go to a GameClickListener rather than onClick, so its non-numeric
        // text never reaches checkAnswer.
        answerButtons[3].setOnClickListener(new GameClickListener(this));


    }

    /**
     * Called on a wrong answer and when time runs out; undoes the widening from increaseRangeMax
     * and increaseDifficulty.
     */
    void restoreSettings()
    {

        //Restore original game settings
        Animations.rangeMax = savedMaxValue;
        Animations.rangeMin = savedMinValue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view.
        View v = inflater.inflate(R.layout.activity_main, container, false);
        // bindViews runs on every view creation, so each visit to this fragment resets the score
        // and rebuilds the timer.
        bindViews(v);
        return v;
    }

    void updateScoreView()
    {

        // Shrinks the text as the score gains digits: 55 below 100, 40 for 100–999 and 30 from
        // 1000.
        if (score < 100)
            scoreText.setTextSize(55);
        else if (score >= 100 && score <= 999)
            scoreText.setTextSize(40);
        else if (score > 999)
            scoreText.setTextSize(30);


        scoreText.setText(String.valueOf(score));

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    void bindViews(View v)
    {


        // Captures the range the level handler set just before showing this fragment;
        // restoreSettings later puts these values back.
        savedMaxValue = Animations.rangeMax;
        savedMinValue = Animations.rangeMin;
        //reset score
        score = 0;
        questionText = (TextView) v.findViewById(R.id.q_txv);
        scoreText = (TextView) v.findViewById(R.id.score_txv);
        timerText = (TextView) v.findViewById(R.id.timer_txv);
        answerButtonA = (Button) v.findViewById(R.id.ans_btn_a);
        answerButtonB = (Button) v.findViewById(R.id.ans_btn_b);
        answerButtonC = (Button) v.findViewById(R.id.ans_btn_c);
        answerButtonD = (Button) v.findViewById(R.id.ans_btn_d);

        // A font that fails to load is only logged; the remaining setup still runs.
        try
        {
            timerFont = Typeface.createFromAsset(this.getActivity().getAssets(), "fonts/LOTSOFDOTZ.ttf");
            scoreFont = Typeface.createFromAsset(this.getActivity().getAssets(),
                    "fonts/national_3d_cartoon.ttf");
            buttonFont = Typeface.createFromAsset(this.getActivity().getAssets(), "iconfonts/fontawesome.ttf");
            scoreText.setTypeface(scoreFont);
            timerText.setTypeface(timerFont);
            answerButtonA.setTypeface(buttonFont);
            answerButtonB.setTypeface(buttonFont);
            answerButtonC.setTypeface(buttonFont);
            answerButtonD.setTypeface(buttonFont);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        // Gives five seconds per question, counted down as 5 to 1.
        startTimer(5000);

    }

    public void setScoreListener(LongCallback listener)
    {
        // HomeActivity registers itself here in initFragments.
        scoreListener = listener;
    }


    @Override
    public void onStart()
    {
        super.onStart();

    }

    //Stop the countdown and advance the round count
    @Override
    public void onStop()
    {
        super.onStop();

        // roundCount is static and advances only when a timer exists. It carries over to later
        // games and switches onResume() to multiplication-only questions.
        if (answerTimer != null)
        {
            answerTimer.cancel();
            //set the next round
            Animations.roundCount++;

        }

    }

    //Start a new question, multiply only once a round has been passed
    @Override
    public void onResume()
    {
        super.onResume();

        if (Animations.roundCount > 0)
            generateMultiplyQuestion();
        else
            generateQuestion();
    }

    @Override
    public void onClick(View v)
    {

        // Maps the tapped view's id back to its button; any other id is ignored.
        switch (v.getId())
        {
            case R.id.ans_btn_a:
                checkAnswer(answerButtonA);
                break;
            case R.id.ans_btn_b:
                checkAnswer(answerButtonB);
                break;
            case R.id.ans_btn_c:
                checkAnswer(answerButtonC);
                break;
            case R.id.ans_btn_d:
                checkAnswer(answerButtonD);
                break;
        }

    }

    //Stop the countdown
    @Override
    public void onPause()
    {
        super.onPause();


        if (answerTimer != null)
            answerTimer.cancel();

    }


    //Stop and release the countdown
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        if (answerTimer != null)
        {
            answerTimer.cancel();
            // Nulled so the checks in onStop() and onPause() skip the cancel.
            answerTimer = null;
        }
    }


}
