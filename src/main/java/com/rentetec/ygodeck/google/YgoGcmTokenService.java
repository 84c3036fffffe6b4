/*
 * Registers this installation for push messages with the app's server. It gets the instance id and
 * a GCM token for the configured sender, then posts both, together with the Google ID token, as a
 * form. The sent flag is cleared first and set again only when the post succeeds, so it shows
 * whether the latest token reached the server. The intent path reads the Google token from the
 * google_token extra.
 */
package com.rentetec.ygodeck.google;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.iid.InstanceID;
import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.util.OkHttpExecutor;
import com.rentetec.ygodeck.util.PrefsUtil;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class YgoGcmTokenService extends IntentService {
    public YgoGcmTokenService() {
        super("YgoGcmRegistrationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String authToken = intent.getStringExtra("google_token");
        sendToken(this, authToken);
    }

    public static void sendToken(Context context, String authToken) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        PrefsUtil.gcmTokenSent(prefs, false);
        InstanceID iid = InstanceID.getInstance(context);
        String id = PrefsUtil.gcmId(prefs);
        // Fetch and store the instance id only when none is stored yet
        if (id == null) {
            id = iid.getId();
            PrefsUtil.gcmId(prefs, id);
        }
        try {
            // getToken blocks and can throw IOException; in that case nothing is posted and the
            // sent flag stays false.
            String token = iid.getToken(context.getString(R.string.gcm_sender_id), "GCM", null);
            FormBody.Builder body = new FormBody.Builder()
                .add("instance_id", id)
                .add("gcm_token", token)
                .add("google_token", authToken);
            Request.Builder req = new Request.Builder().url("https://api.cardsync.example/v3/sync").post(body.build());
            OkHttpExecutor.execute(req.build(), new OkHttpExecutor() {
                @Override
                protected void onSuccess(Response response, String body) throws Exception {
                    PrefsUtil.gcmTokenSent(prefs, true);
                }
            });
        } catch (IOException e) {
        }
    }
}
