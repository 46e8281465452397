/*
 * Version-two menu model with the same seven sections as SNCMenu, each now a list of
 * SNCRowItemView rows instead of an SNCMenuType wrapper, filled from JSON by extract. Six lists
 * start empty and stay so when their key is absent, while customerInformation starts null. Getters
 * return and setters store the lists by reference, so row changes made by callers show in this
 * object.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.mivotix.mobile.android_sdk.itemview.SNCRowItemView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Menu configuration
 *
 * v2
 */
public class SNCMenuV2 {
    @Deprecated
    private List<SNCRowItemView> sports = new ArrayList<>();

    @Deprecated
    private List<SNCRowItemView> additional = new ArrayList<>();

    @Deprecated
    private List<SNCRowItemView> popular = new ArrayList<>();
    @Deprecated
    private List<SNCRowItemView> userAccount = new ArrayList<>();
    /**
     * Left null when the response has no key for it, unlike the other six lists.
     */
    @Deprecated
    private List<SNCRowItemView> customerInformation;

    @Deprecated
    private List<SNCRowItemView> settings = new ArrayList<>();

    @Deprecated
    private List<SNCRowItemView> favorites = new ArrayList<>();

    /**
     * Get Menu object from Json Api response
     *
     * @param response
     * @return SNCMenuV2
     * @throws JSONException
     */
    public static SNCMenuV2 extract(String response) throws JSONException {
        // Gson builds each row from the matching JSON object; malformed text throws
        // JsonSyntaxException, and null or empty input returns null.
        SNCMenuV2 menu = new Gson().fromJson(response, SNCMenuV2.class);

        return menu;
    }

    public List<SNCRowItemView> getSettings() {
        return settings;
    }

    public List<SNCRowItemView> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<SNCRowItemView> favorites) {
        this.favorites = favorites;
    }

    public List<SNCRowItemView> getUserAccount() {
        return userAccount;
    }

    public List<SNCRowItemView> getCustomerInformation() {
        return customerInformation;
    }

    public void setUserAccount(List<SNCRowItemView> userAccount) {
        this.userAccount = userAccount;
    }

    public void setSettings(List<SNCRowItemView> settings) {
        this.settings = settings;
    }

    public void setCustomerInformation(List<SNCRowItemView> customerInformation) {
        this.customerInformation = customerInformation;
    }

    public List<SNCRowItemView> getSports() {
        return sports;
    }

    public void setSports(List<SNCRowItemView> sports) {
        this.sports = sports;
    }

    public List<SNCRowItemView> getPopular() {
        return popular;
    }

    public void setPopular(List<SNCRowItemView> popular) {
        this.popular = popular;
    }

    public List<SNCRowItemView> getAdditional() {
        return additional;
    }

    public void setAdditional(List<SNCRowItemView> additional) {
        this.additional = additional;
    }
}
