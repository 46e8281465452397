/*
 * Wraps the list of SNCUFMessage notifications from one API response.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Object holding a list of SNC notifications
 */
public class SNCNotifications {
    private List<SNCUFMessage> notifications = new ArrayList<>();

    public List<SNCUFMessage> getNotifications() {
        return notifications;
    }

    public static SNCNotifications extract(String response) throws JSONException {
        // Gson parses the text; the list stays empty when the key is absent and becomes null if
        // the JSON sets it to null.
        SNCNotifications notifications = new Gson().fromJson(response, SNCNotifications.class);

        return notifications;
    }
}
