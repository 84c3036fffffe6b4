/*
 * Robolectric test that signs in with SignInSyncTest.signIn and then walks the shared-deck
 * screens: period-filtered top decks, the full list, opening decks and their tabs, the list's
 * viewed and favourite tabs, search, favouriting and copying a deck into the user's decks. The
 * helpers find the visible shared-deck RecyclerView by walking the view tree, read deck names from
 * its paging adapter's snapshot, and open a deck by scrolling to its row and clicking it.
 * Server-side effects are checked through AppRun.server()'s favourite counts.
 */
package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

import com.rentetec.ygodeck.model.SharedDeck;
import com.rentetec.ygodeck.view.CardList;
import com.rentetec.ygodeck.view.DeckListFragment;
import com.rentetec.ygodeck.view.MainActivity;
import com.rentetec.ygodeck.view.SharedDeckAdapter;
import com.rentetec.ygodeck.view.SharedDeckFragment;
import com.rentetec.ygodeck.view.SharedDeckListFragment;
import com.rentetec.ygodeck.view.SharedFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Shared decks signed in: top decks, the list and its search, a deck with its tabs, favourite, copy to my decks. */
@RunWith(RobolectricTestRunner.class)
public class SharedDecksTest {
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    /** The shared-deck list on screen (the pager keeps its other pages beside it). */
    private static RecyclerView shownList(MainActivity main) {
        return deckList(main.getWindow().getDecorView());
    }

    private static RecyclerView deckList(View v) {
        // A list counts only when it uses SharedDeckAdapter, is shown and has a non-empty visible
        // rectangle; a list that fails any of these is passed over.
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof SharedDeckAdapter
                && v.isShown() && v.getGlobalVisibleRect(new Rect())) return (RecyclerView) v;
        // Depth-first search over the children in order: the first match wins, and null means no
        // such list is on screen.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = deckList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static List<String> names(MainActivity main) {
        List<String> out = new ArrayList<>();
        RecyclerView list = shownList(main);
        if (list == null) return out;
        // snapshot() gives the items loaded so far, not the whole paged set; with no visible list
        // the result is an empty list rather than null.
        for (Object d : ((PagingDataAdapter<?, ?>) list.getAdapter()).snapshot().getItems()) out.add(((SharedDeck) d).getName());
        return out;
    }

    private static void open(MainActivity main, String name) {
        RecyclerView list = shownList(main);
        List<String> names = names(main);
        int pos = names.indexOf(name);
        // When the deck is missing, the failure message includes the names that are loaded.
        assertTrue(name + " in " + names, pos >= 0);
        list.scrollToPosition(pos);
        // The row's view holder exists only after the layout that follows the scroll, so the click
        // waits for it.
        AppRun.waitUntil("row", () -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.performClick();
        AppRun.waitUntil("deck opens", () -> R3Run.shown(main) instanceof SharedDeckFragment);
    }

    private static void search(MainActivity main, String query) {
        // Reuses a search view already in the tree, or opens one from the search menu item first;
        // setQuery with submit true runs the query at once.
        SearchView sv = R3Run.find(main.getWindow().getDecorView(), SearchView.class);
        if (sv == null) {
            R3Run.menu(main, R.id.action_search);
            sv = R3Run.find(main.getWindow().getDecorView(), SearchView.class);
        }
        sv.setQuery(query, true);
    }

    private static void listTab(MainActivity main, int i) {
        SharedDeckListFragment list = CardsTest.find(main.getSupportFragmentManager(), SharedDeckListFragment.class);
        ((TabLayout) list.requireView().findViewById(R.id.tab)).getTabAt(i).select();
    }

    private static int cardRows(MainActivity main) {
        CardList l = R3Run.find(main.getWindow().getDecorView(), CardList.class);
        // -1 means no card list or no adapter yet; that value and 0 both keep the waits below from
        // passing.
        return l == null || l.getAdapter() == null ? -1 : l.getAdapter().getItemCount();
    }

    @Test
    public void sharedDecksBrowseSearchOpenFavouriteAndCopy() {
        MainActivity main = R3Run.start();
        SignInSyncTest.signIn(main, "Cy Park", "cy.park@example.com");
        main.selectNav(R.id.shared);
        AppRun.waitUntil("shared", () -> R3Run.shown(main) instanceof SharedFragment);
        // Deck names load after the fragment appears, so the list is awaited before its contents
        // are compared.
        AppRun.waitUntil("top decks", () -> !names(main).isEmpty());
        // the default period is 7 days: Clockmoth Scales was not viewed in it
        assertEquals(Set.of("Lantern Parade", "Harbor Gate Control", "Mossgrove Wall"), Set.copyOf(names(main)));

        // Tab 1 of the shared screen lists every deck, hence at least four names where the top
        // decks had three.
        R3Run.tab(main, 1);
        AppRun.waitUntil("all decks", () -> names(main).size() >= 4);
        assertTrue(names(main).toString(), names(main).contains("Lantern Parade") && names(main).contains("Mossgrove Wall"));

        open(main, "Mossgrove Wall");
        main.onBackPressed();
        AppRun.waitUntil("list again", () -> R3Run.shown(main) instanceof SharedFragment && names(main).size() >= 4);
        open(main, "Lantern Parade");
        AppRun.waitUntil("info", () -> AppRun.texts(main).contains("Summon the little lights early"));
        // main, extra and side tabs list the deck's cards; test draw deals the opening hand of five
        int[] rows = new int[5];
        for (int i = 1; i <= 4; i++) {
            R3Run.tab(main, i);
            AppRun.waitUntil("cards of tab " + i, () -> cardRows(main) > 0);
            rows[i] = cardRows(main);
        }
        assertTrue(rows[1] > 0 && rows[2] > 0);
        assertEquals(2, rows[3]);
        assertEquals(5, rows[4]);
        R3Run.tab(main, 0);
        // The count is read before the click, so the check is relative: favouriting must add
        // exactly one on the server for SAMPLE01.
        int favs = AppRun.server().favoriteCount("SAMPLE01");
        main.findViewById(R.id.fav).performClick();
        AppRun.waitUntil("favourite on the server", () -> AppRun.server().favoriteCount("SAMPLE01") == favs + 1);
        main.onBackPressed();
        AppRun.waitUntil("list again", () -> R3Run.shown(main) instanceof SharedFragment);
        // the list's own tabs: viewed (latest first), favourites, all
        listTab(main, 1);
        // Lantern Parade was opened last, so it comes before Mossgrove Wall.
        AppRun.waitUntil("viewed", () -> names(main).equals(List.of("Lantern Parade", "Mossgrove Wall")));
        listTab(main, 2);
        AppRun.waitUntil("favourites", () -> names(main).equals(List.of("Lantern Parade")));
        listTab(main, 0);
        // A query that matches nothing must first empty the list; the real query then narrows it
        // to one deck.
        search(main, "zzz-no-such-deck");
        AppRun.waitUntil("no match", () -> names(main).isEmpty());
        search(main, "Lantern");
        AppRun.waitUntil("search narrows", () -> names(main).equals(List.of("Lantern Parade")));

        open(main, "Lantern Parade");
        AppRun.waitUntil("info", () -> AppRun.texts(main).contains("Summon the little lights early"));
        main.findViewById(R.id.copy).performClick();
        // The first copy is refused while locked; apply updates the in-memory prefs at once, so
        // the second click already sees the unlock.
        AppRun.waitUntil("must-premium toast", () -> main.getString(R.string.error_must_premium).equals(ShadowToast.getTextOfLatestToast()));
        main.getPrefs().edit().putBoolean("unlock", true).apply();
        main.findViewById(R.id.copy).performClick();
        AppRun.waitUntil("copied", () -> main.getString(R.string.text_success).equals(ShadowToast.getTextOfLatestToast()));
        main.selectNav(R.id.deck);
        AppRun.waitUntil("my decks", () -> R3Run.shown(main) instanceof DeckListFragment);
        // The copy must appear in the user's own deck list under the same name.
        AppRun.waitUntil("copied deck listed", () -> AppRun.texts(main).contains("Lantern Parade"));
    }
}
