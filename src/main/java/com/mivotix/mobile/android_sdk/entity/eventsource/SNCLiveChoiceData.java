/*
 * Holds one live odds choice inside the tch map of SNCLiveOddsData, read by Gson from short JSON
 * keys. The three actor-type constants are the cid values that SNCLiveOddsData.getChoices copies
 * into atp when the feed leaves atp empty. atp is the only field with a setter.
 */
package com.mivotix.mobile.android_sdk.entity.eventsource;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SNCLiveChoiceData implements Serializable {
    @SerializedName("atp")
    private String atp;
    @SerializedName("id")
    private String id;

    /**
     * cid - cote identifier
     */
    @SerializedName("cid")
    private String cid;

    /**
     * final odd value
     */
    @SerializedName("ct")
    private Double odd;

    /**
     * Read from "act", and getChoices uses it as the SNCChoice label.
     */
    @SerializedName("act")
    private String actor;
    @SerializedName("td")
    private String trend;

    public static final String LIVE_CHOICE_ACTOR_TYPE_1 = "1";
    public static final String LIVE_CHOICE_ACTOR_TYPE_2 = "2";
    public static final String LIVE_CHOICE_ACTOR_TYPE_X = "x";

    public String getCid() {
        return cid;
    }

    public String getId() {
        return id;
    }

    /**
     * A boxed Double, so an absent "ct" key stays null instead of becoming 0.0.
     */
    public Double getOdd() {
        return odd;
    }

    public String getActor() {
        return actor;
    }

    public String getTrend() {
        return trend;
    }

    public String getAtp() {
        return atp;
    }

    public void setAtp(String atp) {
        this.atp = atp;
    }
}
