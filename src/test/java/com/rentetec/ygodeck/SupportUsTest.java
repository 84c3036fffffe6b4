package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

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
        MainActivity main = SettingTest.startToDash();
        SettingTest.drawer(main, R.id.premium);
        AppRun.waitUntil("support us", () -> SettingTest.container(main) instanceof SupportUsFragment);
        AppRun.waitUntil("billing answer", () -> true);
        ViewGroup buttons = main.findViewById(R.id.buttons);
        assertEquals(0, buttons.getChildCount());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("unlock", false));

        main.findViewById(R.id.check).performClick();
        Intent subs = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, subs.getAction());
        assertTrue(subs.getDataString(), subs.getDataString().startsWith("https://play.google.com/store/account/subscriptions"));
    }

    @Test
    public void restorePurchaseSaysNothingToRestoreOrFailed() {
        MainActivity main = SettingTest.startToDash();
        SettingTest.drawer(main, R.id.restorePurchase);
        String empty = main.getString(R.string.purchase_restore_empty);
        String failed = main.getString(R.string.purchase_failed);
        AppRun.waitUntil("restore toast", () -> empty.equals(SettingTest.lastToast()) || failed.equals(SettingTest.lastToast()));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("unlock", false));
    }

    @Test
    public void shareSendsTheShareMessageThroughAChooser() {
        MainActivity main = SettingTest.startToDash();
        SettingTest.drawer(main, R.id.share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.share_message), send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
