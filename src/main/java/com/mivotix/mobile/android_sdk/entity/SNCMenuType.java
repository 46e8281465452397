/*
 * Serializable, Parcelable menu section holding an optional title and a list of SNCSection
 * entries, built empty, from a list, or from a Parcel. Neither writeToParcel nor the Parcel
 * constructor touches any field, so a parcelled instance comes back with an empty section list and
 * a null title.
 */
package com.mivotix.mobile.android_sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Menu configuration
 * DEPRECATED. SEE V2
 */
@Deprecated
public class SNCMenuType implements Serializable, Parcelable{
    @Deprecated
    private String title;
    private List<SNCSection> sections = new ArrayList<>();

    public SNCMenuType(){}

    public SNCMenuType(Parcel parcel) {
    }

    public SNCMenuType(List<SNCSection> entries) {
        // Stores the given list itself, not a copy; a null argument leaves getSections returning
        // null.
        this.sections = entries;
    }

    @Deprecated
    public String getTitle() {
        return title;
    }

    public List<SNCSection> getSections() {
        return sections;
    }

    @Deprecated
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSections(List<SNCSection> entries) {
        this.sections = entries;
    }

    public static Creator<SNCMenuType> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    public static final Creator<SNCMenuType> CREATOR = new Creator<SNCMenuType>() {
        @Override
        public SNCMenuType createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads nothing from in.
            return new SNCMenuType(in);
        }

        @Override
        public SNCMenuType[] newArray(int size) {
            return new SNCMenuType[size];
        }
    };
}
