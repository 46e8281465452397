/*
 * Models the JSON reply to a grid submission as a return state, a token and a message object,
 * built by extract from the raw response text.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SNCGridSubmissionResponse {
    /**
     * return is a Java keyword, so this annotation maps that JSON key onto returnState.
     */
    @SerializedName("return")
    private String returnState;
    @SerializedName("token")
    private String token;
    @SerializedName("message")
    private SNCUFMessage message;

    public static SNCGridSubmissionResponse extract(String response) {
        // Uses a fresh Gson per call; absent keys leave fields null, and malformed JSON throws
        // JsonSyntaxException.
        return new Gson().fromJson(response, SNCGridSubmissionResponse.class);
    }

    public String getReturnState() {
        return returnState;
    }

    public void setReturnState(String returnState) {
        this.returnState = returnState;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public SNCUFMessage getMessage() {
        return message;
    }

    public void setMessage(SNCUFMessage message) {
        this.message = message;
    }
}
