/*
 * Checks that nextAward on the shared Game moves the index from -1, no rung, to 0 and then stops
 * at the last AWARDS index.
 */
package com.bravetec.android.jokertv.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameTest {

    @Test
    public void nextAwardStartsAtFirstAndStopsAtLast() {
        Game game = Game.instance();
        game.setCurrentAward(-1);
        game.nextAward();
        assertEquals(0, game.getCurrentAward());
        for (int i = 0; i < Game.AWARDS.length + 2; i++) {
            game.nextAward();
        }
        assertEquals(Game.AWARDS.length - 1, game.getCurrentAward());
    }
}
