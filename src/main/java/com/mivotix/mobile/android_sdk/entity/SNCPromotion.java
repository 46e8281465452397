/*
 * Gson model of one promotion entry with plain getters and setters. Every field is a string and
 * stays null when its key is missing.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Promotion of the "promotion_list" component.
 */
public class SNCPromotion {

    @SerializedName("title")
    private String title;

    /**
     * Filled from the JSON key "abstract".
     */
    @SerializedName("abstract")
    private String description;

    /**
     * Page opened in a web view.
     */
    @SerializedName("url")
    private String url;

    /**
     * Desktop small picture, read from "picture_small_desktop_name". imageMobileUrl below reads
     * the matching mobile key.
     */
    @SerializedName("picture_small_desktop_name")
    private String imageUrl;

    @SerializedName("picture_small_mobile_name")
    private String imageMobileUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageMobileUrl() {
        return imageMobileUrl;
    }

    public void setImageMobileUrl(String imageMobileUrl) {
        this.imageMobileUrl = imageMobileUrl;
    }
}
