/*
 * Robolectric tests for the drawer's premium, restore-purchase and share items, with billing left
 * unpaid so the unlock preference stays false. The premium page is checked for its unpaid layout,
 * and its check button must start a view intent for the store's subscriptions page, which
 * installBrowser lets resolve. Restore accepts either of two toasts, and share must start a
 * chooser that wraps a send intent.
 */
package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.rentetec.ygodeck.view.MainActivity;
import com.rentetec.ygodeck.view.SupportUsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Drawer premium, restore purchase and share: billing with no store answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class SupportUsTest {
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    @Test
    public void supportUsBuysNothingAndCheckOpensSubscriptions() {
        SettingTest.installBrowser();
        MainActivity main = R3Run.start();
        SettingTest.drawer(main, R.id.premium);
        AppRun.waitUntil("support us", () -> R3Run.shown(main) instanceof SupportUsFragment);
        View page = R3Run.shown(main).requireView();
        // unpaid: title first, detail and check button; no offer buttons, no in-app button or "or" line
        for (int[] v : new int[][] {{R.id.title, R.string.premium_title}, {R.id.detail, R.string.premium_detail}, {R.id.check, R.string.premium_supporter_check}})
            assertEquals(main.getString(v[1]), ((TextView) page.findViewById(v[0])).getText().toString());
        // A top of 0 means the title sits first in its parent, with nothing above it.
        assertEquals(0, page.findViewById(R.id.title).getTop());
        // With no offers from billing, the buttons container stays empty.
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.buttons)).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.iap).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iapOr).getVisibility());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("unlock", false));

        main.findViewById(R.id.check).performClick();
        Intent subs = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, subs.getAction());
        // Only the start of the URL is checked.
        assertTrue(subs.getDataString(), subs.getDataString().startsWith("https://play.google.com/store/account/subscriptions"));
    }

    @Test
    public void restorePurchaseSaysNothingToRestoreOrFailed() {
        MainActivity main = R3Run.start();
        SettingTest.drawer(main, R.id.restorePurchase);
        String empty = main.getString(R.string.purchase_restore_empty);
        String failed = main.getString(R.string.purchase_failed);
        // Either toast passes, since with no store the restore may end as nothing to restore or as
        // a failure.
        AppRun.waitUntil("restore toast", () -> empty.equals(SettingTest.lastToast()) || failed.equals(SettingTest.lastToast()));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("unlock", false));
    }

    @Test
    public void shareSendsTheShareMessageThroughAChooser() {
        MainActivity main = R3Run.start();
        SettingTest.drawer(main, R.id.share);
        // The share item starts a chooser whose EXTRA_INTENT holds the send intent carrying the
        // share message.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_message), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
