/*
 * Models a favorites payload parsed from JSON: a list of favorites, each holding entries with a
 * title, an action string and options naming a competition, category and sport id. extract runs
 * Gson over the string, and the nested classes are read-only holders that Gson fills by
 * reflection.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SNCFavoritesService {
    private List<SNCFavorite> favorites = new ArrayList<>();

    public static SNCFavoritesService extract(String json) throws JSONException, IllegalStateException, JsonSyntaxException {
        Gson gson = new Gson();
        return gson.fromJson(json, SNCFavoritesService.class);
    }

    public List<SNCFavorite> getFavorites() {
        return favorites;
    }

    /**
     * Non-static inner class, so Gson creates it by reflection without running the field
     * initializer; that is why getEntries guards against null.
     */
    public class SNCFavorite {
        private List<SNCEntry> entries = new ArrayList<>();

        public List<SNCEntry> getEntries() {
            // Replaces a missing or JSON-null list with an empty one and keeps it, so callers can
            // iterate without a null check and later calls return the same list.
            if (entries == null) {
                entries = new ArrayList<>();
            }
            return entries;
        }
    }

    public class SNCEntry {
        private String title;
        private String action;
        private SNCOptions options;

        public String getTitle() {
            return title;
        }

        public String getAction() {
            return action;
        }

        public SNCOptions getOptions() {
            return options;
        }
    }

    public class SNCOptions {

        private int competitionId;
        private int categoryId;
        private int sportId;

        public int getCompetitionId() {
            return competitionId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getSportId() {
            return sportId;
        }
    }

}
