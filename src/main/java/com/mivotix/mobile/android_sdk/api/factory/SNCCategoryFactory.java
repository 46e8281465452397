/*
 * Assembles an SNCCategory page from the components of one request. Each component with data is
 * routed by content: a banner object is checked first, then the tree keys "title", "breadcrumbs"
 * and "tabs_category". Every other key becomes an SNCCompoKeyEventsData stored in a map under that
 * key, and a separate switch then builds the A–Z menu from "menu_az_sportcatcomp". Components
 * reporting an error are logged and skipped, but any exception during parsing returns null for the
 * whole category.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCBanner;
import com.mivotix.mobile.android_sdk.entity.SNCCategory;
import com.mivotix.mobile.android_sdk.entity.SNCCompoKeyEventsData;
import com.mivotix.mobile.android_sdk.entity.SNCMenuType;
import com.mivotix.mobile.android_sdk.entity.SNCRow;
import com.mivotix.mobile.android_sdk.entity.SNCSection;
import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SNCCategoryFactory {
    private static final String TARGET_KEY = "sport";
    private static final String TAG = SNCCategoryFactory.class.getSimpleName();

    /**
     * Returns the category even if every component failed, so callers get an empty page rather
     * than null; null comes only from an exception, such as a malformed data string or "tabs" not
     * being an array.
     */
    public static SNCCategory create(List<SNCRequestComponent> components) {
        try {
            SNCCategory category = new SNCCategory();
            // Collected per tree key and attached only after the loop; a key seen twice keeps its
            // later data, since HashMap put replaces the earlier value.
            HashMap<String, SNCCompoKeyEventsData> eventsData = new HashMap<>();

            for (SNCRequestComponent component : components) {
                if (component.getErrorCode() > 0) {
                    Log.e(TAG, "Component key : " + component.getTreeCompoKey());
                    Log.e(TAG, "Component error code : " + String.valueOf(component.getErrorCode()));
                    Log.e(TAG, "Component error message : " + component.getErrorMessage());
                    Log.e(TAG, "Component error description : " + component.getErrorDescription());
                } else {
                    // Components without data are skipped entirely, including the menu switch
                    // below.
                    if (component.getData() == null)
                        continue;

                    JSONObject data = new JSONObject(component.getData());

                    // The banner is checked before the key, so a component holding a banner never
                    // reaches the title, breadcrumb, tab or events branches, whatever its key.
                    if (!data.isNull("banner")) {
                        category.setBanner(SNCBanner.extract(data.getJSONObject("banner").toString()));
                    } else if (component.getTreeCompoKey().equals("title")) {

                        if (!data.isNull("title")) {
                            category.setTitle(data.getString("title"));
                        }

                        if (!data.isNull("icon")) {
                            category.setIcon(data.getString("icon"));
                        }
                    } else if (component.getTreeCompoKey().equals("breadcrumbs")) {

                        if (!data.isNull("breadcrumbs")) {
                            JSONArray breadcrumbs = data.getJSONArray("breadcrumbs");

                            for (int i = 0; i < breadcrumbs.length(); i++) {
                                JSONObject jsonObject = (JSONObject) breadcrumbs.get(i);
                                SNCBreadcrumbItem item = new SNCBreadcrumbItem();

                                if (!jsonObject.isNull("label")) {
                                    item.setTitle(jsonObject.getString("label"));
                                }

                                if (!jsonObject.isNull("url")) {
                                    item.setUrl(jsonObject.getString("url"));
                                }

                                if (!jsonObject.isNull("action")) {
                                    item.setAction(jsonObject.getString("action"));
                                }

                                if (!jsonObject.isNull("url_type")) {
                                    item.setUrlType(jsonObject.getString("url_type"));
                                }

                                // Breadcrumbs are appended in array order; each entry must be an
                                // object or the cast throws.
                                category.getBreadcrumbItems().add(item);
                            }
                        }
                    } else if (component.getTreeCompoKey().equals("tabs_category")) {

                        if (!data.isNull("tabs")) {
                            category.getFilters().addAll(SNCFactoryTools.extractFiltersJSONArray((JSONArray) data.get("tabs")));
                        }
                    } else {
                        // Any other key, including "menu_az_sportcatcomp", gets an entry in the
                        // map, possibly with no events, filters or message.
                        SNCCompoKeyEventsData compoKeyEventsData = new SNCCompoKeyEventsData();

                        if (!data.isNull("events_grouped")) {
                            // Grouped events take precedence; the flat "events" array is read only
                            // when "events_grouped" is absent or null.
                            compoKeyEventsData.setEvents(SNCFactoryTools.extractEventListJSONObject((JSONObject) data.get("events_grouped")));
                        } else if (!data.isNull("events")) {
                            compoKeyEventsData.setEvents(SNCFactoryTools.extractEventListJSONArray((JSONArray) data.get("events")));
                        }

                        if (!data.isNull("filters")) {
                            compoKeyEventsData.setFilters(SNCFactoryTools.extractFiltersJSONArray((JSONArray) data.get("filters")));
                        }

                        if (!data.isNull("empty_message")) {
                            compoKeyEventsData.setEmptyMessage(data.getString("empty_message"));
                        }

                        eventsData.put(component.getTreeCompoKey(), compoKeyEventsData);
                    }

                    // This runs after the branch above for every component with data, so a menu
                    // component both adds an events entry and builds the menu.
                    switch (component.getTreeCompoKey()) {
                        case "menu_az_sportcatcomp":
                            new SNCMenuType();
                            SNCSection section = new SNCSection();
                            SNCRow row = new SNCRow();

                            // The header row is set only when a title is present, and unfold is
                            // read only along with it.
                            if (!data.isNull("title")) {
                                row.setTitle(data.getString("title"));

                                if (!data.isNull("unfold")) {
                                    row.setUnfold(data.getBoolean("unfold"));
                                }

                                section.setHeader(row);
                            }

                            if (!data.isNull("menu") && data.getJSONArray("menu") != null) {
                                List<SNCRow> rows = new ArrayList<>();
                                rows.addAll(SNCFactoryTools.extractRowsByJSONArray(data.getJSONArray("menu")));

                                section.setRows(rows);

                                List<SNCSection> list = new ArrayList<>();
                                list.add(section);

                                // The menu is a single section and replaces any menu set by an
                                // earlier component.
                                category.setMenu(list);
                            }
                            break;
                    }
                }
            }

            // Set even when empty, so the category always receives a map from this method.
            category.setEventsMap(eventsData);

            return category;
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return null;
    }
}
