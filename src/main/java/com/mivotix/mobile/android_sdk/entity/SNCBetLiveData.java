/*
 * Carries four values for one bet's live state. All four are given to the only constructor, and
 * each can be replaced later through its setter.
 */
package com.mivotix.mobile.android_sdk.entity;

import java.io.Serializable;

public class SNCBetLiveData implements Serializable {
    private String ha;

    private String pid;

    private int typParis;

    private String type;

    /**
     * There is no no-argument constructor, so callers must supply all four values; nothing here
     * checks them for null.
     */
    public SNCBetLiveData(String ha, String pid, int typParis, String type) {
        this.ha = ha;
        this.pid = pid;
        this.typParis = typParis;
        this.type = type;
    }

    public String getHa() {
        return ha;
    }

    public String getPid() {
        return pid;
    }

    public void setHa(String ha) {
        this.ha = ha;
    }

    public int getTypParis() {
        return typParis;
    }

    public void setTypParis(int typParis) {
        this.typParis = typParis;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
