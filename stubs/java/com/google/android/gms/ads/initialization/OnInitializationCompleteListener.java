// Stand-in for Google Mobile Ads (play-services-ads, not served here in a version that fits the code): the start-up listener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
