/*
 * Serializable wrapper for a public event list with no initializer, so getEvents returns null
 * until the list is assigned.
 */
package com.mivotix.mobile.android_sdk.entity;

import java.io.Serializable;
import java.util.List;

public class SNCGroup implements Serializable {
    public List<SNCEvent> events;

    public List<SNCEvent> getEvents() {
        return events;
    }
}
