/*
 * Builds one SNCLives from a list of request components by parsing each component's JSON data and
 * routing it by the key it carries. A "banner" object sets the banner, a "tabs" array is appended
 * to the filters, and any other payload becomes an SNCCompoKeyEventsData keyed by the component's
 * tree key. Event filters come from "filters", or from "filter" when "filters" is absent.
 * Components with a positive error code are logged and skipped, and any exception while parsing
 * makes the whole call return null.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCBanner;
import com.mivotix.mobile.android_sdk.entity.SNCCompoKeyEventsData;
import com.mivotix.mobile.android_sdk.entity.SNCLives;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SNCLivesFactory class
 * <p/>
 * Generate SNCLives object according the SNCRequestComponent
 */
public class SNCLivesFactory {

    private final static String TAG = "SNCLivesFactory";

    /**
     * Components are handled in list order: a later banner replaces an earlier one, tabs
     * accumulate, and a later events payload with the same tree key replaces an earlier one in the
     * map.
     */
    public static SNCLives create(List<SNCRequestComponent> requestComponentList) {

        try {

            SNCLives sncLives = new SNCLives();

            HashMap<String, SNCCompoKeyEventsData> eventsMap = new HashMap<>();

            for (SNCRequestComponent component : requestComponentList) {

                // Only a positive error code is treated as a failure; zero or negative codes are
                // parsed normally.
                if (component.getErrorCode() > 0) {

                    Log.e(TAG, "Component key : " + component.getTreeCompoKey());
                    Log.e(TAG, "Component error code : " + String.valueOf(component.getErrorCode()));
                    Log.e(TAG, "Component error message : " + component.getErrorMessage());
                    Log.e(TAG, "Component error description : " + component.getErrorDescription());
                    continue; // skip if error
                }

                // A component without data is skipped so it does not discard the whole result.
                if (component.getData() == null) {
                    continue;
                }
                JSONObject dataJsonObject = new JSONObject(component.getData());

                // isNull treats an absent key and a JSON null alike, so either one falls through
                // to the next check.
                if (!dataJsonObject.isNull("banner")) {

                    // Banner

                    JSONObject bannerJsonObject = dataJsonObject
                            .getJSONObject("banner");

                    // SNCBanner.extract receives the banner object serialised back to a string
                    // rather than the JSONObject itself.
                    sncLives.setBanner(SNCBanner
                            .extract(bannerJsonObject.toString()));

                } else if (!dataJsonObject.isNull("tabs")) {

                    // Filters
                    sncLives.getFilters().addAll(
                            SNCFactoryTools.extractFiltersJSONArray((JSONArray) dataJsonObject
                                    .get("tabs")));

                } else {

                    // A new holder per component, so fields missing from this payload keep the
                    // holder's defaults rather than values from another component.
                    SNCCompoKeyEventsData sncCompoKeyEventsData = new SNCCompoKeyEventsData();

                    // Get events grouped by filter
                    if (!dataJsonObject.isNull("events_grouped")) {
                        // A non-null "events_grouped" wins, and "events" is then not consulted.
                        sncCompoKeyEventsData.setEvents(SNCFactoryTools.extractEventListJSONObject((JSONObject) dataJsonObject
                                        .get("events_grouped")
                        ));
                    }
                    // If empty
                    else if(!dataJsonObject.isNull("events")) {
                        if(sncCompoKeyEventsData.getEvents().isEmpty())
                            sncCompoKeyEventsData.setEvents(SNCFactoryTools.extractEventListJSONArray((JSONArray) dataJsonObject
                                    .get("events")));
                    }

                    // Filters
                    if (!dataJsonObject.isNull("filters")) {

                        // "filters" is preferred; "filter" is read only when "filters" is absent
                        // or null, and either one must be a JSON array or the cast throws and the
                        // result becomes null.
                        sncCompoKeyEventsData.setFilters(SNCFactoryTools.extractFiltersJSONArray((JSONArray) dataJsonObject
                                .get("filters")));

                    } else if (!dataJsonObject.isNull("filter")) {

                        sncCompoKeyEventsData.setFilters(SNCFactoryTools.extractFiltersJSONArray((JSONArray) dataJsonObject
                                .get("filter")));

                    }

                    if (!dataJsonObject.isNull("empty_message")) {
                        sncCompoKeyEventsData.setEmptyMessage(dataJsonObject.getString("empty_message"));
                    }

                    // Map by key
                    eventsMap.put(component.getTreeCompoKey(), sncCompoKeyEventsData);

                }

            }

            // Set even when no events payload was seen, in which case the map is empty.
            sncLives.setEventsMap(eventsMap);

            return sncLives;

        } catch (Exception e) {

            // Any failure, including malformed JSON in one component, discards every component
            // already parsed.
            Log.e(TAG, e.getLocalizedMessage());

            return null;

        }

    }

}
