/*
 * Static helpers that drive MainActivity as a user would, for the decks and collections tests.
 * start runs the first-start updater through to the dashboard, and createDeck and addToDeck build
 * on menu, dialog, ok, item and cardRow. Each tap is followed by AppRun.waitUntil before the next
 * step, and shown reads the fragment in the main container.
 */
package com.rentetec.ygodeck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.rentetec.ygodeck.view.MainActivity;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rentetec.ygodeck.view.DeckFragment;
import com.rentetec.ygodeck.view.DeckListFragment;
import com.rentetec.ygodeck.view.UpdaterFragment;
import com.rentetec.ygodeck.view.dash.DashFragment;

import org.robolectric.shadows.ShadowDialog;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rentetec.ygodeck.model.Card;
import com.rentetec.ygodeck.view.CardList;

import java.time.Duration;


/** Decks and collections tests: the first start through the updater to the dashboard, and a few steps. */
final class R3Run {
    private R3Run() {}

    /** The first start: launch, then the updater (language page, card data, sign-in page, skip); the dashboard shows. */
    static MainActivity start() {
        MainActivity main = AppRun.launch();
        // Every step here waits for the updater, so start only fits a run where the updater is the
        // first screen.
        AppRun.waitUntil("updater", () -> shown(main) instanceof UpdaterFragment);
        ViewFlipper flipper = main.findViewById(R.id.flipper);
        AppRun.waitUntil("language page", () -> flipper.getDisplayedChild() == 1);
        org.junit.Assert.assertTrue("language page shown", main.findViewById(R.id.language).isShown() && main.findViewById(R.id.ok).isShown());
        main.findViewById(R.id.ok).performClick();
        AppRun.waitUntil("sign-in page", () -> flipper.getDisplayedChild() == 2);
        org.junit.Assert.assertEquals("privacy line", main.getText(R.string.signin_privacy).toString(), ((TextView) main.findViewById(R.id.privacy)).getText().toString());
        main.findViewById(R.id.skip_login).performClick();
        AppRun.waitUntil("dashboard", () -> shown(main) instanceof DashFragment);
        return main;
    }

    /** Deck list → menu action_new → name and format → OK; the new deck opens. */
    static void createDeck(MainActivity main, String name, int format) {
        main.selectNav(R.id.deck);
        AppRun.waitUntil("deck list", () -> shown(main) instanceof DeckListFragment);
        menu(main, R.id.action_new);
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.name)).setText(name);
        ((Spinner) d.findViewById(R.id.format)).setSelection(format);
        // The spinner selection is a position, so format must be an index into the dialog's format
        // list.
        ok(d);
        AppRun.waitUntil("deck opens", () -> shown(main) instanceof DeckFragment);
    }

    /** Deck screen → add-card menu → card database; a main-deck tap on each card. */
    static void addToDeck(MainActivity main, int... mainIds) {
        // Expects the deck screen that createDeck leaves open; item(1) then taps the second entry
        // of the list dialog that this menu action opens.
        menu(main, R.id.action_add);
        item(1);
        AppRun.waitUntil("card db", () -> shown(main) instanceof com.rentetec.ygodeck.view.CardDbFragment);
        // Each id is looked up and scrolled into view before its main-deck button is tapped, so
        // cards off screen can still be added.
        for (int id : mainIds) cardRow(main, id).findViewById(R.id.valMain).performClick();
    }

    static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** A menu item of the activity or its fragments, as a tap on it. */
    static void menu(MainActivity main, int id) {
        shadowOf(main).clickMenuItem(id);
        AppRun.waitUntil("menu", () -> true);
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void ok(Dialog d) {
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil("ok", () -> true);
    }

    /** Taps the i-th item of the latest list dialog. */
    static void item(int i) {
        ListView lv = ((AlertDialog) dialog()).getListView();
        lv.performItemClick(lv.getChildAt(i), i, lv.getAdapter().getItemId(i));
        AppRun.waitUntil("item", () -> true);
    }

    /** MainVm saves card changes 3 s after the last one. */
    static void debounce() {
        // Four seconds of main-looper time pass the 3 s delay, so the pending save runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppRun.waitUntil("saved", () -> true);
    }

    static <T extends View> T find(View v, Class<T> cls) {
        // Depth-first pre-order search: the first shown view of the class wins, and hidden views
        // are skipped.
        if (cls.isInstance(v) && v.isShown()) return cls.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The row of card id in the shown card list (paged or plain), scrolled into view. */
    static View cardRow(MainActivity main, int id) {
        AppRun.waitUntil("card list", () -> {
            CardList l = find(main.getWindow().getDecorView(), CardList.class);
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() > 0;
        });
        CardList list = find(main.getWindow().getDecorView(), CardList.class);
        CardList.PagingAdapter adapter = (CardList.PagingAdapter) list.getAdapter();
        // Items come from the adapter's plain list when it is set, otherwise from the paging
        // snapshot of loaded items.
        java.util.List<?> items = adapter.getList() != null ? adapter.getList() : adapter.snapshot().getItems();
        int pos = -1;
        // The loop does not stop early, so with duplicate ids the last matching position is used.
        for (int i = 0; i < items.size(); i++) if (((Card) items.get(i)).getId() == id) pos = i;
        if (pos < 0) throw new AssertionError("card " + id + " not in list of " + items.size());
        list.scrollToPosition(pos);
        final int p = pos;
        // scrollToPosition only requests the scroll, so the view holder appears after a layout
        // pass and is polled for.
        AppRun.waitUntil("row", () -> list.findViewHolderForAdapterPosition(p) != null);
        return list.findViewHolderForAdapterPosition(p).itemView;
    }

    static void tab(MainActivity main, int i) {
        ViewPager2 pager = find(main.getWindow().getDecorView(), ViewPager2.class);
        // false switches the page without a smooth scroll, so it takes effect without waiting on
        // an animation.
        pager.setCurrentItem(i, false);
        AppRun.waitUntil("tab", () -> true);
    }
}
