package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

/**
 * Login answer: the logged player and the start of its session.
 */
public class SNCUserAccountV2 {

    @SerializedName("player")
    private SNCPlayer player;

    /**
     * Epoch seconds.
     */
    @SerializedName(value = "session_start", alternate = {"sessionStart"})
    private long sessionStart;

    /**
     * @return null for an empty input
     */
    public static SNCUserAccountV2 extract(String json) throws JsonSyntaxException {
        // Malformed JSON throws JsonSyntaxException, and the nested player is read with the same
        // Gson rules as SNCPlayer.extract.
        return new Gson().fromJson(json, SNCUserAccountV2.class);
    }

    public SNCPlayer getPlayer() {
        return player;
    }

    /**
     * A missing key returns 0, so check it before computing a session length.
     */
    public long getSessionStart() {
        return sessionStart;
    }
}
