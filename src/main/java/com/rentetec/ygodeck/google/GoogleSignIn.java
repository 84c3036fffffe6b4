/*
 * Wraps a Google API client for Google sign-in that requests an ID token, the email and the
 * profile. The activity constructor lets the client follow the activity's lifecycle and links a
 * progress view to it. The context constructor instead marks that the client must be connected by
 * hand. Sign-in results become an Account cached in shared preferences, and when silent sign-in
 * fails the cached account is returned instead, so authToken can get a token from either source.
 */
package com.rentetec.ygodeck.google;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.model.Account;
import com.rentetec.ygodeck.util.PrefsUtil;

import java.lang.ref.WeakReference;

public class GoogleSignIn implements GoogleApiClient.OnConnectionFailedListener {
    private static final int RC_SIGN_IN = 1000;
    /**
     * Held weakly so that this wrapper does not keep the activity's progress view alive.
     */
    WeakReference<View> mProgress;
    SharedPreferences mPrefs;
    GoogleApiClient mGoogleApi;
    /**
     * True only after the context constructor, whose client is not auto-managed; authToken then
     * connects it with a blocking call first.
     */
    boolean mNeedConnect;

    public GoogleSignIn(FragmentActivity activity) {
        mGoogleApi = new GoogleApiClient.Builder(activity)
            .enableAutoManage(activity, this)
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso(activity))
            .build();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
        setProgressView(activity);
    }

    public GoogleSignIn(Context context) {
        mGoogleApi = new GoogleApiClient.Builder(context)
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso(context))
            .build();
        mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mNeedConnect = true;
    }

    public void setProgressView(FragmentActivity activity) {
        mProgress = new WeakReference<>(activity.findViewById(R.id.progress_login));
    }

    private GoogleSignInOptions gso(Context context) {
        // The ID token is issued for the client id held in the server_client_id string resource.
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(context.getString(R.string.server_client_id))
            .requestEmail()
            .requestProfile()
            .build();
    }

    public void signIn(Activity activity) {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApi);
        activity.startActivityForResult(signInIntent, 7);
        // The progress view is shown here and hidden on connection failure; hiding it once the
        // result arrives is up to the caller, through showProgress.
        showProgress(true);
    }

    public void silentSignIn(final GoogleSignInCallback callback) {
        ResultCallback<GoogleSignInResult> resultCallback = new ResultCallback<GoogleSignInResult>() {
            @Override
            public void onResult(GoogleSignInResult result) {
                Account account;
                if (result.isSuccess()) {
                    account = new Account(result.getSignInAccount());
                    PrefsUtil.account(mPrefs, account);
                } else {
                    account = PrefsUtil.account(mPrefs);
                }
                callback.onResult(account);
            }
        };
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApi);
        // Silent sign-in can finish at once from cached credentials. In that case the result is
        // handled right away on this thread; otherwise the callback runs when the result arrives.
        if (opr.isDone()) {
            resultCallback.onResult(opr.get());
        } else {
            opr.setResultCallback(resultCallback);
        }
    }

    public GoogleApiClient getApi() {
        return mGoogleApi;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        showProgress(false);
    }

    public void showProgress(boolean visible) {
        View v = mProgress.get();
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void authToken(final AuthTokenCallback callback) {
        if (mNeedConnect) {
            // blockingConnect waits on the calling thread, so this path must not run on the main
            // thread.
            mGoogleApi.blockingConnect();
        }
        silentSignIn(new GoogleSignInCallback() {
            @Override
            public void onResult(Account account) {
                // If there is neither a fresh nor a cached account, the token callback is never
                // called.
                if (account != null) {
                    callback.onResult(account.token);
                }
            }
        });
    }

    public interface AuthTokenCallback {
        void onResult(String authToken);
    }

    public interface GoogleSignInCallback {
        void onResult(Account account);
    }
}
