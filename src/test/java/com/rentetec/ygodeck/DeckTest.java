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

/** Decks from the start: drawer → deck list, create, deck screen, cards, info. */
@RunWith(RobolectricTestRunner.class)
public class DeckTest {
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    private static void createDeck(MainActivity main, String name, int format) {
        main.selectNav(R.id.deck);
        AppRun.waitUntil("deck list", () -> R3Run.shown(main) instanceof DeckListFragment);
        R3Run.menu(main, R.id.action_new);
        Dialog d = R3Run.dialog();
        ((EditText) d.findViewById(R.id.name)).setText(name);
        ((Spinner) d.findViewById(R.id.format)).setSelection(format);
        R3Run.ok(d);
        AppRun.waitUntil("deck opens", () -> R3Run.shown(main) instanceof DeckFragment);
    }

    @Test
    public void twoDecksCreatedAndListed() {
        MainActivity main = R3Run.start();
        createDeck(main, "Alpha", 0);
        createDeck(main, "Beta", 0);
        main.selectNav(R.id.deck);
        AppRun.waitUntil("list", () -> AppRun.texts(main).contains("Beta"));
        String shown = AppRun.texts(main);
        assertTrue(shown, shown.contains("Alpha"));
    }

}
