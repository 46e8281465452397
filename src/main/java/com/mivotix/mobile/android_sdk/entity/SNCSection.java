/*
 * Represents a menu section as an optional header row plus a list of rows, both plain fields with
 * getters and setters.
 */
package com.mivotix.mobile.android_sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents "section" block on backend API
 */
public class SNCSection implements Serializable, Parcelable {
    private List<SNCRow> rows;
    private SNCRow header;

    public List<SNCRow> getRows() {
        return rows;
    }

    public SNCRow getHeader() {
        return header;
    }

    public void setHeader(SNCRow header) {
        this.header = header;
    }

    public void setRows(List<SNCRow> rows) {
        this.rows = rows;
    }

    /**
     * Because the list starts empty, getRows is non-null unless setRows or a JSON null replaces
     * it; Gson uses this constructor and keeps the list when the rows key is absent.
     */
    public SNCSection() {
        this.rows = new ArrayList<>();
    }

    public SNCSection(Parcel in) {
        this.rows = new ArrayList<>();
    }

    /**
     * Android uses this creator to build sections from a Parcel, delegating to the Parcel
     * constructor.
     */
    public static final Creator<SNCSection> CREATOR = new Creator<SNCSection>() {
        @Override
        public SNCSection createFromParcel(Parcel in) {
            return new SNCSection(in);
        }

        @Override
        public SNCSection[] newArray(int size) {
            return new SNCSection[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
