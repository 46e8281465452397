/*
 * Deprecated holder of a list of SNCGridChoice items; the setter takes an ArrayList and stores
 * that list itself, not a copy.
 */
package com.mivotix.mobile.android_sdk.entity;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class SNCGridChoices {

    private List<SNCGridChoice> choices = new ArrayList<>();

    public List<SNCGridChoice> getChoices() {
        return choices;
    }

    public void setChoices(ArrayList<SNCGridChoice> choices) {
        this.choices = choices;
    }
}
