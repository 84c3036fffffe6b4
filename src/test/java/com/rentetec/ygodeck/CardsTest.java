package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.view.CardList;
import com.rentetec.ygodeck.view.CardListFragment;
import com.rentetec.ygodeck.view.MainActivity;
import com.rentetec.ygodeck.view.UpdaterFragment;
import com.rentetec.ygodeck.view.dash.DashFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cards section from the program's start: drawer → card, card lists, the card page. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    /** Launch, then through the first-start updater (as AppStartTest) to the dashboard. */
    static MainActivity dash() {
        MainActivity main = AppRun.launch();
        AppRun.waitUntil("updater", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UpdaterFragment);
        ViewFlipper flipper = main.findViewById(R.id.flipper);
        AppRun.waitUntil("language page", () -> flipper.getDisplayedChild() == 1);
        main.findViewById(R.id.ok).performClick();
        AppRun.waitUntil("sign-in page", () -> flipper.getDisplayedChild() == 2);
        main.findViewById(R.id.skip_login).performClick();
        AppRun.waitUntil("dashboard", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashFragment);
        return main;
    }

    /** The first resumed fragment of the class, searched depth first. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isResumed()) return cls.cast(f);
            T t = find(f.getChildFragmentManager(), cls);
            if (t != null) return t;
        }
        return null;
    }

    static List<String> names(CardListFragment f) {
        List<String> names = new ArrayList<>();
        for (Card c : cards(f)) names.add(c.getName());
        return names;
    }

    @Test
    public void allCardsTabListsSearchesAndSorts() {
        MainActivity main = dash();
        main.selectNav(R.id.card);
        AppRun.waitUntil("card list", () -> {
            CardListFragment f = find(main.getSupportFragmentManager(), CardListFragment.class);
            return f != null && !names(f).isEmpty();
        });
        CardListFragment f = find(main.getSupportFragmentManager(), CardListFragment.class);
        int all = names(f).size();
        assertTrue(names(f).toString(), all > 40);

        search(f, "Tidewright");
        AppRun.waitUntil("name search", () -> names(f).size() < all);
        // by name, and by effect text (Quiet Harbor names "Tidewright" in its text)
        assertTrue(names(f).toString(), names(f).containsAll(List.of("Tidewright Cadet", "Quiet Harbor")));
        assertFalse(names(f).contains("Lanternkin Wick"));
        search(f, "91000102");
        AppRun.waitUntil("serial search", () -> names(f).equals(List.of("Tidewright Cadet")));
        search(f, "no card has this");
        AppRun.waitUntil("empty search", () -> names(f).isEmpty());
        search(f, "");
        AppRun.waitUntil("search cleared", () -> names(f).size() == all);

        // sort by ATK (sort-by dialog), then descending: monsters come first, in ATK order
        f.requireView().findViewById(R.id.sortBy).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, 4, 4);
        AppRun.waitUntil("ATK ascending", () -> isSortedByAtk(cards(f), 1));
        assertEquals("ATK", ((TextView) f.requireView().findViewById(R.id.sortBy)).getText().toString());
        f.requireView().findViewById(R.id.sortMode).performClick();
        AppRun.waitUntil("ATK descending", () -> isSortedByAtk(cards(f), -1));

        // list style: the next of three layouts, kept when the section opens again
        CardList list = f.requireView().findViewById(R.id.list);
        int style = list.getListType();
        f.requireView().findViewById(R.id.list_type).performClick();
        assertEquals((style + 1) % 3, list.getListType());
        main.selectNav(R.id.dash);
        AppRun.waitUntil("dashboard", () -> find(main.getSupportFragmentManager(), CardListFragment.class) == null);
        main.selectNav(R.id.card);
        AppRun.waitUntil("card list again", () -> {
            CardListFragment g = find(main.getSupportFragmentManager(), CardListFragment.class);
            return g != null && !names(g).isEmpty();
        });
        CardList again = find(main.getSupportFragmentManager(), CardListFragment.class).requireView().findViewById(R.id.list);
        assertEquals((style + 1) % 3, again.getListType());
    }

    /** Opens the all-cards tab from the drawer and waits for its list. */
    static CardListFragment allCards(MainActivity main) {
        main.selectNav(R.id.card);
        AppRun.waitUntil("card list", () -> {
            CardListFragment f = find(main.getSupportFragmentManager(), CardListFragment.class);
            return f != null && !names(f).isEmpty();
        });
        return find(main.getSupportFragmentManager(), CardListFragment.class);
    }

    static void search(CardListFragment f, String q) {
        f.requireView().findViewById(R.id.search).performClick();
        ((SearchView) f.requireView().findViewById(R.id.search_field)).setQuery(q, true);
    }

    static List<Card> cards(CardListFragment f) {
        CardList list = f.requireView().findViewById(R.id.list);
        return ((CardList.PagingAdapter) list.getAdapter()).snapshot().getItems();
    }

    /** Monsters (color < 7) first, their ATK in the given direction. */
    static boolean isSortedByAtk(List<Card> cards, int dir) {
        if (cards.size() < 40) return false;
        for (int i = 1; i < cards.size(); i++) {
            Card a = cards.get(i - 1), b = cards.get(i);
            if (a.getColor() >= 7 && b.getColor() < 7) return false;
            if (a.getColor() < 7 && b.getColor() < 7 && Integer.compare(b.getAttack(), a.getAttack()) * dir < 0) return false;
        }
        return true;
    }
}
