package com.mivotix.mobile.android_sdk.entity;

/**
 * Contains details about a transaction
 *
 * @deprecated Deprecated: the transaction concept neither exists nor makes sense in the context of frontoffice features.
 */
@Deprecated
public class SNCTransaction {
    /**
     * Fields have no setters and are filled only by reflection-based mapping such as Gson.
     */
    private String title;
    private long timestamp;
    private double amount;

    /**
     * Returns the title of the transaction
     *
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns the amount of the transaction
     *
     * @return the amount
     */
    public double getAmount() {
        return amount;
    }

    /**
     * Returns the timestamp of the transaction
     *
     * @return the timestamp
     */
    public long getTimestamp() {
        // The timestamp is 0 when the source JSON omits it.
        return timestamp;
    }
}
