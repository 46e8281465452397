package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Logged player as sent in the "player" objects (account component, login, transversal data).
 */
public class SNCPlayer {

    /**
     * Primitive: a missing balance reads as 0, indistinguishable from an empty account.
     */
    @SerializedName("balance")
    private double balance;

    @SerializedName(value = "balance_freebet", alternate = {"balanceFreebet"})
    private double balanceFreebet;

    /**
     * Account status code, matched against the statuses a menu row requires.
     */
    @SerializedName("status")
    private Integer status;

    /**
     * The player's freebet tickets, offered in the slip through SNCBettingslipHelper.getFreebetAllowedList.
     */
    @SerializedName("freebets")
    private List<SNCUserFreebetV2> freebets = new ArrayList<>();

    /**
     * @return null for an empty input
     */
    public static SNCPlayer extract(String json) throws JsonSyntaxException {
        // Malformed JSON throws JsonSyntaxException instead of returning null.
        return new Gson().fromJson(json, SNCPlayer.class);
    }

    public double getBalance() {
        return balance;
    }

    public double getBalanceFreebet() {
        return balanceFreebet;
    }

    public Integer getStatus() {
        return status;
    }

    public List<SNCUserFreebetV2> getFreebets() {
        // An explicit JSON null replaces the initialized list, so callers get a fresh empty list
        // instead; adding to that list does not change the player.
        return freebets == null ? new ArrayList<>() : freebets;
    }
}
