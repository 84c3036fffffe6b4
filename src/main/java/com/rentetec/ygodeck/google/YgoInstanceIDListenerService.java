/*
 * When the instance id token is refreshed, gets a Google ID token through a sign-in wrapper built
 * from a context, which connects with a blocking call, and then sends the new push token to the
 * server with it.
 */
package com.rentetec.ygodeck.google;

import com.google.android.gms.iid.InstanceIDListenerService;

public class YgoInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        GoogleSignIn googleSignIn = new GoogleSignIn(this);
        googleSignIn.authToken(new GoogleSignIn.AuthTokenCallback() {
            @Override
            public void onResult(String authToken) {
                YgoGcmTokenService.sendToken(YgoInstanceIDListenerService.this, authToken);
            }
        });
    }
}
