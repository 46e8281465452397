/*
 * Bundles a list of events under a label, a timestamp or both, plus a separate value string. The
 * constructors differ only in which of label and timestamp they set, leaving the other null or 0.
 */
package com.mivotix.mobile.android_sdk.entity;

import java.io.Serializable;
import java.util.List;

public class SNCEventGroup implements Serializable {

    private String value;
    private String label;
    private long timestamp;
    /**
     * Stored as passed, not copied, so later changes made by the caller show through getEvents.
     */
    private List<SNCEvent> events;

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Timestamp-only form; label stays null.
     */
    public SNCEventGroup(long timestamp, List<SNCEvent> events) {
        this.events = events;
        this.timestamp = timestamp;
    }

    /**
     * Label-only form; timestamp stays 0.
     */
    public SNCEventGroup(String label, List<SNCEvent> events) {
        this.events = events;
        this.label = label;
    }

    public SNCEventGroup(long timestamp, String label, List<SNCEvent> events) {
        this.events = events;
        this.label = label;
        this.timestamp = timestamp;
    }

    public SNCEventGroup() {}


    public String getLabel() {
        return label;
    }

    public List<SNCEvent> getEvents() {
        return events;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEvents(List<SNCEvent> events) {
        this.events = events;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
