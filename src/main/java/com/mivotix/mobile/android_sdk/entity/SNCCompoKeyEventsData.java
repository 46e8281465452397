/*
 * Holds a list of events with its filters and an empty-state message, and lets the events list
 * travel between Android components as a Parcelable. Only the events list goes through a parcel:
 * writeToParcel writes it and the parcel constructor reads it back in the same order.
 */
package com.mivotix.mobile.android_sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SNCCompoKeyEventsData implements Serializable, Parcelable {
    private List<SNCFilter> filters = new ArrayList<>();
    private List<SNCEvent> events = new ArrayList<>();
    private String emptyMessage;

    public SNCCompoKeyEventsData() {
    }

    /**
     * Reads the one typed list that writeToParcel wrote, using SNCEvent.CREATOR. The field
     * initializers run first, so filters comes back as an empty list and emptyMessage as null.
     */
    protected SNCCompoKeyEventsData(Parcel in) {
        events = in.createTypedArrayList(SNCEvent.CREATOR);
    }

    /**
     * Android uses this to rebuild instances from a parcel; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<SNCCompoKeyEventsData> CREATOR = new Creator<SNCCompoKeyEventsData>() {
        @Override
        public SNCCompoKeyEventsData createFromParcel(Parcel in) {
            return new SNCCompoKeyEventsData(in);
        }

        @Override
        public SNCCompoKeyEventsData[] newArray(int size) {
            return new SNCCompoKeyEventsData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(events);
    }

    public List<SNCFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<SNCFilter> filters) {
        this.filters = filters;
    }

    public List<SNCEvent> getEvents() {
        return events;
    }

    public void setEvents(List<SNCEvent> events) {
        this.events = events;
    }

    public String getEmptyMessage() {
        return emptyMessage;
    }

    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }
}
