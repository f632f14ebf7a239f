/*
 * Drives SettingActivity under Robolectric by clicking its rows, then checks both the label shown
 * and the value PreferenceConnector reads back. A fresh activity is then opened to see the stored
 * values reloaded. The second test sets values through the same clicks and opens the quiz,
 * practice-test list and flash-card screens through the helpers of QuizTest, PracticeTestHomeTest
 * and FlashCardTest. Both tests begin by expecting the defaults, so they rely on Robolectric
 * giving every test a fresh application and its preferences.
 */
package com.dalvovex.biblequiz;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.dalvovex.biblequiz.activities.PracticeTestHome;
import com.dalvovex.biblequiz.activities.QuizActivity;
import com.dalvovex.biblequiz.activities.SettingActivity;
import com.dalvovex.biblequiz.utils.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each settings row cycles and stores its value, and the screens that read them follow it. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * The application context whose preferences the activity writes, so reading through it checks
     * what was stored and not just the label.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume, so the rows already show their stored values when
     * this returns.
     */
    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void rowsCycleStoreAndShowTheirValues() {
        SettingActivity settings = open();
        assertEquals("No", text(settings.readQuestionAloudText));
        assertEquals("10", text(settings.questionPerTestText));
        assertEquals("60%", text(settings.scoreNeededToPassText));
        assertEquals("Sequential", text(settings.flashCardOrderText));

        // Two clicks bring the flag back to No, which stores false again; the reopened screen
        // shows that value.
        settings.readQuestionAloudLayout.performClick();
        assertEquals("Yes", text(settings.readQuestionAloudText));
        assertEquals(true, PreferenceConnector.readBoolean(app, "readquestionaloud", false));
        settings.readQuestionAloudLayout.performClick();
        assertEquals("No", text(settings.readQuestionAloudText));

        // Counts cycle 10, 25, 50, 100 and wrap to 10, so five clicks from 10 end on 25, the value
        // stored.
        for (String count : new String[]{"25", "50", "100", "10", "25"}) {
            settings.questionPerTestLayout.performClick();
            assertEquals(count, text(settings.questionPerTestText));
        }
        assertEquals(25, PreferenceConnector.readInteger(app, "questionpertest", 0));

        // Pass marks step by ten from 60% to 100% and then wrap, so six clicks end at 70%, stored
        // as the integer 70.
        for (String mark : new String[]{"70%", "80%", "90%", "100%", "60%", "70%"}) {
            settings.scoreNeededToPassLayout.performClick();
            assertEquals(mark, text(settings.scoreNeededToPassText));
        }
        assertEquals(70, PreferenceConnector.readInteger(app, "scoreneedtopass", 0));

        settings.flashCardOrderLayout.performClick();
        assertEquals("Random", text(settings.flashCardOrderText));
        // Random is stored as the integer 1.
        assertEquals(1, PreferenceConnector.readInteger(app, "flashcardorder", 0));

        // A new activity has only the stored values to go on, so these labels show that each value
        // survived.
        SettingActivity reopened = open();
        assertEquals("No", text(reopened.readQuestionAloudText));
        assertEquals("25", text(reopened.questionPerTestText));
        assertEquals("70%", text(reopened.scoreNeededToPassText));
        assertEquals("Random", text(reopened.flashCardOrderText));
        // One more click from Random goes back to Sequential, so this row has two values.
        reopened.flashCardOrderLayout.performClick();
        assertEquals("Sequential", text(reopened.flashCardOrderText));
    }

    @Test
    public void storedSettingsReachQuizListAndFlashCards() throws Exception {
        SettingActivity settings = open();
        settings.questionPerTestLayout.performClick();
        settings.scoreNeededToPassLayout.performClick();
        settings.flashCardOrderLayout.performClick();
        // A score of 60 for test 1 is below the 70 stored above, and the list's first ring is
        // expected in red.
        PreferenceConnector.writeString(app, "test1", "60");

        // The quiz's counter reads 1/25, using the question count set by the single click above.
        QuizActivity quiz = QuizTest.open(1, 0);
        assertEquals("1/25", quiz.toastView.getText().toString());
        assertEquals(70, quiz.passPercent);
        PracticeTestHome list = PracticeTestHomeTest.open(0);
        assertEquals(Color.RED, list.donutProgress1.getFinishedStrokeColor());
        // orderMode 1 matches the Random order stored by the click above.
        assertEquals(1, FlashCardTest.open().orderMode);
    }
}
