/*
 * Robolectric test of the update prompt MainActivity shows on resume, driven by the Remote Config
 * keys app_ver and app_ver_min. resume clears the recorded dialogs, pauses and resumes the
 * activity on the main thread, and returns the newest dialog or null. config sets a Remote Config
 * default for one key. The test steps these values and checks when a prompt appears, whether it
 * offers later and whether it can be cancelled.
 */
package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rentetec.ygodeck.view.MainActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity.onResume → NetService.checkVersion with Remote Config app_ver / app_ver_min (app version 1). */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    private static Dialog resume(MainActivity main) {
        // Resetting first means a null result shows that this resume raised no dialog.
        ShadowDialog.reset();
        var ins = InstrumentationRegistry.getInstrumentation();
        ins.runOnMainSync(() -> {
            // Pausing before resuming makes the activity run onResume again, and with it the
            // version check.
            ins.callActivityOnPause(main);
            ins.callActivityOnResume(main);
        });
        AppRun.waitUntil("resume", () -> true);
        return ShadowDialog.getLatestDialog();
    }

    private static void config(String key, long value) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of(key, value));
    }

    @Test
    public void updatePromptFollowsAppVerAndAppVerMin() {
        MainActivity main = AppRun.launch();
        // the current version: no prompt
        config("app_ver", 1);
        assertNull(resume(main));

        // a newer app_ver: the prompt with "later", once per value
        config("app_ver", 2);
        AlertDialog newer = (AlertDialog) resume(main);
        assertTrue(newer.isShowing());
        assertEquals(main.getString(R.string.notif_app_update_later), newer.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertTrue(shadowOf(newer).isCancelable());
        // Choosing later on app_ver 2 silences the prompt for that value; a higher value, 3,
        // prompts again.
        newer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNull(resume(main));
        config("app_ver", 3);
        assertTrue(resume(main) instanceof AlertDialog);

        // app_ver_min above the app's version: no "later", not cancellable, on every resume
        config("app_ver_min", 2);
        AlertDialog force = (AlertDialog) resume(main);
        assertFalse(shadowOf(force).isCancelable());
        // The negative button exists but is hidden, so the forced prompt offers no way past it.
        assertEquals(View.GONE, force.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        assertTrue(resume(main) instanceof AlertDialog);
    }
}
