/*
 * Starts the app once in Robolectric and walks its dashboard in a fixed order: the stats, the two
 * paged card lists, the random list's reload, a navigation tile, the drawer menu, and the offer of
 * newer card data and its download. A second launch then checks that the downloaded data is in
 * use. The whole test uses one MainActivity, so the order matters. The newer data version is set
 * in remote config before the tile leads away from the dashboard, so the offer is there when the
 * dashboard shows again. The download has to finish before the second launch that reads the new
 * version.
 */
package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.view.CardDbFragment;
import com.rentetec.ygodeck.view.CardList;
import com.rentetec.ygodeck.view.MainActivity;
import com.rentetec.ygodeck.view.dash.DashFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The dashboard after the first start (cards, stats, tiles, paging, reload, drawer) and a second start. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Stops Koin after each test, so the next test's start does not find this test's Koin still
     * running.
     */
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    /**
     * Reads the ids of the cards that the list's PagingAdapter holds right now. Before anything
     * has loaded, the adapter's list can be null; that gives an empty list, so the size checks in
     * the waits need no null check.
     */
    private static List<Integer> ids(CardList list) {
        List<Card> cards = ((CardList.PagingAdapter) list.getAdapter()).getList();
        List<Integer> out = new ArrayList<>();
        if (cards != null) for (Card c : cards) out.add(c.getId());
        return out;
    }

    @Test
    public void dashboardCardsDrawerAndSecondStart() {
        MainActivity main = R3Run.start();
        // The dashboard's cards sit in this container in order, and the first child is the update
        // card.
        ViewGroup cards = main.findViewById(R.id.list);
        // update card first; the data just downloaded is the newest, so it offers nothing
        assertTrue(cards.getChildAt(0).findViewById(R.id.update) != null);
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.newDb).getVisibility());

        TextView label = main.findViewById(R.id.label);
        TextView value = main.findViewById(R.id.value);
        // The stats fill in after the start. Waiting for any value text avoids reading an empty
        // view.
        AppRun.waitUntil("stats", () -> value.getText().length() > 0);
        // Labels and values are two parallel texts, one line per stat. So values[0] is the data
        // version and values[2] is the card count, which must equal the number of card ids the
        // test server holds.
        assertEquals("Data version\nUpdated\nCards\nBan list", label.getText().toString());
        String[] values = value.getText().toString().split("\n");
        assertEquals("1.0", values[0]);
        assertEquals(String.valueOf(AppRun.server().cardIds().size()), values[2]);

        CardList newList = main.findViewById(R.id.newList);
        View prev = main.findViewById(R.id.prev);
        // Each page of new cards holds 4 cards. On the first page the previous button is disabled.
        AppRun.waitUntil("new cards", () -> ids(newList).size() == 4);
        List<Integer> page1 = ids(newList);
        assertFalse(prev.isEnabled());
        main.findViewById(R.id.next).performClick();
        // The test waits for the page's ids to change, not for a set time. The page after that
        // still has 4 cards and enables the previous button.
        AppRun.waitUntil("next page", () -> !ids(newList).equals(page1));
        assertEquals(4, ids(newList).size());
        assertTrue(prev.isEnabled());
        prev.performClick();
        // List equality means the same cards in the same order, so going back restores exactly the
        // first page.
        AppRun.waitUntil("first page again", () -> ids(newList).equals(page1));
        assertFalse(prev.isEnabled());

        CardList randomList = main.findViewById(R.id.randomList);
        AppRun.waitUntil("random cards", () -> ids(randomList).size() == 4);
        List<Integer> random1 = ids(randomList);
        main.findViewById(R.id.reload).performClick();
        // A reload counts as done once the four random ids differ from the set shown before.
        AppRun.waitUntil("other random cards", () -> !ids(randomList).equals(random1));

        // newer card data is published (patch 101); the dashboard shown again offers it
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("db_sqlVer", 101));
        // a navigation tile opens its section
        main.findViewById(R.id.card).performClick();
        // R3Run.shown gives the fragment now on screen. The card tile must replace the dashboard
        // with the card database.
        AppRun.waitUntil("card database", () -> R3Run.shown(main) instanceof CardDbFragment);

        DrawerLayout drawer = main.findViewById(R.id.drawer);
        // Opens the drawer without animation. The wait still confirms that DrawerLayout reports it
        // open.
        drawer.openDrawer(Gravity.LEFT, false);
        AppRun.waitUntil("drawer open", () -> drawer.isDrawerOpen(Gravity.LEFT));
        NavigationView navi = main.findViewById(R.id.navi);
        // All 11 drawer entries must exist in the menu and be visible.
        for (int id : new int[] {R.id.dash, R.id.coll, R.id.deck, R.id.card, R.id.game, R.id.shared, R.id.premium,
                R.id.setting, R.id.calc, R.id.share, R.id.restorePurchase}) {
            assertNotNull(navi.getMenu().findItem(id));
            assertTrue(navi.getMenu().findItem(id).isVisible());
        }
        String drawerTexts = AppRun.texts(main);
        // The deck item's title must show among the screen's texts, so the drawer is actually
        // drawn and not only present in the menu.
        assertTrue(drawerTexts, drawerTexts.contains(navi.getMenu().findItem(R.id.deck).getTitle()));
        // Runs the dashboard item as a tap would; flags 0 means no special handling.
        navi.getMenu().performIdentifierAction(R.id.dash, 0);
        AppRun.waitUntil("back on the dashboard", () -> R3Run.shown(main) instanceof DashFragment);
        TextView newDb = main.findViewById(R.id.newDb);
        // Back on the dashboard, the db_sqlVer value of 101 set earlier must bring up the new-data
        // notice.
        AppRun.waitUntil("new data offered", () -> newDb.getVisibility() == View.VISIBLE);
        // The expected notice names version 1.1 for that published value 101.
        assertEquals(main.getString(R.string.dashboard_new_db, "1.1"), newDb.getText().toString());
        main.findViewById(R.id.update).performClick();
        // The download is done when its toast asks for a restart. Only then is the notice checked
        // as hidden again.
        AppRun.waitUntil("downloaded", () -> main.getString(R.string.download_db_need_restart).equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(View.VISIBLE, newDb.getVisibility());

        // a second start with the same app data goes straight to the dashboard
        MainActivity again = AppRun.launch();
        // A second launch with the same app data. The test first waits for any fragment, then
        // asserts it is the dashboard, with the fragment in the failure message.
        AppRun.waitUntil("dashboard on second start", () -> R3Run.shown(again) != null);
        assertTrue(String.valueOf(R3Run.shown(again)), R3Run.shown(again) instanceof DashFragment);
        // the patch was applied: the stats show the new data version, the card offers nothing
        TextView againValue = again.findViewById(R.id.value);
        AppRun.waitUntil("stats on second start", () -> againValue.getText().length() > 0);
        // The data version in the first stat line is now 1.1, so the downloaded patch was applied
        // on restart.
        assertEquals("1.1", againValue.getText().toString().split("\n")[0]);
        assertNotEquals(View.VISIBLE, again.findViewById(R.id.newDb).getVisibility());
    }
}
