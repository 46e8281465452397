package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;

/**
 * Contains details about a UF message
 */
public class SNCUFMessage {

    /* NOTIFICATION CONSTANTS */

    public static final String NOTIFICATION_VALUE_ACTION_PRESENT_MODAL_WEBVIEW = "PresentModalWebView";
    /**
     * Action type values compared against the type of a received message.
     */
    public static final String NOTIFICATION_VALUE_ACTION_SILENT_DATA = "SilentData";

    public static final String NOTIFICATION_OPTIONS_VALUE_VALIDATE_TYPE_TERMS_CONDITIONS = "termsAndConditions";

    /**
     * Field names must match the JSON keys, since Gson maps by name.
     */
    private String type;
    private String title;
    private String text;
    private SNCOptions options;

    /**
     * Gson returns null for empty input and throws on malformed JSON. Callers must handle both.
     */
    public static SNCUFMessage extract(String json) throws Exception {
        return new Gson().fromJson(json, SNCUFMessage.class);
    }

    /**
     * Needed so Gson can instantiate the class before filling fields.
     */
    public SNCUFMessage() {
    }

    /**
     * Instantiates a new SNCUFMessage
     *
     * @param type    the type
     * @param message the message
     */
    public SNCUFMessage(String type, String message) {
        // The message goes into text; title and options stay null.
        this.type = type;
        this.text = message;
    }

    /**
     * Instantiates a new SNCUFMessage
     *
     * @param type    the type
     * @param message the message
     * @param title   the title
     * @param options the options
     */
    public SNCUFMessage(String type, String message, String title, SNCOptions options) {
        this.type = type;
        this.text = message;
        this.title = title;
        this.options = options;
    }

    /**
     * Get options of the UF Message.
     *
     * @return the options
     */
    public SNCOptions getOptions() {
        return options;
    }

    /**
     * Set options to UF Message
     *
     * @param options is the options
     */
    public void setOptions(SNCOptions options) {
        this.options = options;
    }

    /**
     * Gets text.
     *
     * @return the text
     */
    public String getText() {
        return text;
    }

    /**
     * Sets text.
     *
     * @param text the text
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Is method responsible for getType.
     *
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * Is method responsible for getTitle.
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(String type) {
        this.type = type;
    }
}
