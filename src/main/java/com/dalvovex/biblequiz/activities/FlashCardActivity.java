/*
 * Runs a flash-card screen that loads a question list from a bundled SQLite database on a worker
 * thread, shows one question at a time, and reveals its answer on tap. The previous and next
 * arrows either step through the list with wrap-around or jump to a random card, depending on a
 * stored order preference. The loader and the click listeners share the questions list and
 * currentIndex, and the listeners do nothing until the list arrives. The screen also hosts one
 * banner ad, either an AdMob adaptive banner or a Facebook banner sized for phone or tablet. The
 * activity passes its lifecycle events on to the ad views.
 */
package com.dalvovex.biblequiz.activities;

import android.database.SQLException;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovex.biblequiz.R;
import com.dalvovex.biblequiz.db.DBHelper;
import com.dalvovex.biblequiz.model.Question;
import com.dalvovex.biblequiz.utils.PreferenceConnector;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import spencerstudios.com.bungeelib.Bungee;

public class FlashCardActivity extends AppCompatActivity {

  /**
   * Position of the shown card in questions; the answer listeners read it, and the loader and
   * arrow listeners move it.
   */
  public int currentIndex = 0;
  /**
   * 0 steps through cards in order, 1 picks random cards; with any other value the arrows only
   * reset the answer hint, and no question is shown at load.
   */
  public int orderMode = 0;
    public TextView questionView;
    public TextView answerView;
    public ImageView previousImage;
    public ImageView answerImage;
    public ImageView nextImage;
    /**
     * Stays null until the worker thread assigns a non-empty list, and stays null for good if the
     * copy fails or the list is empty; every listener checks for null first.
     */
    public ArrayList<Question> questions;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    public LinearLayout adContainer;
    public com.facebook.ads.AdView fbAdView;

    /**
     * Estimates the screen diagonal in inches from pixel counts and physical dpi, e.g. 1080x1920
     * at 420 dpi gives sqrt(2.57² + 4.57²) ≈ 5.2, so false; any exception also gives false, which
     * selects the smaller banner.
     */
    private boolean checkIsTablet() {
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
            double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
            double screenInches = Math.sqrt(x + y);
            if (screenInches >= 7.0D) {


                return true;
            } else {
                return false;
            }
        } catch (Exception e) {

            return false;
        }
    }

        @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the swipe-right transition after the default back handling finishes the
        // activity.
        Bungee.swipeRight(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.speaking_sample_answer);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Flash Card");

      // Read only here, so a changed preference applies the next time the screen is created.
      orderMode = PreferenceConnector.readInteger(FlashCardActivity.this, "flashcardorder", 0);


        // Must run before the worker starts and before the answer hint is set, because both use
        // the views it looks up.
        init();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Question> questionList = loadQuestionSet(FlashCardActivity.this, 1000, 1);
                // A null result (failed copy) or an empty list leaves questions null, so the
                // arrows and answer taps stay inert.
                if (questionList != null && questionList.size() > 0) {
                    FlashCardActivity.this.questions = questionList;

                    // The list is loaded off the main thread, but the text must be set on the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // In order mode the first card is index 0, because currentIndex starts
                            // at 0.
                            if(orderMode == 0) {
                              FlashCardActivity.this.questionView.setText(FlashCardActivity.this.questions.get(FlashCardActivity.this.currentIndex).getQuestion());
                            }
                            else if(orderMode == 1) {
                              FlashCardActivity.this.currentIndex = randomQuestion();
                              FlashCardActivity.this.questionView.setText(FlashCardActivity.this.questions.get(FlashCardActivity.this.currentIndex).getQuestion());
                            }
                        }
                    });
                }
            }
        }).start();

        // Set right away, so the hint shows while the questions are still loading.
        FlashCardActivity.this.answerView.setText("Press A to get answer\n Or Tap here");


        adContainer = findViewById(R.id.lin1);

        // The value 1 selects AdMob; any other value, including the default 0, selects the
        // Facebook banner.
        int isAdmob = PreferenceConnector.readInteger(FlashCardActivity.this, "isAdmob", 0);

        if (isAdmob == 1) {
            String appid = PreferenceConnector.readString(FlashCardActivity.this, "app_ad_id", "");
            MobileAds.initialize(this, appid);
            mAdView = new AdView(this);

            String bannerid = PreferenceConnector.readString(FlashCardActivity.this, "banner_id", "");
            mAdView.setAdUnitId(bannerid);


            adContainer.addView(mAdView);
            AdRequest adRequest =
                    new AdRequest.Builder().build();
            // The adaptive size needs the screen width in dp, computed by getAdSize.
            AdSize adSize = getAdSize();
            mAdView.setAdSize(adSize);

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Each failure sends a fresh request on the same view.
                    if (getAdView(FlashCardActivity.this) != null) {
                        AdRequest adRequest =
                                new AdRequest.Builder().build();
                        getAdView(FlashCardActivity.this).loadAd(adRequest);
                    }
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that covers the screen.
                }

                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });

            mAdView.loadAd(adRequest);
        } else {

            // Tablets (7 inches or more) get the 90 dp banner, others the 50 dp one; both read the
            // same placement preference.
            if (checkIsTablet()) {
                String bannerid = PreferenceConnector.readString(FlashCardActivity.this, "fbbanner", "");
                fbAdView = new com.facebook.ads.AdView(this, bannerid, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                adContainer.addView(fbAdView);
                fbAdView.loadAd();
            } else {
                String bannerid = PreferenceConnector.readString(FlashCardActivity.this, "fbbanner", "");
                fbAdView = new com.facebook.ads.AdView(this, bannerid, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adContainer.addView(fbAdView);
                fbAdView.loadAd();
            }
        }

    }

    /**
     * Lets the anonymous ad listener reach the AdMob view through the activity.
     */
    public static AdView getAdView(FlashCardActivity activity) {
        return activity.mAdView;
    }




    @Override
    public void onPause() {
        // Only the AdMob view is paused and resumed; the Facebook view is handled in onDestroy
        // alone.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (fbAdView != null) {
            fbAdView.destroy();
        }
        super.onDestroy();
    }

    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts pixels to dp, e.g. 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through onBackPressed so it plays the same swipe transition.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Copies the database to its app path if needed, opens it, reads every question and closes it;
     * an IOException from the copy returns null, while a SQLException is rethrown and escapes the
     * worker thread's run method.
     */
    private ArrayList<Question> getQuestionSetFromDb(int pageSize, int pageNumber) {
        ArrayList<Question> questionSet;
        DBHelper myDbHelper = new DBHelper(this);
        try {
            myDbHelper.createDataBase(this.getDatabasePath("questionsbbl.sqlite").getPath());
            try {
                myDbHelper.openDataBase();
                questionSet = myDbHelper.getQuestionSet();
                myDbHelper.close();
            } catch (SQLException sqle) {
                throw sqle;
            }
        } catch (IOException ex) {
            // A failed copy returns null, so the loader leaves the views as laid out.
            return null;
        }
        return questionSet;
    }

    /**
     * Static entry point the worker thread uses to reach the private loader.
     */
    public static ArrayList<Question> loadQuestionSet(FlashCardActivity activity, int pageSize, int pageNumber) {
        return activity.getQuestionSetFromDb(pageSize, pageNumber);
    }
    /**
     * Looks up the views, makes both text views scroll vertically, and attaches the arrow and
     * answer listeners.
     */
    private void init() {
        this.questionView = findViewById(R.id.question);
        this.questionView.setScroller(new Scroller(this));
        this.questionView.setVerticalScrollBarEnabled(true);
        this.questionView.setMovementMethod(new ScrollingMovementMethod());
        this.answerView = findViewById(R.id.answer);
        this.answerView.setScroller(new Scroller(this));
        this.answerView.setVerticalScrollBarEnabled(true);
        this.answerView.setMovementMethod(new ScrollingMovementMethod());
        this.previousImage = findViewById(R.id.imgleft);
        this.answerImage = findViewById(R.id.imganswer);
        this.nextImage = findViewById(R.id.imgright);
        // In order mode, steps back and wraps, e.g. with 5 cards index 0 becomes 4; in random
        // mode, picks any card.
        this.previousImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FlashCardActivity.this.questions == null) return;
              if(orderMode == 0) {
                FlashCardActivity.this.currentIndex = FlashCardActivity.this.currentIndex - 1;
                if (FlashCardActivity.this.currentIndex < 0) {
                  FlashCardActivity.this.currentIndex = FlashCardActivity.this.questions.size() - 1;
                }
                FlashCardActivity.this.questionView.setText(FlashCardActivity.this.questions.get(FlashCardActivity.this.currentIndex).getQuestion());
              }
              else if(orderMode == 1) {
                FlashCardActivity.this.currentIndex = randomQuestion();
                FlashCardActivity.this.questionView.setText(FlashCardActivity.this.questions.get(FlashCardActivity.this.currentIndex).getQuestion());

              }
                // Each move hides the previous answer by restoring the hint.
                FlashCardActivity.this.answerView.setText("Press A to get answer\n Or Tap here");
            }
        });
        // Tapping the answer text reveals the answer of the current card, the same as the answer
        // image below.
        this.answerView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FlashCardActivity.this.questions == null) return;
                FlashCardActivity.this.answerView.setText(FlashCardActivity.this.questions.get(FlashCardActivity.this.currentIndex).getAnswer());
            }
        });
        this.answerImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FlashCardActivity.this.questions == null) return;
                FlashCardActivity.this.answerView.setText(FlashCardActivity.this.questions.get(FlashCardActivity.this.currentIndex).getAnswer());
            }
        });
        this.nextImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (FlashCardActivity.this.questions == null) return;
              if(orderMode == 0) {
                // Steps forward and wraps, e.g. with 5 cards index 4 becomes 5, which exceeds 4,
                // so it resets to 0.
                FlashCardActivity.this.currentIndex = FlashCardActivity.this.currentIndex + 1;
                if (FlashCardActivity.this.currentIndex > FlashCardActivity.this.questions.size() - 1) {
                  FlashCardActivity.this.currentIndex = 0;
                }
                FlashCardActivity.this.questionView.setText(FlashCardActivity.this.questions.get(FlashCardActivity.this.currentIndex).getQuestion());
              }
              else if(orderMode == 1) {
                FlashCardActivity.this.currentIndex = randomQuestion();
                FlashCardActivity.this.questionView.setText(FlashCardActivity.this.questions.get(FlashCardActivity.this.currentIndex).getQuestion());

              }
                FlashCardActivity.this.answerView.setText("Press A to get answer\n Or Tap here");
            }
        });
    }

  /**
   * Returns a uniform index in [0, size), which can repeat the current card; if questions is null
   * or empty, nextInt or the size call throws and the catch leaves 0.
   */
  public int randomQuestion() {
      int index = 0;
      try {
          Random r = new Random();
          index = r.nextInt(questions.size());
      } catch (Exception e) {

      }
      return  index;
  }
}
