/*
 * Shows up to sixteen practice tests for one category, colors each test's donut by its saved
 * score, and adds a banner ad. onCreate reads the category and title from the launching intent and
 * the pass mark from preferences. It then calls init, which binds the views, hides sections by
 * category and wires each test button to hand QuizActivity an intent carrying its test number and
 * the category. onResume runs after onCreate and on every return to the screen, rereading the
 * saved scores so the donuts show whatever is currently stored. The banner is either a Google
 * Mobile Ads adaptive banner or a Facebook banner, chosen by a stored flag, and the AdMob one
 * follows the activity's pause, resume and destroy.
 */
package com.dalvovex.biblequiz.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovex.biblequiz.R;
import com.dalvovex.biblequiz.adscontroller.AdsController;
import com.dalvovex.biblequiz.utils.PreferenceConnector;
import com.facebook.ads.AdView;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;

import spencerstudios.com.bungeelib.Bungee;

/**
 * Fields are public and filled in onCreate and init; testCategory must be read from the intent
 * before init runs, because both init and onResume branch on it.
 */
public class PracticeTestHome extends AppCompatActivity {

    /**
     * Category code taken from the incoming intent's "value" extra. 0 selects the sixteen general
     * tests scored against passingScore, and 100 to 106 select two-test categories scored against
     * a fixed 60. Other values show all sections in init but match no branch in onResume, so they
     * get no score refresh.
     */
    public int testCategory = 0;
    /**
     * Pass mark used only for category 0; a score equal to it counts as a pass, so 60 against 60
     * turns green. It stays 0 if the read in onCreate never happens because of an earlier
     * exception.
     */
    public int passingScore;
    /**
     * Action bar title; the initializer is the fallback if reading the intent throws before the
     * header is read, and onCreate resets it to the same text when the extra is missing or empty.
     */
    public String headerTitle="Practice Test";

    /**
     * One clickable container per test; each sends its own fixed test number, 1 to 16.
     */
    public LinearLayout test1Button,test2Button,test3Button,test4Button,test5Button,test6Button,test7Button,test8Button,
            test9Button,test10Button,test11Button,test12Button,test13Button,test14Button,test15Button,test16Button;
    /**
     * Circular score indicators, one per test in the same order as the buttons; onResume sets
     * their progress and finished-stroke color.
     */
    public DonutProgress donutProgress1,donutProgress2,donutProgress3,donutProgress4,donutProgress5,donutProgress6,
            donutProgress7,donutProgress8,donutProgress9,donutProgress10,donutProgress11,donutProgress12,
            donutProgress13,donutProgress14,donutProgress15, donutProgress16;

    //ads section
    public AdView facebookAdView;
    /**
     * AdMob banner; stays null unless the isAdmob preference is 1, which is why pause, resume and
     * destroy check it first.
     */
    private com.google.android.gms.ads.AdView mAdView;
    /**
     * Container that receives whichever banner view onCreate creates.
     */
    public LinearLayout adContainer;

    /**
     * Eight section containers from the layout (lin1 to lin8); init decides which are visible from
     * testCategory.
     */
    public LinearLayout sectionLayout1,sectionLayout2,sectionLayout3,sectionLayout4,sectionLayout5,sectionLayout6,
            sectionLayout7,sectionLayout8;

    /**
     * Determine if the device is a tablet (i.e. it has a large screen).
     * @return True if the device is a large screen device.
     */
    private boolean checkIsTablet() {
        // Stays 0 if anything below throws, so a failure reports a phone-size screen and the
        // smaller Facebook banner is chosen.
        double screenInches = 0;
        try {
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            // getMetrics fills this object in place; the pixel sizes and dpi values below are read
            // from it.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            // Pixels divided by physical dots per inch gives inches per axis; xdpi and ydpi are
            // used separately because they can differ.
            float wi = width / displayMetrics.xdpi;
            float hi = height / displayMetrics.ydpi;
            // Diagonal by Pythagoras. Example: 1080 by 1920 pixels at 420 dpi gives about 2.57 by
            // 4.57 inches, a diagonal near 5.2, so not a tablet; 1600 by 2560 at 320 dpi gives 5
            // by 8, about 9.4 inches, so a tablet.
            screenInches = Math.sqrt(Math.pow(wi, 2) + Math.pow(hi, 2));
        } catch (Exception e) {

        }
        // The 7-inch cut-off is inclusive; a diagonal of exactly 7.0 counts as a tablet.
        return screenInches >= 7.0;
    }

    /**
     * Computes the AdMob adaptive banner size from the current screen width; it is called only on
     * the AdMob path in onCreate.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Density is the pixels-per-dp factor, used below to turn the pixel width into dp.
        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts pixels to density-independent units, which the adaptive size call expects.
        // Example: 1080 pixels at density 2.625 gives about 411.4, and the cast truncates it to
        // 411.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Binds all views and listeners; it reads testCategory, so onCreate must set that field and
     * the content view before calling it.
     */
    private void init(){
        //++++ Circular progress bar ++++
        donutProgress1 = findViewById(R.id.donut_progress1);
        donutProgress2 = findViewById(R.id.donut_progress2);
        donutProgress3 = findViewById(R.id.donut_progress3);
        donutProgress4 = findViewById(R.id.donut_progress4);
        donutProgress5 = findViewById(R.id.donut_progress5);
        donutProgress6 = findViewById(R.id.donut_progress6);
        donutProgress7 = findViewById(R.id.donut_progress7);
        donutProgress8 = findViewById(R.id.donut_progress8);
        donutProgress9 = findViewById(R.id.donut_progress9);
        donutProgress10 = findViewById(R.id.donut_progress10);
        donutProgress11 = findViewById(R.id.donut_progress11);
        donutProgress12 = findViewById(R.id.donut_progress12);
        donutProgress13 = findViewById(R.id.donut_progress13);
        donutProgress14 = findViewById(R.id.donut_progress14);
        donutProgress15 = findViewById(R.id.donut_progress15);
        donutProgress16 = findViewById(R.id.donut_progress16);


        //++++ View layout ++++
        sectionLayout1 = findViewById(R.id.lin1);
        sectionLayout2 = findViewById(R.id.lin2);
        sectionLayout3 = findViewById(R.id.lin3);
        sectionLayout4= findViewById(R.id.lin4);
        sectionLayout5 = findViewById(R.id.lin5);
        sectionLayout6= findViewById(R.id.lin6);
        sectionLayout7 = findViewById(R.id.lin7);
        sectionLayout8 = findViewById(R.id.lin8);

        // Categories 100 to 106 each show only the first section and hide the other seven; the
        // branches are identical, so any change to one should be kept in step with the rest.
        if (testCategory == 100){
            sectionLayout1.setVisibility(View.VISIBLE);
            sectionLayout2.setVisibility(View.GONE);
            sectionLayout3.setVisibility(View.GONE);
            sectionLayout4.setVisibility(View.GONE);
            sectionLayout5.setVisibility(View.GONE);
            sectionLayout6.setVisibility(View.GONE);
            sectionLayout7.setVisibility(View.GONE);
            sectionLayout8.setVisibility(View.GONE);
        }else if (testCategory == 101){
            sectionLayout1.setVisibility(View.VISIBLE);
            sectionLayout2.setVisibility(View.GONE);
            sectionLayout3.setVisibility(View.GONE);
            sectionLayout4.setVisibility(View.GONE);
            sectionLayout5.setVisibility(View.GONE);
            sectionLayout6.setVisibility(View.GONE);
            sectionLayout7.setVisibility(View.GONE);
            sectionLayout8.setVisibility(View.GONE);
        }else if (testCategory == 102){
            sectionLayout1.setVisibility(View.VISIBLE);
            sectionLayout2.setVisibility(View.GONE);
            sectionLayout3.setVisibility(View.GONE);
            sectionLayout4.setVisibility(View.GONE);
            sectionLayout5.setVisibility(View.GONE);
            sectionLayout6.setVisibility(View.GONE);
            sectionLayout7.setVisibility(View.GONE);
            sectionLayout8.setVisibility(View.GONE);
        }else if (testCategory == 103){
            sectionLayout1.setVisibility(View.VISIBLE);
            sectionLayout2.setVisibility(View.GONE);
            sectionLayout3.setVisibility(View.GONE);
            sectionLayout4.setVisibility(View.GONE);
            sectionLayout5.setVisibility(View.GONE);
            sectionLayout6.setVisibility(View.GONE);
            sectionLayout7.setVisibility(View.GONE);
            sectionLayout8.setVisibility(View.GONE);
        }else if (testCategory == 104){
            sectionLayout1.setVisibility(View.VISIBLE);
            sectionLayout2.setVisibility(View.GONE);
            sectionLayout3.setVisibility(View.GONE);
            sectionLayout4.setVisibility(View.GONE);
            sectionLayout5.setVisibility(View.GONE);
            sectionLayout6.setVisibility(View.GONE);
            sectionLayout7.setVisibility(View.GONE);
            sectionLayout8.setVisibility(View.GONE);
        }else if (testCategory == 105){
            sectionLayout1.setVisibility(View.VISIBLE);
            sectionLayout2.setVisibility(View.GONE);
            sectionLayout3.setVisibility(View.GONE);
            sectionLayout4.setVisibility(View.GONE);
            sectionLayout5.setVisibility(View.GONE);
            sectionLayout6.setVisibility(View.GONE);
            sectionLayout7.setVisibility(View.GONE);
            sectionLayout8.setVisibility(View.GONE);
        }else if (testCategory == 106){
            sectionLayout1.setVisibility(View.VISIBLE);
            sectionLayout2.setVisibility(View.GONE);
            sectionLayout3.setVisibility(View.GONE);
            sectionLayout4.setVisibility(View.GONE);
            sectionLayout5.setVisibility(View.GONE);
            sectionLayout6.setVisibility(View.GONE);
            sectionLayout7.setVisibility(View.GONE);
            sectionLayout8.setVisibility(View.GONE);
        }else{
            // Default branch: category 0 and any unrecognised code make all eight sections
            // visible.
            sectionLayout1.setVisibility(View.VISIBLE);
            sectionLayout2.setVisibility(View.VISIBLE);
            sectionLayout3.setVisibility(View.VISIBLE);
            sectionLayout4.setVisibility(View.VISIBLE);
            sectionLayout5.setVisibility(View.VISIBLE);
            sectionLayout6.setVisibility(View.VISIBLE);
            sectionLayout7.setVisibility(View.VISIBLE);
            sectionLayout8.setVisibility(View.VISIBLE);
        }


        //++++ Button layout ++++
        test1Button = findViewById(R.id.test1);
        // Each listener builds the QuizActivity intent at click time, so it reads the current
        // testCategory rather than a copy taken when init ran.
        test1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                // The outgoing "value" is the test number, while the incoming "value" read in
                // onCreate is the category; the category travels out under "type".
                intent.putExtra("value",1);
                intent.putExtra("type",testCategory);
                // The intent is handed to AdsController.showInterstitial together with this
                // activity instead of being started here.
                AdsController.showInterstitial(intent, PracticeTestHome.this);

            }
        });

        // Buttons 2 to 16 repeat the same pattern, differing only in the view id and the test
        // number put under "value".
        test2Button = findViewById(R.id.test2);
        test2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                intent.putExtra("value",2);
                intent.putExtra("type",testCategory);
                AdsController.showInterstitial(intent, PracticeTestHome.this);
            }
        });

        test3Button = findViewById(R.id.test3);
        test3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                intent.putExtra("value",3);
                intent.putExtra("type",testCategory);
                AdsController.showInterstitial(intent, PracticeTestHome.this);
            }
        });

        test4Button = findViewById(R.id.test4);
        test4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                intent.putExtra("value",4);
                intent.putExtra("type",testCategory);
                AdsController.showInterstitial(intent, PracticeTestHome.this);
            }
        });

        test5Button = findViewById(R.id.test5);
        test5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                intent.putExtra("value",5);
                intent.putExtra("type",testCategory);
                AdsController.showInterstitial(intent, PracticeTestHome.this);
            }
        });

        test6Button = findViewById(R.id.test6);
        test6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                intent.putExtra("value",6);
                intent.putExtra("type",testCategory);
                AdsController.showInterstitial(intent, PracticeTestHome.this);
            }
        });

        test7Button = findViewById(R.id.test7);
        test7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                intent.putExtra("value",7);
                intent.putExtra("type",testCategory);
                AdsController.showInterstitial(intent, PracticeTestHome.this);
            }
        });

        test8Button = findViewById(R.id.test8);
        test8Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                intent.putExtra("value",8);
                intent.putExtra("type",testCategory);
                AdsController.showInterstitial(intent, PracticeTestHome.this);
            }
        });

        test9Button = findViewById(R.id.test9);
        test9Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                intent.putExtra("value",9);
                intent.putExtra("type",testCategory);
                AdsController.showInterstitial(intent, PracticeTestHome.this);
            }
        });

        test10Button = findViewById(R.id.test10);
        test10Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                intent.putExtra("value",10);
                intent.putExtra("type",testCategory);
                AdsController.showInterstitial(intent, PracticeTestHome.this);
            }
        });

        test11Button = findViewById(R.id.test11);
        test11Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                intent.putExtra("value",11);
                intent.putExtra("type",testCategory);
                AdsController.showInterstitial(intent, PracticeTestHome.this);
            }
        });

        test12Button = findViewById(R.id.test12);
        test12Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                intent.putExtra("value",12);
                intent.putExtra("type",testCategory);
                AdsController.showInterstitial(intent, PracticeTestHome.this);
            }
        });

        test13Button = findViewById(R.id.test13);
        test13Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                intent.putExtra("value",13);
                intent.putExtra("type",testCategory);
                AdsController.showInterstitial(intent, PracticeTestHome.this);
            }
        });

        test14Button = findViewById(R.id.test14);
        test14Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                intent.putExtra("value",14);
                intent.putExtra("type",testCategory);
                AdsController.showInterstitial(intent, PracticeTestHome.this);
            }
        });

        test15Button = findViewById(R.id.test15);
        test15Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                intent.putExtra("value",15);
                intent.putExtra("type",testCategory);
                AdsController.showInterstitial(intent, PracticeTestHome.this);
            }
        });

        test16Button = findViewById(R.id.test16);
        test16Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PracticeTestHome.this,QuizActivity.class);
                intent.putExtra("value",16);
                intent.putExtra("type",testCategory);
                AdsController.showInterstitial(intent, PracticeTestHome.this);
            }
        });

    }

    /**
     * Lets the framework handle back first, then plays the Bungee swipe-right transition for this
     * activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Bungee.swipeRight(this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init and the ad code look up views by id.
        setContentView(R.layout.practicetest_home);

        // Shows the up arrow; its clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Any exception while reading extras or preferences is swallowed, leaving the values
        // already held: category 0 if it was not yet read, passingScore 0 if its read was skipped,
        // and the default header.
        try {
            Intent intent = getIntent();
            // A missing extra yields 0, which selects the general sixteen-test view.
            testCategory = intent.getIntExtra("value", 0);
            // Read from preferences rather than the intent; the default 60 applies when nothing is
            // stored under this key.
            passingScore = PreferenceConnector.readInteger(this, "scoreneedtopass",60);
            headerTitle = intent.getStringExtra("header");
            // Null and empty header extras both fall back to the default title.
            if (headerTitle==null ||headerTitle.equals("")){
                headerTitle = "Practice Test";
            }
        } catch (Exception e) {

        }



        // The title is set after the try, so it uses whatever headerTitle holds even if reading
        // the intent failed.
        getSupportActionBar().setTitle(headerTitle);

        // init runs after testCategory is read, because its section visibility depends on it.
        init();


        // BEGIN LOAD ADS
        adContainer = findViewById(R.id.lin123);

        // A stored isAdmob value of 1 selects AdMob; any other value, including the default 0 when
        // nothing is stored, selects the Facebook banner.
        if (PreferenceConnector.readInteger(PracticeTestHome.this, "isAdmob", 0) == 1) {
            // Initialises the Mobile Ads SDK with the app id string from preferences, or an empty
            // string if none is stored.
            MobileAds.initialize(this, PreferenceConnector.readString(PracticeTestHome.this, "app_ad_id", ""));

            // The view is created in code rather than taken from the layout and kept in the field,
            // so the listener, the lifecycle methods and getAdView can reach it.
            mAdView = new com.google.android.gms.ads.AdView(this);
            String banner_api = PreferenceConnector.readString(PracticeTestHome.this, "banner_id", "");

            // The ad unit id comes from the banner_id preference and is set before the view is
            // added and loaded.
            mAdView.setAdUnitId(banner_api);
            adContainer.addView(mAdView);

            AdRequest adRequest = new AdRequest.Builder().build();
            // The adaptive size must be set before loadAd is called below; the request is built
            // first but not sent until then.
            AdSize adSize = getAdSize();
            // Set the adaptive ad size on the ad view.
            mAdView.setAdSize(adSize);

            // Only failure is handled; the other callbacks are empty.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Retry loading the banner.
                    if (getAdView(PracticeTestHome.this) != null) {
                        // Each failure builds a fresh request and loads again through getAdView,
                        // which returns this activity's mAdView. No count of attempts is kept
                        // here, so every failure triggers another request.
                        AdRequest adRequest = new AdRequest.Builder().build();
                        getAdView(PracticeTestHome.this).loadAd(adRequest);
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
            // Starts the first load once the size, unit id and listener are all in place.
            mAdView.loadAd(adRequest);
        } else {
            // Facebook path: the banner height depends on the diagonal from checkIsTablet, 90 for
            // 7 inches and above and 50 otherwise.
            if (checkIsTablet()) {

                // The placement id comes from the fbbanner preference, or an empty string if not
                // stored; the view is added to the container before loadAd.
                facebookAdView = new AdView(this, PreferenceConnector.readString(PracticeTestHome.this, "fbbanner", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                adContainer.addView(facebookAdView);
                facebookAdView.loadAd();

            } else {

                // Same as the tablet branch but with the 50-height size.
                facebookAdView = new AdView(this, PreferenceConnector.readString(PracticeTestHome.this, "fbbanner", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                adContainer.addView(facebookAdView);
                facebookAdView.loadAd();

            }
        }


    }


    /**
     * Destroys whichever banner was created before the activity itself is torn down; each field is
     * null when its branch did not run.
     */
    @Override
    public void onDestroy() {

        if (mAdView != null) {
            mAdView.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }

        super.onDestroy();
    }


    /**
     * Static accessor used by the banner listener to reach the instance's mAdView; it returns null
     * until onCreate has built the AdMob view and stays null on the Facebook path.
     */
    public static com.google.android.gms.ads.AdView getAdView(PracticeTestHome practiceTestHome) {
        return practiceTestHome.mAdView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow goes through onBackPressed, so it gets the same swipe-right transition as
        // the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        // super is still called for every item, including home after onBackPressed has run.
        return super.onOptionsItemSelected(item);

    }

    /**
     * Only the AdMob banner is paused here; this class makes no pause call on the Facebook view.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // onResume also runs right after onCreate, so the first score display happens here, and
        // again each time the screen comes back to the foreground.
        super.onResume();

        if (mAdView != null) {
            // Resumes only the AdMob banner, matching the pause in onPause.
            mAdView.resume();
        }

        //++++Score set++++++
        if (testCategory == 0){
            // Category 0: scores for tests 1 to 16 are read as strings under keys test1 to test16,
            // defaulting to "0" when absent, and compared against passingScore.
            String scoretest1 = PreferenceConnector.readString(this,"test1","0");
            // The color is chosen inside the try: a value Integer.parseInt rejects, such as
            // "72.5", throws, is caught and leaves the stroke color unchanged, while the progress
            // line below still parses it as a float.
            try {
                // The pass test is inclusive: with passingScore 60, a stored "60" turns green and
                // "59" turns red.
                if (Integer.parseInt(scoretest1)>=passingScore){
                    donutProgress1.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress1.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            // Progress is set from the same string as a float, so "85" shows 85 on the donut; this
            // call sits outside the try.
            donutProgress1.setProgress(Float.parseFloat(scoretest1));
            // Tests 2 to 16 follow the same read, color and progress sequence with their own keys
            // and donuts.
            String scoretest2 = PreferenceConnector.readString(this,"test2","0");
            try {
                if (Integer.parseInt(scoretest2)>=passingScore){
                    donutProgress2.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress2.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress2.setProgress(Float.parseFloat(scoretest2));
            String scoretest3 = PreferenceConnector.readString(this,"test3","0");
            try {
                if (Integer.parseInt(scoretest3)>=passingScore){
                    donutProgress3.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress3.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress3.setProgress(Float.parseFloat(scoretest3));
            String scoretest4 = PreferenceConnector.readString(this,"test4","0");
            try {
                if (Integer.parseInt(scoretest4)>=passingScore){
                    donutProgress4.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress4.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress4.setProgress(Float.parseFloat(scoretest4));
            String scoretest5 = PreferenceConnector.readString(this,"test5","0");
            try {
                if (Integer.parseInt(scoretest5)>=passingScore){
                    donutProgress5.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress5.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress5.setProgress(Float.parseFloat(scoretest5));
            String scoretest6 = PreferenceConnector.readString(this,"test6","0");
            try {
                if (Integer.parseInt(scoretest6)>=passingScore){
                    donutProgress6.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress6.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress6.setProgress(Float.parseFloat(scoretest6));
            String scoretest7 = PreferenceConnector.readString(this,"test7","0");
            try {
                if (Integer.parseInt(scoretest7)>=passingScore){
                    donutProgress7.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress7.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress7.setProgress(Float.parseFloat(scoretest7));
            String scoretest8 = PreferenceConnector.readString(this,"test8","0");
            try {
                if (Integer.parseInt(scoretest8)>=passingScore){
                    donutProgress8.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress8.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress8.setProgress(Float.parseFloat(scoretest8));
            String scoretest9 = PreferenceConnector.readString(this,"test9","0");
            try {
                if (Integer.parseInt(scoretest9)>=passingScore){
                    donutProgress9.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress9.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress9.setProgress(Float.parseFloat(scoretest9));
            String scoretest10 = PreferenceConnector.readString(this,"test10","0");
            try {
                if (Integer.parseInt(scoretest10)>=passingScore){
                    donutProgress10.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress10.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress10.setProgress(Float.parseFloat(scoretest10));
            String scoretest11 = PreferenceConnector.readString(this,"test11","0");
            try {
                if (Integer.parseInt(scoretest11)>=passingScore){
                    donutProgress11.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress11.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress11.setProgress(Float.parseFloat(scoretest11));
            String scoretest12 = PreferenceConnector.readString(this,"test12","0");
            try {
                if (Integer.parseInt(scoretest12)>=passingScore){
                    donutProgress12.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress12.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress12.setProgress(Float.parseFloat(scoretest12));
            String scoretest13 = PreferenceConnector.readString(this,"test13","0");
            try {
                if (Integer.parseInt(scoretest13)>=passingScore){
                    donutProgress13.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress13.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress13.setProgress(Float.parseFloat(scoretest13));
            String scoretest14 = PreferenceConnector.readString(this,"test14","0");
            try {
                if (Integer.parseInt(scoretest14)>=passingScore){
                    donutProgress14.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress14.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress14.setProgress(Float.parseFloat(scoretest14));
            String scoretest15 = PreferenceConnector.readString(this,"test15","0");
            try {
                if (Integer.parseInt(scoretest15)>=passingScore){
                    donutProgress15.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress15.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress15.setProgress(Float.parseFloat(scoretest15));
            String scoretest16 = PreferenceConnector.readString(this,"test16","0");
            try {
                if (Integer.parseInt(scoretest16)>=passingScore){
                    donutProgress16.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress16.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress16.setProgress(Float.parseFloat(scoretest16));

        }else if (testCategory == 100){
            // Categories 100 to 106 read only two scores each, keyed by category: 100 uses test001
            // and test002, 101 uses test101 and test102, and so on up to 106 with test601 and
            // test602.
            String scoretest1 = PreferenceConnector.readString(this,"test001","0");
            try {
                // These categories compare against a fixed 60 rather than passingScore, so
                // changing the scoreneedtopass preference affects only category 0.
                if (Integer.parseInt(scoretest1)>=60){
                    donutProgress1.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress1.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress1.setProgress(Float.parseFloat(scoretest1));
            String scoretest2 = PreferenceConnector.readString(this,"test002","0");
            try {
                if (Integer.parseInt(scoretest2)>=60){
                    donutProgress2.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress2.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress2.setProgress(Float.parseFloat(scoretest2));

        }else if (testCategory == 101){
            // Same two-score sequence as category 100, with keys test101 and test102.
            String scoretest1 = PreferenceConnector.readString(this,"test101","0");
            try {
                if (Integer.parseInt(scoretest1)>=60){
                    donutProgress1.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress1.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress1.setProgress(Float.parseFloat(scoretest1));
            String scoretest2 = PreferenceConnector.readString(this,"test102","0");
            try {
                if (Integer.parseInt(scoretest2)>=60){
                    donutProgress2.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress2.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress2.setProgress(Float.parseFloat(scoretest2));

        }else if (testCategory == 102){
            // Same sequence with keys test201 and test202.
            String scoretest1 = PreferenceConnector.readString(this,"test201","0");
            try {
                if (Integer.parseInt(scoretest1)>=60){
                    donutProgress1.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress1.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress1.setProgress(Float.parseFloat(scoretest1));
            String scoretest2 = PreferenceConnector.readString(this,"test202","0");
            try {
                if (Integer.parseInt(scoretest2)>=60){
                    donutProgress2.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress2.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress2.setProgress(Float.parseFloat(scoretest2));

        }else if (testCategory == 103){
            // Same sequence with keys test301 and test302.
            String scoretest1 = PreferenceConnector.readString(this,"test301","0");
            try {
                if (Integer.parseInt(scoretest1)>=60){
                    donutProgress1.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress1.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress1.setProgress(Float.parseFloat(scoretest1));
            String scoretest2 = PreferenceConnector.readString(this,"test302","0");
            try {
                if (Integer.parseInt(scoretest2)>=60){
                    donutProgress2.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress2.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress2.setProgress(Float.parseFloat(scoretest2));

        }else if (testCategory == 104){
            // Same sequence with keys test401 and test402.
            String scoretest1 = PreferenceConnector.readString(this,"test401","0");
            try {
                if (Integer.parseInt(scoretest1)>=60){
                    donutProgress1.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress1.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress1.setProgress(Float.parseFloat(scoretest1));
            String scoretest2 = PreferenceConnector.readString(this,"test402","0");
            try {
                if (Integer.parseInt(scoretest2)>=60){
                    donutProgress2.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress2.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress2.setProgress(Float.parseFloat(scoretest2));

        }else if (testCategory == 105){
            // Same sequence with keys test501 and test502.
            String scoretest1 = PreferenceConnector.readString(this,"test501","0");
            try {
                if (Integer.parseInt(scoretest1)>=60){
                    donutProgress1.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress1.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress1.setProgress(Float.parseFloat(scoretest1));
            String scoretest2 = PreferenceConnector.readString(this,"test502","0");
            try {
                if (Integer.parseInt(scoretest2)>=60){
                    donutProgress2.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress2.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress2.setProgress(Float.parseFloat(scoretest2));

        }else if (testCategory == 106){
            // Last listed category, with keys test601 and test602; any code outside 0 and 100 to
            // 106 matches no branch, so its donuts keep their state from the layout.
            String scoretest1 = PreferenceConnector.readString(this,"test601","0");
            try {
                if (Integer.parseInt(scoretest1)>=60){
                    donutProgress1.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress1.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress1.setProgress(Float.parseFloat(scoretest1));
            String scoretest2 = PreferenceConnector.readString(this,"test602","0");
            try {
                if (Integer.parseInt(scoretest2)>=60){
                    donutProgress2.setFinishedStrokeColor(Color.GREEN);
                }else{
                    donutProgress2.setFinishedStrokeColor(Color.RED);
                }
            } catch (Exception e) {

            }
            donutProgress2.setProgress(Float.parseFloat(scoretest2));

        }


    }
}
