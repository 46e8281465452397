/*
 * Builds one SNCHome from a list of request components by parsing each component's JSON data
 * string and routing it by the key it carries. A "banner" object sets the home banner. A "tabs"
 * array is appended to the home filters. Any other payload becomes an SNCCompoKeyEventsData stored
 * in a map under the component's tree key. Components with a positive error code are logged and
 * skipped, and an exception anywhere discards all the work and yields null.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCBanner;
import com.mivotix.mobile.android_sdk.entity.SNCCompoKeyEventsData;
import com.mivotix.mobile.android_sdk.entity.SNCHome;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SNCHomeFactory class
 * <p/>
 * Generate SNCHome object according the SNCRequestComponent
 */
public class SNCHomeFactory {

    private static final String TAG = "SNCHomeFactory";

    /**
     * Components are read in list order, so a later banner replaces an earlier one, while tabs
     * from several components accumulate in the same filter list.
     */
    public static SNCHome create(List<SNCRequestComponent> requestComponentList) {

        try {

            SNCHome sncHome = new SNCHome();
            HashMap<String, SNCCompoKeyEventsData> eventsMap = new HashMap<>();

            for (SNCRequestComponent component : requestComponentList) {

                // Only a positive code counts as an error; zero or negative codes go on to normal
                // parsing.
                if (component.getErrorCode() > 0) {

                    Log.e(TAG, "Component key : " + component.getTreeCompoKey());
                    Log.e(TAG, "Component error code : " + String.valueOf(component.getErrorCode()));
                    Log.e(TAG, "Component error message : " + component.getErrorMessage());
                    Log.e(TAG, "Component error description : " + component.getErrorDescription());
                    continue; // skip if error
                }

                // A component whose data is null is ignored without any log entry.
                if (component.getData() != null) {

                    JSONObject dataJsonObject = new JSONObject(component.getData());

                    // isNull is true both for an absent key and for an explicit JSON null, so
                    // "banner": null falls through to the tabs and events checks.
                    if (!dataJsonObject.isNull("banner")) {

                        // Banner

                        JSONObject bannerJsonObject = dataJsonObject
                                .getJSONObject("banner");

                        sncHome.setBanner(SNCBanner
                                .extract(bannerJsonObject.toString()));

                    } else if (!dataJsonObject.isNull("tabs")) {

                        // Filters
                        sncHome.getFilters().addAll(
                                SNCFactoryTools.extractFiltersJSONArray((JSONArray) dataJsonObject
                                        .get("tabs")));

                    } else {

                        // A fresh holder is built for each component and put in the map under its
                        // tree key, so two components with the same key leave only the later one's
                        // data.
                        SNCCompoKeyEventsData sncCompoKeyEventsData = new SNCCompoKeyEventsData();

                        // Get events grouped by filter
                        if (!dataJsonObject.isNull("events_grouped")) {
                            // A non-null "events_grouped" takes precedence, and the plain "events"
                            // array is then not read at all.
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

                        // The cast fails when "filters" is not a JSON array, and the outer catch
                        // then turns the whole call into a null result.
                        if (!dataJsonObject.isNull("filters")) {

                            sncCompoKeyEventsData.setFilters(SNCFactoryTools.extractFiltersJSONArray((JSONArray) dataJsonObject
                                    .get("filters")));

                        }

                        if (!dataJsonObject.isNull("empty_message")) {
                            sncCompoKeyEventsData.setEmptyMessage(dataJsonObject.getString("empty_message"));
                        }

                        // Map by key
                        eventsMap.put(component.getTreeCompoKey(), sncCompoKeyEventsData);

                    }

                }

            }

            // The map is set even when empty, for example when every component carried only a
            // banner or tabs.
            sncHome.setEventsMap(eventsMap);

            return sncHome;

        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
            return null;
        }

    }

}
