/*
 * Id and label pair for a spinner entry. Both values are set only by the constructor and read
 * through getters.
 */
package com.mivotix.mobile.android_sdk.entity;

/**
 * Entry of a filter spinner.
 */
public class SNCFilterSpinnerItem {

    private int id;
    private String label;

    public SNCFilterSpinnerItem(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
