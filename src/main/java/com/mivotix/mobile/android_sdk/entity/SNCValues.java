/*
 * A deprecated wrapper that Gson fills from a JSON object whose "values" array lists entries with
 * value, title and selected keys. extract is the way in, and the inner SNCValue has getters only,
 * so entries cannot be changed after parsing through this class.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

@Deprecated
public class SNCValues {

    private List<SNCValue> values = new ArrayList<>();

    public List<SNCValue> getValues() {
        return values;
    }

    /**
     * A new Gson is built on each call, and Gson reports malformed input as JsonSyntaxException.
     */
    public static SNCValues extract(String s) throws JSONException {
        Gson gson = new Gson();
        return gson.fromJson(s, SNCValues.class);
    }

    public class SNCValue {

        private int value;

        private String title;

        private boolean selected;

        public int getValue() {
            return value;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
