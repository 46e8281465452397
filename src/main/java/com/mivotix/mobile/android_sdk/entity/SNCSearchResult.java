package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One result of the search service.
 */
public class SNCSearchResult {

    /**
     * There are only getters: instances come from JSON and are not changed afterwards.
     */
    @SerializedName("label")
    private String label;

    /**
     * "sport", "category", "competition" or "event".
     */
    @SerializedName("type")
    private String type;

    @SerializedName("url_key")
    private String urlKey;

    public String getLabel() {
        return label;
    }

    public String getType() {
        return type;
    }

    public String getUrlKey() {
        return urlKey;
    }
}
