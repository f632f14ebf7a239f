/*
 * Fills the result layout from four extras on the launching intent: three counts and a comment
 * that QuizActivity's result intent supplies. The up arrow and Back both close the screen with a
 * right-swipe transition.
 */
package com.dalvovex.biblequiz.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovex.biblequiz.R;

import spencerstudios.com.bungeelib.Bungee;

/**
 * Shows the counts and the comment of the quiz that QuizActivity finished.
 */
public class ResultActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Result");

        // A missing count extra shows as 0, so a screen opened without them reads "Correct: 0" and
        // so on.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.txtcorrect)).setText("Correct: " + intent.getIntExtra("finalcorrectAns", 0));
        ((TextView) findViewById(R.id.txtincorrect)).setText("Wrong: " + intent.getIntExtra("finalincorrectAns", 0));
        ((TextView) findViewById(R.id.txttotal)).setText("Total: " + intent.getIntExtra("finaltotalAns", 0));
        ((TextView) findViewById(R.id.txtcomment)).setText(intent.getStringExtra("finalcomment"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate goes through onBackPressed, so it gets the same swipe
        // transition as the Back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set after super.onBackPressed has started finishing the activity, so
        // it applies to this screen's exit.
        Bungee.swipeRight(this);
    }
}
