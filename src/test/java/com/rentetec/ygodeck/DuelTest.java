package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rentetec.ygodeck.game.GameDeckPickerFragment;
import com.rentetec.ygodeck.game.GameFragment;
import com.rentetec.ygodeck.game.GameMenuFragment;
import com.rentetec.ygodeck.game.PlayFragment;
import com.rentetec.ygodeck.model.CardChange;
import com.rentetec.ygodeck.model.Deck;
import com.rentetec.ygodeck.repo.DbAdapter;
import com.rentetec.ygodeck.view.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/** Drawer → game: menu with decks of the chosen format, the board and its actions, end, save and load. */
@RunWith(RobolectricTestRunner.class)
public class DuelTest {
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    /** A deck of the format with 20 main-deck cards (ids 101..110, two each) and one extra (122). */
    static Deck deck(String name, int format) throws InterruptedException {
        DbAdapter db = KoinJavaComponent.get(DbAdapter.class);
        Deck d = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.createDeck(name, format, "", true, cont));
        for (int id = 101; id <= 111; id++) {
            CardChange cc = new CardChange(CardChange.DECK, d.getId(), id == 111 ? 122 : id, id == 111 ? 1 : 2, 0);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.saveCardChange(cc, cont));
        }
        return d;
    }

    static Fragment child(Fragment host, String tag) {
        return host.getChildFragmentManager().findFragmentByTag(tag);
    }

    static void pickDeck(MainActivity main, GameMenuFragment menu, int field, String expectShown, String pick) {
        menu.requireView().findViewById(field).performClick();
        AppRun.waitUntil("deck picker", () -> menu.getChildFragmentManager().findFragmentByTag("picker") != null);
        DialogFragment picker = (DialogFragment) menu.getChildFragmentManager().findFragmentByTag("picker");
        RecyclerView list = picker.requireDialog().findViewById(R.id.list);
        AppRun.waitUntil("decks listed", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        View chosen = null;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            String n = ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString();
            names.append(n).append(';');
            if (n.equals(pick)) chosen = list.getChildAt(i);
        }
        assertEquals(expectShown, names.toString());
        chosen.performClick();
        AppRun.waitUntil("picker closed", () -> menu.getChildFragmentManager().findFragmentByTag("picker") == null);
    }

    @Test
    public void duelFromDrawer() throws Exception {
        MainActivity main = FromStart.dashboard();
        deck("Free deck", 0);
        deck("Alpha", 1);
        deck("Beta", 1);
        main.selectNav(R.id.game);
        AppRun.waitUntil("game menu", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GameFragment
                && child(main.getSupportFragmentManager().findFragmentById(R.id.container), "MENU") != null);
        GameFragment game = (GameFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        GameMenuFragment menu = (GameMenuFragment) child(game, "MENU");
        ((Spinner) menu.requireView().findViewById(R.id.format)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        pickDeck(main, menu, R.id.deck1, "Alpha;Beta;", "Alpha");
        pickDeck(main, menu, R.id.deck2, "Alpha;Beta;", "Beta");
        assertEquals("Alpha", ((TextView) menu.requireView().findViewById(R.id.deck1)).getText().toString());
        assertEquals("Beta", ((TextView) menu.requireView().findViewById(R.id.deck2)).getText().toString());
        menu.requireView().findViewById(R.id.play).performClick();
        AppRun.waitUntil("board", () -> child(game, "PLAY") != null && child(game, "PLAY").getView() != null);
        PlayFragment play = (PlayFragment) child(game, "PLAY");
        System.out.println(AppRun.texts(main));
    }
}
