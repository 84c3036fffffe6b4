package com.rentetec.ygodeck;

import android.widget.ViewFlipper;

import com.rentetec.ygodeck.view.MainActivity;
import com.rentetec.ygodeck.view.UpdaterFragment;
import com.rentetec.ygodeck.view.dash.DashFragment;

/** Launch, then through the first-start updater (language OK, skip the sign-in) to the dashboard, as AppStartTest does. */
final class FromStart {
    private FromStart() {}

    static MainActivity dashboard() {
        MainActivity main = AppRun.launch();
        AppRun.waitUntil("updater", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UpdaterFragment);
        ViewFlipper flipper = main.findViewById(R.id.flipper);
        AppRun.waitUntil("language page", () -> flipper.getDisplayedChild() == 1);
        main.findViewById(R.id.ok).performClick();
        AppRun.waitUntil("sign-in page", () -> flipper.getDisplayedChild() == 2);
        main.findViewById(R.id.skip_login).performClick();
        AppRun.waitUntil("dashboard", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashFragment);
        return main;
    }
}
