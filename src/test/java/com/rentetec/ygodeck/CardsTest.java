/*
 * Robolectric tests of the cards section: the all-cards list with search, sorting and list style,
 * a first start in French, and the filter editor with AND/OR, removal and reset. This class also
 * holds the shared helpers that CardPageTest and CollTest call. find searches fragments depth
 * first, views and viewWithText walk the view tree, and cards and names read the list's paging
 * adapter. search submits a query, and waitList polls until the shown list passes a predicate.
 * List refreshes are asynchronous, so each step waits on the list's content instead of asserting
 * straight after an action.
 */
package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.view.CardList;
import com.rentetec.ygodeck.view.CardListFragment;
import com.rentetec.ygodeck.view.FilterFragment;
import com.rentetec.ygodeck.view.epoxy.FilterAddView;
import com.rentetec.ygodeck.view.epoxy.FilterAdvanView;
import com.rentetec.ygodeck.view.epoxy.FilterButtonMultiView;
import com.rentetec.ygodeck.view.epoxy.FilterCalcView;
import com.rentetec.ygodeck.view.epoxy.FilterValue;
import com.rentetec.ygodeck.view.MainActivity;
import com.rentetec.ygodeck.view.dash.DashFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/** The cards section from the program's start: drawer → card, card lists, the card page. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    @After
    public void tearDown() {
        // Stops Koin after every test, failed ones included, so the next test's start does not
        // meet the previous instance.
        AppRun.stopKoin();
    }

    /** The first resumed fragment of the class, searched depth first. */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        // Each fragment is checked before its children. A fragment that is not resumed, such as
        // one behind another, is skipped, but its children are still searched. If nothing matches,
        // the result is null.
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isResumed()) return cls.cast(f);
            T t = find(f.getChildFragmentManager(), cls);
            if (t != null) return t;
        }
        return null;
    }

    /**
     * One name per loaded card, in list order. The tests compare these lists by equality, size and
     * containment.
     */
    static List<String> names(CardListFragment f) {
        List<String> names = new ArrayList<>();
        for (Card c : cards(f)) names.add(c.getName());
        return names;
    }

    @Test
    public void allCardsTabListsSearchesAndSorts() throws Exception {
        MainActivity main = R3Run.start();
        // Opening the section from the drawer. The list is awaited until it has cards, because a
        // list that has not loaded yet would give a count of zero.
        main.selectNav(R.id.card);
        AppRun.waitUntil("card list", () -> {
            CardListFragment f = find(main.getSupportFragmentManager(), CardListFragment.class);
            return f != null && !names(f).isEmpty();
        });
        CardListFragment f = find(main.getSupportFragmentManager(), CardListFragment.class);
        // The full count is kept as the baseline. Later waits compare against it to show that a
        // search narrowed or restored the list.
        int all = names(f).size();
        assertTrue(names(f).toString(), all > 40);

        search(f, "Tidewright");
        AppRun.waitUntil("name search", () -> names(f).size() < all);
        // by name, and by effect text (Quiet Harbor names "Tidewright" in its text)
        assertTrue(names(f).toString(), names(f).containsAll(List.of("Tidewright Cadet", "Quiet Harbor")));
        assertFalse(names(f).contains("Lanternkin Wick"));
        // A serial number search must leave exactly one card.
        search(f, "91000102");
        AppRun.waitUntil("serial search", () -> names(f).equals(List.of("Tidewright Cadet")));
        // digits also match ATK or DEF
        search(f, "2200");
        // The query "2200" matches either stat, and here it gives exactly two cards.
        AppRun.waitUntil("ATK/DEF search", () -> names(f).size() == 2);
        assertTrue(names(f).toString(), names(f).containsAll(List.of("Tidewright Harbor Crane", "Mossgrove Briar Colossus")));
        // A query that matches nothing must empty the list. An empty query then restores the full
        // count.
        search(f, "no card has this");
        AppRun.waitUntil("empty search", () -> names(f).isEmpty());
        search(f, "");
        AppRun.waitUntil("search cleared", () -> names(f).size() == all);

        // sort by ATK (sort-by dialog), then descending: monsters come first, in ATK order
        f.requireView().findViewById(R.id.sortBy).performClick();
        // Entry 4 of the sort dialog's list is the ATK sort, as the label check below confirms.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, 4, 4);
        // isSortedByAtk with direction 1 checks ascending ATK, and with -1 checks descending.
        AppRun.waitUntil("ATK ascending", () -> isSortedByAtk(cards(f), 1));
        assertEquals("ATK", ((TextView) f.requireView().findViewById(R.id.sortBy)).getText().toString());
        Thread.sleep(50); // CardListVm.refresh drops a call within 10 ms of the last one; a person is slower
        // sortMode flips the direction of the current sort without changing the key.
        f.requireView().findViewById(R.id.sortMode).performClick();
        AppRun.waitUntil("ATK descending", () -> isSortedByAtk(cards(f), -1));

        // list style: the next of three layouts, kept when the section opens again
        CardList list = f.requireView().findViewById(R.id.list);
        // The list type cycles through three values. For example, style 2 becomes (2 + 1) % 3 = 0.
        int style = list.getListType();
        f.requireView().findViewById(R.id.list_type).performClick();
        assertEquals((style + 1) % 3, list.getListType());
        // Leaving for the dashboard, and waiting until no resumed card list is left, means the
        // next lookup finds a newly built list. The style check then proves the choice was stored,
        // not just held by the old view.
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

    @Test
    public void firstStartInFrenchShowsAndSearchesFrenchNames() {
        // AppRun.launch, unlike R3Run.start, goes through the first-start flipper. Child 1 is the
        // language page and child 2 is the sign-in page.
        MainActivity main = AppRun.launch();
        ViewFlipper flipper = main.findViewById(R.id.flipper);
        AppRun.waitUntil("language page", () -> flipper.getDisplayedChild() == 1);
        ((Spinner) main.findViewById(R.id.language)).setSelection(1); // Français
        // Confirming the language moves the flipper to the sign-in page, which is skipped without
        // signing in.
        main.findViewById(R.id.ok).performClick();
        AppRun.waitUntil("sign-in page", () -> flipper.getDisplayedChild() == 2);
        main.findViewById(R.id.skip_login).performClick();
        AppRun.waitUntil("dashboard", () -> R3Run.shown(main) instanceof DashFragment);
        CardListFragment f = allCards(main);
        // Card 102's row must show the French name in one of its text views.
        View row = R3Run.cardRow(main, 102);
        assertTrue(views(row, TextView.class).stream().anyMatch(t -> ((TextView) t).getText().toString().startsWith("[FR] Tidewright Cadet")));
        search(f, "[FR] Tidewright Cadet");
        // The search uses the French name, yet the list holds the card whose getName is the
        // English name.
        AppRun.waitUntil("French name search", () -> names(f).equals(List.of("Tidewright Cadet")));
    }

    @Test
    public void filterEditorAddsAndsRemovesResets() {
        MainActivity main = R3Run.start();
        CardListFragment f = allCards(main);
        int all = names(f).size();

        // filter button → filter page; with no filter yet, the editor dialog opens: attribute 3
        f.requireView().findViewById(R.id.filter).performClick();
        // With no filter set yet, opening the filter page also opens the editor dialog, which
        // latestDialog waits for.
        AppRun.waitUntil("filter page", () -> find(main.getSupportFragmentManager(), FilterFragment.class) != null);
        AlertDialog d = latestDialog();
        ((ListView) d.findViewById(R.id.tab)).performItemClick(null, FilterValue.KEY_ATTR, FilterValue.KEY_ATTR);
        // The label at index 3 of the attribute array is chosen. The later check on getAttribute()
        // == 3 relies on that same index.
        String label = main.getResources().getStringArray(R.array.filter_monster_attribute)[3];
        AppRun.waitUntil("attribute entries", () -> viewWithText(d.findViewById(R.id.list), label) != null);
        viewWithText(d.findViewById(R.id.list), label).performClick();
        // The positive button saves the filter, and the page should then show one filter row.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        FilterFragment ff = find(main.getSupportFragmentManager(), FilterFragment.class);
        AppRun.waitUntil("one filter shown", () -> views(ff.requireView(), FilterAdvanView.class).size() == 1);

        // add a second filter: ATK >= 2000
        views(ff.requireView(), FilterAddView.class).get(0).performClick();
        // The add view opens the editor again, for a second filter.
        AlertDialog d2 = latestDialog();
        ((ListView) d2.findViewById(R.id.tab)).performItemClick(null, FilterValue.KEY_ATK, FilterValue.KEY_ATK);
        AppRun.waitUntil("ATK keypad", () -> !views(d2.findViewById(R.id.list), FilterCalcView.class).isEmpty());
        ((FilterButtonMultiView) views(d2.findViewById(R.id.list), FilterButtonMultiView.class).get(0)).getBind().group.getTabAt(3).select();
        // The digit keys are found by their text and tapped in turn, entering 2000. The comparison
        // chosen on the tab above is checked below as ATK >= 2000.
        for (String k : new String[] {"2", "0", "0", "0"}) viewWithText(d2.findViewById(R.id.list), k).performClick();
        d2.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("two filters shown", () -> views(ff.requireView(), FilterAdvanView.class).size() == 2);

        // Back leaves the filter page, and the list refreshes with both filters applied.
        main.getOnBackPressedDispatcher().onBackPressed();
        // Both filters together must leave some cards, but fewer than all of them, and each one
        // must have attribute 3 and ATK of at least 2000.
        CardListFragment g = waitList(main, "both filters", c -> !c.isEmpty() && c.size() < all
                && c.stream().allMatch(x -> x.getAttribute() == 3 && x.getAttack() >= 2000));
        assertTrue(names(g).toString(), names(g).contains("Tidewright Dreadnought"));

        // OR between the two, then a search: only cards matching the whole filter and the search
        g.requireView().findViewById(R.id.filter).performClick();
        // With two filters, the page shows a single FilterButtonMultiView, the switch between
        // them. Its tab 1 is selected next.
        AppRun.waitUntil("and/or shown", () -> find(main.getSupportFragmentManager(), FilterFragment.class) != null
                && views(find(main.getSupportFragmentManager(), FilterFragment.class).requireView(), FilterButtonMultiView.class).size() == 1);
        ((FilterButtonMultiView) views(find(main.getSupportFragmentManager(), FilterFragment.class).requireView(), FilterButtonMultiView.class).get(0)).getBind().group.getTabAt(1).select();
        main.getOnBackPressedDispatcher().onBackPressed();
        // With OR between the filters, the list must grow past eight cards.
        g = waitList(main, "OR filter", c -> c.size() > 8);
        search(g, "Lanternkin");
        // The search narrows the OR-filtered list to exactly the three cards whose names start
        // with the search term.
        waitList(main, "OR filter and search", c -> c.size() == 3 && c.stream().allMatch(x -> x.getName().startsWith("Lanternkin")));
        search(g, "");
        // the cleared search's refresh lands before the filter change below: CardListVm.refresh drops one within 10 ms of the last
        waitList(main, "search cleared", c -> c.size() > 8);

        // remove the first filter (and its and/or entry): ATK >= 2000 alone is left
        g.requireView().findViewById(R.id.filter).performClick();
        // Reopening the filter page with filters set shows the filter rows, not the editor dialog.
        AppRun.waitUntil("filter page", () -> find(main.getSupportFragmentManager(), FilterFragment.class) != null);
        FilterFragment ff2 = find(main.getSupportFragmentManager(), FilterFragment.class);
        AppRun.waitUntil("filters shown", () -> views(ff2.requireView(), FilterAdvanView.class).size() == 2);
        ((FilterAdvanView) views(ff2.requireView(), FilterAdvanView.class).get(0)).getBind().close.performClick();
        // Closing the first filter row must leave exactly one row.
        AppRun.waitUntil("one filter left", () -> views(ff2.requireView(), FilterAdvanView.class).size() == 1);
        main.getOnBackPressedDispatcher().onBackPressed();
        // Every card must still meet ATK >= 2000. At least one card with another attribute shows
        // that the attribute filter was removed.
        waitList(main, "ATK filter alone", c -> c.size() > 2 && c.stream().allMatch(x -> x.getAttack() >= 2000)
                && c.stream().anyMatch(x -> x.getAttribute() != 3));

        // reset (filter page menu): the whole list again
        find(main.getSupportFragmentManager(), CardListFragment.class).requireView().findViewById(R.id.filter).performClick();
        AppRun.waitUntil("filter page", () -> find(main.getSupportFragmentManager(), FilterFragment.class) != null);
        FilterFragment ff3 = find(main.getSupportFragmentManager(), FilterFragment.class);
        // Calls the options handler directly with a RoboMenuItem, so the menu does not have to be
        // opened.
        ff3.onOptionsItemSelected(new RoboMenuItem(R.id.action_reset));
        AppRun.waitUntil("no filter shown", () -> views(ff3.requireView(), FilterAdvanView.class).isEmpty());
        main.getOnBackPressedDispatcher().onBackPressed();
        // After the reset, the list must return to the same count as before any filter.
        waitList(main, "all cards", c -> c.size() == all);
    }

    static AlertDialog latestDialog() {
        // Robolectric keeps the latest dialog even after it is dismissed, so the wait also
        // requires it to be showing. The result is cast to AlertDialog, which holds for the
        // dialogs these tests open.
        AppRun.waitUntil("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits until the shown card list's items pass the check; returns its fragment. */
    static CardListFragment waitList(MainActivity main, String what, java.util.function.Predicate<List<Card>> ok) {
        // The list needs a resumed fragment with a view before the predicate runs, since cards
        // reads the fragment's view.
        AppRun.waitUntil(what, () -> {
            CardListFragment c = find(main.getSupportFragmentManager(), CardListFragment.class);
            return c != null && c.getView() != null && ok.test(cards(c));
        });
        return find(main.getSupportFragmentManager(), CardListFragment.class);
    }

    /** The shown views of a class under v, depth first. */
    static List<View> views(View v, Class<?> cls) {
        // v itself is included when it matches. Every child is searched in pre-order, checking the
        // class only, not visibility.
        List<View> out = new ArrayList<>();
        if (cls.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(views(((ViewGroup) v).getChildAt(i), cls));
        }
        return out;
    }

    /**
     * Matches the first TextView in pre-order whose whole text equals the given text, Button
     * subclasses included, which is how the keypad digits are found. Returns null if none match.
     */
    static View viewWithText(View v, String text) {
        for (View t : views(v, TextView.class)) {
            if (((TextView) t).getText().toString().equals(text)) return t;
        }
        return null;
    }

    /** Opens the all-cards tab from the drawer and waits for its list. */
    static CardListFragment allCards(MainActivity main) {
        // The wait requires cards in the list, not only the fragment, so callers can read names
        // straight away.
        main.selectNav(R.id.card);
        AppRun.waitUntil("card list", () -> {
            CardListFragment f = find(main.getSupportFragmentManager(), CardListFragment.class);
            return f != null && !names(f).isEmpty();
        });
        return find(main.getSupportFragmentManager(), CardListFragment.class);
    }

    static void search(CardListFragment f, String q) {
        // Clicking the search control expands the field. setQuery with submit true then fires the
        // submit handling, not just a text change.
        f.requireView().findViewById(R.id.search).performClick();
        ((SearchView) f.requireView().findViewById(R.id.search_field)).setQuery(q, true);
    }

    static List<Card> cards(CardListFragment f) {
        // Reads the items the paging adapter has loaded at this moment, so a list that is still
        // loading can look short.
        CardList list = f.requireView().findViewById(R.id.list);
        return ((CardList.PagingAdapter) list.getAdapter()).snapshot().getItems();
    }

    /** Monsters (color < 7) first, their ATK in the given direction. */
    static boolean isSortedByAtk(List<Card> cards, int dir) {
        // Fewer than 40 items counts as not yet loaded, so a wait on this keeps polling rather
        // than passing on a short list.
        if (cards.size() < 40) return false;
        for (int i = 1; i < cards.size(); i++) {
            Card a = cards.get(i - 1), b = cards.get(i);
            // A non-monster directly before a monster breaks the rule that monsters come first.
            if (a.getColor() >= 7 && b.getColor() < 7) return false;
            // For two monsters in a row, dir 1 fails on a drop, for example 1800 then 1500:
            // compare(1500, 1800) * 1 = -1. dir -1 fails on a rise. Pairs with a non-monster are
            // not compared by ATK.
            if (a.getColor() < 7 && b.getColor() < 7 && Integer.compare(b.getAttack(), a.getAttack()) * dir < 0) return false;
        }
        return true;
    }
}
