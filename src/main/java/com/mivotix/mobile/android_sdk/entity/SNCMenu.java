/*
 * Version-one menu model made of seven SNCMenuType sections (sports, additional, popular, user
 * account, settings, favorites and customer information), parsed from JSON in one Gson call by
 * extract. Six sections start as empty SNCMenuType objects, so they stay non-null when their key
 * is absent, while customerInformation starts null. Getters and setters pass the section objects
 * by reference.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;

import org.json.JSONException;

/**
 * Menu configuration
 *
 * DEPRECATED. SEE V2
 */
public class SNCMenu {
    /**
     * v1
     * Reference menuv2 for replacement
     */
    @Deprecated
    private SNCMenuType sports = new SNCMenuType();

    /**
     * v1
     * Reference menuv2 for replacement
     */
    @Deprecated
    private SNCMenuType additional = new SNCMenuType();

    @Deprecated
    private SNCMenuType popular = new SNCMenuType();
    @Deprecated
    private SNCMenuType userAccount = new SNCMenuType();

    @Deprecated
    private SNCMenuType settings = new SNCMenuType();

    @Deprecated
    private SNCMenuType favorites = new SNCMenuType();

    /**
     * Has no initializer, so getCustomerInformation returns null when the response lacks this key.
     */
    @Deprecated
    private SNCMenuType customerInformation;

    /**
     * Get Menu object from Json Api response
     *
     * @param response
     * @return SNCMenu
     * @throws JSONException
     */
    public static SNCMenu extract(String response) throws JSONException {
        // Malformed JSON surfaces as Gson's unchecked JsonSyntaxException; a member given as JSON
        // null replaces its default section with null.
        SNCMenu menu = new Gson().fromJson(response, SNCMenu.class);

        return menu;
    }

    public SNCMenuType getSettings() {
        return settings;
    }

    public SNCMenuType getFavorites() {
        return favorites;
    }

    public void setFavorites(SNCMenuType favorites) {
        this.favorites = favorites;
    }

    public SNCMenuType getUserAccount() {
        return userAccount;
    }

    public SNCMenuType getCustomerInformation() {
        return customerInformation;
    }

    public void setUserAccount(SNCMenuType userAccount) {
        this.userAccount = userAccount;
    }

    public void setSettings(SNCMenuType settings) {
        this.settings = settings;
    }

    public void setCustomerInformation(SNCMenuType customerInformation) {
        this.customerInformation = customerInformation;
    }

    public SNCMenuType getSports() {
        return sports;
    }

    public void setSports(SNCMenuType sports) {
        this.sports = sports;
    }

    public SNCMenuType getPopular() {
        return popular;
    }

    public void setPopular(SNCMenuType popular) {
        this.popular = popular;
    }

    public SNCMenuType getAdditional() {
        return additional;
    }

    public void setAdditional(SNCMenuType additional) {
        this.additional = additional;
    }
}
