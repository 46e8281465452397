package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Latest Android app version published by the operator ("application.version").
 */
public class SNCConfigurationVersion {

    /**
     * Stays null when the key is absent; there is no default version.
     */
    @SerializedName("version")
    private String version;

    /**
     * Update page shown instead of the native update screen when set.
     */
    @SerializedName(value = "web_url", alternate = {"webUrl"})
    private String webUrl;

    /**
     * A missing key reads as false, so an update is optional unless the server says otherwise.
     */
    @SerializedName("mandatory")
    private boolean mandatory;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    public SNCConfigurationVersion() {
    }

    public String getVersion() {
        return version;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
