/*
 * Robolectric tests that open the settings screen from the navigation drawer and check what each
 * preference does: stored preferences, Util's card quality, started view intents, toasts and the
 * card-image download. The static helpers drawer, installBrowser, openSettings, lastToast and str
 * are also used by other test classes. openSettings builds on drawer and waits until the shown
 * fragment is a SettingFragment. Each test starts the activity through R3Run or AppRun. The
 * download tests compare the preference summary with formatted strings and count the files in the
 * app's card_images2 folder against the server's image list.
 */
package com.rentetec.ygodeck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import com.google.android.material.navigation.NavigationView;
import com.rentetec.ygodeck.ext.android.AndroidExtKt;
import com.rentetec.ygodeck.util.Util;
import com.rentetec.ygodeck.view.MainActivity;
import com.rentetec.ygodeck.view.SettingFragment;
import com.rentetec.ygodeck.view.dash.DashFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Settings from the drawer: language, image quality, links, consent item, card-image download. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @After
    public void tearDown() {
        // Stops the Koin graph after every test, pass or fail, so the next test's start builds its
        // own graph.
        AppRun.stopKoin();
    }

    /** Picks a drawer item as a user would. */
    static void drawer(MainActivity main, int id) {
        NavigationView navi = main.findViewById(R.id.navi);
        // performIdentifierAction runs the item's selection handling as a tap would, with no flags
        // and without opening the drawer first.
        navi.getMenu().performIdentifierAction(id, 0);
        AppRun.waitUntil("drawer item", () -> true);
    }

    /** A browser on the device, so view intents resolve. */
    static void installBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        // Registers a made-up activity with the shadow package manager and gives it a VIEW filter
        // for the https and market schemes, so view intents with those schemes resolve to an
        // activity.
        var pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        filter.addDataScheme("market");
        try {
            // The call declares a checked exception, and the component is added just above;
            // wrapping the exception keeps throws clauses out of the helper's callers.
            pm.addIntentFilterForActivity(browser, filter);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static SettingFragment openSettings(MainActivity main) {
        drawer(main, R.id.setting);
        // The wait is on the shown fragment rather than on the drawer call, because the switch
        // finishes later; once it passes, the cast below cannot fail.
        AppRun.waitUntil("settings", () -> R3Run.shown(main) instanceof SettingFragment);
        return (SettingFragment) R3Run.shown(main);
    }

    /** The number of images the stand-in server lists in /img/cards.json. */
    static int imageCount() {
        // Reads the JSON object at /img/cards.json under the server's resource URL and returns its
        // top-level key count, taken as one key per image; a read failure becomes an unchecked
        // exception.
        try (var in = new URL(AppRun.server().resUrl() + "/img/cards.json").openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().size();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void settingsItemsDoTheirJobs() {
        installBrowser();
        MainActivity main = R3Run.start();
        // the consent flag set: the consent item shows
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("ads/appodeal_consent", true).commit();
        SettingFragment setting = openSettings(main);

        // language: toast asking for a restart; the choice is what the next start reads
        ListPreference lang = setting.findPreference("pref_lang");
        // setValue stores "de" in the default shared preferences, and the next two checks read it
        // back.
        lang.setValue("de");
        AppRun.waitUntil("lang toast", () -> str(R.string.alert_lang_changed).equals(lastToast()));
        assertEquals("de", PreferenceManager.getDefaultSharedPreferences(main).getString("pref_lang", null));
        // the next start's application context (YgoApp.attachBaseContext) takes that locale
        assertEquals("de", AndroidExtKt.getLocaleContext(main.getApplication()).getResources().getConfiguration().getLocales().get(0).getLanguage());

        // image quality re-inits Util
        assertEquals(50, Util.INSTANCE.getCARD_QUALITY());
        ListPreference quality = setting.findPreference("pref_image_quality");
        quality.setValue("1");
        AppRun.waitUntil("quality", () -> Util.INSTANCE.getCARD_QUALITY() == 80);

        // privacy and terms open the browser
        setting.findPreference("pref_privacy").performClick();
        // getNextStartedActivity consumes one recorded intent, so the privacy intent is read
        // before the terms click records another.
        Intent privacy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://cardapp.example/privacy_policy.html", privacy.getDataString());
        setting.findPreference("pref_tos").performClick();
        assertEquals("https://cardapp.example/terms_and_conditions.html", shadowOf(main).getNextStartedActivity().getDataString());

        // consent goes through UMP (the stand-in needs no form)
        setting.findPreference("pref_consent").performClick();

        // card-image download while locked: refused
        Preference download = setting.findPreference("pref_download");
        // Without the unlock flag, the click must be refused with the must-premium toast instead
        // of starting a download.
        download.performClick();
        assertEquals(str(R.string.error_must_premium), lastToast());
    }

    @Test
    public void cardLanguageChangeDownloadsThatLanguageOnTheNextStart() {
        MainActivity main = R3Run.start();
        ((ListPreference) openSettings(main).findPreference("pref_lang")).setValue("it");
        // the next start is a new process: YgoApp.onCreate builds a new graph, then the launcher
        AppRun.stopKoin();
        main.getApplication().onCreate();
        MainActivity again = AppRun.launch();
        // The dashboard counts as Italian once a shown text contains the "[IT] " prefix, and the
        // server log must hold a request whose path contains /lang_it.
        AppRun.waitUntil("dashboard in Italian", () -> R3Run.shown(again) instanceof DashFragment && AppRun.texts(again).contains("[IT] "));
        assertTrue(AppRun.server().requests().stream().anyMatch(r -> r.contains("/lang_it.")));
    }

    @Test
    public void unlockedDownloadFetchesImagesIntoCardsFolder() {
        MainActivity main = R3Run.start();
        // the test's own call unlocks; nothing in the app does
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("unlock", true)
                .putBoolean("ads/appodeal_consent", true).commit();
        SettingFragment setting = openSettings(main);
        // unlocked: no consent item
        assertNull(setting.findPreference("pref_consent"));
        Preference download = setting.findPreference("pref_download");
        // The count comes straight from the server, so the expected summary uses the same number
        // the app sees.
        int images = imageCount();
        // Before any click, the summary must already read the has-update string formatted with
        // that count, so the app has compared the local files against the server list.
        AppRun.waitUntil("image check", () -> main.getString(R.string.download_has_update, images).contentEquals(download.getSummary()));

        download.performClick();
        // Finished only when the folder holds exactly as many files as the server lists and the
        // summary reads latest; listFiles returns null while the folder does not exist, which
        // keeps the wait going.
        AppRun.waitUntil("all images", () -> {
            File[] files = new File(main.getFilesDir(), "card_images2").listFiles();
            return files != null && files.length == images && main.getString(R.string.download_latest).contentEquals(download.getSummary());
        });
        // The app must have fetched the image list itself, under /res/img/cards.json.
        assertTrue(AppRun.server().requests().stream().anyMatch(r -> r.startsWith("GET /res/img/cards.json")));

        // a second click finds them current: nothing to fetch
        download.performClick();
        AppRun.waitUntil("up to date", () -> main.getString(R.string.download_latest).contentEquals(download.getSummary()));
    }

    @Test
    public void runningDownloadIsCancelledByASecondClick() {
        MainActivity main = R3Run.start();
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("unlock", true).commit();
        SettingFragment setting = openSettings(main);
        Preference download = setting.findPreference("pref_download");
        // A positive cardState is waited for first, so the image check has finished before the
        // first click.
        AppRun.waitUntil("image check", () -> setting.getVmSetting().getCardState().getValue() > 0);
        download.performClick();
        // The wait label calls cardState -3 running; a second click while in that state must end
        // with the canceled summary.
        AppRun.waitUntil("running", () -> setting.getVmSetting().getCardState().getValue() == -3);
        download.performClick();
        AppRun.waitUntil("canceled", () -> main.getString(R.string.download_canceled).contentEquals(download.getSummary()));
    }
}
