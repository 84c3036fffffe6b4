/*
 * Talks to the sync server in two ways. requestSync asks the Android sync framework to run a
 * manual sync for the stored account. sync posts local state and pending changes to the server's
 * /sync endpoint in one JSON request. The response's sync value is saved and any returned data is
 * written into the database before the optional handler is told. SERVER is also the endpoint
 * CardImageDownload.checkCardImage posts image sizes to.
 */
package com.rentetec.ygodeck.network;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.rentetec.ygodeck.db.DbAdapter;
import com.rentetec.ygodeck.model.Account;
import com.rentetec.ygodeck.util.Helper;
import com.rentetec.ygodeck.util.OkHttpExecutor;
import com.rentetec.ygodeck.util.PrefsUtil;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SyncHelper {
    public static final String SERVER = "https://api.files.example/v3";
    public static final String SERVER_RES = "http://files.example";

    public static void requestSync(Context context) {
        // ログインしているかをチェック
        if (context != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            Account acc = PrefsUtil.account(prefs);
            // The account is rebuilt from the stored email under the app's account type; without a
            // stored account no sync is requested.
            if (acc != null) {
                android.accounts.Account newAccount = new android.accounts.Account(
                        acc.email, "com.rentetec.ygodeck");
                Bundle bundle = new Bundle();
                // A manual sync tells the framework to run it regardless of the user's auto-sync
                // setting.
                bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                ContentResolver.requestSync(newAccount, "com.rentetec.ygodeck.sync.provider", bundle);
            }
        }

    }

    public interface SyncHandler {
        void onSuccess();
        void onFailed(String message);
    }

    public static void sync(Context context, String idToken, final SyncHandler handler) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final DbAdapter db = new DbAdapter(context);
        // A JSONException while building the request is swallowed, so neither handler method runs.
        try {
            JSONObject json = new JSONObject();
            json.put("instance_id", PrefsUtil.gcmId(prefs));
            // Echoes the sync value saved from the previous response.
            json.put("sync", PrefsUtil.lastSync(prefs));
            json.put("google_token", idToken);
            json.put("version", Helper.getAppVersion(context));
            // Sent as 1 or 0 rather than a boolean.
            json.put("premium", PrefsUtil.unlock(prefs) ? 1 : 0);

            JSONObject data = db.getSyncData();
            // The data key is omitted entirely when the database has nothing to send.
            if (data.length() > 0) {
                json.put("data", data);
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
            Request.Builder req = new Request.Builder().url(SERVER + "/sync").post(body);

            // log the request without the sign-in token
            JSONObject logged = new JSONObject(json.toString());
            logged.remove("google_token");
            Log.i("sync request", logged.toString());
            OkHttpExecutor.execute(req.build(), new OkHttpExecutor() {
                @Override
                protected void onSuccess(Response response, String responseBody) throws Exception {
                    Log.i("sync response", responseBody);

                    JSONObject json = new JSONObject(responseBody);
                    // The new sync value becomes the one sent by the next call, and the
                    // pending-changes flag is cleared.
                    PrefsUtil.lastSync(prefs, json.optString("sync"));
                    PrefsUtil.hasData2Sync(prefs, false);

                    if (json.has("data")) {
                        db.setDataFromJson(json.opt("data"));
                    }

                    // Marks local records as synced after server data has been applied.
                    db.synced();
                    if (handler != null) {
                        handler.onSuccess();
                    }
                }

                @Override
                protected void onFailure(Response response, String responseBody, Exception e) {
                    // handler may be null; the raw response body is passed on, and SignInActivity
                    // shows it in a toast.
                    if (handler != null) {
                        handler.onFailed(responseBody);
                    }
                }
            });

        } catch (JSONException e) {}
    }
}
