/*
 * Carries operator contact and legal strings from configuration JSON, plus separate default
 * affiliate identifiers for Android and iOS. Only the two affiliate identifiers have setters, so
 * every other field is read-only after parsing.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

public class SNCConfigurationOperatorInformation {
    /**
     * No field here has a default value, so each one stays null when the JSON omits its key.
     */
    @SerializedName("default_affiliate_android_id")    private String defaultAffiliateAndroidId;
    @SerializedName("default_affiliate_ios_id")    private String defaultAffiliateIosId;
    @SerializedName("address")    private String address;
    /**
     * The JSON keys contact_support_phone and contact_support_email map to the shorter field names
     * phone and mail. The getters use the shorter names too.
     */
    @SerializedName("contact_support_phone")    private String phone;
    @SerializedName("contact_support_email")    private String mail;
    @SerializedName("copyright")    private String copyright;
    @SerializedName("license")    private String license;

    public String getDefaultAffiliateAndroidId() {
        return defaultAffiliateAndroidId;
    }
    public void setDefaultAffiliateAndroidId(String defaultAffiliateAndroidId) {
        this.defaultAffiliateAndroidId = defaultAffiliateAndroidId;
    }
    public String getDefaultAffiliateIosId() {
        return defaultAffiliateIosId;
    }
    public void setDefaultAffiliateIosId(String defaultAffiliateIosId) {
        this.defaultAffiliateIosId = defaultAffiliateIosId;
    }
    public String getPhone() {
        return phone;
    }

    public String getAddress() { return address; }

    public String getMail() {
        return mail;
    }

    public String getCopyright() { return copyright; }

    public String getLicense() {
        return license;
    }
}
