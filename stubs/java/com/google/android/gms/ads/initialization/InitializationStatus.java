// Stand-in for Google Mobile Ads (play-services-ads, not served here in a version that fits the code): the start-up status (adapter name to status).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
