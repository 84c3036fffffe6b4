package com.rentetec.ygodeck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.rentetec.ygodeck.view.MainActivity;
import com.rentetec.ygodeck.view.UpdaterFragment;
import com.rentetec.ygodeck.view.dash.DashFragment;

import org.robolectric.shadows.ShadowDialog;

/** Decks and collections tests: the first start through the updater to the dashboard, and a few steps. */
final class R3Run {
    private R3Run() {}

    /** Launch, then skip through the updater as AppStartTest does; the dashboard shows. */
    static MainActivity start() {
        MainActivity main = AppRun.launch();
        AppRun.waitUntil("updater", () -> shown(main) instanceof UpdaterFragment);
        ViewFlipper flipper = main.findViewById(R.id.flipper);
        AppRun.waitUntil("language page", () -> flipper.getDisplayedChild() == 1);
        main.findViewById(R.id.ok).performClick();
        AppRun.waitUntil("sign-in page", () -> flipper.getDisplayedChild() == 2);
        main.findViewById(R.id.skip_login).performClick();
        AppRun.waitUntil("dashboard", () -> shown(main) instanceof DashFragment);
        return main;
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
}
