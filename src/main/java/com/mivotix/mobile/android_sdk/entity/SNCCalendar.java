/*
 * Parses calendar JSON with Gson into a single content field, after replacing every "[[]]" with
 * "[]" so that a nested empty array reaches Gson as a plain empty array.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

import org.json.JSONException;

public class SNCCalendar implements Serializable {

    public SNCContent content;

    public static SNCCalendar extract(String jsonString) throws JSONException, IllegalStateException, JsonSyntaxException {

        String jsonString2 = jsonString.replace("[[]]", "[]");

        return new Gson().fromJson(jsonString2, SNCCalendar.class);
    }

    public SNCContent getContent() {
        return content;
    }
}
