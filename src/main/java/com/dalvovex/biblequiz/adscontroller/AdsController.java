/*
 * Shows full-screen interstitial ads from Google Mobile Ads and the Facebook Audience Network
 * before moving to the next screen. interstitalcode must run first: it creates and preloads one ad
 * per network and installs listeners that, when an ad closes, reload it and start the Intent saved
 * in intentlocal. showAdsForQuiz and showInterstitial save that Intent and Context, choose a
 * network by the isAdmob preference with the other as fallback, and either call showDialogWithAds
 * or start the Intent at once when no ad is ready. showInterstitial also counts calls in
 * preferences, so an ad is only tried once per interval.
 */
package com.dalvovex.biblequiz.adscontroller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.LinearLayout;

import com.dalvovex.biblequiz.R;
import com.dalvovex.biblequiz.utils.PreferenceConnector;
import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class AdsController {

    /**
     * Static state shared by every call and ad callback; the last caller's Context and Intent are
     * the ones started when an ad closes, so a later call replaces a pending navigation.
     */
    public static Context contextlocal;
    public static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    public static Intent intentlocal;
    /**
     * Loading dialog shown during the delay before an ad; replaced on every show.
     */
    public static Dialog dialog;


    public static com.facebook.ads.InterstitialAd fbinterstitialAd;
    public static InterstitialAdListener interstitialAdListener;

    /**
     * Until this runs, both ad fields are null and every show call navigates straight away. Each
     * block swallows its exceptions, so an SDK error leaves an ad null or unloaded rather than
     * throwing.
     */
    public static void interstitalcode(Context context) {
        try {
            contextlocal = context;
            // The app id and ad unit id are read from stored preferences under these keys.
            MobileAds.initialize(contextlocal, PreferenceConnector.readString(context, "app_ad_id", ""));
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(contextlocal);
            mInterstitialAd.setAdUnitId(PreferenceConnector.readString(context, "interstial_id", ""));
            AdRequest request = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(request);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Preloads the next ad as soon as one closes, so a later show finds it ready.
                    try {
                        if (mInterstitialAd != null)
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    } catch (Exception e) {
                    }
                    try {
                        // Navigation happens here: showDialogWithAds only shows the ad, and the
                        // saved Intent starts once the user closes it.
                        if (contextlocal != null && intentlocal != null) {
                            contextlocal.startActivity(intentlocal);
                            Animatoo.animateSwipeLeft(contextlocal);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // A failed load is retried at once with a new request.
                    if (mInterstitialAd != null)
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdLeftApplication() {

                }

            });
        } catch (Exception e) {
        }

        //new FB Ad
        try {
            // The placement id is read from the reward_id preference.
            fbinterstitialAd = new com.facebook.ads.InterstitialAd(contextlocal, PreferenceConnector.readString(contextlocal, "reward_id", ""));
            interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.e("fb ads", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e("fb ads", "Interstitial ad dismissed.");
                    // Same order as the Google listener: reload first, then start the saved
                    // Intent.
                    try {
                        if (fbinterstitialAd != null)
                            fbinterstitialAd.loadAd(fbinterstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());
                    } catch (Exception e) {
                    }
                    try {
                        if (contextlocal != null && intentlocal != null) {
                            contextlocal.startActivity(intentlocal);
                            Animatoo.animateSwipeLeft(contextlocal);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e("fb ads", "Interstitial ad failed to load: " + adError.getErrorMessage());
                    // Retries with the same listener, so the retry reports back to these
                    // callbacks.
                    try {
                        if (fbinterstitialAd != null)
                            fbinterstitialAd.loadAd(fbinterstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d("fb ads", "Interstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d("fb ads", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d("fb ads", "Interstitial ad impression logged!");

                }
            };

            // The first load and every reload pass this listener, so the callbacks keep firing.
            fbinterstitialAd.loadAd(
                    fbinterstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        } catch (Exception e) {
        }
    }

    /**
     * Tries an ad on every call, without the interval counting that showInterstitial does.
     */
    public static void showAdsForQuiz(Intent intentlocal1, final Context context) {
        intentlocal = intentlocal1;
        contextlocal = context;
        dialog = new Dialog(context);
        // An isAdmob value of 1 prefers the Google ad; any other value, including the default 0,
        // prefers Facebook, and in both cases the other network is the fallback.
        if (PreferenceConnector.readInteger(contextlocal, "isAdmob", 0) == 1) {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                showDialogWithAds(context, true);
            } else {
                // A Facebook ad counts as ready only when it is loaded and not invalidated.
                if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded() && !fbinterstitialAd.isAdInvalidated()) {
                    showDialogWithAds(context, false);
                } else if (contextlocal != null && intentlocal != null) {
                    context.startActivity(intentlocal);
                    try {
                        Animatoo.animateSwipeLeft(contextlocal);
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded() && !fbinterstitialAd.isAdInvalidated()) {
                showDialogWithAds(context, false);
            } else {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    showDialogWithAds(context, true);
                } else if (contextlocal != null && intentlocal != null) {
                    context.startActivity(intentlocal);
                    try {
                        Animatoo.animateSwipeLeft(contextlocal);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * admob chooses which preloaded ad to show: true for Google, false for Facebook. Callers check
     * that the chosen ad is ready before calling.
     */
    public static void showDialogWithAds(final Context context, final boolean admob) {
        try {
            dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.loading_ad);
            Window dWindow = dialog.getWindow();
            dWindow.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Not cancelable, so the user cannot dismiss the loading screen during the delay.
            dialog.setCancelable(false);
            dialog.show();
            // Posting to the Context's main looper runs the dismiss and show on the UI thread
            // after 1500 ms.
            Handler h = new Handler(context.getMainLooper());
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The dialog closes before the ad shows, so it does not stay on screen behind
                    // or after the ad.
                    dialog.dismiss();
                    if (admob)
                        mInterstitialAd.show();
                    else
                        fbinterstitialAd.show();
                }
            }, 1500);
        } catch (Exception e) {
        }
    }

    public static void showInterstitial(Intent intentlocal1, Context contextlocal1) {
        try {
            intentlocal = intentlocal1;
            contextlocal = contextlocal1;
            // The interval defaults to 3. Trace: the counter starts at 0, calls one to three raise
            // it to 1, 2 and 3 and navigate directly, and the fourth sees 3 >= 3, resets it and
            // tries an ad, so with the default an ad is tried on every fourth call.
            int adInterval = PreferenceConnector.readInteger(contextlocal1, "ads_interval", 3);
            int counter = PreferenceConnector.readInteger(contextlocal, "cou1", 0);
            if (counter >= adInterval) {
                // Reset before the ad check, so the count restarts even when no ad is ready and
                // the fallback navigates directly.
                PreferenceConnector.writeInteger(contextlocal, "cou1", 0);
                if (PreferenceConnector.readInteger(contextlocal, "isAdmob", 0) == 1) {
                    if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        showDialogWithAds(contextlocal1, true);
                    } else {
                        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded() && !fbinterstitialAd.isAdInvalidated()) {
                            showDialogWithAds(contextlocal1, false);
                        } else if (contextlocal != null && intentlocal != null) {
                            contextlocal.startActivity(intentlocal);
                            try {
                                Animatoo.animateSwipeLeft(contextlocal);
                            } catch (Exception e) {
                            }
                        }
                    }
                } else {
                    if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded() && !fbinterstitialAd.isAdInvalidated()) {
                        showDialogWithAds(contextlocal1, false);
                    } else {
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            showDialogWithAds(contextlocal1, true);
                        } else if (contextlocal != null && intentlocal != null) {
                            contextlocal.startActivity(intentlocal);
                            try {
                                Animatoo.animateSwipeLeft(contextlocal);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            } else {
                // The counter is stored through PreferenceConnector rather than in a field, so it
                // carries across calls from any screen.
                ++counter;
                PreferenceConnector.writeInteger(contextlocal, "cou1", counter);
                if (contextlocal != null && intentlocal != null) {
                    contextlocal.startActivity(intentlocal);
                    try {
                        Animatoo.animateSwipeLeft(contextlocal);
                    } catch (Exception e) {
                    }
                }
            }
            // A Facebook ad that loaded but has since been invalidated is reloaded, so a later
            // call can find a fresh one.
            if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded() && fbinterstitialAd.isAdInvalidated())
                fbinterstitialAd.loadAd();
        } catch (Exception e) {
        }
    }
}
