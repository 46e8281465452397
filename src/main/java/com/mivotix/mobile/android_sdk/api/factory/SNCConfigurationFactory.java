/*
 * Picks the SNCConfiguration out of a list of request components by taking the one keyed
 * "configuration_sdk" and ignoring all others. Components with a positive error code are logged
 * and skipped. With no match a default-constructed configuration is returned, with several matches
 * the last one wins, and a parse failure returns null.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;

import java.util.List;

/**
 * <p>Factory for configuration.</p>
 *
 */
public class SNCConfigurationFactory {

    private static final String TAG = SNCConfigurationFactory.class.getSimpleName();

    /**
     * @param requestComponents  List of request components.
     *
     * @return SNCConfiguration.
     * @see SNCConfiguration
     */
    public static SNCConfiguration create(List<SNCRequestComponent> requestComponents) {
        // Default returned when no component carries "configuration_sdk".
        SNCConfiguration configuration = new SNCConfiguration();
        for (SNCRequestComponent requestComponent : requestComponents) {
            if (requestComponent.getErrorCode() > 0) {
                Log.e(TAG, "Component key : " + requestComponent.getTreeCompoKey());
                Log.e(TAG, "Component error code : " + requestComponent.getErrorCode());
                Log.e(TAG, "Component error message : " + requestComponent.getErrorMessage());
                Log.e(TAG, "Component error description : " + requestComponent.getErrorDescription());
                continue;
            } else {
                if (requestComponent.getTreeCompoKey().equals("configuration_sdk")) {
                    try {
                        // The component's JSON object is turned back into text for
                        // SNCConfiguration.extract, and the result replaces the current value
                        // outright.
                        configuration = SNCConfiguration.extract(requestComponent.getDataJSONObject().toString());
                    } catch (Exception e) {
                        Log.e(TAG, e.getLocalizedMessage());
                        // Returns at once, so later components are never looked at and an earlier
                        // match is discarded.
                        return null;
                    }
                } else {
                    continue;
                }
            }
        }
        return configuration;
    }
}
