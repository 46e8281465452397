/*
 * Holds a player's loyalty point balance alongside the rules list and a string-keyed map of text
 * blocks, all read from one JSON response by extract. Getters return the live collections and
 * setters replace them by reference, so callers share state with the instance.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Object representing a players loyalty points and rules to gain or win loyalty points
 */
public class SNCLoyalty {
    private List<SNCLoyaltyRule> rules = new ArrayList<>();
    /**
     * Stays 0.0 when the response has no loyaltyPoints key, since Gson leaves absent fields
     * untouched.
     */
    private double loyaltyPoints;
    private HashMap<String, SNCTextBlock> textBlockMap =  new HashMap<>();

    /**
     * @param response raw response for rules
     * @return loyalty
     */
    public static SNCLoyalty extract(String response) throws JSONException, IllegalStateException, JsonSyntaxException {
        // Gson reports malformed input as the unchecked JsonSyntaxException; keys that are absent
        // keep the empty defaults above.
        SNCLoyalty loyalty = new Gson().fromJson(response, SNCLoyalty.class);
        return loyalty;
    }

    public double getLoyaltyPoints() {
        return loyaltyPoints;
    }

    public void setLoyaltyPoints(double loyaltyPoints) {
        this.loyaltyPoints = loyaltyPoints;
    }

    public List<SNCLoyaltyRule> getRules() {
        return rules;
    }

    public void setRules(List<SNCLoyaltyRule> rules) {
        this.rules = rules;
    }

    public HashMap<String, SNCTextBlock> getTextBlockMap() {
        return textBlockMap;
    }

    public void setTextBlockMap(HashMap<String, SNCTextBlock> textBlockMap) {
        this.textBlockMap = textBlockMap;
    }
}
