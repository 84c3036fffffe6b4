/*
 * Robolectric tests that drive the main activity through the card database's packs, ban list and
 * archetypes tabs and through one card's page tabs. They check the names shown in the resulting
 * card lists, the intents the app starts, and the rows it writes to the database. Work finishes
 * asynchronously, so every helper first polls with AppRun.waitUntil until its fragment, view or
 * row exists, and only then looks it up again and acts on it. The helpers rely on CardsTest's
 * fragment search and view-walking methods, and they rely on the seeded cards, which are picked
 * out by name or by the ids 106 and 110.
 */
package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.view.ArchetypesFragment;
import com.rentetec.ygodeck.view.CardDetailFragment;
import com.rentetec.ygodeck.view.CardDbFragment;
import com.rentetec.ygodeck.view.CardFragment;
import com.rentetec.ygodeck.view.CardInCollFragment;
import com.rentetec.ygodeck.view.CardInDeckFragment;
import com.rentetec.ygodeck.view.CardInPackFragment;
import com.rentetec.ygodeck.view.CardListFragment;
import com.rentetec.ygodeck.view.CardPriceFragment;
import com.rentetec.ygodeck.view.MainActivity;
import com.rentetec.ygodeck.view.PacksFragment;
import com.rentetec.ygodeck.view.component.ImagePager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The card database's packs and archetypes tabs, and the card page with its tabs. */
@RunWith(RobolectricTestRunner.class)
public class CardPageTest {
    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so the next test's start does not meet the
        // Koin instance this one left running.
        AppRun.stopKoin();
    }

    /** The shown row holding the text, in the shown list of the fragment; clicked. */
    static void clickRow(androidx.fragment.app.Fragment f, String text) {
        // The wait needs both a view and a TextView under it whose whole text equals the given
        // text. The label names what was awaited if the wait runs out.
        AppRun.waitUntil(text + " row", () -> f.getView() != null && CardsTest.viewWithText(f.requireView(), text) != null);
        // The text view is looked up again after the wait. The loop below then climbs its parents
        // to the one whose parent is a RecyclerView, which is the row item. The click goes to the
        // row rather than to the label inside it.
        View v = CardsTest.viewWithText(f.requireView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Waits until the first resumed CardListFragment has the given type, a view and at least one
     * loaded card, then returns it by a fresh lookup. The tests here pass 3 for a pack's list, 5
     * for the ban list, 6 for an archetype and 7 for related cards.
     */
    static CardListFragment listOfType(MainActivity main, int type) {
        AppRun.waitUntil("list type " + type, () -> {
            CardListFragment f = CardsTest.find(main.getSupportFragmentManager(), CardListFragment.class);
            return f != null && f.getType() == type && f.getView() != null && !CardsTest.cards(f).isEmpty();
        });
        return CardsTest.find(main.getSupportFragmentManager(), CardListFragment.class);
    }

    static void dbTab(MainActivity main, int i) {
        // The card database fragment is awaited first, because its view holds the TabLayout. In
        // these tests index 1 is the ban list, 2 is packs and 3 is archetypes.
        AppRun.waitUntil("card db", () -> CardsTest.find(main.getSupportFragmentManager(), CardDbFragment.class) != null);
        CardDbFragment db = CardsTest.find(main.getSupportFragmentManager(), CardDbFragment.class);
        ((TabLayout) db.requireView().findViewById(R.id.tab)).getTabAt(i).select();
    }

    @Test
    public void banListPacksAndArchetypesOpenTheirCardLists() {
        MainActivity main = R3Run.start();
        CardsTest.allCards(main);
        // Tab 2 brings up the packs list, which is waited for separately, since selecting the tab
        // does not show it at once.
        dbTab(main, 2);
        AppRun.waitUntil("packs", () -> CardsTest.find(main.getSupportFragmentManager(), PacksFragment.class) != null);
        clickRow(CardsTest.find(main.getSupportFragmentManager(), PacksFragment.class), "Mossgrove Chronicles");
        CardListFragment pack = listOfType(main, 3);
        // The size check is polled rather than asserted, because the list can be non-empty before
        // all eight of the pack's cards have arrived.
        AppRun.waitUntil("pack cards", () -> CardsTest.names(pack).size() == 8);
        assertTrue(CardsTest.names(pack).toString(), CardsTest.names(pack).containsAll(
                List.of("Mossgrove Sapling", "Basalt Tortoise", "Mossgrove Elder Oak")));

        // Back leaves the pack's list and returns to the card database, so that its tabs can be
        // selected again.
        main.getOnBackPressedDispatcher().onBackPressed();
        // ban list tab: the cards limited in some format (0, 1 or 2), not the unlimited ones
        dbTab(main, 1);
        CardListFragment ban = listOfType(main, 5);
        assertTrue(CardsTest.names(ban).toString(), CardsTest.names(ban).containsAll(
                List.of("Mossgrove Elder Oak", "Hollow Crown Wraith", "Borrowed Spark")));
        // A card with no limit in any format must stay out of the ban list.
        assertTrue(!CardsTest.names(ban).contains("Lanternkin Wick"));
        dbTab(main, 3);
        AppRun.waitUntil("archetypes", () -> CardsTest.find(main.getSupportFragmentManager(), ArchetypesFragment.class) != null);
        // Clicking the archetype row opens a list of type 6, which listOfType awaits.
        clickRow(CardsTest.find(main.getSupportFragmentManager(), ArchetypesFragment.class), "Tidewright");
        CardListFragment arche = listOfType(main, 6);
        // the archetype's keywords "Tidewright" and "Quiet Harbor", in names or in text (Tidal Reckoning)
        assertTrue(CardsTest.names(arche).toString(), CardsTest.names(arche).containsAll(List.of("Tidewright Cadet", "Quiet Harbor", "Tidal Reckoning")));
        assertTrue(!CardsTest.names(arche).contains("Lanternkin Wick"));
    }

    /** A web browser on the device, as the app's viewUri looks one up. */
    static void browser() {
        // Registers a made-up activity with the shadow package manager. It accepts ACTION_VIEW
        // with the default category for http and https data, so an implicit web intent resolves to
        // something in the test.
        android.content.ComponentName c = new android.content.ComponentName("org.example.browser", "org.example.browser.Browser");
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(c);
        android.content.IntentFilter f = new android.content.IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("http");
        f.addDataScheme("https");
        pm.addIntentFilterForActivity(c, f);
    }

    @Test
    public void cardPageTabs() {
        // Each test starts the app afresh through R3Run.start and opens the all-cards list before
        // picking a card row.
        MainActivity main = R3Run.start();
        CardsTest.allCards(main);
        R3Run.cardRow(main, 110).performClick();
        // The card page counts as loaded only once its detail text view has content, not merely
        // once the fragment exists.
        AppRun.waitUntil("card page", () -> CardsTest.find(main.getSupportFragmentManager(), CardDetailFragment.class) != null
                && ((TextView) CardsTest.find(main.getSupportFragmentManager(), CardDetailFragment.class).requireView().findViewById(R.id.detail)).length() > 0);
        View detail = CardsTest.find(main.getSupportFragmentManager(), CardDetailFragment.class).requireView();
        assertTrue(((TextView) detail.findViewById(R.id.detail)).getText().toString().contains("add 1 \"Tidewright\" Spell"));
        // The ban line is compared as an exact string, including its leading space and the dash
        // for the one format with no entry.
        assertEquals(" TCG 3 OCG 3 SPE 3 DL 3 RUS -", ((TextView) detail.findViewById(R.id.ban)).getText().toString());

        // wiki link dialog → browser intent with the card's name (a browser is installed)
        browser();
        // The wiki button opens a dialog, and R3Run.item(0) chooses its first entry. The app then
        // starts a view intent, which Robolectric records instead of launching.
        detail.findViewById(R.id.wikia).performClick();
        R3Run.item(0);
        // getNextStartedActivity takes the next recorded intent. If nothing was started it gives
        // null, and the assertions below would fail.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().contains("Tidewright"));

        // related cards: the list of its quoted words and archetype
        detail.findViewById(R.id.related).performClick();
        // Related cards open as a list of type 7. Its names are polled until both expected cards
        // are present, since it fills asynchronously.
        CardListFragment related = listOfType(main, 7);
        AppRun.waitUntil("related cards", () -> CardsTest.names(related).containsAll(List.of("Tidewright Cadet", "Quiet Harbor")));
        assertTrue(CardsTest.names(related).toString(), !CardsTest.names(related).contains("Lanternkin Wick"));
        // Back returns to the card page, so that its tab bar can be used.
        main.getOnBackPressedDispatcher().onBackPressed();

        // packs tab → the pack's card list
        R3Run.tab(main, 3);
        // Tab 3 of the card page shows the packs containing the card. The row click opens that
        // pack's card list, type 3, which should hold 12 cards.
        AppRun.waitUntil("packs tab", () -> CardsTest.find(main.getSupportFragmentManager(), CardInPackFragment.class) != null);
        clickRow(CardsTest.find(main.getSupportFragmentManager(), CardInPackFragment.class), "Tides of Brass");
        CardListFragment pack = listOfType(main, 3);
        AppRun.waitUntil("pack cards", () -> CardsTest.names(pack).size() == 12);
        main.getOnBackPressedDispatcher().onBackPressed();

        // prices tab: the eBay stand-in's listings of this card
        R3Run.tab(main, 4);
        // prices also asserts that every listing names the card and that the listings are in
        // order. This returns the loaded fragment for the click below.
        CardPriceFragment p = prices(main, "Tidewright Harbor Crane");
        RecyclerView prices = p.requireView().findViewById(R.id.list);
        // The view holder at position 0 exists only after the adapter is bound and laid out, so it
        // is awaited before clicking.
        AppRun.waitUntil("price row", () -> prices.findViewHolderForAdapterPosition(0) != null);
        prices.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent item = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Clicking a listing starts a view intent whose data is that listing's own URL.
        assertEquals(p.getAdapter().getItem(0).getUrl(), item.getDataString());
    }

    /** The loaded prices tab: every listing is the named card's (eBay searched by its name), cheapest first. */
    static CardPriceFragment prices(MainActivity main, String name) {
        // Waits until a resumed price fragment exists and its adapter has at least one item.
        AppRun.waitUntil("prices", () -> {
            CardPriceFragment p = CardsTest.find(main.getSupportFragmentManager(), CardPriceFragment.class);
            return p != null && p.getAdapter().getItemCount() > 0;
        });
        CardPriceFragment p = CardsTest.find(main.getSupportFragmentManager(), CardPriceFragment.class);
        // Checks every listing title for the card's name. It also checks each pair of neighbours
        // with the adapter's own compare, which must never be positive, so the order is
        // non-decreasing. The i == 0 case short-circuits, so item -1 is never fetched.
        for (int i = 0; i < p.getAdapter().getItemCount(); i++) {
            assertTrue(p.getAdapter().getItem(i).getTitle(), p.getAdapter().getItem(i).getTitle().contains(name));
            assertTrue(i == 0 || p.getAdapter().compare(p.getAdapter().getItem(i - 1), p.getAdapter().getItem(i)) <= 0);
        }
        return p;
    }

    /** The card page's image pick, in-decks and in-collections tabs save into card_index, deck_card and coll_card. */
    @Test
    public void cardInDeckAndCollSaved() {
        // A deck and a collection are created first, so that the card page's in-deck and
        // in-collection tabs each have one row to act on.
        MainActivity main = R3Run.start();
        R3Run.createDeck(main, "Alpha", 0);
        CollTest.openColls(main);
        CollTest.createColl(main, "Binder", 1);

        CardsTest.allCards(main);
        // Card 106 is the card whose saved rows are queried below.
        R3Run.cardRow(main, 106).performClick();
        // detail tab: the image pager's right arrow picks the card's second image
        AppRun.waitUntil("image pager", () -> CardsTest.find(main.getSupportFragmentManager(), CardDetailFragment.class) != null
                && ((ImagePager) main.findViewById(R.id.icon)).getAdapter().getItemCount() == 2);
        ((ImagePager) main.findViewById(R.id.icon)).getNavRight().performClick();
        // Tab 1 lists decks. A click on the first row's main-deck control adds one copy to Alpha's
        // main deck.
        R3Run.tab(main, 1);
        row(main, CardInDeckFragment.class).findViewById(R.id.mainDeck).performClick();
        R3Run.tab(main, 2);
        // Tab 2 lists collections. Two clicks on add give the first row a count of 2.
        View row = row(main, CardInCollFragment.class);
        row.findViewById(R.id.add).performClick();
        row.findViewById(R.id.add).performClick();
        // R3Run.debounce lets the delayed save go through before the database is read.
        R3Run.debounce();
        // the queued changes (coll 1, then coll 2) are written one by one on a background thread
        String deck = "SELECT main_deck || ',' || side_deck FROM deck_card WHERE card = 106";
        // "2;" means one coll_card row for the card, with value 2 after the two adds.
        String coll = "SELECT value FROM coll_card WHERE card = 106";
        // img_index 1 is the second image, counted from 0, which the image pager's right arrow
        // selected.
        AppRun.waitUntil("saved", () -> query(deck).equals("1,0;") && query(coll).equals("2;")
                && query("SELECT img_index FROM card_index WHERE card = 106").equals("1;"));
        // its prices tab lists its own two printings
        R3Run.tab(main, 4);
        // With the card's own name, prices also checks that both listings are this card's.
        assertEquals(2, prices(main, "Lanternkin Lamplighter").getAdapter().getItemCount());
    }

    /** The first row of the shown list of the card page's tab. */
    private static View row(MainActivity main, Class<? extends androidx.fragment.app.Fragment> tab) {
        // A missing fragment or view leaves the list null, and the wait goes on until the list has
        // at least one laid-out child.
        AppRun.waitUntil("tab row", () -> {
            androidx.fragment.app.Fragment f = CardsTest.find(main.getSupportFragmentManager(), tab);
            RecyclerView l = f == null || f.getView() == null ? null : R3Run.find(f.requireView(), RecyclerView.class);
            return l != null && l.getChildCount() > 0;
        });
        // getChildAt(0) is the first attached child. The list has not been scrolled, so that is
        // the first row.
        return R3Run.find(CardsTest.find(main.getSupportFragmentManager(), tab).requireView(), RecyclerView.class).getChildAt(0);
    }

    /**
     * Reads column 0 of every result row as a string and appends ";" after each one. A query with
     * no rows gives an empty result. The DbAdapter comes from Koin, so the app must already be
     * started, and try-with-resources closes the cursor.
     */
    static String query(String sql) {
        com.rentetec.ygodeck.repo.DbAdapter db = org.koin.java.KoinJavaComponent.get(com.rentetec.ygodeck.repo.DbAdapter.class);
        try (android.database.Cursor c = db.getReadableDatabase().rawQuery(sql, null)) {
            StringBuilder sb = new StringBuilder();
            while (c.moveToNext()) sb.append(c.getString(0)).append(';');
            return sb.toString();
        }
    }
}
