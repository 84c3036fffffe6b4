/*
 * Robolectric tests for sign-in, sign-out and sync against the server from AppRun.server().
 * signIn, which other test classes also use, sets the next account on the server, taps the
 * drawer's sign-in button, takes the browser intent the app starts, asks the server for the return
 * link and hands that link to MainActivity as a new intent, then waits for the header to show the
 * email. syncs counts the /sync requests in the server log, so tests compare counts before and
 * after. mainVm reaches the activity's lazily created MainVm through reflection.
 */
package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.rentetec.stubs.StubServer;
import com.rentetec.ygodeck.arch.MainVm;
import com.rentetec.ygodeck.view.MainActivity;

import java.lang.reflect.Field;

import kotlin.Lazy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sign-in through the browser and the return link, sign-out, and sync with the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInSyncTest {
    @After
    public void tearDown() {
        AppRun.stopKoin();
    }

    /** Drawer header's sign-in → the browser (the stand-in does its part) → the return link into MainActivity. */
    static void signIn(MainActivity main, String name, String email) {
        StubServer server = AppRun.server();
        // Set before the click, so the sign-in flow that follows returns this account.
        server.setNextGoogleUser(name, email);
        NavigationView navi = main.findViewById(R.id.navi);
        View header = navi.getHeaderView(0);
        // SignInButton passes the click of its inner button on to its listener
        ((android.view.ViewGroup) header.findViewById(R.id.sign_in)).getChildAt(0).performClick();
        Intent[] browser = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; the intent is read from
        // the application's shadow.
        AppRun.waitUntil("the browser", () -> (browser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, browser[0].getAction());
        // The server turns the browser URL into the link the app receives on return; it must
        // resolve to MainActivity through the manifest.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.signInRedirect(browser[0].getDataString())));
        assertEquals(MainActivity.class.getName(),
                main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Delivers the link through onNewIntent, as it would reach the activity that is already
        // running.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, link);
        TextView shownEmail = header.findViewById(R.id.email);
        AppRun.waitUntil("the user in the drawer header", () -> email.contentEquals(shownEmail.getText()));
    }

    private static long syncs() {
        return AppRun.server().requests().stream().filter(r -> r.contains("/sync")).count();
    }

    static MainVm mainVm(MainActivity main) throws Exception {
        // vmMain$delegate is the backing field Kotlin generates for a property declared with by
        // lazy; getValue creates the view model if it has not been made yet.
        Field f = MainActivity.class.getDeclaredField("vmMain$delegate");
        f.setAccessible(true);
        return (MainVm) ((Lazy<?>) f.get(main)).getValue();
    }

    @Test
    public void signInShowsUserAndSignOutEndsSession() throws Exception {
        MainActivity main = R3Run.start();
        long syncsBefore = syncs();
        signIn(main, "Ana Lee", "ana.lee@example.com");
        // A sign-in starts a sync by itself, seen as the /sync count rising above its value before
        // the sign-in.
        AppRun.waitUntil("the sync a sign-in starts", () -> syncs() > syncsBefore);
        View header = main.<NavigationView>findViewById(R.id.navi).getHeaderView(0);
        assertEquals("Ana Lee", ((TextView) header.findViewById(R.id.name)).getText().toString());
        assertFalse(header.findViewById(R.id.sign_in).isShown());
        String user = StubServer.googleUserId("ana.lee@example.com");
        assertTrue(AppRun.server().isSignedIn(user));

        MainVm vm = mainVm(main);
        // logout is called on the view model directly; both the server session and the app's
        // session value must then clear.
        vm.logout();
        AppRun.waitUntil("signed out on the server", () -> !AppRun.server().isSignedIn(user));
        AppRun.waitUntil("signed out in the app", () -> vm.getSession().getValue() == null);
        main.selectNav(R.id.shared);
        AppRun.waitUntil("must-login toast", () -> main.getString(R.string.error_must_login).equals(ShadowToast.getTextOfLatestToast()));
        // signed out, sync sends nothing more (once a sync still in flight from the sign-in is done)
        long settled = System.currentTimeMillis() + 2000;
        // Waits two seconds of wall time before the baseline is taken, so a late sync cannot raise
        // the count after it.
        AppRun.waitUntil("in-flight syncs", () -> System.currentTimeMillis() > settled);
        long syncs = syncs();
        shadowOf(main).clickMenuItem(R.id.action_sync);
        AppRun.waitUntil("sync done", () -> main.getString(R.string.sync_success).equals(ShadowToast.getTextOfLatestToast()));
        // Signed out, the sync menu still shows the success toast but adds no /sync request.
        assertEquals(syncs, syncs());
    }

    @Test
    public void syncSendsPhoneDecksAndTakesServerDecks() throws Exception {
        MainActivity main = R3Run.start();
        String user = StubServer.googleUserId("bo.kim@example.com");
        // The server holds one deck for this user before sign-in, so the sync must bring it down
        // while sending up the two decks made on the phone.
        AppRun.server().putSyncData(user, "{\"decks\":[{\"id\":\"srv-deck-1\",\"name\":\"From Server\",\"format\":0,"
                + "\"shared\":false,\"draw\":0,\"win\":0,\"lose\":0,\"note\":\"\",\"color\":null,\"icon\":null,"
                + "\"createdAt\":\"2025-01-01 00:00:00\",\"deletedAt\":null}],\"colls\":[]}");
        signIn(main, "Bo Kim", "bo.kim@example.com");
        R3Run.createDeck(main, "Phone One", 0);
        R3Run.createDeck(main, "Phone Two", 0);

        shadowOf(main).clickMenuItem(R.id.action_sync);
        AppRun.waitUntil("sync toast", () -> main.getString(R.string.sync_success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject onServer = AppRun.server().syncData(user);
        String decks = onServer.get("decks").toString();
        assertTrue(decks, decks.contains("Phone One") && decks.contains("Phone Two"));
        main.selectNav(R.id.deck);
        AppRun.waitUntil("the server's deck in the deck list", () -> AppRun.texts(main).contains("From Server"));
    }

    @Test
    public void signedOutSyncSendsNothingAndSharedAsksToSignIn() {
        MainActivity main = R3Run.start();
        // Signed out from the start: the sync shows success without any /sync request, and opening
        // the shared decks shows the must-login toast and leaves the dashboard in place.
        long before = AppRun.server().requests().stream().filter(r -> r.contains("/sync")).count();
        shadowOf(main).clickMenuItem(R.id.action_sync);
        AppRun.waitUntil("sync done", () -> main.getString(R.string.sync_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, AppRun.server().requests().stream().filter(r -> r.contains("/sync")).count());

        main.selectNav(R.id.shared);
        AppRun.waitUntil("must-login toast", () -> main.getString(R.string.error_must_login).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(R3Run.shown(main) instanceof com.rentetec.ygodeck.view.dash.DashFragment);
    }
}
