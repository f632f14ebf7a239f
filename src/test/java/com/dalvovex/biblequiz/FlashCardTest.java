/*
 * Checks FlashCardActivity on the bundled question bank: sequential browsing that wraps at both
 * ends, answers revealed only on request, random order, and taps that arrive before the bank has
 * loaded. The bank loads off the main thread, so open waits for the first question to appear
 * before any check.
 */
package com.dalvovex.biblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvovex.biblequiz.activities.FlashCardActivity;
import com.dalvovex.biblequiz.host.AppStart;
import com.dalvovex.biblequiz.model.Question;
import com.dalvovex.biblequiz.utils.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Flash cards on the bundled question bank. */
@RunWith(RobolectricTestRunner.class)
public class FlashCardTest {
    /**
     * The text the answer view holds while a card's answer is hidden. Every move to another card
     * is expected to bring it back.
     */
    private static final String HIDDEN = "Press A to get answer\n Or Tap here";

    static FlashCardActivity open() throws InterruptedException {
        final FlashCardActivity cards = Robolectric.buildActivity(FlashCardActivity.class).setup().get();
        // A non-empty question view marks the end of the asynchronous load.
        assertTrue(AppStart.idleUntil(() -> cards.questionView.getText().length() > 0, 10000));
        return cards;
    }

    private static String shown(FlashCardActivity cards) {
        return cards.questionView.getText().toString();
    }

    @Test
    public void sequentialCardsWrapAtBothEndsAndShowTheirAnswers() throws Exception {
        FlashCardActivity cards = open();
        int size = cards.questions.size();
        assertTrue(size > 1);
        assertEquals(cards.questions.get(0).getQuestion(), shown(cards));
        assertEquals(HIDDEN, cards.answerView.getText().toString());

        // Tapping the answer view and pressing the answer image are both expected to reveal the
        // current card's answer.
        cards.answerView.performClick();
        assertEquals(cards.questions.get(0).getAnswer(), cards.answerView.getText().toString());
        // From the first card, previous wraps to the last card (index size - 1) and hides the
        // answer again. Next from the last card wraps back to index 0.
        cards.previousImage.performClick();
        assertEquals(cards.questions.get(size - 1).getQuestion(), shown(cards));
        assertEquals(HIDDEN, cards.answerView.getText().toString());
        cards.answerImage.performClick();
        assertEquals(cards.questions.get(size - 1).getAnswer(), cards.answerView.getText().toString());

        cards.nextImage.performClick();
        assertEquals(cards.questions.get(0).getQuestion(), shown(cards));
        assertEquals(HIDDEN, cards.answerView.getText().toString());
        cards.nextImage.performClick();
        assertEquals(cards.questions.get(1).getQuestion(), shown(cards));
    }

    @Test
    public void tapsBeforeTheCardsLoadAreIgnored() throws Exception {
        FlashCardActivity cards;
        // Holding the app's assets keeps the question bank from being copied, so it is still loading.
        synchronized (RuntimeEnvironment.getApplication().getAssets()) {
            cards = Robolectric.buildActivity(FlashCardActivity.class).setup().get();
            // The bank has not loaded, so questions is null. Every tap must then do nothing, and
            // the hidden text must stay.
            assertNull(cards.questions);
            cards.answerView.performClick();
            cards.answerImage.performClick();
            cards.nextImage.performClick();
            cards.previousImage.performClick();
            assertEquals(HIDDEN, cards.answerView.getText().toString());
        }
        // Once the monitor is released the load completes, and the first card appears in
        // sequential order.
        final FlashCardActivity loaded = cards;
        assertTrue(AppStart.idleUntil(() -> loaded.questionView.getText().length() > 0, 10000));
        assertEquals(cards.questions.get(0).getQuestion(), shown(cards));
    }

    @Test
    public void randomOrderShowsQuestionsOfTheBank() throws Exception {
        // A flashcardorder of 1 selects random order. Because the card cannot be predicted, each
        // move reads currentIndex and checks that the shown question and the revealed answer match
        // that entry.
        PreferenceConnector.writeInteger(RuntimeEnvironment.getApplication(), "flashcardorder", 1);
        FlashCardActivity cards = open();
        for (int move = 0; move < 5; move++) {
            Question card = cards.questions.get(cards.currentIndex);
            assertEquals(card.getQuestion(), shown(cards));
            cards.answerImage.performClick();
            assertEquals(card.getAnswer(), cards.answerView.getText().toString());
            cards.nextImage.performClick();
            assertEquals(HIDDEN, cards.answerView.getText().toString());
        }
    }
}
