/*
 * Holds one live match update parsed by Gson from a match message. SNCLiveManager either stores it
 * on the matching event or passes it to a single-match listener. Apart from match_id, each JSON
 * key is read into the field of the same name, so renaming a field changes which key it reads. The
 * values are exposed through getters, and setTm lets callers replace the time string.
 */
package com.mivotix.mobile.android_sdk.entity.live;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;

public class SNCLiveMatchData implements Serializable {

    /**
     * The one annotated field: its JSON key uses an underscore while the Java name is camel case.
     */
    @SerializedName("match_id")
    private String matchId;

    /**
     * Event type
     */
    private String evt;
    /**
     * Label
     */
    private String lb;
    /**
     * Icon name
     */
    private String icn;
    /**
     * First actor
     */
    private String act1;
    /**
     * Partner of the first actor
     */
    private String pt1;
    /**
     * Second actor
     */
    private String act2;
    /**
     * Partner of the second actor
     */
    private String pt2;
    /**
     * Serving actor
     */
    private int sv;

    /**
     * Match time
     */
    private String mtm;
    /**
     * Display string
     */
    private String ssf;
    /**
     * Server timestamp
     */
    private long tp;
    /**
     * Status code
     */
    private int status;

    /**
     * Score summaries
     */
    private String sc;
    /**
     * Like every unannotated field, ssc and gsc take the JSON keys of the same names and stay null
     * when those keys are absent.
     */
    private String ssc;
    private String gsc;
    /**
     * Display syntaxes
     */
    private String st;
    private String stcourt;
    private String stbrute;

    /**
     * Yellow cards per team
     */
    private int cardyelhome, cardyelaway;
    /**
     * Red cards per team
     */
    private int cardredhome, cardredaway;
    /**
     * Server time of the last message
     */
    private String tm;
    private int cls;

    public String getEvt() {
        return evt;
    }

    public String getLb() {
        return lb;
    }

    public String getIcn() {
        return icn;
    }

    public String getAct1() {
        return act1;
    }

    public String getAct2() {
        return act2;
    }

    public String getSsf() {
        return ssf;
    }

    public long getTp() {
        return tp;
    }

    public String getSt() {
        return st;
    }

    public String getStcourt() {
        return stcourt;
    }

    public String getStbrute() {
        return stbrute;
    }

    public String getMtm() {
        return mtm;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public int getSv() {
        return sv;
    }

    public String getSc() {
        return sc;
    }

    public String getSsc() {
        return ssc;
    }

    public String getGsc() {
        return gsc;
    }

    public String getPt1() {
        return pt1;
    }

    public String getPt2() {
        return pt2;
    }

    public int getCardyelhome() {
        return cardyelhome;
    }

    public int getCardyelaway() {
        return cardyelaway;
    }

    public int getCardredhome() {
        return cardredhome;
    }

    public int getCardredaway() {
        return cardredaway;
    }

    public int getCls() {
        return cls;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus() {
        status = status;
    }

    public String getMatchId() {
        return matchId;
    }

    /**
     * Builds a new Gson on each call with no adapters registered. Gson returns null for empty
     * input, and callers then receive that null.
     */
    public static SNCLiveMatchData extract(String s) throws JSONException, IllegalStateException, JsonSyntaxException {
        Gson gson = new Gson();
        return gson.fromJson(s, SNCLiveMatchData.class);
    }
}
