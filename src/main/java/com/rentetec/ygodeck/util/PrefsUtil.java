/*
 * Typed getters and setters over SharedPreferences, one key per setting, written with apply() so
 * that disk writes happen asynchronously. Same-named overloads read with one argument and write
 * with two. Each getter carries the default used while its key is unset. Account fields are stored
 * as four keys and rebuilt into an Account on read, and the ad timing check combines stored times
 * with the current uptime.
 */
package com.rentetec.ygodeck.util;

import android.content.SharedPreferences;
import android.os.SystemClock;

import com.rentetec.ygodeck.model.Account;

public class PrefsUtil {

    public static String lang(SharedPreferences p) {return p.getString("pref_lang", "en");}
    public static void lang(SharedPreferences p, String s) {p.edit().putString("pref_lang", s).apply();}

    //signIn
    public static boolean skipSignIn(SharedPreferences p) {return p.getBoolean("signin.skip", false);}
    public static void skipSignIn(SharedPreferences p, boolean b) {p.edit().putBoolean("signin.skip", b).apply();}

    /**
     * A deck counts as present once the deck2 string is non-empty; the default is empty.
     */
    public static boolean hasDeck(SharedPreferences p) {return !deck(p).isEmpty();}
    public static String deck(SharedPreferences p) {return p.getString("deck2", "");}
    public static void deck(SharedPreferences p, String s) {p.edit().putString("deck2", s).apply();}

    /**
     * Defaults to true, so a fresh install reports data to sync before any flag is stored.
     */
    public static boolean hasData2Sync(SharedPreferences p) {return p.getBoolean("sync.hasData", true);}
    public static void hasData2Sync(SharedPreferences p, boolean b) {p.edit().putBoolean("sync.hasData", b).apply();}
    public static String lastSync(SharedPreferences p) {return p.getString("sync.last", "");}
    public static void lastSync(SharedPreferences p, String s) {p.edit().putString("sync.last", s).apply();}

    //gcm
    public static boolean gcmTokenSent(SharedPreferences p) {return p.getBoolean("gcm.tokenSent", false);}
    public static void gcmTokenSent(SharedPreferences p, boolean b) {p.edit().putBoolean("gcm.tokenSent", b).apply();}
    /**
     * Returns null until an id is stored.
     */
    public static String gcmId(SharedPreferences p) {return p.getString("gcm.id", null);}
    public static void gcmId(SharedPreferences p, String str) {p.edit().putString("gcm.id", str).apply();}

    public static String imageQuality(SharedPreferences p) {return p.getString("pref_image_quality","0");}

    //card_image_download
    public static int downloadIndex(SharedPreferences p) {return p.getInt("card_image_download.index", 0);}
    public static void downloadIndex(SharedPreferences p, int i) {p.edit().putInt("card_image_download.index", i).apply();}
    public static int downloadProgress(SharedPreferences p) {return p.getInt("card_image_download.progress", 0);}
    public static void downloadProgress(SharedPreferences p, int i) {p.edit().putInt("card_image_download.progress", i).apply();}
    /**
     * Adds one to the stored progress and returns the new value, so 4 becomes 5. The in-memory
     * preferences see the new value at once, even though apply writes it to disk later.
     */
    public static int downloadProgressIncrement(SharedPreferences p) {
        int value = downloadProgress(p)+1;
        downloadProgress(p, value);
        return value;
    }

    //check developer
    public static boolean isDeveloper(SharedPreferences p){
        // True only for a stored account whose email equals the fixed developer address; with no
        // account the result is false.
        Account account = account(p);
        return null != account && "developer@mail.example".equals(account.email);
    }

    public static boolean unlock(SharedPreferences p) {return p.getBoolean("unlock", false);}
    public static void unlock(SharedPreferences p, boolean b) {p.edit().putBoolean("unlock", b).apply();}

    //sort
    public static int sortBy(SharedPreferences p) {return p.getInt("sort.by", 0);}
    public static int sortMode(SharedPreferences p) {return p.getInt("sort.mode", 0);}
    /**
     * Both sort values are written in one edit, so they change together.
     */
    public static void sort(SharedPreferences p, int by, int mode) {p.edit().putInt("sort.by", by).putInt("sort.mode", mode).apply();}

    public static int cardListType(SharedPreferences preferences) {
        return preferences.getInt("card_list_type", 0);
    }

    public static void cardListType(SharedPreferences preferences, int type) {
        preferences.edit().putInt("card_list_type", type).apply();
    }

    public static boolean cardTransparent(SharedPreferences p) {
        // Defaults to true when the user has never set the option.
        return p.getBoolean("pref_transparency", true);
    }

    static public void account(SharedPreferences p, Account a) {
        // Writes all four keys in one edit. A null value removes its key, so a null name makes
        // account() return null afterwards.
        p.edit()
                .putString("account.name", a.name)
                .putString("account.email", a.email)
                .putString("account.token", a.token)
                .putString("account.photoUrl", a.photoUrl)
                .apply();
    }

    static public Account account(SharedPreferences p){
        // Presence of account.name decides whether an account exists; any other missing field
        // comes back as an empty string.
        return null == p.getString("account.name", null) ? null :
                new Account(p.getString("account.name", ""),
                        p.getString("account.email", ""),
                        p.getString("account.token", ""),
                        p.getString("account.photoUrl", ""));
    }

    /**
     * Five minutes in milliseconds: 1000*60*5 = 300000.
     */
    static long ADS_INTERVAL_DEFAULT = 1000*60*5;

    static public boolean adsShow(SharedPreferences p) {
        long upTime = p.getLong("ads.upTime", 0);
        long startTime = p.getLong("ads.startTime", 0);
        long interval = p.getLong("ads.interval", ADS_INTERVAL_DEFAULT);

        // Elapsed time is current uptime plus stored upTime minus stored startTime. Uptime 400000
        // with upTime 0 and startTime 50000 gives 350000, which passes the default 300000
        // interval. With nothing stored, the duration is just the uptime since boot.
        long duration = SystemClock.uptimeMillis() + upTime - startTime;

        return duration >= interval;
    }
}
