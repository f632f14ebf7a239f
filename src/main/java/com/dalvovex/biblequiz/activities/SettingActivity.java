/*
 * Shows four quiz settings as tappable rows above a banner ad. onCreate calls init, which loads
 * each setting from PreferenceConnector into a field and renders it into its text view. It also
 * gives each row a click listener that moves the field to its next value, redraws the text and
 * writes the value back under the same key. The ad code then reads isAdmob, which
 * SplashScreenActivity stores from its server reply: 1 builds a Mobile Ads adaptive banner, any
 * other value a Facebook banner whose height checkIsTablet picks. Each ad view stays null unless
 * its branch ran, and the lifecycle overrides act only on non-null views.
 */
package com.dalvovex.biblequiz.activities;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovex.biblequiz.R;
import com.dalvovex.biblequiz.utils.PreferenceConnector;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import spencerstudios.com.bungeelib.Bungee;

public class SettingActivity extends AppCompatActivity {

    public TextView readQuestionAloudText,questionPerTestText,scoreNeededToPassText,flashCardOrderText;
    private AdView mAdView;
    /**
     * Current setting values, kept in step with what is stored: each click handler changes the
     * field first and then writes that same value back.
     */
    public boolean readQuestionAloud;
    public int questionPerTest,scoreNeededToPass,flashCardOrder;
    public com.facebook.ads.AdView fbAdView;
    public LinearLayout adContainer;



    public LinearLayout readQuestionAloudLayout,questionPerTestLayout,scoreNeededToPassLayout,flashCardOrderLayout;

    /**
     * Estimates the diagonal in inches from the pixel count on each axis divided by that axis's
     * physical dots per inch. For example, 1200x1920 px at 213 dpi gives about 5.63 and 9.01
     * inches, a diagonal near 10.6, so it counts as a tablet. Any exception leaves the size at 0,
     * which reports not a tablet.
     */
    private boolean checkIsTablet() {
        double x = 0, y = 0, screenInches = 0;
        try {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            x = width / displayMetrics.xdpi;
            y = height / displayMetrics.ydpi;
            screenInches = Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

        }catch(Exception e){
            screenInches = 0;
        }
        // Seven inches is the cut-off; the result only chooses the Facebook banner height in
        // onCreate.
        return screenInches >= 7;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.se);
        // The up arrow sends android.R.id.home, which onOptionsItemSelected turns into a back
        // press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("Setting");


        // init must run after setContentView, because it looks up the setting rows and text views
        // in this layout.
        init();

        // Container that receives whichever ad view the branch below builds.
        adContainer=findViewById(R.id.lin123);

        // Defaults to 0 when nothing is stored, so the Facebook branch runs until a 1 has been
        // saved.
        int isAdmob = PreferenceConnector.readInteger(SettingActivity.this,"isAdmob",0);

        if(isAdmob==1) {

            // The app id and banner id come from preferences, with an empty string passed when
            // none was stored.
            MobileAds.initialize(this, PreferenceConnector.readString(SettingActivity.this,"app_ad_id",""));

            mAdView = new AdView(this);

            String adId=PreferenceConnector.readString(SettingActivity.this,"banner_id","");
            mAdView.setAdUnitId(adId);

            adContainer.addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder().build();

            // The size must be set on the view before loadAd is called further down.
            AdSize adSize = getAdSize();
            // Set the adaptive ad size to the ad view.
            mAdView.setAdSize(adSize);


            mAdView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailedToLoad(int i) {

                    if (SettingActivity.this.mAdView != null) {
                        AdRequest adRequest = new AdRequest.Builder().build();
                        mAdView.loadAd(adRequest);
                    }
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdClosed() {
                }
            });

            mAdView.loadAd(adRequest);


        }else {


            // Tablets get the taller BANNER_HEIGHT_90 Facebook banner, phones the BANNER_HEIGHT_50
            // one; both read their placement id from the fbbanner key.
            if(checkIsTablet()){

                fbAdView = new com.facebook.ads.AdView(this, PreferenceConnector.readString(SettingActivity.this,"fbbanner",""), com.facebook.ads.AdSize.BANNER_HEIGHT_90);

                // Add the ad view to your activity layout
                adContainer.addView(fbAdView);

                fbAdView.loadAd();


            }else{

                fbAdView = new com.facebook.ads.AdView(this, PreferenceConnector.readString(SettingActivity.this,"fbbanner",""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                // Add the ad view to your activity layout
                adContainer.addView(fbAdView);

                fbAdView.loadAd();

            }

        }

    }

    /**
     * Static accessor for the Mobile Ads view. It returns null if the Facebook branch ran instead.
     */
    public static AdView getAdView(SettingActivity settingActivity) {
        return settingActivity.mAdView;
    }

    /**
     * Converts the screen width from pixels to density-independent units, the unit the adaptive
     * banner call takes. For example, 1080 px at density 2.75 gives 392.7, truncated to 392.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void init() {



        // Fallback arguments give the first-launch values: not read aloud, 10 questions, 60
        // percent to pass, and flash card order 0.
        readQuestionAloud = PreferenceConnector.readBoolean(SettingActivity.this,"readquestionaloud",false);
        questionPerTest= PreferenceConnector.readInteger(SettingActivity.this,"questionpertest",10);
        scoreNeededToPass= PreferenceConnector.readInteger(SettingActivity.this,"scoreneedtopass",60);
        flashCardOrder= PreferenceConnector.readInteger(SettingActivity.this,"flashcardorder",0);


        readQuestionAloudText=findViewById(R.id.txtreadquestionaloud);
        questionPerTestText=findViewById(R.id.txtquestionpertest);
        scoreNeededToPassText=findViewById(R.id.txtscoreneedtopass);
        flashCardOrderText=findViewById(R.id.txtflashcardorder);

        if(readQuestionAloud){
            readQuestionAloudText.setText("Yes");
        }else{
            readQuestionAloudText.setText("No");
        }



        // Only values the click handler can produce are written here; any other stored number
        // leaves the text view as the layout set it.
        if(questionPerTest == 10){
            questionPerTestText.setText(""+questionPerTest);
        }else if(questionPerTest == 25){
            questionPerTestText.setText(""+questionPerTest);
        }else if(questionPerTest == 50){
            questionPerTestText.setText(""+questionPerTest);
        } else if(questionPerTest == 100){
            questionPerTestText.setText(""+questionPerTest);
        }



        if(scoreNeededToPass == 60){
            scoreNeededToPassText.setText(""+scoreNeededToPass+"%");
        }else if(scoreNeededToPass == 70){
            scoreNeededToPassText.setText(""+scoreNeededToPass+"%");
        }else if(scoreNeededToPass == 80){
            scoreNeededToPassText.setText(""+scoreNeededToPass+"%");
        } else if(scoreNeededToPass == 90){
            scoreNeededToPassText.setText(""+scoreNeededToPass+"%");
        } else if(scoreNeededToPass == 100){
            scoreNeededToPassText.setText(""+scoreNeededToPass+"%");
        }



        // 0 is shown as Sequential and 1 as Random, matching the toggle below.
        if(flashCardOrder == 0){
            flashCardOrderText.setText("Sequential");
        }else if(flashCardOrder == 1){
            flashCardOrderText.setText("Random");
        }




        readQuestionAloudLayout=findViewById(R.id.readQuestionaloud);
        readQuestionAloudLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the flag and stores it, then redraws the text from the new value.
                if(readQuestionAloud){

                    readQuestionAloud=false;
                    PreferenceConnector.writeBoolean(SettingActivity.this,"readquestionaloud",false);


                }else{
                    readQuestionAloud=true;
                    PreferenceConnector.writeBoolean(SettingActivity.this,"readquestionaloud",true);

                }
                if(readQuestionAloud){
                    readQuestionAloudText.setText("Yes");
                }else{
                    readQuestionAloudText.setText("No");
                }
            }
        });



        questionPerTestLayout=findViewById(R.id.questionpertest);
        questionPerTestLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cycles 10, 25, 50, 100 and back to 10: 100 fails the upper bound and resets to
                // 10, as does any value below 10.
                if(questionPerTest >=10 && questionPerTest <100 ){

                    if(questionPerTest ==10){
                        questionPerTest=25;
                    } else if(questionPerTest ==25){
                        questionPerTest=50;
                    } else if(questionPerTest ==50){
                        questionPerTest=100;
                    }

                }else{
                    questionPerTest=10;
                }


                questionPerTestText.setText(""+questionPerTest);
                PreferenceConnector.writeInteger(SettingActivity.this,"questionpertest",questionPerTest);

            }
        });

        scoreNeededToPassLayout=findViewById(R.id.scoreneededtopass);
        scoreNeededToPassLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps by ten through 60, 70, 80, 90 and 100; from 100, or any value outside 60
                // to 99, it wraps to 60. For example, 90 becomes 100, and the next tap gives 60.
                if(scoreNeededToPass >=60 && scoreNeededToPass <100 ){
                    scoreNeededToPass=scoreNeededToPass+10;
                }else{
                    scoreNeededToPass=60;
                }


                scoreNeededToPassText.setText(""+scoreNeededToPass+"%");
                PreferenceConnector.writeInteger(SettingActivity.this,"scoreneedtopass",scoreNeededToPass);

            }
        });

        flashCardOrderLayout=findViewById(R.id.flashcardorder);
        flashCardOrderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles between 0 and 1; any other stored value is handled like 1 and becomes 0.
                if(flashCardOrder == 0){

                    flashCardOrder=1;
                    PreferenceConnector.writeInteger(SettingActivity.this,"flashcardorder",1);


                }else{
                    flashCardOrder=0;
                    PreferenceConnector.writeInteger(SettingActivity.this,"flashcardorder",0);

                }
                if(flashCardOrder == 0){
                    flashCardOrderText.setText("Sequential");
                }else if(flashCardOrder == 1){
                    flashCardOrderText.setText("Random");
                }
            }
        });




    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Hides the item with id txtsetting from the shared main menu while this screen is
        // showing.
        menu.findItem(R.id.txtsetting).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // The up arrow behaves like the back key, so it gets the same swipe transition.
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super so the swipe-right transition applies to this activity as it finishes.
        Bungee.swipeRight(this);
    }

    @Override
    public void onPause() {
        // Only the Mobile Ads view is paused and resumed here; the Facebook view is released only
        // in onDestroy.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Each ad view is null unless its branch ran in onCreate, which is why every call is
        // guarded.
        if (mAdView != null) {
            mAdView.destroy();

        }
        if (fbAdView != null) {
            fbAdView.destroy();

        }
        super.onDestroy();
    }

}
