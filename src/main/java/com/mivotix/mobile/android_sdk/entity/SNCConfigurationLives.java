/*
 * Holds the live-play settings: scoreboard settings in a map and the streaming settings, both
 * built by the constructor, so neither is null on a new instance.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class SNCConfigurationLives {
    /**
     * When Gson fills this map from a JSON object, each key arrives as a String, so a key "1" is
     * stored as "1" and get(1) with an Integer finds nothing.
     */
    @SerializedName("scoreboard")
    private HashMap<Object, SNCConfigurationLivesScoreboard> scoreboard;

    @SerializedName("streaming")
    private SNCConfigurationStreaming streaming;

    public SNCConfigurationLives() {
        this.scoreboard = new HashMap<>();
        this.streaming = new SNCConfigurationStreaming();
    }

    public HashMap<Object, SNCConfigurationLivesScoreboard> getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(HashMap<Object, SNCConfigurationLivesScoreboard> scoreboard) {
        this.scoreboard = scoreboard;
    }

    public SNCConfigurationStreaming getStreaming() {
        return streaming;
    }

    public void setStreaming(SNCConfigurationStreaming streaming) {
        this.streaming = streaming;
    }
}
