package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Contains object wrapper around {@link SNCTransaction}
 * The wrapper contains a list of {@link SNCTransaction}
 */
@Deprecated
public class SNCTransactions {
    /**
     * Gson overwrites this default, so a JSON null for "transactions" leaves the field null.
     */
    private List<SNCTransaction> transactions = new ArrayList<>();

    public static SNCTransactions extract(String json) throws JSONException, IllegalStateException, JsonSyntaxException {
        // Returns null for empty input; malformed JSON throws JsonSyntaxException.
        return new Gson().fromJson(json, SNCTransactions.class);
    }

    /**
     * Returns a list containing all transactions of a user.(between dates)
     *
     * @return the transactions
     */
    public List<SNCTransaction> getTransactions() {
        return transactions;
    }
}
