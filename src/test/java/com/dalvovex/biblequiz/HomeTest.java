/*
 * Checks HomeActivity's ten entry buttons, its swap to the chat fragment and back, and its
 * settings menu. Each test gets a newly built, resumed activity. tap clicks an entry and reads the
 * intent Robolectric recorded, so entries that go through the ad controller are expected to end in
 * a started activity.
 */
package com.dalvovex.biblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.dalvovex.biblequiz.activities.FlashCardActivity;
import com.dalvovex.biblequiz.activities.HomeActivity;
import com.dalvovex.biblequiz.activities.PracticeTestHome;
import com.dalvovex.biblequiz.activities.SettingActivity;
import com.dalvovex.biblequiz.firebasechat.chat.ChatFragment;
import com.dalvovex.biblequiz.host.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's entries and menu. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

    private Intent tap(int entry) {
        home.entries.getChildAt(entry).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap reads only its own
        // launch.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirScreensWithTheirExtras() {
        // Ten entries: Practice Test, seven category headers, Flash Card and Chat.
        assertEquals(10, home.entries.getChildCount());
        Intent practice = tap(0);
        assertEquals(PracticeTestHome.class.getName(), practice.getComponent().getClassName());
        assertEquals(0, practice.getIntExtra("value", -1));
        for (int i = 1; i <= 7; i++) {
            Intent category = tap(i);
            assertEquals(PracticeTestHome.class.getName(), category.getComponent().getClassName());
            // Entry i (1 to 7) carries 99 + i, which equals 100 plus its array index. For example,
            // entry 1, "Old Testament", carries 100 and its own text as the header.
            assertEquals(99 + i, category.getIntExtra("value", -1));
            assertEquals(((Button) home.entries.getChildAt(i)).getText().toString(), category.getStringExtra("header"));
        }
        assertEquals("Old Testament", ((Button) home.entries.getChildAt(1)).getText().toString());
        assertEquals(FlashCardActivity.class.getName(), tap(8).getComponent().getClassName());
    }

    @Test
    public void chatEntryShowsChatAndBackReturns() throws Exception {
        home.entries.getChildAt(9).performClick();
        // The fragment transaction is posted to the main looper, so the looper is idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.chat_container) instanceof ChatFragment);
        assertEquals(View.GONE, home.entries.getVisibility());

        // Back pops the "chat" back-stack entry, which empties the container, and then shows the
        // entries again.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, home.getSupportFragmentManager().findFragmentById(R.id.chat_container));
        assertEquals(View.VISIBLE, home.entries.getVisibility());
    }

    @Test
    public void settingMenuOpensSettings() {
        shadowOf(home).clickMenuItem(R.id.txtsetting);
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
