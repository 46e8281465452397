/*
 * Maps the JSON answer to a cashout request through Gson, with the "return" key filling
 * returnState because return is a Java keyword, alongside a token and a message.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class SNCCashoutResponse {

    @SerializedName("return")
    private String returnState;

    @SerializedName("token")
    private String token;

    @SerializedName("message")
    private SNCUFMessage message;

    /**
     * Missing keys leave fields null, and malformed input throws JsonSyntaxException from Gson.
     */
    public static SNCCashoutResponse extract(String jsonString) {

        return new Gson().fromJson(jsonString, SNCCashoutResponse.class);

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
