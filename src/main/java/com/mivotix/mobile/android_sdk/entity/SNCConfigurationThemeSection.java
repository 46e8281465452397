/*
 * Describes the colours of one themed section (header, filter, cell, background and foreground) as
 * RGBA values. A section is either nested in the id maps of SNCConfigurationTheme or parsed alone
 * through extract. Each colour is an SNCThemeColor, which has a private constructor and no
 * setters, so only parsing fills its values.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class SNCConfigurationThemeSection {
    /**
     * A colour missing from the JSON leaves its field null, so check each getter's result before
     * reading channels from it.
     */
    @SerializedName("header_bg")
    private SNCThemeColor header;
    @SerializedName("filter_bg")
    private SNCThemeColor filter;
    @SerializedName("cell_bg")
    private SNCThemeColor cell;
    @SerializedName("background")
    private SNCThemeColor background;
    @SerializedName("foreground")
    private SNCThemeColor foreground;

    public SNCThemeColor getHeader() {
        return header;
    }

    public void setHeader(SNCThemeColor header) {
        this.header = header;
    }

    public SNCThemeColor getFilter() {
        return filter;
    }

    public void setFilter(SNCThemeColor filter) {
        this.filter = filter;
    }

    public SNCThemeColor getCell() {
        return cell;
    }

    public void setCell(SNCThemeColor cell) {
        this.cell = cell;
    }

    public SNCThemeColor getBackground() {
        return background;
    }

    public SNCThemeColor getForeground() {
        return foreground;
    }

    public void setBackground(SNCThemeColor background) {
        this.background = background;
    }

    public void setForeground(SNCThemeColor foreground) {
        this.foreground = foreground;
    }

    /**
     * Parses a standalone JSON object with a fresh Gson instance. A null argument gives null, and
     * malformed text throws JsonSyntaxException.
     */
    public static SNCConfigurationThemeSection extract(String themeHeaderInformation) throws IllegalStateException, JsonSyntaxException {
        return new Gson().fromJson(themeHeaderInformation, SNCConfigurationThemeSection.class);
    }

    /**
     * Read from JSON with the single-letter keys r, g, b and a. Each channel stays 0 when its key
     * is missing.
     */
    public class SNCThemeColor {
        @SerializedName("r")    private int red;
        @SerializedName("g")    private int green;
        @SerializedName("b")    private int blue;
        @SerializedName("a")    private int alpha;

        /**
         * Without an annotation, this field is read from a key literally named hexa and stays null
         * if that key is absent. It is not computed from the channel values.
         */
        private String hexa;

        public String getHexa() {
            return hexa;
        }

        public int getRed() {
            return red;
        }

        public int getGreen() {
            return green;
        }

        public int getBlue() {
            return blue;
        }

        public int getAlpha() {
            return alpha;
        }

        private SNCThemeColor() {
        }
    }

}
