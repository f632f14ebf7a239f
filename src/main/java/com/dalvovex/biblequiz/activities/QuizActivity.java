/*
 * Runs one multiple-choice quiz screen. Questions are read from a local database on a background
 * thread and shown one at a time, with the correct answer placed in a random slot among four
 * options. Each question is scored when the user taps an option and then Next. The shared fields
 * questions, questionIndex, questionNumber and correctCount carry the quiz state between the
 * loader thread, the click listeners wired in init, and restart. After the last question a finish
 * panel replaces the quiz panel, the score is saved to preferences under a key chosen by testType
 * and testNumber, and the result button passes the totals to ResultActivity. A TextToSpeech engine
 * can read questions aloud, and short sounds mark right and wrong answers.
 */
package com.dalvovex.biblequiz.activities;

import android.content.Intent;
import android.database.SQLException;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovex.biblequiz.R;
import com.dalvovex.biblequiz.adscontroller.AdsController;
import com.dalvovex.biblequiz.db.DBHelper;
import com.dalvovex.biblequiz.model.Question;
import com.dalvovex.biblequiz.utils.PreferenceConnector;
import com.dalvovex.biblequiz.utils.PublicMethods;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Random;

import spencerstudios.com.bungeelib.Bungee;

/**
 * Implements OnInitListener so that the TextToSpeech built in onCreate reports back to onInit once
 * its engine is ready. Until then, calls to speak can fail quietly.
 */
public class QuizActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {
    /**
     * Which test of its type this is, taken from the "value" extra. It appears in the action bar
     * title and picks the preference key the score is saved under.
     */
    public int testNumber = 0;
    /**
     * Position in questions of the question on screen. Every option listener, speakOut and
     * shuffleAnswers read it, so it only has meaning once questions holds a list.
     */
    public int questionIndex = 0;
    public TextView optionAView;
    public TextView optionBView;
    public TextView optionCView;
    public TextView optionDView;
    public TextView questionView;
    public ScrollView quizFinishScrollView;
    public Button resultNextButton;
    public TextView toastView;
    public ImageView nextButton;
    public ScrollView mainScrollView;
    public LinearLayout optionALayout;
    public LinearLayout optionDLayout;
    public LinearLayout optionCLayout;
    public LinearLayout optionBLayout;
    public ImageView soundButton;
    /**
     * Null until the loader thread assigns a non-empty list. The option listeners return early
     * while it is null. The Next listener reads it without a check, but Next only becomes visible
     * after an answer, and answering needs a loaded list.
     */
    public ArrayList<Question> questions;
    public ImageView soundToggleButton;
    /**
     * Taken from the "type" extra. With 0 the test length is questionsPerTest and the pass mark is
     * passPercent. Any other value gives a ten-question test passed with six right answers, and
     * the values 100 to 106 also pick where the score is saved.
     */
    public int testType = 0;
    /**
     * Right answers in the current run. Each question adds at most one, because every option is
     * disabled after the first tap.
     */
    public int correctCount = 0;
    /**
     * Gates only the right and wrong sounds in playResultSound; spoken questions are not affected.
     * It starts true on every new screen because it is not read from preferences.
     */
    public boolean soundEnabled = true;
    /**
     * At most one player is held at a time. playResultSound releases the old one before creating
     * the next, and onStop releases it as well.
     */
    public MediaPlayer mediaPlayer;
    /**
     * One-based number of the question on screen. The Next listener raises it before the finish
     * check, so once the last answer has been scored it equals the test length plus one.
     */
    public int questionNumber = 1;
    /**
     * Read from preferences in onCreate. When true, the question is spoken at start, after each
     * Next that does not end the test, and after restart.
     */
    public boolean readQuestionAloud = false;
    /**
     * Read from preferences in onCreate, with defaults of 10 and 60. Both only shape tests whose
     * testType is 0.
     */
    public int questionsPerTest = 10, passPercent = 0;
    public ImageView quitButton;
    /**
     * Totals and message for the finished test. The Next listener fills them in, and the result
     * button sends them to ResultActivity as extras.
     */
    public int finalCorrectAnswers = 0;
    public int finalIncorrectAnswers = 0;
    public int finalTotalAnswers = 0;
    public String finalComment = "";
    /**
     * Created in onCreate with this activity as its init listener, and stopped and shut down in
     * onDestroy.
     */
    private TextToSpeech tts;

    /**
     * Delegates to getQuestionSetFromDb on the given activity. This runs on the loader thread
     * started by loadquizbytype, not on the UI thread.
     */
    public static ArrayList<Question> loadQuestionSet(QuizActivity activity, final int quizNumber, final int testType) {
        return activity.getQuestionSetFromDb(quizNumber, testType);
    }

    /**
     * Speaks the question at the activity's current questionIndex by calling speakOut.
     */
    public static void speakQuestion(QuizActivity activity) {
        activity.speakOut();
    }

    /**
     * Copies the bundled database to the app's database path if needed, then reads the whole
     * question set and closes the helper. A copy failure returns null, and an open failure is
     * rethrown unchanged. Either way the loading thread does not set questions.
     */
    private ArrayList<Question> getQuestionSetFromDb(int quizNumber, int testType) {
        ArrayList<Question> list = null;
        DBHelper dbhelper = new DBHelper(this);
        try {
            // getDatabasePath resolves the file name inside the app's database directory, and
            // createDataBase receives that full path.
            dbhelper.createDataBase(getDatabasePath("questionsbbl.sqlite").getPath());
        } catch (IOException ex) {
            return null;
        }

        try {
            dbhelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // getQuestionSet takes no arguments, so quizNumber and testType do not change which rows
        // come back.
        list = dbhelper.getQuestionSet();
        dbhelper.close();
        return list;
    }

    /**
     * Looks up every view and attaches its listener. It runs from onCreate before loadquizbytype
     * starts, so questions is still null for the whole of this method.
     */
    private void init() {
        mainScrollView = findViewById(R.id.mainScroll);
        quizFinishScrollView = findViewById(R.id.quizfinishScroll);
        resultNextButton = findViewById(R.id.btnResultfornextpage);
        resultNextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // restart runs before the intent is built. It leaves the final* fields untouched,
                // so these extras still carry the finished test's numbers.
                restart();
                Intent i = new Intent(QuizActivity.this, ResultActivity.class);
                i.putExtra("finalcorrectAns", finalCorrectAnswers);
                i.putExtra("finaltotalAns", finalTotalAnswers);
                i.putExtra("finalincorrectAns", finalIncorrectAnswers);
                i.putExtra("finalcomment", finalComment);
                // The prepared intent is handed to AdsController instead of being started directly
                // here.
                AdsController.showAdsForQuiz(i, QuizActivity.this);
            }
        });
        // questions is null at this point, so randomQuestion hits a NullPointerException inside
        // its try block and returns 0. As a result, the first question shown after loading is the
        // list's first entry.
        questionIndex = randomQuestion();
        soundToggleButton = findViewById(R.id.imgsound);
        // Flips soundEnabled, swaps the icon and shows a short alert. The choice is not stored, so
        // it lasts only for this screen.
        soundToggleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (soundEnabled) {
                    soundEnabled = false;
                    soundToggleButton.setImageResource(R.mipmap.si);
                    PublicMethods.NewAlert(QuizActivity.this, "Sound disable", null);
                } else {
                    soundEnabled = true;
                    soundToggleButton.setImageResource(R.mipmap.so);
                    PublicMethods.NewAlert(QuizActivity.this, "Sound enable", null);
                }
            }
        });
        soundButton = findViewById(R.id.sound);
        // Speaks the current question on demand, whatever readQuestionAloud says. The progress
        // listener set in speakOut later switches the icon back when speech ends.
        soundButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundButton.setBackgroundResource(R.mipmap.so);
                speakQuestion(QuizActivity.this);
            }
        });
        questionView = findViewById(R.id.btnquestion);
        // A Scroller plus ScrollingMovementMethod let long text scroll inside the view instead of
        // being cut off. The same setup is repeated for each option view.
        questionView.setScroller(new Scroller(QuizActivity.this));
        questionView.setVerticalScrollBarEnabled(true);
        questionView.setMovementMethod(new ScrollingMovementMethod());
        toastView = findViewById(R.id.txttoast);
        optionALayout = findViewById(R.id.linA);
        optionDLayout = findViewById(R.id.linD);
        optionCLayout = findViewById(R.id.linC);
        optionBLayout = findViewById(R.id.linB);
        optionAView = findViewById(R.id.ansA);
        optionAView.setScroller(new Scroller(QuizActivity.this));
        optionAView.setVerticalScrollBarEnabled(true);
        optionAView.setMovementMethod(new ScrollingMovementMethod());
        // Judges a tap by comparing the option's text with the stored answer, both lowercased, so
        // the slot chosen by shuffleAnswers does not matter. For example, an answer stored as
        // "Moses" matches an option showing "moses". Any option whose text equals the answer when
        // case is ignored counts as correct.
        optionAView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Taps made before the loader thread has set questions do nothing.
                if (questions == null) return;
                String selected = optionAView.getText().toString().toLowerCase();
                String cor = questions.get(questionIndex).getAnswer().toLowerCase();
                if (selected.equals(cor)) {
                    correctCount = correctCount + 1;
                    optionALayout.setBackgroundResource(R.drawable.edittextbackright);
                    // All four options are made unclickable and disabled on either outcome. This
                    // means one question can add to correctCount at most once; the Next listener
                    // re-enables them.
                    optionAView.setClickable(false);
                    // optionBView to optionDView are assigned further down in init. They are set
                    // by the time this listener can run, because it only runs on a tap after init
                    // has returned.
                    optionBView.setClickable(false);
                    optionCView.setClickable(false);
                    optionDView.setClickable(false);
                    toastView.setText("Correct Answer");
                    optionAView.setEnabled(false);
                    optionBView.setEnabled(false);
                    optionCView.setEnabled(false);
                    optionDView.setEnabled(false);
                    playResultSound(1);
                } else {
                    toastView.setText("Wrong Answer");
                    playResultSound(0);
                    optionALayout.setBackgroundResource(R.drawable.edittextbackwrong);
                    optionAView.setClickable(false);
                    optionBView.setClickable(false);
                    optionCView.setClickable(false);
                    optionDView.setClickable(false);
                    optionAView.setEnabled(false);
                    optionBView.setEnabled(false);
                    optionCView.setEnabled(false);
                    optionDView.setEnabled(false);

                    // highlight the option that holds the correct answer
                    if (optionBView.getText().toString().toLowerCase().equals(questions.get(questionIndex).getAnswer().toLowerCase())) {
                        // The other slots are tested in the order B, C, D, and only the first
                        // whose text matches turns green. If none matches, no slot is marked
                        // right.
                        optionBLayout.setBackgroundResource(R.drawable.edittextbackright);
                    } else if (optionCView.getText().toString().toLowerCase().equals(questions.get(questionIndex).getAnswer().toLowerCase())) {
                        optionCLayout.setBackgroundResource(R.drawable.edittextbackright);
                    } else if (optionDView.getText().toString().toLowerCase().equals(questions.get(questionIndex).getAnswer().toLowerCase())) {
                        optionDLayout.setBackgroundResource(R.drawable.edittextbackright);
                    }
                }
                // Next becomes visible only after an answer. This keeps its listener from running
                // while questions is null.
                nextButton.setVisibility(View.VISIBLE);
            }

        });
        optionBView = findViewById(R.id.ansB);
        optionBView.setScroller(new Scroller(QuizActivity.this));
        optionBView.setVerticalScrollBarEnabled(true);
        optionBView.setMovementMethod(new ScrollingMovementMethod());
        // Same scoring and locking as option A's listener, with B as the tapped slot.
        optionBView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (questions == null) return;
                String selected = optionBView.getText().toString().toLowerCase();
                String cor = questions.get(questionIndex).getAnswer().toLowerCase();
                if (selected.equals(cor)) {
                    correctCount = correctCount + 1;
                    optionBLayout.setBackgroundResource(R.drawable.edittextbackright);
                    optionBView.setClickable(false);
                    optionAView.setClickable(false);
                    optionCView.setClickable(false);
                    optionDView.setClickable(false);
                    optionAView.setEnabled(false);
                    optionBView.setEnabled(false);
                    optionCView.setEnabled(false);
                    optionDView.setEnabled(false);
                    toastView.setText("Correct Answer");
                    playResultSound(1);
                } else {
                    playResultSound(0);
                    toastView.setText("Wrong Answer");
                    optionBLayout.setBackgroundResource(R.drawable.edittextbackwrong);
                    optionAView.setClickable(false);
                    optionBView.setClickable(false);
                    optionCView.setClickable(false);
                    optionDView.setClickable(false);
                    optionAView.setEnabled(false);
                    optionBView.setEnabled(false);
                    optionCView.setEnabled(false);
                    optionDView.setEnabled(false);

                    // Searches the other three slots in the order A, C, D and marks the first one
                    // whose text matches the answer.
                    if (optionAView.getText().toString().toLowerCase().equals(questions.get(questionIndex).getAnswer().toLowerCase())) {
                        optionALayout.setBackgroundResource(R.drawable.edittextbackright);
                    } else if (optionCView.getText().toString().toLowerCase().equals(questions.get(questionIndex).getAnswer().toLowerCase())) {
                        optionCLayout.setBackgroundResource(R.drawable.edittextbackright);
                    } else if (optionDView.getText().toString().toLowerCase().equals(questions.get(questionIndex).getAnswer().toLowerCase())) {
                        optionDLayout.setBackgroundResource(R.drawable.edittextbackright);
                    }
                }
                nextButton.setVisibility(View.VISIBLE);
            }

        });
        optionCView = findViewById(R.id.ansC);
        optionCView.setScroller(new Scroller(QuizActivity.this));
        optionCView.setVerticalScrollBarEnabled(true);
        optionCView.setMovementMethod(new ScrollingMovementMethod());
        // Same scoring and locking as option A's listener, with C as the tapped slot. On a wrong
        // answer, A, B and D are checked in that order.
        optionCView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (questions == null) return;
                String selected = optionCView.getText().toString().toLowerCase();
                String cor = questions.get(questionIndex).getAnswer().toLowerCase();
                if (selected.equals(cor)) {
                    correctCount = correctCount + 1;
                    optionCLayout.setBackgroundResource(R.drawable.edittextbackright);
                    optionBView.setClickable(false);
                    optionAView.setClickable(false);
                    optionCView.setClickable(false);
                    optionDView.setClickable(false);
                    optionAView.setEnabled(false);
                    optionBView.setEnabled(false);
                    optionCView.setEnabled(false);
                    optionDView.setEnabled(false);
                    toastView.setText("Correct Answer");
                    playResultSound(1);
                } else {
                    playResultSound(0);
                    toastView.setText("Wrong Answer");
                    optionCLayout.setBackgroundResource(R.drawable.edittextbackwrong);
                    optionAView.setClickable(false);
                    optionBView.setClickable(false);
                    optionCView.setClickable(false);
                    optionDView.setClickable(false);
                    optionAView.setEnabled(false);
                    optionBView.setEnabled(false);
                    optionCView.setEnabled(false);
                    optionDView.setEnabled(false);

                    if (optionAView.getText().toString().toLowerCase().equals(questions.get(questionIndex).getAnswer().toLowerCase())) {
                        optionALayout.setBackgroundResource(R.drawable.edittextbackright);
                    } else if (optionBView.getText().toString().toLowerCase().equals(questions.get(questionIndex).getAnswer().toLowerCase())) {
                        optionBLayout.setBackgroundResource(R.drawable.edittextbackright);
                    } else if (optionDView.getText().toString().toLowerCase().equals(questions.get(questionIndex).getAnswer().toLowerCase())) {
                        optionDLayout.setBackgroundResource(R.drawable.edittextbackright);
                    }
                }
                nextButton.setVisibility(View.VISIBLE);
            }

        });
        optionDView = findViewById(R.id.ansD);
        optionDView.setScroller(new Scroller(QuizActivity.this));
        optionDView.setVerticalScrollBarEnabled(true);
        optionDView.setMovementMethod(new ScrollingMovementMethod());
        // Same scoring and locking as option A's listener, with D as the tapped slot. On a wrong
        // answer, A, B and C are checked in that order.
        optionDView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (questions == null) return;
                String selected = optionDView.getText().toString().toLowerCase();
                String cor = questions.get(questionIndex).getAnswer().toLowerCase();
                if (selected.equals(cor)) {
                    correctCount = correctCount + 1;
                    optionDLayout.setBackgroundResource(R.drawable.edittextbackright);
                    optionBView.setClickable(false);
                    optionAView.setClickable(false);
                    optionCView.setClickable(false);
                    optionDView.setClickable(false);
                    optionAView.setEnabled(false);
                    optionBView.setEnabled(false);
                    optionCView.setEnabled(false);
                    optionDView.setEnabled(false);
                    playResultSound(1);
                    toastView.setText("Correct Answer");
                } else {
                    playResultSound(0);
                    toastView.setText("Wrong Answer");
                    optionDLayout.setBackgroundResource(R.drawable.edittextbackwrong);
                    optionAView.setClickable(false);
                    optionBView.setClickable(false);
                    optionCView.setClickable(false);
                    optionDView.setClickable(false);
                    optionAView.setEnabled(false);
                    optionBView.setEnabled(false);
                    optionCView.setEnabled(false);
                    optionDView.setEnabled(false);

                    if (optionAView.getText().toString().toLowerCase().equals(questions.get(questionIndex).getAnswer().toLowerCase())) {
                        optionALayout.setBackgroundResource(R.drawable.edittextbackright);
                    } else if (optionBView.getText().toString().toLowerCase().equals(questions.get(questionIndex).getAnswer().toLowerCase())) {
                        optionBLayout.setBackgroundResource(R.drawable.edittextbackright);
                    } else if (optionCView.getText().toString().toLowerCase().equals(questions.get(questionIndex).getAnswer().toLowerCase())) {
                        optionCLayout.setBackgroundResource(R.drawable.edittextbackright);
                    }
                }
                nextButton.setVisibility(View.VISIBLE);
            }

        });
        nextButton = findViewById(R.id.btnnext);
        // Moves to a new random question and resets the four options. On the step after the last
        // answer, it ends the test and records the score instead of continuing.
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                questionNumber = questionNumber + 1;
                nextButton.setVisibility(View.GONE);
                // Each pick is independent of earlier ones, so the same question can come up more
                // than once within one test.
                questionIndex = randomQuestion();
                if (testType == 0) {
                    toastView.setText(questionNumber + "/" + questionsPerTest);
                } else {
                    toastView.setText(questionNumber + "/10");
                }
                // The new question is shown even on the finishing step; showFinishScreen then
                // hides the panel that holds it.
                questionView.setText(questions.get(questionIndex).getQuestion());
                shuffleAnswers();
                optionBView.setClickable(true);
                optionAView.setClickable(true);
                optionCView.setClickable(true);
                optionDView.setClickable(true);
                optionAView.setEnabled(true);
                optionBView.setEnabled(true);
                optionCView.setEnabled(true);
                optionDView.setEnabled(true);
                optionALayout.setBackgroundResource(R.drawable.edittextback);
                optionBLayout.setBackgroundResource(R.drawable.edittextback);
                optionCLayout.setBackgroundResource(R.drawable.edittextback);
                optionDLayout.setBackgroundResource(R.drawable.edittextback);
                // non-practice tests always have 10 questions; practice tests use the configured count
                if (questionNumber == 11 && testType != 0) {
                    // The counter was already set to 11/10 above, so it is rewritten using
                    // questionNumber minus one, which gives 10/10.
                    toastView.setText((questionNumber - 1) + "/10");
                    showFinishScreen();
                    // The pass mark here is fixed at six of ten, whatever passPercent holds.
                    if (correctCount >= 6) {
                        finalCorrectAnswers = correctCount;
                        finalTotalAnswers = 10;
                        finalIncorrectAnswers = 10 - correctCount;
                        finalComment = "Congratulation! You pass this test. You know a lot about Bible. Thank you.";
                    } else {
                        finalCorrectAnswers = correctCount;
                        finalTotalAnswers = 10;
                        finalIncorrectAnswers = 10 - correctCount;
                        finalComment = "Sorry you did not pass this test. You need to correct at least 60% answers. Please try again. Thank you.";
                    }
                    // The score is stored as a percentage of ten. For example, 7 right gives 70
                    // and 10 right gives 100.
                    int finalres = correctCount * 10;
                    if (testType == 0) {
                        if (testNumber == 1) {
                            PreferenceConnector.writeString(QuizActivity.this, "test1", "" + finalres);
                        } else if (testNumber == 2) {
                            PreferenceConnector.writeString(QuizActivity.this, "test2", "" + finalres);
                        } else if (testNumber == 3) {
                            PreferenceConnector.writeString(QuizActivity.this, "test3", "" + finalres);
                        } else if (testNumber == 4) {
                            PreferenceConnector.writeString(QuizActivity.this, "test4", "" + finalres);
                        } else if (testNumber == 5) {
                            PreferenceConnector.writeString(QuizActivity.this, "test5", "" + finalres);
                        } else if (testNumber == 6) {
                            PreferenceConnector.writeString(QuizActivity.this, "test6", "" + finalres);
                        } else if (testNumber == 7) {
                            PreferenceConnector.writeString(QuizActivity.this, "test7", "" + finalres);
                        } else if (testNumber == 8) {
                            PreferenceConnector.writeString(QuizActivity.this, "test8", "" + finalres);
                        } else if (testNumber == 9) {
                            PreferenceConnector.writeString(QuizActivity.this, "test9", "" + finalres);
                        } else if (testNumber == 10) {
                            PreferenceConnector.writeString(QuizActivity.this, "test10", "" + finalres);
                        } else if (testNumber == 11) {
                            PreferenceConnector.writeString(QuizActivity.this, "test11", "" + finalres);
                        } else if (testNumber == 12) {
                            PreferenceConnector.writeString(QuizActivity.this, "test12", "" + finalres);
                        } else if (testNumber == 13) {
                            PreferenceConnector.writeString(QuizActivity.this, "test13", "" + finalres);
                        } else if (testNumber == 14) {
                            PreferenceConnector.writeString(QuizActivity.this, "test14", "" + finalres);
                        } else if (testNumber == 15) {
                            PreferenceConnector.writeString(QuizActivity.this, "test15", "" + finalres);
                        } else if (testNumber == 16) {
                            PreferenceConnector.writeString(QuizActivity.this, "test16", "" + finalres);
                        }
                    } else if (testType == 100) {
                        // For testType 100 each of testNumber 1 and 2 has its own key, and 101 to
                        // 106 follow the same pattern below. Any other testNumber or testType
                        // saves nothing, but the result screen still appears.
                        if (testNumber == 1) {
                            PreferenceConnector.writeString(QuizActivity.this, "test001", "" + finalres);
                        } else if (testNumber == 2) {
                            PreferenceConnector.writeString(QuizActivity.this, "test002", "" + finalres);
                        }
                    } else if (testType == 101) {
                        if (testNumber == 1) {
                            PreferenceConnector.writeString(QuizActivity.this, "test101", "" + finalres);
                        } else if (testNumber == 2) {
                            PreferenceConnector.writeString(QuizActivity.this, "test102", "" + finalres);
                        }
                    } else if (testType == 102) {
                        if (testNumber == 1) {
                            PreferenceConnector.writeString(QuizActivity.this, "test201", "" + finalres);
                        } else if (testNumber == 2) {
                            PreferenceConnector.writeString(QuizActivity.this, "test202", "" + finalres);
                        }
                    } else if (testType == 103) {
                        if (testNumber == 1) {
                            PreferenceConnector.writeString(QuizActivity.this, "test301", "" + finalres);
                        } else if (testNumber == 2) {
                            PreferenceConnector.writeString(QuizActivity.this, "test302", "" + finalres);
                        }
                    } else if (testType == 104) {
                        if (testNumber == 1) {
                            PreferenceConnector.writeString(QuizActivity.this, "test401", "" + finalres);
                        } else if (testNumber == 2) {
                            PreferenceConnector.writeString(QuizActivity.this, "test402", "" + finalres);
                        }
                    } else if (testType == 105) {
                        if (testNumber == 1) {
                            PreferenceConnector.writeString(QuizActivity.this, "test501", "" + finalres);
                        } else if (testNumber == 2) {
                            PreferenceConnector.writeString(QuizActivity.this, "test502", "" + finalres);
                        }
                    } else if (testType == 106) {
                        if (testNumber == 1) {
                            PreferenceConnector.writeString(QuizActivity.this, "test601", "" + finalres);
                        } else if (testNumber == 2) {
                            PreferenceConnector.writeString(QuizActivity.this, "test602", "" + finalres);
                        }
                    }
                } else if (testType == 0 && questionNumber == questionsPerTest + 1) {
                    // Reached on the end of a testType 0 run. For example, with questionsPerTest
                    // 15 this branch runs when questionNumber becomes 16, and the counter shows
                    // 15/15.
                    toastView.setText((questionNumber - 1) + "/" + questionsPerTest);
                    showFinishScreen();
                    // The percentage of right answers, rounded down. For example, with 20 questions
                    // 12 correct gives 60; with 15 questions 9 correct gives 60.
                    int finalres = 100 * correctCount / questionsPerTest;
                    // testNumber values 1 to 16 each map to their own key. A value outside that
                    // range, such as the default 0, saves no score.
                    if (testType == 0) {
                        if (testNumber == 1) {
                            PreferenceConnector.writeString(QuizActivity.this, "test1", "" + finalres);
                        } else if (testNumber == 2) {
                            PreferenceConnector.writeString(QuizActivity.this, "test2", "" + finalres);
                        } else if (testNumber == 3) {
                            PreferenceConnector.writeString(QuizActivity.this, "test3", "" + finalres);
                        } else if (testNumber == 4) {
                            PreferenceConnector.writeString(QuizActivity.this, "test4", "" + finalres);
                        } else if (testNumber == 5) {
                            PreferenceConnector.writeString(QuizActivity.this, "test5", "" + finalres);
                        } else if (testNumber == 6) {
                            PreferenceConnector.writeString(QuizActivity.this, "test6", "" + finalres);
                        } else if (testNumber == 7) {
                            PreferenceConnector.writeString(QuizActivity.this, "test7", "" + finalres);
                        } else if (testNumber == 8) {
                            PreferenceConnector.writeString(QuizActivity.this, "test8", "" + finalres);
                        } else if (testNumber == 9) {
                            PreferenceConnector.writeString(QuizActivity.this, "test9", "" + finalres);
                        } else if (testNumber == 10) {
                            PreferenceConnector.writeString(QuizActivity.this, "test10", "" + finalres);
                        } else if (testNumber == 11) {
                            PreferenceConnector.writeString(QuizActivity.this, "test11", "" + finalres);
                        } else if (testNumber == 12) {
                            PreferenceConnector.writeString(QuizActivity.this, "test12", "" + finalres);
                        } else if (testNumber == 13) {
                            PreferenceConnector.writeString(QuizActivity.this, "test13", "" + finalres);
                        } else if (testNumber == 14) {
                            PreferenceConnector.writeString(QuizActivity.this, "test14", "" + finalres);
                        } else if (testNumber == 15) {
                            PreferenceConnector.writeString(QuizActivity.this, "test15", "" + finalres);
                        } else if (testNumber == 16) {
                            PreferenceConnector.writeString(QuizActivity.this, "test16", "" + finalres);
                        }
                    }
                    // Compares rounded-down percentages. With 10 questions and passPercent 60, 6
                    // right gives 60 and passes, while 5 right gives 50 and fails.
                    if (finalres >= passPercent) {
                        finalCorrectAnswers = correctCount;
                        finalTotalAnswers = questionsPerTest;
                        finalIncorrectAnswers = questionsPerTest - correctCount;
                        finalComment = "Congratulation! You pass this test. You know a lot about Bible. Thank you.";
                    } else {
                        finalCorrectAnswers = correctCount;
                        finalTotalAnswers = questionsPerTest;
                        finalIncorrectAnswers = questionsPerTest - correctCount;
                        // The failing message spells out the raw score and the configured pass
                        // mark. For example, it can read "Your score is 5 out of 10" followed by
                        // "at least 60%".
                        finalComment = "Your score is " + correctCount + " out of " + questionsPerTest + ". Sorry you did not pass this test. You need to correct at least " + passPercent + "% answers. Please try again. Thank you.";
                    }
                } else {
                    // Reached only when the test continues, so no question is spoken on the
                    // finishing step.
                    if (readQuestionAloud) {
                        speakQuestion(QuizActivity.this);
                    }
                }
            }
        });
        quitButton = findViewById(R.id.btnquit);
        quitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Closes the screen without saving a score or opening the result screen.
                finish();
            }
        });
    }

    /**
     * Speaks the current question at 0.7 times normal speed. QUEUE_FLUSH drops anything still
     * queued, so only the newest question is heard. Any exception, for example when questions is
     * still null, is swallowed, and the call then says nothing.
     */
    private void speakOut() {
        try {
            String text = questions.get(questionIndex).getQuestion();
            tts.setSpeechRate(0.7f);
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            // The listener is attached after speak is queued. It swaps the sound button's icon
            // when speech starts and again when it finishes, and does nothing on error.
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                    soundButton.setBackgroundResource(R.mipmap.so);
                }

                @Override
                public void onDone(String utteranceId) {
                    soundButton.setBackgroundResource(R.mipmap.si);
                }

                @Override
                public void onError(String utteranceId) {
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Plays the wrong-answer sound for type 0 and the right-answer sound for any other value. It
     * does nothing while soundEnabled is false.
     */
    public void playResultSound(int type) {
        if (!soundEnabled) {
            return;
        }
        try {
            // Releasing the previous player first ensures a rapid second answer never leaves two
            // native players alive.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (type == 0) {
                mediaPlayer = MediaPlayer.create(QuizActivity.this, R.raw.wrong);
            } else {
                mediaPlayer = MediaPlayer.create(QuizActivity.this, R.raw.right);
            }
            // MediaPlayer.create returns null when it cannot prepare the resource. The resulting
            // exception is caught here, so no sound plays and the answer is still scored.
            mediaPlayer.start();
        } catch (Exception ex) {
        }
    }

    /**
     * Swaps the quiz panel for the finish panel, hides Next and locks the options. Exceptions are
     * caught, so the Next listener always goes on to record the score.
     */
    public void showFinishScreen() {
        try {
            mainScrollView.setVisibility(View.GONE);
            quizFinishScrollView.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            optionAView.setClickable(false);
            optionBView.setClickable(false);
            optionCView.setClickable(false);
            optionDView.setClickable(false);
            optionAView.setEnabled(false);
            optionBView.setEnabled(false);
            optionCView.setEnabled(false);
            optionDView.setEnabled(false);
        } catch (Exception ex) {
        }
    }

    /**
     * Puts the correct answer in slot A, B, C or D with equal chance and fills the other three
     * slots from option1 to option3 in a fixed pattern for each case. For example, a draw of 2
     * gives A option1, B option3, C the answer and D option2.
     */
    public void shuffleAnswers() {
        int optionSel = 0;
        try {
            Random rand = new Random();
            // nextInt(4) yields 0 to 3, and each value has one case below. If the draw failed, the
            // default 0 would put the answer in slot A.
            optionSel = rand.nextInt(4);
        } catch (Exception ex) {
        }
        // If questions is null or questionIndex is out of range, the exception is swallowed and
        // the option texts stay as they were.
        try {
            if (optionSel == 0) {
                optionAView.setText(questions.get(questionIndex).getAnswer());
                optionBView.setText(questions.get(questionIndex).getOption2());
                optionCView.setText(questions.get(questionIndex).getOption3());
                optionDView.setText(questions.get(questionIndex).getOption1());
            } else if (optionSel == 1) {
                optionAView.setText(questions.get(questionIndex).getOption1());
                optionBView.setText(questions.get(questionIndex).getAnswer());
                optionCView.setText(questions.get(questionIndex).getOption3());
                optionDView.setText(questions.get(questionIndex).getOption2());
            } else if (optionSel == 2) {
                optionAView.setText(questions.get(questionIndex).getOption1());
                optionBView.setText(questions.get(questionIndex).getOption3());
                optionCView.setText(questions.get(questionIndex).getAnswer());
                optionDView.setText(questions.get(questionIndex).getOption2());
            } else if (optionSel == 3) {
                optionAView.setText(questions.get(questionIndex).getOption1());
                optionBView.setText(questions.get(questionIndex).getOption3());
                optionCView.setText(questions.get(questionIndex).getOption2());
                optionDView.setText(questions.get(questionIndex).getAnswer());
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Reads the question set off the UI thread, then shows the question at questionIndex and
     * shuffles its options on the UI thread. A null or empty result leaves questions and the
     * screen unchanged.
     */
    public void loadquizbytype() {
        new Thread(new Runnable() {
            public void run() {
                final ArrayList<Question> list = loadQuestionSet(QuizActivity.this, 510, 1);
                if (list!=null && list.size() > 0) {
                    // questions is assigned from this worker thread. The view updates go through
                    // runOnUiThread because Android views may only be changed on the main thread.
                    questions = list;
                    runOnUiThread(new Runnable() {
                        public void run() {
                            questionView.setText(questions.get(questionIndex).getQuestion());
                            shuffleAnswers();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Plays the swipe-right transition after the default back handling has finished the activity.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Bungee.swipeRight(this);
    }

    /**
     * Preferences and intent extras are read before init and before the counter text at the end,
     * because the counter and the title depend on questionsPerTest, testType and testNumber.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        readQuestionAloud = PreferenceConnector.readBoolean(this, "readquestionaloud", false);
        questionsPerTest = PreferenceConnector.readInteger(this, "questionpertest", 10);
        passPercent = PreferenceConnector.readInteger(this, "scoreneedtopass", 60);
        // Passing this activity as listener means onInit is called once the engine is ready, which
        // may be after onCreate returns.
        tts = new TextToSpeech(this, this);
        try {
            Intent callerIntent = getIntent();
            // Missing extras default to 0. That gives a practice-length test with testNumber 0,
            // whose score matches no saved key.
            testNumber = callerIntent.getIntExtra("value", 0);
            testType = callerIntent.getIntExtra("type", 0);
        } catch (Exception ex) {
        }
        // The title begins with "Practice Test" for every testType.
        getSupportActionBar().setTitle("Practice Test " + testNumber);
        init();
        loadquizbytype();
        // The load runs on another thread, so questions may still be null here and the engine may
        // not be ready. speakOut then swallows the error, and onInit tries again once the engine
        // is ready.
        if (readQuestionAloud) {
            speakOut();
        }
        // The counter shows questionsPerTest as the total for testType 0 and 10 for any other
        // type. For example, the first question reads "1/15" when questionsPerTest is 15.
        if (testType == 0) {
            toastView.setText(questionNumber + "/" + questionsPerTest);
        } else {
            toastView.setText(questionNumber + "/10");
        }
    }

    /**
     * Uses the shared main menu but hides its settings entry on this screen.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        MenuItem item = menu.findItem(R.id.txtsetting);
        item.setVisible(false);
        return true;
    }

    /**
     * Stops any speech and shuts the engine down before the activity goes away, releasing its
     * connection.
     */
    public void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Sets US English on the engine. If that succeeds and reading aloud is on, it speaks the
     * current question, which covers the case where onCreate tried to speak too early.
     */
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = tts.setLanguage(Locale.US);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                if (readQuestionAloud) {
                    speakOut();
                }
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /**
     * The action bar's up arrow goes through onBackPressed, so it also finishes the screen with
     * the swipe transition.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases the sound player when the screen is no longer visible. The next playResultSound
     * call creates a fresh one.
     */
    public void onStop() {
        super.onStop();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns a uniformly chosen index into questions. A null list throws NullPointerException and
     * an empty one makes nextInt throw IllegalArgumentException; both are caught and give 0.
     */
    public int randomQuestion() {
        int index = 0;
        try {
            Random rand = new Random();
            index = rand.nextInt(questions.size());
        } catch (Exception ex) {
        }
        return index;
    }

    /**
     * Returns from the finish panel to a fresh run: it resets the counters, starts a reload, shows
     * a new random question and restores the option styles. Everything sits in one try block, so
     * an exception stops the remaining steps.
     */
    public void restart() {
        try {
            mainScrollView.setVisibility(View.VISIBLE);
            quizFinishScrollView.setVisibility(View.GONE);
            optionAView.setEnabled(true);
            optionBView.setEnabled(true);
            optionCView.setEnabled(true);
            optionDView.setEnabled(true);
            optionAView.setClickable(true);
            optionBView.setClickable(true);
            optionCView.setClickable(true);
            optionDView.setClickable(true);
            questionNumber = 1;
            // The reload runs on another thread, so the lines below still use the list already
            // held. When the reload completes, its UI step shows the question at the current
            // questionIndex and shuffles the options again.
            loadquizbytype();
            questionIndex = randomQuestion();
            questionView.setText(questions.get(questionIndex).getQuestion());
            shuffleAnswers();
            optionBView.setClickable(true);
            optionAView.setClickable(true);
            optionCView.setClickable(true);
            optionDView.setClickable(true);
            optionAView.setEnabled(true);
            optionBView.setEnabled(true);
            optionCView.setEnabled(true);
            optionDView.setEnabled(true);
            optionALayout.setBackgroundResource(R.drawable.edittextback);
            optionBLayout.setBackgroundResource(R.drawable.edittextback);
            optionCLayout.setBackgroundResource(R.drawable.edittextback);
            optionDLayout.setBackgroundResource(R.drawable.edittextback);
            // correctCount is reset only after the new question has been shown. Because of the
            // shared catch, an exception above leaves the old count in place.
            correctCount = 0;
            if (readQuestionAloud) {
                speakOut();
            }
            // Same counter text as in onCreate, showing 1 of either questionsPerTest or 10.
            if (testType == 0) {
                toastView.setText(questionNumber + "/" + questionsPerTest);
            } else {
                toastView.setText(questionNumber + "/10");
            }
        } catch (Exception ex) {
        }
    }
}
