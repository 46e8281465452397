/*
 * Pairs a url_key string with the list of request components read from configuration JSON. The
 * instance initializer supplies an empty list, so getComponents is non-null unless the JSON holds
 * an explicit null or setComponents is given null.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;
import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;

import java.util.ArrayList;
import java.util.List;

public class SNCConfigurationTreeItem {
    @SerializedName("url_key")    private String urlKey;
    @SerializedName("components")    private List<SNCRequestComponent> components;

    {
        components = new ArrayList<>();
    }

    public String getUrlKey() {
        return urlKey;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public List<SNCRequestComponent> getComponents() {
        return components;
    }

    public void setComponents(List<SNCRequestComponent> components) {
        this.components = components;
    }
}
