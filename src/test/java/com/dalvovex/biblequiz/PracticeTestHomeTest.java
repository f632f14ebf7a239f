/*
 * Checks PracticeTestHome: how stored scores colour each donut against the pass mark, which
 * sections a sub-category shows, how quiz taps advance the interstitial counter, and which banner
 * network is used. Each test writes its preferences before calling open, so the activity reads
 * them while it is created.
 */
package com.dalvovex.biblequiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.dalvovex.biblequiz.activities.PracticeTestHome;
import com.dalvovex.biblequiz.activities.QuizActivity;
import com.dalvovex.biblequiz.utils.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The practice-test list, and the interstitial pacing of its taps. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTestHomeTest {
    private final Context app = RuntimeEnvironment.getApplication();

    static PracticeTestHome open(int value) {
        // The header extra becomes the title of a sub-category list, as the second test checks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeTestHome.class).putExtra("value", value).putExtra("header", "Kings");
        return Robolectric.buildActivity(PracticeTestHome.class, intent).setup().get();
    }

    @Test
    public void practiceScoresShowGreenAtPassMarkAndRedBelow() {
        // Scores are stored as strings under "test" plus the test number. A score equal to the
        // pass mark (70 of 70) is green, and a score below it (60) is red.
        PreferenceConnector.writeInteger(app, "scoreneedtopass", 70);
        PreferenceConnector.writeString(app, "test1", "70");
        PreferenceConnector.writeString(app, "test16", "60");
        PracticeTestHome list = open(0);

        assertEquals(View.VISIBLE, list.sectionLayout8.getVisibility());
        assertEquals(70f, list.donutProgress1.getProgress(), 0);
        assertEquals(Color.GREEN, list.donutProgress1.getFinishedStrokeColor());
        assertEquals(60f, list.donutProgress16.getProgress(), 0);
        assertEquals(Color.RED, list.donutProgress16.getFinishedStrokeColor());
    }

    @Test
    public void subCategoryShowsItsFirstSectionAgainstSixty() {
        // Sub-category 104 reads test401 and test402. The pass mark of 90 is ignored: 60 shows
        // green and 50 shows red, so sub-categories are judged against 60.
        PreferenceConnector.writeInteger(app, "scoreneedtopass", 90);
        PreferenceConnector.writeString(app, "test401", "60");
        PreferenceConnector.writeString(app, "test402", "50");
        PracticeTestHome list = open(104);

        assertEquals("Kings", list.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, list.sectionLayout1.getVisibility());
        assertEquals(View.GONE, list.sectionLayout2.getVisibility());
        assertEquals(View.GONE, list.sectionLayout8.getVisibility());
        assertEquals(Color.GREEN, list.donutProgress1.getFinishedStrokeColor());
        assertEquals(50f, list.donutProgress2.getProgress(), 0);
        assertEquals(Color.RED, list.donutProgress2.getFinishedStrokeColor());
    }

    @Test
    public void everyTapOpensTheQuizWhileTheCounterCyclesWithoutAds() {
        PreferenceConnector.writeInteger(app, "ads_interval", 2);
        PracticeTestHome list = open(105);
        // With ads_interval 2, the counter cou1 goes 1, 2, 0, 1 and resets to 0 after reaching the
        // interval. Every tap still starts QuizActivity with value 2 and type 105.
        int[] counters = {1, 2, 0, 1};
        for (int counter : counters) {
            list.test2Button.performClick();
            Intent quiz = shadowOf(list).getNextStartedActivity();
            assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
            assertEquals(2, quiz.getIntExtra("value", -1));
            assertEquals(105, quiz.getIntExtra("type", -1));
            assertEquals(counter, PreferenceConnector.readInteger(app, "cou1", -1));
        }
    }

    @Test
    public void bannerIsAdMobWhenIsAdmobIsOneElseFacebook() {
        // With no isAdmob written, the banner is Facebook's 50-high view. After isAdmob is set to
        // 1, a new list uses AdMob's AdView.
        com.facebook.ads.AdView facebook = (com.facebook.ads.AdView) open(0).adContainer.getChildAt(0);
        assertEquals(com.facebook.ads.AdSize.BANNER_HEIGHT_50, facebook.adSize);

        PreferenceConnector.writeInteger(app, "isAdmob", 1);
        assertEquals(com.google.android.gms.ads.AdView.class, open(0).adContainer.getChildAt(0).getClass());
    }
}
