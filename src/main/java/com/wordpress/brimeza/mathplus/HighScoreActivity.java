package com.wordpress.brimeza.mathplus;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.wordpress.brimeza.mathplus.utils.Animations;

//HighScore Activity to display high scores
public class HighScoreActivity extends Activity
{
    //Shared preferences to hold high scores
    SharedPreferences highScorePrefs;

    //Textviews to show scores
    TextView bonusScoreText, easyScoreText, mediumScoreText, hardScoreText;


    //Shows high scores in each difficulty level
    void showHighScores()
    {

        //Bind views
        bonusScoreText = (TextView) findViewById(R.id.bonushscore_txv);
        // These lookups work only after onCreate has set activity_high_score as the content view;
        // before that they return null.
        easyScoreText = (TextView) findViewById(R.id.easyhscore_txv);
        mediumScoreText = (TextView) findViewById(R.id.mediumhscore_txv);
        hardScoreText = (TextView) findViewById(R.id.hardhscore_txv);

        //Get shared preferences
        highScorePrefs = getSharedPreferences(Animations.PREFS_NAME, Context.MODE_PRIVATE);

        //Set High Score in each TextView
        easyScoreText.setText(String.valueOf(highScorePrefs.getLong("hs_easy", 0)));
        // Keys must match the ones HomeActivity.initFragments writes to the same preferences file.
        // A key that was never written shows 0 through the default.
        mediumScoreText.setText(String.valueOf(highScorePrefs.getLong("hs_medium", 0)));
        hardScoreText.setText(String.valueOf(highScorePrefs.getLong("hs_hard", 0)));
        bonusScoreText.setText(String.valueOf(highScorePrefs.getLong("hs_bonus", 0)));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before showHighScores, which looks up views in this layout.
        setContentView(R.layout.activity_high_score);

        //Show high scores
        showHighScores();

    }


}
