package com.rentetec.ygodeck;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ViewFlipper;

import com.rentetec.ygodeck.view.MainActivity;
import com.rentetec.ygodeck.view.UpdaterFragment;
import com.rentetec.ygodeck.view.dash.DashFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app as a launcher does and goes through the first start as a user would
 * (language OK, card data download, skip sign-in), printing what each screen shows; ends on the dashboard and saves
 * a picture of it to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    @Test
    public void launch() throws Exception {
        MainActivity main = AppRun.launch();
        AppRun.waitUntil("the first screen", () -> R3Run.shown(main) != null);
        if (R3Run.shown(main) instanceof UpdaterFragment) {
            ViewFlipper flipper = main.findViewById(R.id.flipper);
            AppRun.waitUntil("language page", () -> flipper.getDisplayedChild() == 1);
            print("language page", main);
            main.findViewById(R.id.ok).performClick();
            AppRun.waitUntil("card data download", () -> flipper.getDisplayedChild() == 0);
            print("card data download", main);
            AppRun.waitUntil("sign-in page", () -> flipper.getDisplayedChild() == 2);
            print("sign-in page", main);
            main.findViewById(R.id.skip_login).performClick();
        }
        AppRun.waitUntil("dashboard", () -> R3Run.shown(main) instanceof DashFragment
                && ((android.widget.TextView) main.findViewById(R.id.value)).getText().length() > 0);
        print("dashboard", main);
        savePng(main.getWindow().getDecorView(), new File("target/launch.png"));
    }

    private static void print(String screen, MainActivity main) {
        System.out.println("=== " + screen + " ===\n" + AppRun.texts(main));
    }

    private static void savePng(View root, File file) {
        try {
            if (root.getWidth() == 0 || root.getHeight() == 0) return;
            root.getViewTreeObserver().dispatchOnPreDraw();   // a frame's pre-draw pass places the content below the app bar
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("=== picture of the screen: " + file.getAbsolutePath() + " ===");
        } catch (Throwable e) {
            System.out.println("=== no picture: " + e + " ===");
        }
    }
}
