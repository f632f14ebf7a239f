/*
 * Plays quizzes from the bundled question bank through QuizActivity and checks scoring, the stored
 * percentage, the pass or fail comment, the result screen, the wrong-answer display and speech.
 * open starts a quiz as PracticeTestHome would, answer taps an option chosen by comparing its text
 * with the current answer, and play repeats answer and Next. Preferences written before open set
 * the quiz length, pass mark and read-aloud.
 */
package com.dalvovex.biblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvovex.biblequiz.activities.QuizActivity;
import com.dalvovex.biblequiz.activities.ResultActivity;
import com.dalvovex.biblequiz.host.AppStart;
import com.dalvovex.biblequiz.utils.PreferenceConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

/** A quiz on the bundled question bank, and its result screen. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * The comment expected whenever the percentage reaches the pass mark.
     */
    private static final String PASS = "Congratulation! You pass this test. You know a lot about Bible. Thank you.";
    private final Context app = RuntimeEnvironment.getApplication();

    /** Opens test number value of category type, as PracticeTestHome does, and waits for its questions. */
    static QuizActivity open(int value, int type) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class)
                .putExtra("value", value).putExtra("type", type);
        final QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        assertTrue(AppStart.idleUntil(() -> quiz.questionView.getText().length() > 0, 10000));
        return quiz;
    }

    private static TextView[] options(QuizActivity quiz) {
        return new TextView[]{quiz.optionAView, quiz.optionBView, quiz.optionCView, quiz.optionDView};
    }

    /** Taps the right option, or a wrong one; returns the layout that holds the right one. */
    private static View answer(QuizActivity quiz, boolean right) {
        // The right option is found by its text, and its TextView's parent is the layout whose
        // background marks it.
        String answer = quiz.questions.get(quiz.questionIndex).getAnswer();
        View holder = null;
        for (TextView option : options(quiz)) {
            if (option.getText().toString().equals(answer)) {
                holder = (View) option.getParent();
            }
        }
        for (TextView option : options(quiz)) {
            // Taps the first option whose match with the answer equals right: the answer itself,
            // or else the first option that is not it.
            if (option.getText().toString().equals(answer) == right) {
                option.performClick();
                break;
            }
        }
        return holder;
    }

    /** Answers count questions, the first rightOnes right, pressing Next after each. */
    private static void play(QuizActivity quiz, int count, int rightOnes) {
        for (int i = 0; i < count; i++) {
            // The question view must stay visible for each of the count questions. The finish view
            // appears only after the last Next.
            assertEquals(View.VISIBLE, quiz.mainScrollView.getVisibility());
            answer(quiz, i < rightOnes);
            quiz.nextButton.performClick();
        }
    }

    @Test
    public void practiceTestIsScoredStoredAndOpensResult() throws Exception {
        PreferenceConnector.writeInteger(app, "questionpertest", 25);
        QuizActivity quiz = open(3, 0);
        // "1/25" is the question number over the questionpertest length.
        assertEquals("1/25", quiz.toastView.getText().toString());
        play(quiz, 25, 15);

        assertEquals(View.VISIBLE, quiz.quizFinishScrollView.getVisibility());
        // 15 of 25 right is 60 percent, stored as "60" under test3 for value 3 of category 0. With
        // no pass mark written, 60 passes.
        assertEquals("60", PreferenceConnector.readString(app, "test3", ""));
        assertEquals(PASS, quiz.finalComment);

        quiz.resultNextButton.performClick();
        Intent intent = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        assertEquals("Correct: 15", ((TextView) result.findViewById(R.id.txtcorrect)).getText().toString());
        assertEquals("Wrong: 10", ((TextView) result.findViewById(R.id.txtincorrect)).getText().toString());
        assertEquals("Total: 25", ((TextView) result.findViewById(R.id.txttotal)).getText().toString());
        assertEquals(PASS, ((TextView) result.findViewById(R.id.txtcomment)).getText().toString());
        shadowOf(result).clickMenuItem(android.R.id.home);
        assertTrue(result.isFinishing());
    }

    @Test
    public void practiceTestBelowPassMarkFails() throws Exception {
        // No length is written, and the quiz ends after 10 questions. With a pass mark of 70, 6
        // right is 60 percent and fails with the score in the comment.
        PreferenceConnector.writeInteger(app, "scoreneedtopass", 70);
        QuizActivity quiz = open(1, 0);
        play(quiz, 10, 6);

        assertEquals("60", PreferenceConnector.readString(app, "test1", ""));
        assertEquals("Your score is 6 out of 10. Sorry you did not pass this test. You need to correct at least 70% answers. Please try again. Thank you.", quiz.finalComment);
    }

    @Test
    public void countThatDoesNotDivideAHundredIsScoredAsItsPercentage() throws Exception {
        PreferenceConnector.writeInteger(app, "questionpertest", 15);
        QuizActivity quiz = open(4, 0);
        // 9 of 15 is stored as 60, the exact percentage, even though 100 is not a multiple of 15.
        play(quiz, 15, 9);

        assertEquals("60", PreferenceConnector.readString(app, "test4", ""));
        assertEquals(PASS, quiz.finalComment);
    }

    @Test
    public void subCategoryTestEndsAfterTenUnderItsOwnKey() throws Exception {
        // A sub-category quiz ends after ten questions even with questionpertest set to 50. Its
        // key follows the pattern seen in PracticeTestHomeTest: type 101 and value 1 give test101,
        // just as type 104 gives test401. 7 of 10 stores "70".
        PreferenceConnector.writeInteger(app, "questionpertest", 50);
        QuizActivity quiz = open(1, 101);
        play(quiz, 10, 7);

        assertEquals(View.VISIBLE, quiz.quizFinishScrollView.getVisibility());
        assertEquals("70", PreferenceConnector.readString(app, "test101", ""));
        assertEquals(PASS, quiz.finalComment);
    }

    @Test
    public void wrongAnswerHighlightsTheRightOption() throws Exception {
        QuizActivity quiz = open(2, 0);
        View right = answer(quiz, false);

        // A wrong tap shows "Wrong Answer", gives the right option's layout the edittextbackright
        // background, disables all four options and shows Next.
        assertEquals("Wrong Answer", quiz.toastView.getText().toString());
        assertEquals(R.drawable.edittextbackright, shadowOf(right.getBackground()).getCreatedFromResId());
        for (TextView option : options(quiz)) {
            assertTrue(!option.isEnabled());
        }
        assertEquals(View.VISIBLE, quiz.nextButton.getVisibility());
    }

    @Test
    public void soundToggleAndSpeakButton() throws Exception {
        QuizActivity quiz = open(1, 0);
        // Each toggle flips the sound setting and reports it in an alert. OK dismisses the first
        // alert before the second toggle.
        quiz.soundToggleButton.performClick();
        assertEquals("Sound disable", Ui.alertMessage());
        Ui.pressOk();
        quiz.soundToggleButton.performClick();
        assertEquals("Sound enable", Ui.alertMessage());

        quiz.soundButton.performClick();
        // The speak button speaks the question text currently shown.
        assertEquals(quiz.questionView.getText().toString(),
                shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    @Test
    public void readAloudOpensAndSpeaksTheFirstQuestion() throws Exception {
        PreferenceConnector.writeBoolean(app, "readquestionaloud", true);
        QuizActivity quiz = open(1, 0);
        // The speech engine reports ready, as Android's text-to-speech service does.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // With read-aloud on, the first question is expected to be spoken only once onInit reports
        // SUCCESS.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        assertEquals(quiz.questionView.getText().toString(), shadowOf(tts).getLastSpokenText());
    }
}
