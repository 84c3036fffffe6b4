// Stand-in for Google Mobile Ads (play-services-ads, not served here in a version that fits the code): the listener of banner and native ad events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
