// Stand-in for Google Mobile Ads (play-services-ads, not served here in a version that fits the code): the native ad loader; its loads never fill.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final AdListener listener;

    private AdLoader(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        return false;
    }

    public void loadAd(AdRequest request) {
        NoFill.post(listener);
    }

    public void loadAds(AdRequest request, int maxNumberOfAds) {
        NoFill.post(listener);
    }

    public static class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoaded) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}
