/*
 * Starts the app as its Android host would, with Robolectric as that host, against the quiz server
 * stand-in in stubs/, and prints what the screen shows. Run it with
 * `mvn -B -q test -Dtest=MainActivityLauncher`; the normal test run leaves it out. The tests start
 * the app through launch() too.
 */
package com.bravetec.android.jokertv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import stubs.QuizServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLauncher {
    /**
     * The four answer TextView ids in display order; index i is printed with the letter 'A' + i,
     * and MainActivityTest walks this same order to find answers and their clickable parents.
     */
    static final int[] ANSWERS = {R.id.answerArea1, R.id.answerArea2, R.id.answerArea3, R.id.answerArea4};

    @Test
    public void start() throws Exception {
        MainActivity activity = launch().get();
        System.out.println("Soru " + text(activity, R.id.questionCountArea) + ": " + text(activity, R.id.questionArea));
        for (int i = 0; i < ANSWERS.length; i++) {
            // Casting 'A' + i to char gives A to D for indexes 0 to 3, so index 2 prints as C.
            System.out.println("  " + (char) ('A' + i) + ") " + text(activity, ANSWERS[i]));
        }
        System.out.println("Süre " + text(activity, R.id.questionDurationArea) + ", joker "
                + text(activity, R.id.jokerCountTextView) + ", ödül " + text(activity, R.id.currentAwardTextView));
    }

    /** Starts the stand-in and MainActivity, and runs the host until the first question shows. */
    static ActivityController<MainActivity> launch() throws Exception {
        QuizServer.start();
        // setup() takes the activity through its lifecycle up to resumed and visible, so the
        // soundPool field read next already exists.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Tests call loadSounds again after each resume because the field is null after a pause
        // and holds a new pool afterwards.
        loadSounds(controller.get());
        // An empty question text means the server's answer has not been applied yet; any non-empty
        // text ends the wait.
        idleUntil(() -> text(controller.get(), R.id.questionArea).length() > 0);
        return controller;
    }

    /** Reports each sound that initializeGameMusic loads as loaded, as a device's SoundPool would. */
    static void loadSounds(MainActivity activity) {
        // ReflectionHelpers reads the private field by name, so renaming soundPool in MainActivity
        // breaks this lookup at run time.
        SoundPool soundPool = ReflectionHelpers.getField(activity, "soundPool");
        for (int sound : new int[] {R.raw.fonmusic, R.raw.rightanswer, R.raw.wronganswer, R.raw.finalaward,
                R.raw.iflas, R.raw.jokerbump}) {
            // notifyResourceLoaded fires the pool's load listener with success for this raw
            // resource id, as if loading had finished.
            shadowOf(soundPool).notifyResourceLoaded(sound, true);
        }
    }

    /** Runs the main looper while the server's answers come back. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with a 20 ms sleep make up the 10 seconds named in the failure message, not
        // counting the time each idle takes.
        for (int i = 0; i < 500; i++) {
            // idle() runs only tasks already due on the main looper and does not move its clock,
            // so pending countdown ticks do not fire here.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The sleep gives the background request time to finish and post its result to the
            // looper.
            Thread.sleep(20);
        }
        fail("the app did not get there in 10 seconds");
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if no such
     * view is in the current layout.
     */
    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
