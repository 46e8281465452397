/*
 * Groups string-to-string URL maps from configuration JSON into four sets: technical, external,
 * internal and redirection.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class SNCConfigurationUrls {
    @SerializedName("technical")    private HashMap<String, String> technical;
    @SerializedName("external")    private HashMap<String, String> external;
    @SerializedName("internal")    private HashMap<String, String> internal;
    @SerializedName("redirection")    private HashMap<String, String> redirection;

    {
        technical = new HashMap<>();
        external = new HashMap<>();
        internal = new HashMap<>();
        redirection = new HashMap<>();
    }

    public HashMap<String, String> getTechnical() {
        return technical;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes to that map show through the
     * getter.
     */
    public void setTechnical(HashMap<String, String> technical) {
        this.technical = technical;
    }

    public HashMap<String, String> getExternal() {
        return external;
    }

    public void setExternal(HashMap<String, String> external) {
        this.external = external;
    }

    public HashMap<String, String> getInternal() {
        return internal;
    }

    public void setInternal(HashMap<String, String> internal) {
        this.internal = internal;
    }

    public HashMap<String, String> getRedirection() {
        return redirection;
    }

    public void setRedirection(HashMap<String, String> redirection) {
        this.redirection = redirection;
    }
}
