/*
 * Describes one bet record read from JSON: type and state codes, status and title text, amount,
 * odds, profit, reference, system, two timestamps and an optional cashout. The bets field nests
 * further records as a list of lists of the same type, so a record can hold rows of sub-records.
 * There are no setters; values come from reflection-based parsing such as
 * SNCGridBetsHistory.extract.
 */
package com.mivotix.mobile.android_sdk.entity;

import java.util.ArrayList;
import java.util.List;

public class SNCGridBet {
    private int type;
    private long timestamp;
    private String status;
    private int state;
    private double amount;
    private boolean isFreebets;
    private double odds;
    private long closureTimestamp;
    private String title;
    private double profit;
    private String reference;
    private String system;
    /**
     * Starts empty; each element is one row of nested SNCGridBet records.
     */
    private List<List<SNCGridBet>> bets = new ArrayList<>();
    private Cashout cashout;

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getStatus() {
        return status;
    }

    public int getState() {
        return state;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isFreebets() {
        return isFreebets;
    }

    public double getOdds() {
        return odds;
    }

    public double getProfit() {
        return profit;
    }

    /**
     * Returns the same value as getClosureTimestamp despite the is prefix.
     */
    public long isClosureTimestamp() {
        return closureTimestamp;
    }

    public List<List<SNCGridBet>> getBets() {
        return bets;
    }

    public Cashout getCashout() {
        return cashout;
    }

    public String getTitle() {
        return title;
    }

    public String getReference() {
        return reference;
    }

    public long getClosureTimestamp() {
        return closureTimestamp;
    }

    public String getSystem() {
        return system;
    }

    /**
     * Inner class built by Gson by reflection; the cashout field stays null when the JSON has no
     * cashout key.
     */
    public class Cashout {
        private double cashoutValue;
        private long gambleId;
        private long date;

        public long getGambleId() {
            return gambleId;
        }

        public long getDate() {
            return date;
        }

        public double getCashoutValue() {
            return cashoutValue;
        }
    }
}
