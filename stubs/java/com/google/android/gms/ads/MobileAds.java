// Stand-in for Google Mobile Ads (play-services-ads, not served here in a version that fits the code): SDK start-up; it completes at once with no adapters.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) listener.onInitializationComplete(new InitializationStatus() {});
    }

    public static void initialize(Context context) {
        initialize(context, null);
    }
}
