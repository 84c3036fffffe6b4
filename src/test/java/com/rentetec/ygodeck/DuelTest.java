package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;
import android.os.Looper;
import android.view.DragEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rentetec.ygodeck.game.CardPos;
import com.rentetec.ygodeck.game.FieldCardView;
import com.rentetec.ygodeck.game.GameCalcFragment;
import com.rentetec.ygodeck.game.GameLogFragment;
import com.rentetec.ygodeck.game.GameFragment;
import com.rentetec.ygodeck.game.GameMenuFragment;
import com.rentetec.ygodeck.game.PlayFragment;
import com.rentetec.ygodeck.model.CardChange;
import com.rentetec.ygodeck.model.Deck;
import com.rentetec.ygodeck.repo.DbAdapter;
import com.rentetec.ygodeck.view.MainActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Drawer → game: menu with decks of the chosen format, the board with its guide, card detail, log and actions, end, save and load, a game with player 2 first. */
@RunWith(RobolectricTestRunner.class)
public class DuelTest {
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    /** A deck of the format with 20 main-deck cards (ids 101..110, two each) and one extra (122). */
    static Deck deck(String name, int format) throws InterruptedException {
        DbAdapter db = KoinJavaComponent.get(DbAdapter.class);
        Deck d = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.createDeck(name, format, "", true, cont));
        for (int id = 101; id <= 111; id++) {
            CardChange cc = new CardChange(CardChange.DECK, d.getId(), id == 111 ? 122 : id, id == 111 ? 1 : 2, 0);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> db.saveCardChange(cc, cont));
        }
        return d;
    }

    static Fragment child(Fragment host, String tag) {
        return host.getChildFragmentManager().findFragmentByTag(tag);
    }

    static void pickDeck(MainActivity main, GameMenuFragment menu, int field, String expectShown, String pick) {
        menu.requireView().findViewById(field).performClick();
        AppRun.waitUntil("deck picker", () -> menu.getChildFragmentManager().findFragmentByTag("picker") != null);
        DialogFragment picker = (DialogFragment) menu.getChildFragmentManager().findFragmentByTag("picker");
        RecyclerView list = picker.requireDialog().findViewById(R.id.list);
        AppRun.waitUntil("decks listed", () -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        View chosen = null;
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            String n = ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString();
            names.append(n).append(';');
            if (n.equals(pick)) chosen = list.getChildAt(i);
        }
        assertEquals(expectShown, names.toString());
        chosen.performClick();
        AppRun.waitUntil("picker closed", () -> menu.getChildFragmentManager().findFragmentByTag("picker") == null);
    }

    @Test
    public void duelFromDrawer() throws Exception {
        MainActivity main = R3Run.start();
        deck("Free deck", 0);
        deck("Alpha", 1);
        deck("Beta", 1);
        main.selectNav(R.id.game);
        AppRun.waitUntil("game menu", () -> R3Run.shown(main) instanceof GameFragment
                && child(R3Run.shown(main), "MENU") != null);
        GameFragment game = (GameFragment) R3Run.shown(main);
        GameMenuFragment menu = (GameMenuFragment) child(game, "MENU");
        ((Spinner) menu.requireView().findViewById(R.id.format)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        pickDeck(main, menu, R.id.deck1, "Alpha;Beta;", "Alpha");
        pickDeck(main, menu, R.id.deck2, "Alpha;Beta;", "Beta");
        assertEquals("Alpha", ((TextView) menu.requireView().findViewById(R.id.deck1)).getText().toString());
        assertEquals("Beta", ((TextView) menu.requireView().findViewById(R.id.deck2)).getText().toString());
        menu.requireView().findViewById(R.id.play).performClick();
        AppRun.waitUntil("board", () -> child(game, "PLAY") != null && child(game, "PLAY").getView() != null);
        PlayFragment play = (PlayFragment) child(game, "PLAY");
        View board = play.requireView();
        // the guide opens on the first board; next page, then close
        AlertDialog guide = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewPager2 pager = guide.findViewById(R.id.pager);
        assertTrue(guide.isShowing());
        assertEquals("Guide", text(pager, R.id.title));
        guide.findViewById(R.id.next).performClick();
        idle();
        assertEquals("Deck", text(pager, R.id.title));
        guide.findViewById(R.id.end).performClick();
        idle();
        assertTrue(!guide.isShowing());
        // opening hands, turn 1 in main phase 1
        assertEquals(5, ((RecyclerView) board.findViewById(R.id.game_p1_cardlist)).getAdapter().getItemCount());
        assertEquals(5, ((RecyclerView) board.findViewById(R.id.game_p2_cardlist)).getAdapter().getItemCount());
        assertEquals("TURN 1\nMP1", text(board, R.id.phase));
        assertEquals("8000", zoneText(board, "0A"));

        // draw: double-tap the deck → draw
        board.findViewWithTag("0D").performClick();
        board.findViewWithTag("0D").performClick();
        idle();
        pick(0);
        assertEquals(6, hand(board).getAdapter().getItemCount());
        assertTrue(log(play), log(play).contains("Drew ["));
        // draw by drag: the deck's top card dropped on the hand
        drop(hand(board), "0D", 1, top(play, "0D"));
        assertEquals(7, hand(board).getAdapter().getItemCount());

        // hand card → monster zone in attack position
        dropFromHand(board, "0M3");
        pickPos(CardPos.ATK);
        assertTrue(shown(board, "0M3"));
        assertTrue(log(play), log(play).contains("summoned to 0M3"));
        // tap the monster: the detail beside the log shows it
        assertEquals("", detail(play));
        tap(board.findViewWithTag("0M3"));
        assertTrue(detail(play), detail(play).startsWith(named(logRow(play, "summoned to 0M3"))));
        // hand card set face-down in a spell/trap zone
        dropFromHand(board, "0S2");
        pickPos(CardPos.FACEDOWN);
        assertTrue(shown(board, "0S2"));
        assertTrue(log(play), log(play).contains("moved face-down from 0H to 0S2"));
        // tap that log entry: the detail shows the set card and its zone flashes
        assertEquals("", detail(play));
        TextView entry = logRow(play, "moved face-down from 0H to 0S2");
        entry.performClick();
        assertEquals(true, board.findViewWithTag("0S2").getTag(R.id.actionAnimation));
        idle();
        assertTrue(detail(play), detail(play).startsWith(named(entry)));
        assertEquals(5, hand(board).getAdapter().getItemCount());
        // the set card dropped back on the hand; the hand's double-tap menu: shuffle
        drop(hand(board), "0S2", 1, top(play, "0S2"));
        assertEquals(6, hand(board).getAdapter().getItemCount());
        hand(board).performClick();
        hand(board).performClick();
        idle();
        pick(1);
        assertTrue(log(play), log(play).contains("0H shuffled"));

        // counter mode +1, tap the monster
        board.findViewById(R.id.action_counter).performClick();
        tap(board.findViewWithTag("0M3"));
        assertTrue(log(play), log(play).contains("(0M3) counter 1"));

        // excavate from the deck menu: the log names the card the detail shows
        board.findViewWithTag("0D").performClick();
        board.findViewWithTag("0D").performClick();
        idle();
        pick(4);
        String l = log(play), excavated = l.substring(l.indexOf("Excavated [") + 11).split("]")[0];
        assertTrue(l, l.contains("Excavated [") && !excavated.equals("Token"));
        assertTrue(detail(play), detail(play).startsWith(excavated));

        // token: drag the token button onto a monster zone
        drop(board.findViewWithTag("0M4"), "", 3, "");
        pickPos(CardPos.ATK);
        assertTrue(shown(board, "0M4"));
        assertTrue(log(play), log(play).contains("Token added to 0M4"));

        // phase: battle, then end; the other player takes turn 2
        board.findViewById(R.id.phase).performClick();
        idle();
        pick(3);
        assertEquals("TURN 1\nBP", text(board, R.id.phase));
        board.findViewById(R.id.phase).performClick();
        idle();
        pick(5);
        board.findViewById(R.id.action_swap).performClick();
        idle();
        board.findViewById(R.id.phase).performClick();
        idle();
        pick(0);
        assertEquals("TURN 2\nDP", text(board, R.id.phase));
        assertTrue(log(play), log(play).contains("TURN 2"));
        board.findViewById(R.id.action_swap).performClick();
        idle();

        // life points through the in-game calculator: tap the LP
        tap(board.findViewWithTag("0A"));
        GameCalcFragment calc = (GameCalcFragment) play.getChildFragmentManager().findFragmentByTag("calc");
        calcKeys(calc, "-1000=");
        assertEquals("7000", zoneText(board, "0A"));
        assertTrue(log(play), log(play).contains("0A LP 7000 (8000-1000)"));
        tap(board.findViewWithTag("0A"));
        calc = (GameCalcFragment) play.getChildFragmentManager().findFragmentByTag("calc");
        calcKeys(calc, "×=");
        assertEquals("7000", zoneText(board, "0A"));
        assertTrue(log(play), log(play).contains("0A LP 7000 (8000-1000)"));

        // dice and coin from the toolbar
        board.findViewById(R.id.action_dice).performClick();
        idle();
        pick(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(log(play), log(play).contains("Die roll: "));
        board.findViewById(R.id.action_dice).performClick();
        idle();
        pick(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(log(play), log(play).contains("Coin toss: "));
        String before = boardState(board);
        assertTrue(before, before.contains("7000") && before.contains("TURN 2") && before.contains("0M3=true0.0") && before.contains("0M1=false"));

        // back → end: the menu again, and the game saved
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        pick(0);
        AppRun.waitUntil("menu again", () -> child(game, "MENU") != null && child(game, "MENU").getView() != null);
        assertTrue(main.getFileStreamPath("saved_game.json").exists());
        // the menu checks for a saved game when its view is built (the board is saved as it goes): come back to the game
        main.selectNav(R.id.dash);
        idle();
        main.selectNav(R.id.game);
        AppRun.waitUntil("game menu", () -> R3Run.shown(main) instanceof GameFragment
                && child(R3Run.shown(main), "MENU") != null);
        GameFragment game2 = (GameFragment) R3Run.shown(main);
        View load = child(game2, "MENU").requireView().findViewById(R.id.load);
        assertTrue(load.isEnabled());
        int dialogs = ShadowDialog.getShownDialogs().size();
        load.performClick();
        AppRun.waitUntil("board loaded", () -> child(game2, "PLAY") != null && child(game2, "PLAY").getView() != null);
        assertEquals(before, boardState(child(game2, "PLAY").requireView()));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // no guide again
        // the guide button reopens it where it was closed
        child(game2, "PLAY").requireView().findViewById(R.id.action_help).performClick();
        idle();
        assertEquals("Deck", text(ShadowDialog.getLatestDialog().findViewById(R.id.pager), R.id.title));
        ShadowDialog.getLatestDialog().dismiss();

        // end; a new game with player 2 first: the board turns to player 2, whose turn 1 it is
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        pick(0);
        AppRun.waitUntil("menu again", () -> child(game2, "MENU") != null && child(game2, "MENU").getView() != null);
        GameMenuFragment menu2 = (GameMenuFragment) child(game2, "MENU");
        pickDeck(main, menu2, R.id.deck1, "Free deck;", "Free deck");
        pickDeck(main, menu2, R.id.deck2, "Free deck;", "Free deck");
        menu2.requireView().findViewById(R.id.switch2).performClick();
        assertEquals("Player 2 turn first", ShadowToast.getTextOfLatestToast());
        dialogs = ShadowDialog.getShownDialogs().size();
        menu2.requireView().findViewById(R.id.play).performClick();
        AppRun.waitUntil("new board", () -> child(game2, "PLAY") != null && child(game2, "PLAY").getView() != null);
        View board3 = child(game2, "PLAY").requireView();
        assertEquals("TURN 1\nMP1", text(board3, R.id.phase));
        assertEquals(main.getColor(R.color.md_red_500), ((TextView) board3.findViewById(R.id.phase)).getCurrentTextColor());
        assertEquals(180f, board3.findViewById(R.id.board).getRotation(), 0f);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size()); // no guide
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A single tap: the board waits 250 ms for a second one. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String zoneText(View board, String tag) {
        return ((TextView) board.findViewWithTag(tag)).getText().toString();
    }

    static RecyclerView hand(View board) {
        return board.findViewById(R.id.game_p1_cardlist);
    }

    /** Picks item i of the dialog list shown last. */
    static void pick(int i) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.getListView().performItemClick(null, i, 0);
        idle();
    }

    static void pickPos(CardPos pos) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < d.getListView().getAdapter().getCount(); i++) {
            if (d.getListView().getAdapter().getItem(i) == pos) {
                pick(i);
                return;
            }
        }
        throw new AssertionError("no " + pos);
    }

    /** The zone's top card as a drag carries it ("tag:uid:flags"). */
    static String top(PlayFragment play, String zone) {
        return ((GameLogFragment) play.getChildFragmentManager().findFragmentById(R.id.log)).getVmPlay().getGameData().getCard(zone).getTuf();
    }

    /** Long-press the first card of one's hand, then drop it on the zone. */
    static void dropFromHand(View board, String zone) {
        RecyclerView hand = hand(board);
        View card = hand.getChildAt(0);
        card.findViewById(R.id.card_image).performLongClick();
        drop(board.findViewWithTag(zone), "0H", 1, card.getTag().toString());
    }

    /** The drop the system delivers at the end of a drag (what PlayFragment.drag puts in the clip). */
    static void drop(View target, String src, int type, String value) {
        Intent intent = new Intent().putExtra("src", src).putExtra("type", type).putExtra("value", value);
        ClipData clip = ClipData.newIntent("cards", intent);
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).setClipDescription(clip.getDescription()).build());
        target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setClipData(clip).setClipDescription(clip.getDescription()).build());
        idle();
    }

    static void calcKeys(GameCalcFragment calc, String keys) {
        ViewGroup pad = (ViewGroup) calc.requireView();
        for (char c : keys.toCharArray()) {
            for (int i = 0; i < pad.getChildCount(); i++) {
                View v = pad.getChildAt(i);
                if (v instanceof Button && v.getTag() == null && ((Button) v).getText().toString().equals(String.valueOf(c))) v.performClick();
            }
        }
        idle();
    }

    /** The log's rows, scrolled to the end. */
    static String log(PlayFragment play) {
        GameLogFragment lf = (GameLogFragment) play.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GameLogFragment).findFirst().get();
        RecyclerView list = (RecyclerView) lf.requireView();
        AppRun.waitUntil("log rows", () -> list.getAdapter().getItemCount() == lf.getVmPlay().getActions().getValue().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        StringBuilder sb = new StringBuilder();
        collect(list, sb);
        return sb.toString();
    }

    static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** The card detail beside the log: its info text, or "" while it shows no card. */
    static String detail(PlayFragment play) {
        View v = child(play, "PLAY").requireView();
        return v.findViewById(R.id.main).getVisibility() == View.VISIBLE ? text(v, R.id.info) : "";
    }

    /** The log's row that ends with the text (after log() scrolled to the end). */
    static TextView logRow(PlayFragment play, String end) {
        log(play);
        ViewGroup list = (ViewGroup) play.getChildFragmentManager().findFragmentById(R.id.log).requireView();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().endsWith(end)) return (TextView) list.getChildAt(i);
        }
        throw new AssertionError("no log row " + end);
    }

    /** The card named in a log row: "[Name] …". */
    static String named(TextView row) {
        return row.getText().toString().substring(1, row.getText().toString().indexOf(']'));
    }

    static boolean shown(View board, String zone) {
        return ((FieldCardView) board.findViewWithTag(zone)).getBind().card.getHierarchy().hasPlaceholderImage();
    }

    /** The board's texts (LP, turn/phase, pile counts, counters), which zones show a card and at what angle, and the hands. */
    static String boardState(View board) {
        StringBuilder sb = new StringBuilder();
        collect((View) board.findViewById(R.id.phase).getParent(), sb);
        for (String z : new String[] {"0M3", "0M4", "0S2", "0M1"}) {
            sb.append('|').append(z).append('=').append(shown(board, z)).append(((FieldCardView) board.findViewWithTag(z)).getBind().card.getRotation());
        }
        sb.append("|hands=").append(hand(board).getAdapter().getItemCount()).append(',')
                .append(((RecyclerView) board.findViewById(R.id.game_p2_cardlist)).getAdapter().getItemCount());
        return sb.toString();
    }
}
