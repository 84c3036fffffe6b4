// Stand-in for Google Mobile Ads (play-services-ads, not served here in a version that fits the code): the start-up status, which the app does not read.
package com.google.android.gms.ads.initialization;


public interface InitializationStatus {
}
