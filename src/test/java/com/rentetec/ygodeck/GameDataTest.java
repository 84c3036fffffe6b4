/*
 * Checks GameData's board rules: life points per format after reset, how counter actions merge in
 * the log, and where moved cards land. Each test uses its own GameData.
 */
package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rentetec.ygodeck.game.Action;
import com.rentetec.ygodeck.game.CardGame;
import com.rentetec.ygodeck.game.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The duel's board rules in GameData. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GameDataTest {
    @Test
    public void lifePointsByFormat() {
        int[] expected = {8000, 8000, 8000, 4000, 4000, 8000}; // Free, TCG, OCG, Speed, Duel Links, Rush
        for (int format = 0; format < expected.length; format++) {
            GameData gd = new GameData();
            // reset comes after setFormat, so the life points read next reflect the chosen format.
            gd.setFormat(format);
            gd.reset();
            assertEquals("format " + format, expected[format], gd.getLp()[0]);
            assertEquals("format " + format, expected[format], gd.getLp()[1]);
        }
    }

    @Test
    public void countersOfOneSignMergeAndReadyIsNotLogged() {
        GameData gd = new GameData();
        // This first action leaves no entry of its own: after it and two counter actions the log
        // holds one.
        gd.addAction(new Action(1, 0, "", "", 0));
        gd.addAction(new Action(32, 0, "0M1:a:2", "", 1));
        gd.addAction(new Action(32, 0, "0M1:a:2", "", 2));
        assertEquals(1, gd.getActions().size());
        // The values 1 and 2 of the two matching actions merge into 3.
        assertEquals(3, gd.getActions().get(0).getVal2());
        // A negative value does not merge with the positive entry, and neither does a different
        // second argument, so the log reaches three.
        gd.addAction(new Action(32, 0, "0M1:a:2", "", -1));
        gd.addAction(new Action(32, 1, "0M1:a:2", "", -1));
        assertEquals(3, gd.getActions().size());
    }

    @Test
    public void tokenLeavesTheGameOutsideMonsterZonesAndStacksTurnFaceUp() {
        GameData gd = new GameData();
        gd.moveTo(CardGame.Companion.token("t1"), "0M2", 0, -1);
        assertEquals(1, gd.getCards("0M2").size());
        // Once moved out of a monster zone, the token is in neither zone.
        gd.move("0M2:t1:0", "0G", 2, -1);
        assertTrue(gd.getCards("0M2").isEmpty());
        assertTrue(gd.getCards("0G").isEmpty());

        gd.moveTo(new CardGame("a", 101, 0, "0H"), "0M3", 0, -1);
        gd.moveTo(new CardGame("b", 102, 0, "0H"), "0M3", 0, -1);
        assertTrue(gd.getCardByUid("a").isFaceup());
        assertEquals("0M3", gd.getCardByUid("b").getTag());
    }
}
