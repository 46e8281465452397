/*
 * Keeps an affiliate btag in Hawk storage together with the second it was saved, and hands it out
 * for one week (604800 seconds) from that moment. Once that week has passed, a read deletes both
 * keys and returns the configurable default tag. The single instance is created lazily behind a
 * synchronized getter.
 */
package fr.ralnerel.sports.android.manager;

import com.orhanobut.hawk.Hawk;

import java.util.Objects;

public class BTWTrackingManager {
    private static final String TAG = "BTWTrackingManager";

    private static BTWTrackingManager instance;

    private String defaultAffiliateAndroidBtag = "";

    public static synchronized BTWTrackingManager getInstance() {
        if (instance == null) {
            instance = new BTWTrackingManager();
        }
        return instance;
    }

    public void saveBtag(String btag) {
        long timestamp = System.currentTimeMillis() / 1000;
        Long btagTimestamp;

        if (Hawk.contains("btag") && Hawk.contains("btagTp")) {
            btagTimestamp = (Long) Hawk.get("btagTp");
            // A stored btag is only replaced once it is older than one week
            if (btagTimestamp + 604800 < timestamp) {
                Hawk.put("btag", btag);
                // A tag equal to the default keeps the old timestamp, so it stays expired, and the
                // next getCurrentBtag deletes it and returns the default.
                if (!Objects.equals(getDefaultAffiliateAndroidBtag(), Hawk.get("btag"))) {
                    Hawk.put("btagTp", timestamp);
                }
            }
        } else {
            Hawk.put("btag", btag);
            Hawk.put("btagTp", timestamp);
        }
    }

    public String getCurrentBtag() {
        long timestamp = System.currentTimeMillis() / 1000;
        Long btagTimestamp;

        if (Hawk.contains("btag") && Hawk.contains("btagTp")) {
            btagTimestamp = (Long) Hawk.get("btagTp");
            // Inclusive bound: a tag saved at second 1000 is still returned at 605800 and dropped
            // from 605801.
            if (btagTimestamp + 604800 >= timestamp) {
                return (String) Hawk.get("btag");
            } else {
                Hawk.delete("btag");
                Hawk.delete("btagTp");
            }
        }
        return getDefaultAffiliateAndroidBtag();
    }

    public String getDefaultAffiliateAndroidBtag() {
        return this.defaultAffiliateAndroidBtag;
    }

    public void setDefaultAffiliateAndroidBtag(String defaultAffiliateAndroidBtag) {
        this.defaultAffiliateAndroidBtag = defaultAffiliateAndroidBtag;
    }
}
