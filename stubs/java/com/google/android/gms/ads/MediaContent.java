// Stand-in for Google Mobile Ads (play-services-ads, not served here in a version that fits the code): the media of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
}
