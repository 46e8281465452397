/*
 * Collects message strings from an API response, either by Gson parsing of a messages array or by
 * reading a single message field from an org.json object.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SNCMessages {
    private List<String> messages = new ArrayList<>();

    public static SNCMessages extract(String response) throws JSONException, IllegalStateException, JsonSyntaxException  {
        SNCMessages sncMessages = new Gson().fromJson(response, SNCMessages.class);
        return sncMessages;
    }

    public List<String> getMessages() {
        return messages;
    }

    public static SNCMessages extractFromJsonObject(JSONObject jsonObject) {
        SNCMessages sncMessages = new SNCMessages();
        try {
            // A message key wins over messages: {"message":"Saved"} yields ["Saved"],
            // {"messages":["a","b"]} is re-serialized and parsed to ["a","b"], and neither key
            // gives an empty list.
            if (jsonObject.has("message") && jsonObject.getString("message") != null) {
                sncMessages.getMessages().add(jsonObject.getString("message"));
            } else if (jsonObject.has("messages") && jsonObject.getJSONArray("messages") != null) {
                sncMessages = SNCMessages.extract(jsonObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sncMessages;
    }
}
