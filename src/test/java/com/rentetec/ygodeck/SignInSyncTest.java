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
import com.rentetec.ygodeck.model.Deck;
import com.rentetec.ygodeck.repo.DbAdapter;
import com.rentetec.ygodeck.view.MainActivity;

import java.lang.reflect.Field;
import java.util.List;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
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
        server.setNextGoogleUser(name, email);
        NavigationView navi = main.findViewById(R.id.navi);
        View header = navi.getHeaderView(0);
        // SignInButton passes the click of its inner button on to its listener
        ((android.view.ViewGroup) header.findViewById(R.id.sign_in)).getChildAt(0).performClick();
        Intent[] browser = new Intent[1];
        AppRun.waitUntil("the browser", () -> (browser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, browser[0].getAction());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(server.signInRedirect(browser[0].getDataString())));
        assertEquals(MainActivity.class.getName(),
                main.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, link);
        TextView shownEmail = header.findViewById(R.id.email);
        AppRun.waitUntil("the user in the drawer header", () -> email.contentEquals(shownEmail.getText()));
    }

    static MainVm mainVm(MainActivity main) throws Exception {
        Field f = MainActivity.class.getDeclaredField("vmMain$delegate");
        f.setAccessible(true);
        return (MainVm) ((Lazy<?>) f.get(main)).getValue();
    }

    private static Object run(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    public void signInShowsUserAndSignOutEndsSession() throws Exception {
        MainActivity main = DashboardTest.firstStart();
        signIn(main, "Ana Lee", "ana.lee@example.com");
        View header = main.<NavigationView>findViewById(R.id.navi).getHeaderView(0);
        assertEquals("Ana Lee", ((TextView) header.findViewById(R.id.name)).getText().toString());
        assertFalse(header.findViewById(R.id.sign_in).isShown());
        String user = StubServer.googleUserId("ana.lee@example.com");
        assertTrue(AppRun.server().isSignedIn(user));

        mainVm(main).logout();
        AppRun.waitUntil("signed out on the server", () -> !AppRun.server().isSignedIn(user));
    }

    @Test
    public void syncSendsPhoneDecksAndTakesServerDecks() throws Exception {
        MainActivity main = DashboardTest.firstStart();
        String user = StubServer.googleUserId("bo.kim@example.com");
        AppRun.server().putSyncData(user, "{\"decks\":[{\"id\":\"srv-deck-1\",\"name\":\"From Server\",\"format\":0,"
                + "\"shared\":false,\"draw\":0,\"win\":0,\"lose\":0,\"note\":\"\",\"color\":null,\"icon\":null,"
                + "\"createdAt\":\"2025-01-01 00:00:00\",\"deletedAt\":null}],\"colls\":[]}");
        signIn(main, "Bo Kim", "bo.kim@example.com");
        DbAdapter db = KoinJavaComponent.get(DbAdapter.class);
        run((s, c) -> db.createDeck("Phone One", 0, "", true, c));
        run((s, c) -> db.createDeck("Phone Two", 0, "", true, c));

        shadowOf(main).clickMenuItem(R.id.action_sync);
        AppRun.waitUntil("sync toast", () -> main.getString(R.string.sync_success).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject onServer = AppRun.server().syncData(user);
        String decks = onServer.get("decks").toString();
        assertTrue(decks, decks.contains("Phone One") && decks.contains("Phone Two"));
        @SuppressWarnings("unchecked")
        List<Deck> mine = (List<Deck>) run((s, c) -> db.getDecks(-1, c));
        assertTrue(mine.stream().anyMatch(d -> "From Server".equals(d.getName())));
    }

    @Test
    public void signedOutSyncSendsNothingAndSharedAsksToSignIn() {
        MainActivity main = DashboardTest.firstStart();
        long before = AppRun.server().requests().stream().filter(r -> r.contains("/sync")).count();
        shadowOf(main).clickMenuItem(R.id.action_sync);
        AppRun.waitUntil("sync done", () -> main.getString(R.string.sync_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, AppRun.server().requests().stream().filter(r -> r.contains("/sync")).count());

        main.selectNav(R.id.shared);
        AppRun.waitUntil("must-login toast", () -> main.getString(R.string.error_must_login).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(DashboardTest.shown(main) instanceof com.rentetec.ygodeck.view.dash.DashFragment);
    }
}
