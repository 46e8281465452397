// Stand-in for Xiaomi's GetApps install-referrer client (not served by any registry), which the
// AppsFlyer SDK links against: only the members AppsFlyer calls.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
