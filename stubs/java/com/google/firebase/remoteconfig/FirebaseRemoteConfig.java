// Stand-in for Firebase Remote Config (firebase-config, not served here). There is no config server:
// it answers the app's own defaults, read from res/xml/remote_config_defaults.xml (a defaultsMap of
// entry/key/value, the format the real setDefaultsAsync(int) reads) when the instance is made and again
// by setDefaultsAsync; fetchAndActivate completes at once and changes nothing. A test may set values
// with setDefaultsAsync(Map), as the real API allows.
package com.google.firebase.remoteconfig;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> values = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
        if (context != null) {
            int id = context.getResources().getIdentifier("remote_config_defaults", "xml", context.getPackageName());
            if (id != 0) readDefaults(id);
        }
    }

    /** One instance per application (a new application, as in each Robolectric test, gets a fresh one). */
    public static synchronized FirebaseRemoteConfig getInstance() {
        Context app = currentApplication();
        if (instance == null || instance.context != app) instance = new FirebaseRemoteConfig(app);
        return instance;
    }

    @SuppressLint("PrivateApi")
    private static Context currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        readDefaults(resourceId);
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (values) {
            for (Map.Entry<String, Object> e : defaults.entrySet()) values.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    public String getString(String key) {
        synchronized (values) {
            String v = values.get(key);
            return v == null ? DEFAULT_VALUE_FOR_STRING : v;
        }
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return DEFAULT_VALUE_FOR_LONG;
        }
    }

    /** As the real one: "1", "true", "t", "yes", "y", "on" are true (any case). */
    public boolean getBoolean(String key) {
        switch (getString(key).trim().toLowerCase(java.util.Locale.ROOT)) {
            case "1": case "true": case "t": case "yes": case "y": case "on":
                return true;
            default:
                return DEFAULT_VALUE_FOR_BOOLEAN;
        }
    }

    private void readDefaults(int resourceId) {
        if (context == null) return;
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser p = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    tag = p.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (ev == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = p.getText().trim();
                    else if ("value".equals(tag)) value = p.getText().trim();
                } else if (ev == XmlPullParser.END_TAG) {
                    if ("entry".equals(p.getName()) && key != null) read.put(key, value == null ? "" : value);
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("could not read the Remote Config defaults", e);
        }
        synchronized (values) {
            values.putAll(read);
        }
    }
}
