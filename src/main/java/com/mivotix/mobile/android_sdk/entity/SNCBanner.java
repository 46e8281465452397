/*
 * Holds one banner's title, two picture addresses and target, filled from JSON by Gson through the
 * extract factory. The getters and setters only read and write the four fields and check nothing.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;

public class SNCBanner implements Serializable {

    /**
     * Gson fills each field from the JSON key named in its SerializedName, not from the field
     * name; a key absent from the input leaves the field null.
     */
    @SerializedName("title")
    private String title;

    @SerializedName("picture_big")
    private String imageLargeUrl;

    @SerializedName("picture_small")
    private String imageShorturl;

    @SerializedName("target")
    private String url;

    /**
     * @return SNCBanner
     *
     * @param jsonContent
     *
     * @throws JSONException
     * @throws IllegalStateException
     * @throws JsonSyntaxException
     */
    public static SNCBanner extract(String jsonContent) throws JSONException, IllegalStateException, JsonSyntaxException {
        // A new Gson is built on each call. Malformed JSON surfaces as JsonSyntaxException, and a
        // null input gives back null rather than a banner.
        Gson gson = new Gson();
        return gson.fromJson(jsonContent, SNCBanner.class);
    }

    /**
     * @return String
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return String
     */
    public String getImageLargeUrl() {
        return imageLargeUrl;
    }

    /**
     * @param imageLargeUrl
     */
    public void setImageLargeUrl(String imageLargeUrl) {
        this.imageLargeUrl = imageLargeUrl;
    }

    /**
     * @return String
     */
    public String getImageShorturl() {
        return imageShorturl;
    }

    /**
     * @param imageShorturl
     */
    public void setImageShorturl(String imageShorturl) {
        this.imageShorturl = imageShorturl;
    }

    /**
     * @return String
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
