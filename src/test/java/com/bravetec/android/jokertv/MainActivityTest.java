/*
 * Drives MainActivity end to end against the quiz server that launch() starts, checking the loaded
 * question, the countdown, the answer dialogs, joker use, the award ladder, sound gating, and
 * pause and resume. Each test starts through launch(), then clicks views and either advances the
 * main looper's clock with idleFor or runs due tasks with idle(). Dialog content is read from the
 * latest dialog after idling, and pressDialogButton clicks its one button and idles again so the
 * next question is shown before the next assertion. Game.instance() is one shared object, so tests
 * read and set jokers and award on it directly.
 */
package com.bravetec.android.jokertv;

import static com.bravetec.android.jokertv.MainActivityLauncher.ANSWERS;
import static com.bravetec.android.jokertv.MainActivityLauncher.idleUntil;
import static com.bravetec.android.jokertv.MainActivityLauncher.launch;
import static com.bravetec.android.jokertv.MainActivityLauncher.loadSounds;
import static com.bravetec.android.jokertv.MainActivityLauncher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravetec.android.jokertv.core.Game;
import com.bravetec.android.jokertv.core.Question;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubs.QuizServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void withoutNetworkShowsToastAndFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, create() alone shows the toast and marks the activity
        // finishing, so no further lifecycle steps are run.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        assertEquals("Joker Uygulaması internet bağlantısına ihtiyaç duyar...", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadsGameFromServer() throws Exception {
        MainActivity activity = launch().get();
        assertEquals("1", text(activity, R.id.questionCountArea));
        assertEquals("Türkiye'nin başkenti neresidir?", text(activity, R.id.questionArea));
        assertEquals("İstanbul Ankara İzmir Bursa", answerTexts(activity));
        // 12 is an answer id, not an index: question 1's answers get ids 11 to 14 in display
        // order, so 12 is the second, Ankara.
        assertEquals(12, Game.instance().getCurrentQuestion().getCorrectAnswer());
        assertEquals("00:30", text(activity, R.id.questionDurationArea));
        assertEquals("10", text(activity, R.id.jokerCountTextView));
        // The award index starts at -1, meaning no rung, and the screen shows that as 0.
        assertEquals("0", text(activity, R.id.currentAwardTextView));
    }

    @Test
    public void unreachableServerStartsNoGame() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Running AsyncTask work inline makes the request to the stopped server fail on this
        // thread, so idle() can then deliver its result at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        QuizServer.stop();
        try {
            activity.getCompetitionList();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            QuizServer.start();
        }
        // A failed request leaves the question area empty instead of showing a question.
        assertEquals("", text(activity, R.id.questionArea));
    }

    @Test
    public void parseQuestionsDecodesAnswerKeyAndSkipsBrokenQuestion() throws Exception {
        // ids 1 to 4 square to 30; "MzI=" is Base64 of 32, so answer 2 is right.
        JSONArray array = new JSONArray("[{\"qid\":7,\"q\":\"Q\",\"aid\":1,\"a\":\"A\",\"bid\":2,\"b\":\"B\","
                + "\"cid\":3,\"c\":\"C\",\"did\":4,\"d\":\"D\",\"agbs\":\"MzI=\"},{\"qid\":8,\"q\":\"no answers\"}]");
        // parseQuestions needs no lifecycle, so a bare MainActivity is built; the second object
        // lacks the answer fields and is dropped without failing the whole list.
        List<Question> questions = new MainActivity().parseQuestions(array);
        assertEquals(1, questions.size());
        assertEquals(2, questions.get(0).getCorrectAnswer());
        // get(3) is the fourth answer in a-to-d order, here D.
        assertEquals("D", questions.get(0).get(3).getText());
    }

    @Test
    public void countdownRunsOutToWrongAnswer() throws Exception {
        MainActivity activity = launch().get();
        // idleFor moves the clock, so one second fires one tick: 00:30 becomes 00:29, and after 31
        // seconds in all the clock shows 00:00 and the time-out is handled as a wrong answer.
        idleFor(1);
        assertEquals("00:29", text(activity, R.id.questionDurationArea));
        idleFor(30);
        assertEquals("00:00", text(activity, R.id.questionDurationArea));
        assertDialog("Üzgünüz", "Yanlış Cevap", "Sonraki Soru");
        pressDialogButton();
        // The button moves to question 2 with the clock reset to the full 30 seconds.
        assertEquals("2", text(activity, R.id.questionCountArea));
        assertEquals("00:30", text(activity, R.id.questionDurationArea));
    }

    @Test
    public void rightAnswersClimbAwardLadder() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        ViewGroup awards = activity.findViewById(R.id.awardsHolder);
        answerView(activity, true).performClick();
        assertDialog("Tebrikler", "Doğru Cevap", "Sonraki Soru");
        // A landscape change while the right-answer dialog is open checks that its button still
        // advances the game afterwards.
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        pressDialogButton();
        assertEquals("2", text(activity, R.id.questionCountArea));
        // One right answer reaches the first rung, shown as 0.1; a second reaches 0.5.
        assertEquals("0.1", text(activity, R.id.currentAwardTextView));
        answerView(activity, true).performClick();
        pressDialogButton();
        assertEquals("0.5", text(activity, R.id.currentAwardTextView));
        // Reached rungs are enabled in the awards holder: after two right answers child 8 is
        // enabled and child 9 is not.
        assertTrue(awards.getChildAt(8).isEnabled());
        assertFalse(awards.getChildAt(9).isEnabled());
    }

    @Test
    public void wrongAnswerBurnsFourJokersAndMovesOn() throws Exception {
        MainActivity activity = launch().get();
        answerView(activity, false).performClick();
        // The four-joker cost is paid while the clock moves, so the test idles 4 seconds before
        // reading 6 jokers; the award index stays at -1.
        idleFor(4);
        assertEquals(6, Game.instance().getCurrentJokerCount());
        assertEquals(-1, Game.instance().getCurrentAward());
        assertDialog("Üzgünüz", "Yanlış Cevap", "Sonraki Soru");
        pressDialogButton();
        assertEquals("2", text(activity, R.id.questionCountArea));
        assertEquals("6", text(activity, R.id.jokerCountTextView));
    }

    @Test
    public void wrongAnswerWithFewJokersDropsAwardOrBankrupts() throws Exception {
        MainActivity activity = launch().get();
        Game game = Game.instance();
        game.setCurrentJokerCount(2);
        game.setCurrentAward(5);
        answerView(activity, false).performClick();
        // Two jokers cannot cover the four-joker cost, so both go and the award index falls from 5
        // to 3.
        idleFor(2);
        assertEquals(0, game.getCurrentJokerCount());
        assertEquals(3, game.getCurrentAward());
        assertDialog("Üzgünüz", "Yanlış Cevap", "Sonraki Soru");
        pressDialogButton();

        game.setCurrentJokerCount(1);
        game.setCurrentAward(2);
        answerView(activity, false).performClick();
        // With one joker and award index 2 the bankruptcy dialog shows at once, with no clock
        // advance.
        assertDialog("Üzgünüz", "İflas Ettiniz", "Yeniden Oyna");
        idleFor(31);
        // After 31 idle seconds the bankruptcy dialog is still the latest one, so the countdown
        // has not replaced it with a wrong-answer dialog.
        assertDialog("Üzgünüz", "İflas Ettiniz", "Yeniden Oyna");
        pressDialogButton();
        idleUntil(() -> text(activity, R.id.questionCountArea).equals("1"));
        // Replay reloads the game from question 1, with 10 jokers again and the award index back
        // at -1.
        assertEquals(10, game.getCurrentJokerCount());
        assertEquals(-1, game.getCurrentAward());
    }

    @Test
    public void jokersHideWrongAnswersAndThirdCountsAsRight() throws Exception {
        MainActivity activity = launch().get();
        ViewGroup jokers = activity.findViewById(R.id.jokersHolder);
        // Each click on the jokers holder spends one joker, hides one joker view and hides one
        // wrong answer.
        jokers.performClick();
        idleFor(1);
        assertEquals(9, Game.instance().getCurrentJokerCount());
        assertEquals(View.INVISIBLE, jokers.getChildAt(0).getVisibility());
        assertEquals(3, visibleAnswers(activity));
        jokers.performClick();
        idleFor(1);
        jokers.performClick();
        idleFor(1);
        // After three clicks only the right answer is left visible, and the right-answer dialog
        // appears without clicking it.
        assertEquals(1, visibleAnswers(activity));
        assertEquals(View.VISIBLE, answerView(activity, true).getVisibility());
        assertDialog("Tebrikler", "Doğru Cevap", "Sonraki Soru");
    }

    @Test
    public void lastQuestionFinishesWithAwardAndRestarts() throws Exception {
        MainActivity activity = launch().get();
        // The count comes from the loaded game, so both loops follow however many questions the
        // server sends.
        int questions = Game.instance().getQuestions().size();
        for (int i = 0; i < questions; i++) {
            answerView(activity, true).performClick();
            pressDialogButton();
        }
        // Answering every question right ends on the rung at index questions - 1.
        assertDialog("Tebrikler", "Bitirdiniz, Puan: " + Game.AWARDS[questions - 1], "Yeniden Oyna");
        pressDialogButton();
        idleUntil(() -> text(activity, R.id.questionCountArea).equals("1"));
        assertEquals("0", text(activity, R.id.currentAwardTextView));
        for (int i = 0; i < questions; i++) {
            // Letting each question time out and pressing through its dialog reaches the end with
            // no rung, so the score reads 0.0.
            idleFor(31);
            pressDialogButton();
        }
        assertDialog("Tebrikler", "Bitirdiniz, Puan: 0.0", "Yeniden Oyna");
    }

    @Test
    public void soundToggleLoopsMusicAndGatesEffects() throws Exception {
        MainActivity activity = launch().get();
        SoundPool soundPool = ReflectionHelpers.getField(activity, "soundPool");
        answerView(activity, true).performClick();
        pressDialogButton();
        // Sound starts off, so a right answer plays no effect.
        assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.rightanswer));

        activity.findViewById(R.id.buttonMusic).performClick();
        // The music button turns sound on and plays the background music with loop -1, which
        // SoundPool treats as looping until stopped.
        assertEquals(-1, shadowOf(soundPool).getResourcePlaybacks(R.raw.fonmusic).get(0).loop);
        answerView(activity, true).performClick();
        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.rightanswer));
        pressDialogButton();

        activity.findViewById(R.id.buttonMusic).performClick();
        // A second press turns sound off; clearPlayed empties the record so that neither the
        // joker-loss nor the wrong-answer sound may appear in it.
        shadowOf(soundPool).clearPlayed();
        answerView(activity, false).performClick();
        idleFor(4);
        assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.jokerbump));
        assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.wronganswer));
    }

    @Test
    public void pauseStopsClockAndResumeStartsNewGame() throws Exception {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        answerView(activity, true).performClick();
        pressDialogButton();
        controller.pause();
        idleFor(5);
        // A paused activity runs no countdown, so five seconds leave 00:30, and the soundPool
        // field is null.
        assertEquals("00:30", text(activity, R.id.questionDurationArea));
        assertNull(ReflectionHelpers.getField(activity, "soundPool"));
        controller.resume();
        loadSounds(activity);
        // Resume starts a new game from question 1 with award 0, and its new pool must be reported
        // loaded again.
        idleUntil(() -> text(activity, R.id.questionCountArea).equals("1"));
        assertEquals("0", text(activity, R.id.currentAwardTextView));

        answerView(activity, true).performClick();
        List<Question> loaded = Game.instance().getQuestions();
        controller.pause();
        controller.resume();
        loadSounds(activity);
        // Pausing and resuming with the right-answer dialog open reloads the questions, seen as a
        // new list object; pressing that dialog afterwards must leave a running clock, 00:29 after
        // one second.
        idleUntil(() -> Game.instance().getQuestions() != loaded);
        pressDialogButton();
        idleFor(1);
        assertEquals("00:29", text(activity, R.id.questionDurationArea));
    }

    private static void idleFor(int seconds) {
        // Moves the main looper's clock forward by the given seconds, running every task that
        // falls due on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The clickable parent of the right answer, or of the first wrong one. */
    private static View answerView(MainActivity activity, boolean right) {
        int correct = Game.instance().getCurrentQuestion().getCorrectAnswer();
        for (int id : ANSWERS) {
            View parent = (View) activity.findViewById(id).getParent();
            // The tag is unboxed for the comparison, so every answer parent must hold an Integer
            // answer id; a null tag throws NullPointerException.
            if (((Integer) parent.getTag() == correct) == right) {
                return parent;
            }
        }
        // Reached only when no parent matches, as when a wrong answer is asked for but every tag
        // equals the right id.
        throw new AssertionError("no such answer");
    }

    private static String answerTexts(MainActivity activity) {
        List<String> texts = new ArrayList<>();
        for (int id : ANSWERS) {
            texts.add(text(activity, id));
        }
        return String.join(" ", texts);
    }

    private static int visibleAnswers(MainActivity activity) {
        int visible = 0;
        for (int id : ANSWERS) {
            // Visibility is read from the parent, the same view that answerView returns and that
            // jokers hide.
            visible += ((View) activity.findViewById(id).getParent()).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return visible;
    }

    private static void assertDialog(String title, String detail, String button) {
        // Idling first lets a dialog posted to the looper show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals(detail, ((TextView) dialog.findViewById(R.id.pointTextView)).getText().toString());
        assertEquals(button, ((TextView) dialog.findViewById(R.id.okDialogButton)).getText().toString());
    }

    private static void pressDialogButton() {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.okDialogButton).performClick();
        // Idling afterwards runs the work the button posted, such as showing the next question,
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
