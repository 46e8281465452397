/*
 * Holds the whole remote configuration tree as one process-wide object. extract parses a JSON
 * string into a new tree with Gson, and setInstance installs a tree as the shared copy that
 * getInstance hands out. Each section is its own object and gets a default in the constructor, so
 * a tree built locally, or parsed from JSON that lacks a section, still has that section. The
 * loaded flag is a plain marker, set only through setLoaded or by a "loaded" key in the JSON.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

public class SNCConfiguration {
    /**
     * Static, so Gson neither fills nor writes it during extract.
     */
    private static SNCConfiguration instance;

    /**
     * Has no annotation, so Gson would also set it from a JSON key named "loaded"; otherwise it
     * stays false.
     */
    private boolean loaded = false;

    @SerializedName("application")
    private SNCConfigurationApplication application;

    @SerializedName("bettingslip")
    private SNCConfigurationBettingSlip bettingslip;

    @SerializedName("lives")
    private SNCConfigurationLives lives;

    @SerializedName("operator_information")
    private SNCConfigurationOperatorInformation operatorInformation;

    @SerializedName("events_customization_configuration")
    private SNCConfigurationEventsCustomization eventsCustomization;

    @SerializedName("urls")
    private SNCConfigurationUrls urls;

    /**
     * Has no annotation, so Gson matches the JSON key "footer", which is the field name.
     */
    private SNCConfigurationFooter footer;

    /**
     * Gson calls this no-argument constructor before it fills fields, so any section absent from
     * the JSON keeps the default built here. An explicit JSON null still overwrites it with null.
     */
    public SNCConfiguration() {
        eventsCustomization = new SNCConfigurationEventsCustomization();
        application = new SNCConfigurationApplication();
        bettingslip = new SNCConfigurationBettingSlip();
        lives = new SNCConfigurationLives();
        operatorInformation = new SNCConfigurationOperatorInformation();
        urls = new SNCConfigurationUrls();
        footer = new SNCConfigurationFooter();
    }

    /**
     * Synchronized, so concurrent first calls build a single instance. Until setInstance runs,
     * this returns a tree made only of defaults.
     */
    public static synchronized SNCConfiguration getInstance() {
        if (instance == null) {
            instance = new SNCConfiguration();
        }

        return instance;
    }

    /**
     * Builds a new Gson on each call. Malformed JSON raises JsonSyntaxException. The result is not
     * installed as the shared copy; callers pass it to setInstance for that.
     */
    public static SNCConfiguration extract(String result) throws IllegalStateException, JsonSyntaxException {
        Gson gson = new Gson();
        return gson.fromJson(result, SNCConfiguration.class);
    }

    public SNCConfigurationOperatorInformation getOperatorInformation() {
        return operatorInformation;
    }

    public SNCConfigurationLives getLives() {
        return lives;
    }

    public void setApplication(SNCConfigurationApplication application) {
        this.application = application;
    }

    public void setBettingslip(SNCConfigurationBettingSlip bettingslip) {
        this.bettingslip = bettingslip;
    }

    /**
     * When the field is null this returns a fresh default object without storing it, so changes
     * made to that object are lost on the next call.
     */
    public SNCConfigurationApplication getApplication() {
        return application == null ? new SNCConfigurationApplication() : application;
    }

    /**
     * Uses the same null fallback as getApplication; the fallback object is not stored either.
     */
    public SNCConfigurationBettingSlip getBettingslip() {
        return bettingslip == null ? new SNCConfigurationBettingSlip() : bettingslip;
    }

    public static void setInstance(SNCConfiguration instance) {
        SNCConfiguration.instance = instance;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setLives(SNCConfigurationLives lives) {
        this.lives = lives;
    }

    public void setOperatorInformation(SNCConfigurationOperatorInformation operatorInformation) {
        this.operatorInformation = operatorInformation;
    }

    public SNCConfigurationEventsCustomization getEventsCustomization() {
        return eventsCustomization;
    }

    public void setEventsCustomization(SNCConfigurationEventsCustomization eventsCustomization) {
        this.eventsCustomization = eventsCustomization;
    }

    public SNCConfigurationUrls getUrls() {
        return urls;
    }

    public void setUrls(SNCConfigurationUrls urls) {
        this.urls = urls;
    }

    public SNCConfigurationFooter getFooter() {
        return footer;
    }

    public void setFooter(SNCConfigurationFooter footer) {
        this.footer = footer;
    }
}
