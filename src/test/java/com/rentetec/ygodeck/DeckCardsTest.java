package com.rentetec.ygodeck;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.rentetec.ygodeck.view.CardDbFragment;
import com.rentetec.ygodeck.view.DeckFragment;
import com.rentetec.ygodeck.view.DeckListFragment;
import com.rentetec.ygodeck.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Decks from the start: cards added to a deck, its info and the invalid badge. */
@RunWith(RobolectricTestRunner.class)
public class DeckCardsTest {
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    /** A TCG deck: 2 copies of a limited card (113) in main, a fusion (122) to extra, one card (101) in side. */
    @Test
    public void cardsGoToTheirTabsAndOverLimitMarksDeckInvalid() {
        MainActivity main = R3Run.start();
        R3Run.createDeck(main, "Gamma", 1);
        R3Run.menu(main, R.id.action_add);
        R3Run.item(1);
        AppRun.waitUntil("card db", () -> R3Run.shown(main) instanceof CardDbFragment);
        R3Run.cardRow(main, 113).findViewById(R.id.valMain).performClick();
        R3Run.cardRow(main, 113).findViewById(R.id.valMain).performClick();
        R3Run.cardRow(main, 122).findViewById(R.id.valMain).performClick();
        R3Run.cardRow(main, 101).findViewById(R.id.valSide).performClick();
        R3Run.debounce();
        main.back(false);
        AppRun.waitUntil("deck", () -> R3Run.shown(main) instanceof DeckFragment);
        AppRun.waitUntil("main tab", () -> AppRun.texts(main).contains("Mossgrove Elder Oak"));
        String mainTab = AppRun.texts(main);
        assertFalse(mainTab, mainTab.contains("Tidewright Dreadnought"));
        R3Run.tab(main, 1);
        AppRun.waitUntil("extra tab", () -> AppRun.texts(main).contains("Tidewright Dreadnought"));
        R3Run.tab(main, 2);
        AppRun.waitUntil("side tab", () -> AppRun.texts(main).contains("Lanternkin Wick"));
        R3Run.tab(main, 3);
        AppRun.waitUntil("info: main deck short by 38, one copy over", () -> AppRun.texts(main).contains("(-38)")
                && AppRun.texts(main).contains("Mossgrove Elder Oak (1)"));
        main.selectNav(R.id.deck);
        AppRun.waitUntil("invalid badge", () -> AppRun.texts(main).contains("!(39)"));
    }

}
