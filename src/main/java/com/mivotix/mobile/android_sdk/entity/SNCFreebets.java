/*
 * Parses a freebet listing from JSON into groups, each with an optional header title and a list of
 * SNCFreebet items. extract hands the string to Gson, and callers walk getGroups, then getFreebets
 * on each group.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SNCFreebets {

    private List<SNCGroup> groups = new ArrayList<>();

    public static SNCFreebets extract(String json) throws JSONException, IllegalStateException, JsonSyntaxException {
        Gson gson = new Gson();
        return gson.fromJson(json, SNCFreebets.class);
    }

    public List<SNCGroup> getGroups() {
        return groups;
    }

    /**
     * Inner class: Gson builds it by reflection without running the constructor, so getFreebets
     * supplies an empty list when none was set.
     */
    public class SNCGroup {
        private SNCHeader header;
        /**
         * Public as well as reachable through the setter, so it can be replaced or set to null
         * directly; getFreebets repairs a null on read.
         */
        public List<SNCFreebet> freebets = new ArrayList<>();

        public void setFreebets(List<SNCFreebet> freebets) {
            this.freebets = freebets;
        }

        /**
         * Runs only when code creates a group directly, not when Gson builds one.
         */
        public SNCGroup() {
            freebets = new ArrayList<>();
        }

        public SNCHeader getHeader() {
            return header;
        }

        public List<SNCFreebet> getFreebets() {
            // A null list is replaced and kept, so later calls return the same instance.
            if (freebets == null) {
                freebets = new ArrayList<>();
            }
            return freebets;
        }
    }

    public class SNCHeader {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
