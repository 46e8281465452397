// Stand-in for Xiaomi's GetApps install-referrer client (not served by any registry), which the
// AppsFlyer SDK links against: only the members AppsFlyer calls.
package com.miui.referrer.api;

public class GetAppsReferrerDetails {
    public String getInstallReferrer() { return null; }

    public String getInstallVersion() { return null; }

    public long getReferrerClickTimestampSeconds() { return 0; }

    public long getInstallBeginTimestampSeconds() { return 0; }

    public long getReferrerClickTimestampServerSeconds() { return 0; }

    public long getInstallBeginTimestampServerSeconds() { return 0; }
}
