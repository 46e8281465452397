package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * This class represents promotion model on backend API
 */
public class SNCPromotions {

    /**
     * Starts empty, but a JSON null for "promotions" sets it to null.
     */
    private List<SNCPromotion> promotions = new ArrayList<>();

    public List<SNCPromotion> getPromotions() {
        return promotions;
    }

    /**
     * Extracts the promotions from a String in JSON format
     *
     * @param url JSON string
     * @return promotions
     * @throws JSONException
     */
    public static SNCPromotions extract(String url) throws JSONException {
        // Although the parameter is named url, it is parsed as the JSON text itself; null or empty
        // input makes Gson return null.
        Gson gson = new Gson();
        SNCPromotions promotions = gson.fromJson(url, SNCPromotions.class);
        return promotions;
    }
}
