/*
 * Maps the JSON answer to a betting slip submission through Gson: the "return" key fills
 * returnState, since return is a Java keyword, next to a token and a message.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SNCBettingslipSubmissionResponse {

    @SerializedName("return")
    private String returnState;

    @SerializedName("token")
    private String token;

    @SerializedName("message")
    private SNCUFMessage message;

    /**
     * Keys missing from the JSON leave fields null; malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public static SNCBettingslipSubmissionResponse extract(String jsonString) {

        return new Gson().fromJson(jsonString, SNCBettingslipSubmissionResponse.class);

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
