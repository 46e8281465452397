/*
 * Holds the context sent with a request: URL key and URL parameters, device and device name,
 * version, language, client IP and timezone. Gson maps each field to the JSON key named in its
 * SerializedName annotation, mostly snake case. Every field starts null and no method checks or
 * defaults any of them. clientIp has no getter or setter and is read only by toString.
 */
package com.mivotix.mobile.android_sdk.api.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class SNCRequestContext implements Serializable {

    @SerializedName("url_key")
    private String urlKey;

    @SerializedName("device_name")
    private String deviceName;

    /**
     * Being a LinkedHashMap, the parameters iterate in the order they were put.
     */
    @SerializedName("url_params")
    private LinkedHashMap<String,String> urlParams;

    @SerializedName("device")
    private String device;

    @SerializedName("version")
    private String version;

    @SerializedName("lang")
    private String lang;

    /**
     * Unlike the other keys, this JSON key is camel case, so the incoming JSON must spell it
     * exactly "clientIp".
     */
    @SerializedName("clientIp")
    private String clientIp;

    @SerializedName("timezone")
    private String timezone;

    public String getUrlKey() {
        return this.urlKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public LinkedHashMap<String, String> getUrlParams() {
        return urlParams;
    }

    public void setUrlParams(LinkedHashMap<String, String> urlParams) {
        this.urlParams = urlParams;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public String toString() {
        // Prints every field except deviceName, so two contexts that differ only there print the
        // same.
        return "SNCRequestContext{" +
                "urlKey='" + urlKey + '\'' +
                ", urlParams=" + urlParams +
                ", device='" + device + '\'' +
                ", version='" + version + '\'' +
                ", lang='" + lang + '\'' +
                ", clientIp='" + clientIp + '\'' +
                ", timezone='" + timezone + '\'' +
                '}';
    }
}
