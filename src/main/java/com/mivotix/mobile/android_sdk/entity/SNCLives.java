/*
 * Live-section model that reuses every field and the Parcel handling of SNCHome.
 */
package com.mivotix.mobile.android_sdk.entity;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;

import org.json.JSONException;

/**
 * Object representing the live section
 */
public class SNCLives extends SNCHome implements Serializable {
    public SNCLives(){}

    protected SNCLives(Parcel parcel) {
        super(parcel);
    }


    public static SNCLives extract(String response) throws JSONException, IllegalStateException, JsonSyntaxException  {
        // This static method hides SNCHome.extract and skips its :[] rewrite, so empty arrays stay
        // empty lists.
        SNCLives lives = new Gson().fromJson(response, SNCLives.class);

        return lives;
    }
}
