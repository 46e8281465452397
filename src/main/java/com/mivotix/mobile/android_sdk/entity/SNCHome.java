/*
 * Home-screen model holding a banner, an empty-state message, headlines, filters and a
 * string-keyed map of event data. extract builds it from raw JSON after rewriting empty arrays to
 * null, so parsed lists can be null even though new instances start with empty ones. The
 * Parcelable side writes and reads no fields, so an instance passed through a Parcel arrives with
 * only its default values. SNCLives inherits these fields and the Parcel constructor.
 */
package com.mivotix.mobile.android_sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Object representing the home section
 */
public class SNCHome implements Serializable, Parcelable {
    private SNCBanner banner;
    private String emptyMessage;
    private List<SNCHeadline> headlines = new ArrayList<>();
    private List<SNCFilter> filters = new ArrayList<>();
    private HashMap<String, SNCCompoKeyEventsData> eventsMap =  new HashMap<>();

    public SNCHome() {

    }

    public SNCBanner getBanner() {
        return banner;
    }

    public void setBanner(SNCBanner banner) {
        this.banner = banner;
    }

    public String getEmptyMessage() {
        return emptyMessage;
    }

    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }

    public List<SNCFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<SNCFilter> filters) {
        this.filters = filters;
    }

    public HashMap<String, SNCCompoKeyEventsData> getEventsMap() {
        return eventsMap;
    }

    public void setEventsMap(HashMap<String, SNCCompoKeyEventsData> eventsMap) {
        this.eventsMap = eventsMap;
    }

    public static SNCHome extract(String response) throws JSONException, IllegalStateException, JsonSyntaxException  {
        // String.replace swaps every literal :[] in the text, including inside string values, so
        // {"headlines":[]} becomes {"headlines":null} and getHeadlines then returns null; a spaced
        // : [] is left untouched, and a null response throws NullPointerException.
        SNCHome home = new Gson().fromJson(response.replace(":[]", ":null"), SNCHome.class);

        return home;
    }

    public List<SNCHeadline> getHeadlines() {
        return headlines;
    }

    public static Creator<SNCHome> getCREATOR() {
        return CREATOR;
    }

    public void setHeadlines(List<SNCHeadline> headlines) {
        this.headlines = headlines;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, and the Parcel constructor below reads nothing, so this pair stays in step
     * but carries no data.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    public static final Creator<SNCHome> CREATOR = new Creator<SNCHome>() {
        @Override
        public SNCHome createFromParcel(Parcel in) {
            return new SNCHome(in);
        }

        @Override
        public SNCHome[] newArray(int size) {
            return new SNCHome[size];
        }
    };

    protected SNCHome(Parcel parcel) {


    }

    /**
     * Non-static inner class, so each instance created in Java code holds a hidden reference to an
     * enclosing SNCHome.
     */
    public class SNCHeadline implements Serializable {
        private String imageUrl;
        private String title;
        private SNCEvent event;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public SNCEvent getEvent() {
            return event;
        }
    }

    /**
     * Deprecated
     */
    @Deprecated
    public class HomeSection implements Serializable {
        private List<SNCFilter> filters;
        /**
         * Inside HomeSection the name SNCGroup resolves to the nested HomeSection.SNCGroup below,
         * not to the top-level entity class.
         */
        private List<SNCGroup> groups;

        public List<SNCFilter> getFilters() {
            if (filters != null) {
                return filters;
            }
            // Returns a fresh empty list that is not stored, so items added to it are lost.
            return new ArrayList<>();
        }

        public List<SNCEvent> getEvents() {
            if (groups != null) {
                // Only the first group's events are returned; an empty groups list makes get(0)
                // throw IndexOutOfBoundsException, and that group's events may be null.
                return groups.get(0).events;
            }
            return new ArrayList<>();
        }

        @Deprecated
        public class SNCGroup implements Serializable {
            public List<SNCEvent> events;

            public List<SNCEvent> getEvents() {
                return events;
            }
        }
    }
}
