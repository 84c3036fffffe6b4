/*
 * Builds decks through the app's own screens, each test after a fresh start, and checks what the
 * deck tabs, the info page, the suggestions and the collection screens show. Some tests also check
 * the rows written to the deck_card and coll_card tables. The usual path is R3Run.start,
 * R3Run.createDeck with a name and a format number, card taps, then R3Run.debounce before going
 * back or querying. Card changes are saved after a wait, so leaving out debounce can leave the
 * database behind the screen. binder() builds a shared collection fixture that two tests then set
 * against a deck.
 */
package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetec.ygodeck.view.CollAvailsFragment;
import com.rentetec.ygodeck.view.CollCardInputFragment;
import com.rentetec.ygodeck.view.CollFragment;
import com.rentetec.ygodeck.view.CollListFragment;
import com.rentetec.ygodeck.view.DeckFragment;
import com.rentetec.ygodeck.view.MainActivity;
import com.rentetec.ygodeck.view.SuggestFragment;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Decks from the start: cards added to a deck, its info and the invalid badge. */
@RunWith(RobolectricTestRunner.class)
public class DeckCardsTest {
    /**
     * Stops Koin after each test, so every test's start builds its own.
     */
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    /** A TCG deck: 2 copies of a limited card (113) in main, a fusion (122) to extra, one card (101) in side. */
    @Test
    public void cardsGoToTheirTabsAndOverLimitMarksDeckInvalid() {
        MainActivity main = R3Run.start();
        // Format 1 is the TCG deck of the test's description.
        R3Run.createDeck(main, "Gamma", 1);
        R3Run.addToDeck(main, 113, 113, 122);
        // Tapping 101's side counter puts one copy in the side deck rather than the main deck.
        R3Run.cardRow(main, 101).findViewById(R.id.valSide).performClick();
        R3Run.debounce();
        // Leaves the card adding screen for the deck screen, whose tabs are checked next.
        main.back(false);
        AppRun.waitUntil("deck", () -> R3Run.shown(main) instanceof DeckFragment);
        AppRun.waitUntil("main tab", () -> AppRun.texts(main).contains("Mossgrove Elder Oak"));
        String mainTab = AppRun.texts(main);
        // The fusion card must not be in the main tab; adding it sent it to the extra deck.
        assertFalse(mainTab, mainTab.contains("Tidewright Dreadnought"));
        R3Run.tab(main, 1);
        AppRun.waitUntil("extra tab", () -> AppRun.texts(main).contains("Tidewright Dreadnought"));
        R3Run.tab(main, 2);
        AppRun.waitUntil("side tab", () -> AppRun.texts(main).contains("Lanternkin Wick"));
        R3Run.tab(main, 3);
        // Info tab: the main deck holds 2 cards, the two copies of 113, while 122 went to extra
        // and 101 to side. That is 40 − 2 = 38 short, shown as (-38). The limited card is one copy
        // over, shown with (1) after its name.
        AppRun.waitUntil("info: main deck short by 38, one copy over", () -> AppRun.texts(main).contains("(-38)")
                && AppRun.texts(main).contains("Mossgrove Elder Oak (1)"));
        main.selectNav(R.id.deck);
        // In the deck list, the invalid badge shows 38 short + 1 over = 39.
        AppRun.waitUntil("invalid badge", () -> AppRun.texts(main).contains("!(39)"));
    }

    /** Test draw: a speed duel deck (format 3) opens with 4 cards, not 5. */
    @Test
    public void speedDeckTestDrawOpensWithFourCards() {
        MainActivity main = R3Run.start();
        // Format 3 is the speed duel format.
        R3Run.createDeck(main, "Speed", 3);
        // Six different main-deck cards, one copy each.
        R3Run.addToDeck(main, 101, 102, 103, 104, 105, 106);
        R3Run.debounce();
        main.back(false);
        // Tab 4 is the test draw.
        R3Run.tab(main, 4);
        // The opening hand is 4 cards, so 6 − 4 = 2 cards stay in the deck.
        AppRun.waitUntil("hand of 4, 2 left", () -> main.findViewById(R.id.remaining) != null
                && "2".equals(((TextView) main.findViewById(R.id.remaining)).getText().toString()));
        // The hand list itself holds those 4 cards.
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    /** Suggestions: the cards of stored decks that hold the chosen deck cards, most such decks first. */
    @Test
    public void suggestionsRankCardsOfDecksHoldingTheChosenOnes() throws Exception {
        // Three stored decks: Pair A has 117, 118 and 119; Pair B has 117 and 119; Pair C has 104
        // and 120.
        AppRun.server().addSharedDeck("u2", "Pair A", "", 0, Map.of(117, 1, 118, 1, 119, 1));
        AppRun.server().addSharedDeck("u2", "Pair B", "", 0, Map.of(117, 1, 119, 1));
        AppRun.server().addSharedDeck("u2", "Pair C", "", 0, Map.of(104, 1, 120, 1));
        MainActivity main = R3Run.start();
        R3Run.createDeck(main, "Delta", 0);
        R3Run.addToDeck(main, 117, 104);
        R3Run.debounce();
        // Waits until both deck cards are written. Rows come back joined with ';' in card order.
        AppRun.waitUntil("saved", () -> CardPageTest.query("SELECT card FROM deck_card ORDER BY card").equals("104;117;"));
        main.back(false);
        AppRun.waitUntil("deck", () -> R3Run.shown(main) instanceof DeckFragment);
        R3Run.menu(main, R.id.action_add);
        // The third entry of the add menu opens the suggestions screen.
        R3Run.item(2);
        AppRun.waitUntil("input", () -> R3Run.shown(main) instanceof SuggestFragment);
        // Unselects 104, which leaves 117 as the only chosen card.
        R3Run.cardRow(main, 104).findViewById(R.id.selected).performClick();
        R3Run.tab(main, 1);
        // 117 is in Pair A and Pair B. Their other cards are 119, in both decks, and 118, in A
        // only. So exactly two cards are listed, the one held by two decks first, and the chosen
        // card itself is not among them.
        CardsTest.waitList(main, "ranked for 117 alone", c -> c.size() == 2
                && List.of(c.get(0).getName(), c.get(1).getName()).equals(List.of("Glasswing Messenger", "Wandering Ferryman")));
        // With every card unselected, a change of the deck's cards still lists them to pick again.
        R3Run.tab(main, 0);
        // Unselecting 117 leaves no card chosen.
        R3Run.cardRow(main, 117).findViewById(R.id.selected).performClick();
        // Refreshing the main view model stands for a change of the deck's cards. The deck's cards
        // must still be listed on tab 0 so one can be picked again.
        SignInSyncTest.mainVm(main).refresh();
        R3Run.cardRow(main, 104).findViewById(R.id.selected).performClick();
        R3Run.tab(main, 1);
        // Only Pair C holds 104, and its other card is 120, so one card is listed.
        CardsTest.waitList(main, "ranked for 104 alone", c -> c.size() == 1 && c.get(0).getName().equals("Hollow Crown Wraith"));
    }

    /** A card added within MainVm's 3 s wait is saved when the app closes and its view models are cleared. */
    @Test
    public void cardAddedJustBeforeCloseIsSaved() {
        MainActivity main = R3Run.start();
        R3Run.createDeck(main, "Late", 0);
        R3Run.addToDeck(main, 113);
        // Clearing the store clears the activity's view models. The query runs right after, with
        // no wait, so the pending save of 113 must already be written when clear returns.
        main.getViewModelStore().clear();
        assertEquals("113;", CardPageTest.query("SELECT card FROM deck_card"));
    }

    /** A collection "Binder" holding one each of 113 and 122. */
    private static void binder(MainActivity main) {
        // Opens the collections and creates one named Binder; the 1 is passed to
        // CollTest.createColl as is.
        CollTest.openColls(main);
        CollTest.createColl(main, "Binder", 1);
        // Binder is the only collection, so the first row opens it.
        R3Run.find(R3Run.shown(main).requireView(), RecyclerView.class).getChildAt(0).performClick();
        AppRun.waitUntil("coll screen", () -> R3Run.shown(main) instanceof CollFragment);
        R3Run.menu(main, R.id.addCard);
        AppRun.waitUntil("mass input", () -> R3Run.shown(main) instanceof CollCardInputFragment);
        // Each tap on a row in the mass input adds one copy of that card to the collection.
        R3Run.cardRow(main, 113).performClick();
        R3Run.cardRow(main, 122).performClick();
        // Lets the queued collection changes be saved before the caller goes on.
        R3Run.debounce();
    }

    /** From the deck's add menu, a collection's cards; a tap on a main counter puts the card in the deck. */
    @Test
    public void collCardsAddToTheDeck() {
        MainActivity main = R3Run.start();
        binder(main);
        R3Run.createDeck(main, "Build", 0);
        // The first entry of the deck's add menu lists the collections to take cards from.
        R3Run.menu(main, R.id.action_add);
        R3Run.item(0);
        AppRun.waitUntil("coll list", () -> R3Run.shown(main) instanceof CollListFragment && AppRun.texts(main).contains("Binder"));
        R3Run.find(R3Run.shown(main).requireView(), RecyclerView.class).getChildAt(0).performClick();
        AppRun.waitUntil("coll screen", () -> R3Run.shown(main) instanceof CollFragment);
        // Tab 1 of the collection screen lists its cards, here the two cards of the binder.
        R3Run.tab(main, 1);
        CardsTest.waitList(main, "coll cards", c -> c.size() == 2 && Set.of("Mossgrove Elder Oak", "Tidewright Dreadnought")
                .equals(Set.of(c.get(0).getName(), c.get(1).getName())));
        // A tap on 113's main counter adds one copy to the deck's main deck.
        R3Run.cardRow(main, 113).findViewById(R.id.valMain).performClick();
        R3Run.debounce();
        // The row must read card=main,side, so 113 has one main copy and no side copy.
        AppRun.waitUntil("in deck", () -> CardPageTest.query("SELECT card || '=' || main_deck || ',' || side_deck FROM deck_card").equals("113=1,0;"));
    }

    /** Collections for a deck: each one's shortfall, and the cards it misses. */
    @Test
    public void collAvailsCountTheShortfallAndListTheMissingCards() {
        MainActivity main = R3Run.start();
        binder(main);
        R3Run.createDeck(main, "Build", 0);
        // The deck needs 113 twice and 122 once, with 101 in the side. The binder has one 113 and
        // one 122.
        R3Run.addToDeck(main, 113, 113, 122);
        R3Run.cardRow(main, 101).findViewById(R.id.valSide).performClick();
        R3Run.debounce();
        // the coll's and the deck's queued changes are written one by one on a background thread
        AppRun.waitUntil("saved", () -> CardPageTest.query("SELECT card || '=' || value FROM coll_card ORDER BY card").equals("113=1;122=1;")
                && CardPageTest.query("SELECT card || '=' || main_deck || ',' || side_deck FROM deck_card ORDER BY card")
                .equals("101=0,1;113=2,0;122=1,0;"));
        main.back(false);
        R3Run.tab(main, 3);
        // Waits for the info tab's collections button before tapping it.
        AppRun.waitUntil("info", () -> main.findViewById(R.id.colls) != null);
        main.findViewById(R.id.colls).performClick();
        // The binder is short one 113 and the side card 101, which the deck needs and the binder
        // lacks: 2 cards, shown as (2).
        AppRun.waitUntil("short by 2", () -> R3Run.shown(main) instanceof CollAvailsFragment && AppRun.texts(main).contains("(2)"));
        R3Run.find(R3Run.shown(main).requireView(), RecyclerView.class).getChildAt(0).performClick();
        // The binder's missing cards are the second 113 and 101. 122 is covered, so it is not
        // listed.
        CardsTest.waitList(main, "missing cards", c -> c.size() == 2 && Set.of("Mossgrove Elder Oak", "Lanternkin Wick")
                .equals(Set.of(c.get(0).getName(), c.get(1).getName())));
    }
}
