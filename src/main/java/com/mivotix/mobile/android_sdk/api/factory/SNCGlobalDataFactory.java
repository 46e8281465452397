/*
 * Reads the live and pools event counts from a global data JSON object into an SNCGlobalData. Each
 * count comes from nb_event, or from nb_events only when nb_event is missing or null. A null input
 * yields an empty SNCGlobalData, while any exception during parsing is logged and makes the method
 * return null.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.entity.SNCGlobalData;

import org.json.JSONObject;

public class SNCGlobalDataFactory {

    private static final String TAG = SNCGlobalDataFactory.class.getSimpleName();

    private static final String TARGET_KEY = "bethistory";

    // Methods

    public static SNCGlobalData create(JSONObject jsonObject) {

        try {

            SNCGlobalData globalData = new SNCGlobalData();

            if (jsonObject != null) {

                if (!jsonObject.isNull("lives")) {

                    JSONObject livesJsonObject = jsonObject.getJSONObject("lives");

                    if (!livesJsonObject.isNull("nb_event")) {

                        globalData.setLivesCount(livesJsonObject.getInt("nb_event"));

                    } else if (!livesJsonObject.isNull("nb_events")) {

                        globalData.setLivesCount(livesJsonObject.getInt("nb_events"));
                    }
                }

                if (!jsonObject.isNull("pools")) {

                    JSONObject poolsJsonObject = jsonObject.getJSONObject("pools");

                    if (!poolsJsonObject.isNull("nb_event")) {

                        globalData.setPoolsCount(poolsJsonObject.getInt("nb_event"));

                    } else if (!poolsJsonObject.isNull("nb_events")) {

                        globalData.setPoolsCount(poolsJsonObject.getInt("nb_events"));
                    }
                }
            }

            return globalData;

        } catch (Exception e) {
            // Callers therefore get null only when parsing fails, not for a null input.
            Log.e(TAG, e.getLocalizedMessage());
        }

        return null;
    }
}
