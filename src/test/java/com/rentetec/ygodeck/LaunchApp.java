package com.rentetec.ygodeck;

import com.rentetec.ygodeck.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: starts the app as a launcher does and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    @Test
    public void launch() {
        MainActivity main = AppRun.launch();
        long end = System.currentTimeMillis() + 5_000;
        AppRun.waitUntil("the first screen", () -> System.currentTimeMillis() > end);
        System.out.println("=== screen after start ===\n" + AppRun.texts(main));
    }
}
