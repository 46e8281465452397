/*
 * Gson model of one titled text block with plain getters and setters. Position is the value a page
 * matches to place the block.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Text block of a page, keyed by its position on the page.
 */
public class SNCTextBlock {

    @SerializedName("id")
    private int id;

    /**
     * A string key, not an index; it stays null when absent.
     */
    @SerializedName("position")
    private String position;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
