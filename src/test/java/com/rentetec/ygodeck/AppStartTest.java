package com.rentetec.ygodeck;

import static org.junit.Assert.assertTrue;

import android.widget.ViewFlipper;

import com.rentetec.ygodeck.view.MainActivity;
import com.rentetec.ygodeck.view.UpdaterFragment;
import com.rentetec.ygodeck.view.dash.DashFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first start: launcher → splash → updater (language, card data, sign-in page, skip) → dashboard. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    @Test
    public void firstStartGoesThroughUpdaterToDashboard() {
        MainActivity main = AppRun.launch();
        AppRun.waitUntil("updater", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UpdaterFragment);
        ViewFlipper flipper = main.findViewById(R.id.flipper);
        AppRun.waitUntil("language page", () -> flipper.getDisplayedChild() == 1);
        main.findViewById(R.id.ok).performClick();
        AppRun.waitUntil("sign-in page", () -> flipper.getDisplayedChild() == 2);
        main.findViewById(R.id.skip_login).performClick();
        AppRun.waitUntil("dashboard", () -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashFragment);
        String shown = AppRun.texts(main);
        System.out.println(shown);
        assertTrue(shown, shown.length() > 0);
    }
}
