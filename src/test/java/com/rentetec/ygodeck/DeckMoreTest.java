/*
 * Drives deck management after a fresh start: editing a deck's name, note, wins and icon; the
 * chart over all decks; copy, delete and search in the deck list; export as YDK and PNG and
 * sharing; import through the file picker, an opened file and a server link; and the test draw.
 * The app's document requests are answered by answer(), which takes the next activity started for
 * a result, checks its action and returns a file Uri as the result. info() and click() reach the
 * DeckInfoFragment among the child fragments of the deck screen shown. no() and assertPng() back
 * the dialog and image checks.
 */
package com.rentetec.ygodeck;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.rentetec.ygodeck.view.CardListFragment;
import com.rentetec.ygodeck.view.DeckFragment;
import com.rentetec.ygodeck.view.DeckInfoEditFragment;
import com.rentetec.ygodeck.view.DeckInfoFragment;
import com.rentetec.ygodeck.view.DeckListFragment;
import com.rentetec.ygodeck.view.DecksStatFragment;
import com.rentetec.ygodeck.view.MainActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Decks from the start: edit, icon, copy, delete, the all-decks chart; YDK export and import; test draw. */
@RunWith(RobolectricTestRunner.class)
public class DeckMoreTest {
    @After
    public void tearDown() {
        // Stops Koin after each test, so the next start builds its own.
        AppRun.stopKoin();
    }

    /**
     * Switches to tab 3 and waits until the info fragment exists and has a view, so callers can
     * use requireView at once.
     */
    private static DeckInfoFragment info(MainActivity main) {
        R3Run.tab(main, 3);
        AppRun.waitUntil("info", () -> infoOrNull(main) != null && infoOrNull(main).getView() != null);
        return infoOrNull(main);
    }

    /**
     * Returns null while the deck screen is not shown or its info child is not yet attached, so
     * the wait in info() can poll it.
     */
    private static DeckInfoFragment infoOrNull(MainActivity main) {
        Fragment deck = R3Run.shown(main);
        if (!(deck instanceof DeckFragment)) return null;
        for (Fragment f : deck.getChildFragmentManager().getFragments()) if (f instanceof DeckInfoFragment) return (DeckInfoFragment) f;
        return null;
    }

    /**
     * Taps a view on the deck's info tab, switching to that tab first through info().
     */
    private static void click(MainActivity main, int id) {
        info(main).requireView().findViewById(id).performClick();
        AppRun.waitUntil("click", () -> true);
    }

    /** The document the app asked for, answered with a file of ours. */
    private static File answer(MainActivity main, String action, File file) {
        // Takes the newest activity that MainActivity started for a result.
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        // skips the splash screen's start of MainActivity, which Robolectric lists here too
        while (asked.getComponent() != null) asked = shadowOf(main).getNextStartedActivityForResult().intent;
        // A chooser wraps the real request in EXTRA_INTENT. The action is checked on that inner
        // intent when there is one, otherwise on the request itself.
        Intent inner = asked.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, (inner != null ? inner : asked).getAction());
        // Returns the file's Uri with RESULT_OK, as if the user had picked or created that
        // document.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return file;
    }

    /**
     * Hands the running activity an ACTION_VIEW intent, as when a .ydk file or a link is opened
     * from outside the app.
     */
    private static void open(MainActivity main, Uri uri) {
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, new Intent(Intent.ACTION_VIEW, uri));
    }

    @Test
    public void editIconCopyDeleteChangeTheListAndChart() {
        MainActivity main = R3Run.start();
        R3Run.createDeck(main, "Alpha", 0);
        click(main, R.id.edit);
        AppRun.waitUntil("edit", () -> R3Run.shown(main) instanceof DeckInfoEditFragment);
        ((EditText) main.findViewById(R.id.name)).setText("Omega");
        ((EditText) main.findViewById(R.id.note)).setText("a note");
        ((com.shawnlin.numberpicker.NumberPicker) main.findViewById(R.id.win)).setValue(3);
        // The old icon is deleted first, so the non-empty icon checked later can only come from
        // the new pick.
        main.findViewById(R.id.iconDelete).performClick();
        main.findViewById(R.id.iconEdit).performClick();
        AppRun.waitUntil("icon list", () -> R3Run.shown(main) instanceof CardListFragment);
        // Picking card 104 as the icon returns to the edit screen.
        R3Run.cardRow(main, 104).performClick();
        AppRun.waitUntil("back to edit", () -> R3Run.shown(main) instanceof DeckInfoEditFragment);
        // Going back from the edit screen must keep the new name and icon on the deck's info.
        main.back(false);
        DeckInfoFragment info = info(main);
        assertEquals("Omega", info.deck.getName());
        assertFalse(info.deck.getIcon().isEmpty());

        main.selectNav(R.id.deck);
        // The deck list shows the new name and the note.
        AppRun.waitUntil("list", () -> AppRun.texts(main).contains("Omega") && AppRun.texts(main).contains("a note"));
        R3Run.menu(main, R.id.action_statistic);
        AppRun.waitUntil("chart", () -> R3Run.shown(main) instanceof DecksStatFragment
                && R3Run.find(main.getWindow().getDecorView(), HorizontalBarChart.class).getData() != null);
        HorizontalBarChart chart = R3Run.find(main.getWindow().getDecorView(), HorizontalBarChart.class);
        // One deck gives one bar.
        assertEquals(1, chart.getData().getDataSetByIndex(0).getEntryCount());
        BarEntry only = (BarEntry) chart.getData().getDataSetByIndex(0).getEntries().get(0);
        // The bar's stacked values are 0, 0 and 3, where the 3 matches the win count set on the
        // picker.
        assertArrayEquals(new float[] {0, 0, 3}, only.getYVals(), 0);

        main.back(false);
        AppRun.waitUntil("list", () -> R3Run.shown(main) instanceof DeckListFragment);
        RecyclerView decks = R3Run.find(main.getWindow().getDecorView(), RecyclerView.class);
        AppRun.waitUntil("row", () -> decks.findViewHolderForAdapterPosition(0) != null);
        // Opens the only deck again, from the first row.
        decks.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppRun.waitUntil("deck opens", () -> R3Run.shown(main) instanceof DeckFragment);
        click(main, R.id.copy);
        Dialog copy = R3Run.dialog();
        ((EditText) copy.findViewById(R.id.name)).setText("Copia");
        // Confirms the copy dialog with the name Copia.
        R3Run.ok(copy);
        click(main, R.id.delete);
        R3Run.ok(R3Run.dialog());
        // After the deck is deleted, the list must show the copy and not the original.
        AppRun.waitUntil("list", () -> R3Run.shown(main) instanceof DeckListFragment && AppRun.texts(main).contains("Copia"));
        String shown = AppRun.texts(main);
        assertFalse(shown, shown.contains("Omega"));
        assertTrue("the copy keeps the note: " + shown, shown.contains("a note"));
        // a search with a regex sign matches it as text
        R3Run.find(R3Run.shown(main).requireView(), SearchView.class).setQuery("(", true);
        AppRun.waitUntil("no deck name holds (", () -> !AppRun.texts(main).contains("Copia"));
    }

    /**
     * Native graphics mode gives the exported PNG real pixels, which assertPng decodes and
     * compares against a blank image.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ydkExportedImportsTheSameCards() throws Exception {
        MainActivity main = R3Run.start();
        R3Run.createDeck(main, "Export", 0);
        R3Run.addToDeck(main, 113, 113, 122);
        R3Run.cardRow(main, 101).findViewById(R.id.valSide).performClick();
        R3Run.debounce();
        main.back(false);
        AppRun.waitUntil("deck", () -> R3Run.shown(main) instanceof DeckFragment);

        File dir = Files.createTempDirectory("ydk").toFile();
        // Toasts are counted before the export, so the wait below sees a new toast, not an older
        // one.
        int toasts = ShadowToast.shownToastCount();
        click(main, R.id.export);
        // The positive button chooses YDK.
        R3Run.ok(R3Run.dialog());
        File first = answer(main, Intent.ACTION_CREATE_DOCUMENT, new File(dir, "first.ydk"));
        AppRun.waitUntil("written", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals(main.getString(R.string.export_success), ShadowToast.getTextOfLatestToast());
        // The export must show exactly one toast.
        assertEquals("one message", toasts + 1, ShadowToast.shownToastCount());
        String ydk = new String(Files.readAllBytes(first.toPath()), StandardCharsets.UTF_8);
        // Cards are written one line per copy under #main, #extra and !side, in that order, with
        // 113 listed twice.
        assertTrue(ydk, ydk.contains("#main\n91000113\n91000113\n#extra\n91000122\n!side\n91000101"));

        // PNG is the negative button; the dialog runs its click listener from a message, hence the wait
        click(main, R.id.export);
        no(R3Run.dialog());
        File png = answer(main, Intent.ACTION_CREATE_DOCUMENT, new File(dir, "deck.png"));
        AppRun.waitUntil("image written", () -> ShadowToast.shownToastCount() > toasts + 1);
        assertEquals(main.getString(R.string.export_success), ShadowToast.getTextOfLatestToast());
        // The chosen PNG file must hold the deck print.
        assertPng(Files.readAllBytes(png.toPath()));
        // Robolectric keeps every start in this queue, the document requests too (answer takes the for-result queue)
        shadowOf(main).clearNextStartedActivities();
        // Sharing asks for a format like exporting does, and the negative button picks the image.
        click(main, R.id.share);
        no(R3Run.dialog());
        AppRun.waitUntil("chooser", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is shared through a content Uri with the app's own authority.
        assertEquals("content://com.rentetec.ygodeck", shared.getScheme() + "://" + shared.getAuthority());
        try (InputStream in = main.getContentResolver().openInputStream(shared)) {
            // Reading that Uri through the content resolver must give the same kind of PNG.
            assertPng(in.readAllBytes());
        }

        R3Run.menu(main, R.id.action_import);
        // Imports the YDK file written by the first export.
        answer(main, Intent.ACTION_GET_CONTENT, first);
        // A deck screen was already shown, so the back stack count of 2 is what marks the imported
        // deck's screen as opened.
        AppRun.waitUntil("imported deck opens", () -> R3Run.shown(main) instanceof DeckFragment
                && main.getSupportFragmentManager().getBackStackEntryCount() == 2);
        R3Run.tab(main, 0);
        AppRun.waitUntil("main tab", () -> AppRun.texts(main).contains("Mossgrove Elder Oak"));
        R3Run.tab(main, 1);
        AppRun.waitUntil("extra tab", () -> AppRun.texts(main).contains("Tidewright Dreadnought"));
        R3Run.tab(main, 2);
        AppRun.waitUntil("side tab", () -> AppRun.texts(main).contains("Lanternkin Wick"));
    }

    @Test
    public void openedFileAndLinkImportAndTestDrawDrawsAndResets() throws Exception {
        MainActivity main = R3Run.start();
        // The temp file is deleted right away, so opening its path finds no file and must end in
        // the default error toast.
        File bad = File.createTempFile("missing", ".ydk");
        bad.delete();
        open(main, Uri.fromFile(bad));
        AppRun.waitUntil("message", () -> main.getString(R.string.error_default).equals(ShadowToast.getTextOfLatestToast()));

        // The linked deck holds 113 once and 101 and 102 three times each, 7 main-deck cards in
        // all, plus 122.
        String id = AppRun.server().addSharedDeck("u1", "Linked", "", 0, Map.of(113, 1, 101, 3, 102, 3, 122, 1 | 1 << 4));
        // Opening the server's .ydk link for that deck imports it and opens it.
        open(main, Uri.parse(AppRun.server().apiUrl() + "/decks/" + id + ".ydk"));
        AppRun.waitUntil("linked deck opens", () -> R3Run.shown(main) instanceof DeckFragment
                && AppRun.texts(main).contains("Lanternkin Wick"));
        R3Run.tab(main, 1);
        AppRun.waitUntil("extra tab", () -> AppRun.texts(main).contains("Tidewright Dreadnought"));

        // Tab 4 is the test draw.
        R3Run.tab(main, 4);
        AppRun.waitUntil("hand of 5", () -> AppRun.texts(main).contains("\n2\n") || hand(main) == 5);
        assertEquals(5, hand(main));
        TextView remaining = main.findViewById(R.id.remaining);
        // The opening hand is 5 of the 7 main cards, so 2 are left.
        assertEquals("2", remaining.getText().toString());
        // One draw makes the hand 6 and leaves 1.
        main.findViewById(R.id.draw).performClick();
        AppRun.waitUntil("drawn", () -> hand(main) == 6);
        assertEquals("1", remaining.getText().toString());
        // Reset deals the hand again: 5 cards, 2 left.
        main.findViewById(R.id.reset).performClick();
        AppRun.waitUntil("reset", () -> hand(main) == 5);
        assertEquals("2", remaining.getText().toString());
    }

    /**
     * Taps the negative button of an AlertDialog, here the PNG choice of the export dialog.
     */
    private static void no(Dialog d) {
        ((AlertDialog) d).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppRun.waitUntil("no", () -> true);
    }

    /** A PNG of the 1024 px wide deck print with something drawn on its background. */
    private static void assertPng(byte[] b) {
        // The file must start with the 8-byte PNG signature.
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, Arrays.copyOf(b, 8));
        Bitmap bm = BitmapFactory.decodeByteArray(b, 0, b.length);
        assertEquals(1024, bm.getWidth());
        // The top-left pixel's alpha, the top 8 bits shifted down, must be 0xff, fully opaque.
        assertEquals("opaque", 0xff, bm.getPixel(0, 0) >>> 24);
        Bitmap blank = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), bm.getConfig());
        // A bitmap of the same size filled with the corner's colour stands for an empty
        // background. If any pixel of the export differs from it, sameAs is false.
        blank.eraseColor(bm.getPixel(0, 0));
        assertFalse("nothing drawn on the background", bm.sameAs(blank));
    }

    private static int hand(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.list);
        // Gives -1 while the hand list or its adapter is not there yet, so the wait conditions can
        // poll before the draw tab is built.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
