/*
 * Builds one SNCEvent from request components, reading only the "breadcrumbs" and
 * "event_market_list" keys. Breadcrumbs and their icon go onto the event being built, while
 * "event_market_list" swaps in a new event made by SNCFactoryTools from its "event" object and
 * then adds market filters from "filters"/"filter_market". Breadcrumbs that arrive after the swap
 * are appended straight to the new event. Components with a positive error code are logged and
 * skipped, and any exception returns null.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.entity.SNCFilter;
import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <p>Factory for event entity.</p>
 *
 */
public class SNCEventFactory {

    private static final String TAG = SNCEventFactory.class.getSimpleName();

    /**
     * @param requestComponents  List of request components.
     *
     * @return SNCEvent.
     * @see SNCEvent
     */
    public static SNCEvent create(List<SNCRequestComponent> requestComponents) {
        // Declared outside the try so the catch can set it to null and the single return yields
        // either the event or null.
        SNCEvent event;
        // Holds the icon from the most recent breadcrumbs component so it survives the event being
        // replaced.
        String breadcrumbIcon = null;
        try {
            event = new SNCEvent();
            for (SNCRequestComponent requestComponent : requestComponents) {
                // Only a code above zero marks failure; such a component is logged and skipped.
                if (requestComponent.getErrorCode() > 0) {
                    Log.e(TAG, "Component key : " + requestComponent.getTreeCompoKey());
                    Log.e(TAG, "Component error code : " + String.valueOf(requestComponent.getErrorCode()));
                    Log.e(TAG, "Component error message : " + requestComponent.getErrorMessage());
                    Log.e(TAG, "Component error description : " + requestComponent.getErrorDescription());
                    continue;
                } else if (requestComponent.getData() != null) {
                    // Every component with data is parsed, even keys that are then ignored, so
                    // invalid JSON under any key makes create return null.
                    JSONObject jsonObject = new JSONObject(requestComponent.getData());
                    if (requestComponent.getTreeCompoKey().equals("breadcrumbs")) {
                        if (!jsonObject.isNull("breadcrumbs")) {
                            JSONArray breadcrumbsJSONArray = jsonObject.getJSONArray("breadcrumbs");
                            // Items are appended in array order; repeated breadcrumb components
                            // accumulate on the same list.
                            for (int i = 0; i < breadcrumbsJSONArray.length(); i++) {
                                JSONObject breadcrumbJSONObject = (JSONObject) breadcrumbsJSONArray.get(i);
                                SNCBreadcrumbItem snBreadcrumb = new SNCBreadcrumbItem();
                                if (!breadcrumbJSONObject.isNull("label")) {
                                    snBreadcrumb.setTitle(breadcrumbJSONObject.getString("label"));
                                }
                                if (!breadcrumbJSONObject.isNull("url")) {
                                    snBreadcrumb.setUrl(breadcrumbJSONObject.getString("url"));
                                }
                                if (!breadcrumbJSONObject.isNull("action")) {
                                    snBreadcrumb.setAction(breadcrumbJSONObject.getString("action"));
                                }
                                if (!breadcrumbJSONObject.isNull("url_type")) {
                                    snBreadcrumb.setUrlType(breadcrumbJSONObject.getString("url_type"));
                                }
                                event.getBreadcrumbItems().add(snBreadcrumb);
                            }
                        }
                        // The icon from breadcrumbs is set on the current event object and kept
                        // aside, so it and the breadcrumbs are carried over if
                        // "event_market_list" comes later and replaces that event.
                        if (!jsonObject.isNull("icon")) {
                            breadcrumbIcon = jsonObject.getString("icon");
                            event.setIcon(breadcrumbIcon);
                        }
                    } else if (requestComponent.getTreeCompoKey().equals("event_market_list")) {
                        if (!jsonObject.isNull("event")) {
                            JSONObject eventJSONObject = jsonObject.getJSONObject("event");
                            // Replaces the event built so far; breadcrumb items and icon parsed
                            // earlier are carried over.
                            SNCEvent previousEvent = event;
                            event = SNCFactoryTools.extractEventJSONObject(eventJSONObject);
                            // The carried items are appended after whatever breadcrumb items the
                            // new event already has.
                            event.getBreadcrumbItems().addAll(previousEvent.getBreadcrumbItems());
                            if (breadcrumbIcon != null) {
                                event.setIcon(breadcrumbIcon);
                            }
                            // A fresh list per component, filled only from object-valued entries
                            // of "filter_market".
                            List<SNCFilter> filters = new ArrayList<>();
                            if (!eventJSONObject.isNull("filters")) {
                                JSONObject filtersJSONObject = eventJSONObject.getJSONObject("filters");
                                if (!filtersJSONObject.isNull("filter_market")) {
                                    JSONObject filterMarketJSONObject = filtersJSONObject.getJSONObject("filter_market");
                                    // Each key of "filter_market" is read as a numeric filter id;
                                    // entries whose value is not a JSON object are skipped.
                                    Iterator<String> keys = filterMarketJSONObject.keys();
                                    JSONObject filterJSONObject;
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        if (filterMarketJSONObject.get(key) instanceof JSONObject) {
                                            filterJSONObject = (JSONObject) filterMarketJSONObject.get(key);
                                            SNCFilter filter = new SNCFilter();
                                            // Integer.parseInt turns key "12" into id 12; a
                                            // non-numeric key throws NumberFormatException and
                                            // create returns null.
                                            filter.setId(Integer.parseInt(key));
                                            if (!filterJSONObject.isNull("count")) {
                                                filter.setCount(filterJSONObject.getInt("count"));
                                            }
                                            if (!filterJSONObject.isNull("filter_market_label")) {
                                                filter.setTitle(filterJSONObject.getString("filter_market_label"));
                                            }
                                            filters.add(filter);
                                        }
                                    }
                                    // Filters are appended to the new event's list after any it
                                    // already has.
                                    event.getFilters().addAll(filters);
                                }
                            }
                        }
                        // Read from the component payload itself, not from "event", so it is set
                        // even when "event" is absent, on whichever event is current.
                        if (!jsonObject.isNull("empty_message")) {
                            event.setEmptyMessage(jsonObject.getString("empty_message"));
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure discards everything parsed so far, including breadcrumbs already
            // collected.
            Log.e(TAG, e.getLocalizedMessage());
            event = null;
        }
        // Null only when an exception occurred; otherwise the event is returned even if no
        // component matched.
        return event;
    }
}
