/*
 * Carries the live identifiers attached to a slip item: the match id, a question id fixed at
 * construction, and the ha, pid, cid and id strings plus a sport id. Passing it to
 * SNCBettingSlipItem.setLiveData marks that item live.
 */
package com.mivotix.mobile.android_sdk.entity;

public class SNCBettingSlipItemLiveData {


    /**
     * Final, so only the constructors set it; there is no setter.
     */
    private final long questionId;
    private String sncMatchId;

    private String id;

    private String ha;

    private String cid;

    private String pid;

    private int sportId;


    /**
     * Sets only the match and question ids; the string ids stay null and the sport id stays 0
     * until their setters are called.
     */
    public SNCBettingSlipItemLiveData(String sncMatchId, long questionId, SNCChoice choice) {
        this.sncMatchId = sncMatchId;
        this.questionId = questionId;
    }

    public SNCBettingSlipItemLiveData(final String sncMatchId, long questionId, int sportId, final String ha, final String pid, final String cid, final String id) {

        this.sncMatchId = sncMatchId;
        this.questionId = questionId;
        this.ha = ha;
        this.cid = cid;
        this.pid = pid;
        this.id = id;
        this.sportId = sportId;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setHa(String ha) {
        this.ha = ha;
    }


    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSNCMatchId() {
        return sncMatchId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public String getPid() {
        return pid;
    }

    public String getHa() {
        return ha;
    }

    public int getSportId() {
        return sportId;
    }

    public String getCid() {
        return cid;
    }

    public void setSncMatchId(String sncMatchId) {
        this.sncMatchId = sncMatchId;
    }
}
