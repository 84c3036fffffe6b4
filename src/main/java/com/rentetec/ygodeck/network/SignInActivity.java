/*
 * Offers Google sign-in or skipping it, and finishes with a result for the caller. A successful
 * Google sign-in passes its id token to SyncHelper.sync. The email is added as an account and
 * RESULT_OK returned only after the server accepts it. A server failure shows the response body
 * and returns RESULT_CANCELED. Skipping records a preference and returns RESULT_OK without any
 * network call.
 */
package com.rentetec.ygodeck.network;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.google.GoogleSignIn;
import com.rentetec.ygodeck.util.Helper;
import com.rentetec.ygodeck.util.PrefsUtil;

public class SignInActivity extends FragmentActivity implements View.OnClickListener {
    GoogleSignIn mGoogleSignIn;
    SharedPreferences prefs;
    View progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        findViewById(R.id.sign_in).setOnClickListener(this);
        findViewById(R.id.skip).setOnClickListener(this);
        mGoogleSignIn = new GoogleSignIn(this);

        // Once skipped, the skip button stays hidden on later visits, leaving sign-in as the only
        // choice; INVISIBLE keeps its layout space.
        if (PrefsUtil.skipSignIn(prefs)) {
            findViewById(R.id.skip).setVisibility(View.INVISIBLE);
        }
        progress = findViewById(R.id.progress);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skip:
                skip();
                break;
            case R.id.sign_in:
                mGoogleSignIn.signIn(this);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // request code used for the Google sign-in intent
        if (requestCode == 7) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A failed or cancelled sign-in leaves the activity open with no message.
            if (result.isSuccess()) {
                googleCode(result.getSignInAccount());
            }
        }
    }

    private void skip() {
        PrefsUtil.skipSignIn(prefs, true);
        setResult(RESULT_OK);
        finish();
    }

    private void googleCode(final GoogleSignInAccount account) {
        // The progress view is only ever made visible here; it stays shown until the activity
        // finishes.
        progress.setVisibility(View.VISIBLE);
        SyncHelper.sync(this, account.getIdToken(), new SyncHelper.SyncHandler() {
            @Override
            public void onSuccess() {
                Helper.addAccount(SignInActivity.this, account.getEmail());
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(String responseBody) {
                Toast.makeText(SignInActivity.this, responseBody, Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
