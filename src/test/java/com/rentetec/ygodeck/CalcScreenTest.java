/*
 * Drives the life-points calculator end to end under Robolectric. It opens CalcActivity from the
 * main screen's nav drawer, enters values on the on-screen keypad and opens each menu fragment. It
 * then rebuilds the activity and resets it. Helpers find keys by label, read TextViews by id,
 * click options-menu items and read the resource id behind an ImageView's drawable. After each UI
 * action the main looper is idled, so posted work finishes before the asserts.
 */
package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.rentetec.ygodeck.view.CalcActivity;
import com.rentetec.ygodeck.view.CalcCoinFragment;
import com.rentetec.ygodeck.view.CalcDiceFragment;
import com.rentetec.ygodeck.view.CalcLogFragment;
import com.rentetec.ygodeck.view.MainActivity;
import com.rentetec.ygodeck.view.component.CoinTossAnimation;
import com.rentetec.ygodeck.view.component.DiceRollAnimation;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Drawer → calc: CalcActivity with CalcFragment, keypad on both players, turn, log, dice, coin, reset, kept across restarts. */
@RunWith(RobolectricTestRunner.class)
public class CalcScreenTest {
    /**
     * Koin's global context outlives a single test in the same JVM. Stopping it lets the next
     * test's application start it again without a clash.
     */
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    /**
     * Each character is matched against the labels of the input view's siblings. The last matching
     * Button wins, and a label with no key fails the test.
     */
    private static void press(CalcActivity calc, String keys) {
        ViewGroup pad = (ViewGroup) calc.findViewById(R.id.input).getParent();
        for (char c : keys.toCharArray()) {
            Button key = null;
            for (int i = 0; i < pad.getChildCount(); i++) {
                View v = pad.getChildAt(i);
                if (v instanceof Button && ((Button) v).getText().toString().equals(String.valueOf(c))) key = (Button) v;
            }
            assertNotNull("key " + c, key);
            key.performClick();
        }
        // One idle after all the clicks lets posted updates reach the text views before the caller
        // reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(CalcActivity calc, int id) {
        return ((TextView) calc.findViewById(id)).getText().toString();
    }

    /**
     * Returns whatever fragment sits in the container after the click, so each caller asserts its
     * type.
     */
    private static Fragment menu(CalcActivity calc, int item) {
        shadowOf(calc).clickMenuItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        return calc.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Robolectric records the resource id a drawable was created from, which shows which image is
     * on screen.
     */
    private static int shownRes(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void calculatorFromDrawer() {
        MainActivity main = R3Run.start();
        main.selectNav(R.id.calc);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CalcActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CalcActivity> ctl = Robolectric.buildActivity(CalcActivity.class, started).setup();
        CalcActivity calc = ctl.get();
        assertEquals("8000", text(calc, R.id.lp1));
        assertEquals("Turn 1", text(calc, R.id.turn));

        // player 1 is selected at the start: its points are the input
        press(calc, "-1000=");
        // 8000 − 1000 on player 1, which is selected at the start.
        assertEquals("7000", text(calc, R.id.lp1));
        // Selecting player 2 makes its 8000 the input, so +500 gives 8500.
        calc.findViewById(R.id.player2).performClick();
        press(calc, "+500=");
        assertEquals("8500", text(calc, R.id.lp2));
        press(calc, "C=");           // empty
        press(calc, "85×=");         // broken
        // Both the cleared entry and the entry ending in an operator must leave both players'
        // points unchanged.
        assertEquals("7000", text(calc, R.id.lp1));
        assertEquals("8500", text(calc, R.id.lp2));
        calc.findViewById(R.id.turn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the turn view advances it by one.
        assertEquals("Turn 2", text(calc, R.id.turn));

        Fragment log = menu(calc, R.id.action_log);
        assertTrue(log instanceof CalcLogFragment);
        // The dump covers every visible TextView, so the entries are found wherever they sit in
        // the log list.
        String logged = AppRun.texts(calc);
        assertTrue(logged, logged.contains("8000-1000=7000") && logged.contains("8000+500=8500") && logged.contains("Turn 2"));
        // Pops the fragment so the next menu item opens over the calculator again.
        calc.getSupportFragmentManager().popBackStackImmediate();

        Fragment dice = menu(calc, R.id.action_dice);
        assertTrue(dice instanceof CalcDiceFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second of looper time, the shown image must be one of the DICES resource ids,
        // whichever face came up.
        assertTrue(Arrays.stream(DiceRollAnimation.Companion.getDICES()).anyMatch(r -> r == shownRes(((CalcDiceFragment) dice).diceView)));
        calc.getSupportFragmentManager().popBackStackImmediate();
        Fragment coin = menu(calc, R.id.action_coin);
        assertTrue(coin instanceof CalcCoinFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Same check for the coin against the COINS resource ids.
        assertTrue(Arrays.stream(CoinTossAnimation.Companion.getCOINS()).anyMatch(r -> r == shownRes(((CalcCoinFragment) coin).coinView)));
        calc.getSupportFragmentManager().popBackStackImmediate();

        // kept in the "calc" prefs across a restart
        ctl.pause().stop().destroy();
        calc = Robolectric.buildActivity(CalcActivity.class, started).setup().get();
        assertEquals("7000", text(calc, R.id.lp1));
        assertEquals("8500", text(calc, R.id.lp2));
        assertEquals("Turn 2", text(calc, R.id.turn));

        // a reset with player 1 already selected keeps player 1 selected, its points the input
        calc.findViewById(R.id.player1).performClick();
        menu(calc, R.id.action_reset);
        // Reset asks for confirmation, and nothing changes until the positive button runs.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("8000", text(calc, R.id.lp1));
        assertEquals("8000", text(calc, R.id.lp2));
        assertEquals("Turn 1", text(calc, R.id.turn));
        // The input again holds player 1's points, 8000, since that player stays selected.
        assertEquals("8000", text(calc, R.id.input));
    }
}
