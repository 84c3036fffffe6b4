/*
 * Opens a card page from the dashboard's new-card list and taps the first page of its image pager.
 * It then checks the dialog fragment tagged PREVIEW: it is showing, it has its image and progress
 * views, and its URL is a .jpg under the test server's /img/ path. The card page is found by
 * searching the whole fragment tree, not only the container.
 */
package com.rentetec.ygodeck;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rentetec.ygodeck.view.CardDetailFragment;
import com.rentetec.ygodeck.view.MainActivity;
import com.rentetec.ygodeck.view.PreviewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The card page's image opens the preview dialog with the zoomable image and its progress. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    private static CardDetailFragment detail(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            CardDetailFragment d = find(f);
            if (d != null) return d;
        }
        return null;
    }

    /**
     * Depth-first search: a CardDetailFragment counts only once its view exists, and the search
     * goes into a fragment's children only when that fragment is added.
     */
    private static CardDetailFragment find(Fragment f) {
        if (f instanceof CardDetailFragment && f.getView() != null) return (CardDetailFragment) f;
        if (!f.isAdded()) return null;
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            CardDetailFragment d = find(c);
            if (d != null) return d;
        }
        return null;
    }

    @Test
    public void tappingTheCardImageOpensThePreview() {
        MainActivity main = R3Run.start();
        // The tap needs a laid-out row, so the test waits until the list has at least one child.
        AppRun.waitUntil("new cards", () -> {
            RecyclerView list = main.findViewById(R.id.newList);
            return list != null && list.getChildCount() > 0;
        });
        RecyclerView list = main.findViewById(R.id.newList);
        list.getChildAt(0).performClick();
        AppRun.waitUntil("card page", () -> detail(main) != null);
        CardDetailFragment card = detail(main);
        // imagePage returns null until the pager has laid out a page, so the tap waits for it.
        AppRun.waitUntil("card image", () -> {
            return imagePage(card) != null;
        });
        imagePage(card).performClick();
        AppRun.waitUntil("preview", () -> card.getParentFragmentManager().findFragmentByTag("PREVIEW") instanceof PreviewFragment);
        PreviewFragment preview = (PreviewFragment) card.getParentFragmentManager().findFragmentByTag("PREVIEW");
        assertTrue(preview.getDialog().isShowing());
        assertNotNull(preview.getDialog().findViewById(R.id.preview));
        assertNotNull(preview.getDialog().findViewById(R.id.progress));
        // its image comes from the image host, here the stand-in
        String url = preview.requireArguments().getString("url");
        // The URL doubles as the assertion message, so a failure prints it.
        assertTrue(url, url.startsWith(AppRun.server().url() + "/img/") && url.endsWith(".jpg"));
    }

    /** The first page view of the card image pager. */
    private static View imagePage(CardDetailFragment card) {
        // ViewPager2 keeps its pages in a RecyclerView as its first child. The first pager among
        // the icon view's children is used, and null comes back when there is none or no page is
        // laid out yet.
        ViewGroup icon = card.getView().findViewById(R.id.icon);
        for (int i = 0; i < icon.getChildCount(); i++) {
            if (icon.getChildAt(i) instanceof ViewPager2) {
                RecyclerView rv = (RecyclerView) ((ViewPager2) icon.getChildAt(i)).getChildAt(0);
                return rv.getChildCount() > 0 ? rv.getChildAt(0) : null;
            }
        }
        return null;
    }
}
