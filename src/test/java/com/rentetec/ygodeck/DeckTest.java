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

    @Test
    public void twoDecksCreatedAndListed() {
        MainActivity main = R3Run.start();
        R3Run.createDeck(main, "Alpha", 0);
        R3Run.createDeck(main, "Beta", 0);
        main.selectNav(R.id.deck);
        AppRun.waitUntil("list", () -> AppRun.texts(main).contains("Beta"));
        String shown = AppRun.texts(main);
        assertTrue(shown, shown.contains("Alpha"));
    }

}
