/*
 * Models one live bet question from the odds stream and turns its choices into SNCChoice objects.
 * There are two parse paths: extract registers SNCLiveOddsDataAdapter, which reads only pid, while
 * SNCLiveOddsEvent.extract maps a whole list by the annotations below. getChoices walks the tch
 * map in order and copies odds, actor and trend into each SNCChoice. It also fills a missing atp
 * from cid before it links the live data.
 */
package com.mivotix.mobile.android_sdk.entity.eventsource;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.mivotix.mobile.android_sdk.entity.SNCChoice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class SNCLiveOddsData {

    @SerializedName("qid")
    private int questionId;

    @SerializedName("pid")
    private String pid;

    @SerializedName("typparis")
    private int typparis;

    private String betType;

    /**
     * Starts at Double.MAX_VALUE, so an object built without an "od" key is never taken as the
     * main bet by isMainBet.
     */
    @SerializedName("od")
    private double od = Double.MAX_VALUE;

    @SerializedName("nbact")
    private int typscore;

    @SerializedName("qt")
    private String question;

    /**
     * Declared as a LinkedHashMap so that Gson keeps the JSON key order, which getLiveChoicesByCid
     * and getChoices then follow.
     */
    @SerializedName("tch")
    private LinkedHashMap<String, SNCLiveChoiceData> tch;

    @SerializedName("qlid")
    private String questionLiveId;

    @SerializedName("nbActors")
    private int nbActors;

    @SerializedName("cid")
    private String cid;

    @SerializedName("ha")
    private String ha;

    private ArrayList<SNCLiveChoiceData> liveChoices = new ArrayList<>();

    public String getPid() {
        return pid;
    }

    /**
     * Package-private, so only code in this package, such as SNCLiveOddsDataAdapter, can set it.
     */
    void setPid(String pid) {
        this.pid = pid;
    }

    public double getOd() {
        return od;
    }

    public String getHa() {
        return ha;
    }

    public String getCid() {
        return cid;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getTypparis() {
        return typparis;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * An exact comparison: an od of 1.0 is the main bet, while 2.0 or the default Double.MAX_VALUE
     * is not.
     */
    public boolean isMainBet() {
        return od == 1;
    }

    public Map<String, SNCLiveChoiceData> getTch() {
        return tch;
    }

    public String getQuestionLiveId() {
        return questionLiveId;
    }

    /**
     * Rebuilds the cached list from tch on every call, so it always matches the current map. tch
     * must be non-null before this is called.
     */
    public List<SNCLiveChoiceData> getLiveChoicesByCid() {
        liveChoices = new ArrayList<>(tch.values());
        return liveChoices;
    }

    public void setOd(double od) {
        this.od = od;
    }

    public List<SNCChoice> getChoices() {
        List<SNCChoice> newChoices = new ArrayList<>();
        for (SNCLiveChoiceData liveChoiceData : getLiveChoicesByCid()) {
            SNCChoice choice = new SNCChoice();
            choice.setOdds(liveChoiceData.getOdd());
            choice.setLabel(liveChoiceData.getActor());
            choice.setTrend(liveChoiceData.getTrend());
            // Fills atp only when the feed left it empty. A cid of "1", "2" or "x" is copied as
            // is, so cid "x" gives atp "x", while any other cid, "X" included, leaves atp null.
            // This writes to the SNCLiveChoiceData held in tch, so the filled atp stays there
            // after the call.
            if (liveChoiceData.getAtp() == null && liveChoiceData.getCid() != null) {
                switch (liveChoiceData.getCid()) {
                    case SNCLiveChoiceData.LIVE_CHOICE_ACTOR_TYPE_1:
                        liveChoiceData.setAtp(SNCLiveChoiceData.LIVE_CHOICE_ACTOR_TYPE_1);
                        break;
                    case SNCLiveChoiceData.LIVE_CHOICE_ACTOR_TYPE_2:
                        liveChoiceData.setAtp(SNCLiveChoiceData.LIVE_CHOICE_ACTOR_TYPE_2);
                        break;
                    case SNCLiveChoiceData.LIVE_CHOICE_ACTOR_TYPE_X:
                        liveChoiceData.setAtp(SNCLiveChoiceData.LIVE_CHOICE_ACTOR_TYPE_X);
                        break;
                }
            }
            choice.setLiveData(liveChoiceData);
            newChoices.add(choice);
        }
        return newChoices;
    }

    /**
     * Goes through the custom adapter, so the result has only pid set. Every other field keeps its
     * initial value, od included.
     */
    public static SNCLiveOddsData extract(String s) throws JSONException, IllegalStateException, JsonSyntaxException {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(SNCLiveOddsData.class, new SNCLiveOddsDataAdapter());
        Gson gson = builder.create();
        return gson.fromJson(s, SNCLiveOddsData.class);
    }

    public String getBetType() {
        return betType;
    }
}
