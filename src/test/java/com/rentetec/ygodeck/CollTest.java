/*
 * Robolectric tests of collections, starting from the drawer: creating them with colours, marking
 * one as default from the list or from the picker menu, mass input with plus and minus modes,
 * charts, renaming and deleting. The state is checked on screen and by reading the coll and
 * coll_card tables through the DbAdapter that Koin provides. createColl and openColls are also
 * called by CardPageTest to set up a collection.
 */
package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.rentetec.ygodeck.repo.DbAdapter;
import com.rentetec.ygodeck.view.CollCardInputFragment;
import com.rentetec.ygodeck.view.CollFragment;
import com.rentetec.ygodeck.view.CollListFragment;
import com.rentetec.ygodeck.view.MainActivity;
import com.rentetec.ygodeck.view.component.ColorPicker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/** Collections from the start: drawer → coll list, create, default, collection screen, mass input, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class CollTest {
    @After
    public void tearDown() {
        // Stops Koin after every test, so the next test's start does not meet the previous
        // instance.
        AppRun.stopKoin();
    }

    /**
     * Reads column 0 of each result row and ends each one with ";", so the row count and the
     * values can be compared as one string.
     */
    private static String query(String sql) {
        DbAdapter db = KoinJavaComponent.get(DbAdapter.class);
        try (Cursor c = db.getReadableDatabase().rawQuery(sql, null)) {
            StringBuilder sb = new StringBuilder();
            while (c.moveToNext()) sb.append(c.getString(0)).append(';');
            return sb.toString();
        }
    }

    static void createColl(MainActivity main, String name, int swatch) {
        // The new-collection menu action opens a dialog. The swatch index selects a child of the
        // dialog's colour group.
        R3Run.menu(main, R.id.action_new);
        Dialog d = R3Run.dialog();
        ((EditText) d.findViewById(R.id.name)).setText(name);
        ((ViewGroup) d.findViewById(R.id.color)).getChildAt(swatch).performClick();
        R3Run.ok(d);
        // Polled until the name appears among the activity's texts, since the list refreshes after
        // the save.
        AppRun.waitUntil(name + " listed", () -> AppRun.texts(main).contains(name));
    }

    private static RecyclerView list(View root) {
        // The first RecyclerView under the root that R3Run.find returns is taken as the list.
        return R3Run.find(root, RecyclerView.class);
    }

    static void openColls(MainActivity main) {
        // Waits until the collection list is the fragment shown, not merely opened in the drawer.
        main.selectNav(R.id.coll);
        AppRun.waitUntil("coll list", () -> R3Run.shown(main) instanceof CollListFragment);
    }

    @Test
    public void twoCollsWithColoursAndOneDefault() {
        MainActivity main = R3Run.start();
        openColls(main);
        createColl(main, "Binder", 1);
        createColl(main, "Shoebox", 2);
        // Colours are read in id order, which is the order the collections were created.
        String[] colors = query("SELECT color FROM coll ORDER BY id").split(";");
        assertEquals(2, colors.length);
        assertNotEquals(colors[0], colors[1]);
        // The two swatches are stored as different values, and the first is stored as something
        // other than 0.
        assertNotEquals("0", colors[0]);

        RecyclerView rows = list(R3Run.shown(main).requireView());
        // Marking the second row as default must select its marker and leave the first row's
        // marker unselected.
        rows.getChildAt(1).findViewById(R.id.def).performClick();
        AppRun.waitUntil("marker", () -> rows.getChildAt(1).findViewById(R.id.def).isSelected());
        assertFalse(rows.getChildAt(0).findViewById(R.id.def).isSelected());

        // The default-collection menu opens a picker listing both collections. In the picker, the
        // current default, the second row, is already marked.
        R3Run.menu(main, R.id.def_coll);
        Dialog picker = R3Run.dialog();
        AppRun.waitUntil("picker rows", () -> list(picker.getWindow().getDecorView()).getChildCount() == 2);
        RecyclerView pickRows = list(picker.getWindow().getDecorView());
        assertTrue(pickRows.getChildAt(1).findViewById(R.id.def).isSelected());
        // Picking the first collection closes the picker. Reopening the list must show the marker
        // on the first row.
        pickRows.getChildAt(0).performClick();
        AppRun.waitUntil("picker closes", () -> !picker.isShowing());
        openColls(main);
        RecyclerView rows2 = list(R3Run.shown(main).requireView());
        AppRun.waitUntil("marker moved", () -> rows2.getChildCount() == 2 && rows2.getChildAt(0).findViewById(R.id.def).isSelected());
        assertFalse(rows2.getChildAt(1).findViewById(R.id.def).isSelected());
    }


    /** Mass input: taps add, minus mode subtracts down to zero and not below; saved after the delay. Then edit and delete. */
    @Test
    public void massInputCountsShowInCardsAndCharts() {
        MainActivity main = R3Run.start();
        openColls(main);
        createColl(main, "Binder", 1);
        // The first row is the only collection, Binder, and clicking it opens the collection
        // screen.
        list(R3Run.shown(main).requireView()).getChildAt(0).performClick();
        AppRun.waitUntil("coll screen", () -> R3Run.shown(main) instanceof CollFragment);
        R3Run.menu(main, R.id.addCard);
        AppRun.waitUntil("mass input", () -> R3Run.shown(main) instanceof CollCardInputFragment);
        // Card 113 is tapped twice and card 101 once, in add mode.
        R3Run.cardRow(main, 113).performClick();
        R3Run.cardRow(main, 113).performClick();
        R3Run.cardRow(main, 101).performClick();
        // The addMode action switches to minus mode. Both following taps on 101 subtract: it goes
        // from 1 to 0, and the second tap leaves it at 0.
        R3Run.menu(main, R.id.addMode);
        R3Run.cardRow(main, 101).performClick();
        R3Run.cardRow(main, 101).performClick();
        // R3Run.debounce lets the delayed save go through before the table is read.
        R3Run.debounce();
        // Both rows exist. Card 101 keeps its row with value 0, and card 113 has 2.
        AppRun.waitUntil("saved, 101 not below zero", () -> query("SELECT card || '=' || value FROM coll_card ORDER BY card").equals("101=0;113=2;"));
        main.back(false);
        AppRun.waitUntil("coll screen", () -> R3Run.shown(main) instanceof CollFragment);
        // The first data set's entries should sum to 2, the two copies of 113. The 0 for 101 adds
        // nothing.
        AppRun.waitUntil("colour chart counts 2 owned", () -> {
            BarChart chart = R3Run.find(main.getWindow().getDecorView(), BarChart.class);
            if (chart == null || chart.getData() == null) return false;
            float sum = 0;
            for (BarEntry e : chart.getData().getDataSetByIndex(0).getEntries()) sum += e.getY();
            return sum == 2;
        });
        R3Run.tab(main, 1);
        TextView total = R3Run.cardRow(main, 113).findViewById(R.id.total);
        // Tab 1 lists the owned cards, and 113 must show a total of 2. A card that was never added
        // must not appear.
        assertEquals("2", total.getText().toString());
        String cards = AppRun.texts(main);
        assertFalse(cards, cards.contains("Lanternkin Wick"));

        // Binder made the default, renamed from its info tab, then deleted there: the card database counts nothing from it
        main.back(false);
        AppRun.waitUntil("coll list", () -> R3Run.shown(main) instanceof CollListFragment);
        RecyclerView rows = list(R3Run.shown(main).requireView());
        // Binder is made the default before being deleted, so the check at the end covers the
        // default collection's counts.
        rows.getChildAt(0).findViewById(R.id.def).performClick();
        AppRun.waitUntil("marker", () -> rows.getChildAt(0).findViewById(R.id.def).isSelected());
        rows.getChildAt(0).performClick();
        AppRun.waitUntil("info tab", () -> main.findViewById(R.id.edit) != null);
        main.findViewById(R.id.edit).performClick();
        AppRun.waitUntil("edit dialog bound", () -> true);
        Dialog d = R3Run.dialog();
        ((EditText) d.findViewById(R.id.name)).setText("Folder");
        // Saving the new name updates the collection screen's header first, and then the list
        // after going back.
        R3Run.ok(d);
        AppRun.waitUntil("header renamed", () -> AppRun.texts(main).contains("Folder"));
        main.back(false);
        AppRun.waitUntil("list renamed", () -> R3Run.shown(main) instanceof CollListFragment && AppRun.texts(main).contains("Folder"));
        assertFalse(AppRun.texts(main).contains("Binder"));
        list(R3Run.shown(main).requireView()).getChildAt(0).performClick();
        AppRun.waitUntil("info tab", () -> main.findViewById(R.id.delete) != null);
        // Deleting from the info tab asks for confirmation. After confirming, the list must be
        // empty.
        main.findViewById(R.id.delete).performClick();
        R3Run.ok(R3Run.dialog());
        AppRun.waitUntil("deleted", () -> R3Run.shown(main) instanceof CollListFragment && list(R3Run.shown(main).requireView()).getChildCount() == 0);
        assertFalse(AppRun.texts(main).contains("Folder"));
        // A fresh launch reads the card database again. Card 113's total text is empty, so nothing
        // is counted from the deleted collection.
        MainActivity again = AppRun.launch();
        CardsTest.allCards(again);
        assertEquals("", ((TextView) R3Run.cardRow(again, 113).findViewById(R.id.total)).getText().toString());
    }

}
