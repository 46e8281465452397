/*
 * Assembles one SNCSport from a list of request components, routing each by its content and tree
 * key. A "banner" object is checked first, then the "title", "breadcrumbs" and "tabs_sport" keys.
 * Any other component becomes an SNCCompoKeyEventsData entry in a map keyed by tree key.
 * Independently of that chain, the "menu_az_sportcatcomp" component also builds a one-section
 * menu. Components with a positive error code are logged and skipped. Any exception returns null,
 * and the events map is attached only after every component has been read.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCBanner;
import com.mivotix.mobile.android_sdk.entity.SNCCompoKeyEventsData;
import com.mivotix.mobile.android_sdk.entity.SNCMenuType;
import com.mivotix.mobile.android_sdk.entity.SNCRow;
import com.mivotix.mobile.android_sdk.entity.SNCSection;
import com.mivotix.mobile.android_sdk.entity.SNCSport;
import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SNCSportFactory {
    private static final String TAG = SNCSportFactory.class.getSimpleName();

    //region PUBLIC METHODS

    /**
     * Instance the item list corresponding to the list of components.
     * @param components list of SNCRequestComponent[]
     * @return instance of SNCSport
     */
    public static SNCSport create(List<SNCRequestComponent> components) {
        try {
            SNCSport sport = new SNCSport();
            // Keyed by tree key; a later component with the same key replaces the earlier entry.
            HashMap<String, SNCCompoKeyEventsData> eventsHashMap = new HashMap<>();
            for(SNCRequestComponent component: components) {
                if(component.getErrorCode() > 0) {
                    //Log error
                    Log.e(TAG, "Component key : " + component.getTreeCompoKey());
                    Log.e(TAG, "Component error code : " + String.valueOf(component.getErrorCode()));
                    Log.e(TAG, "Component error message : " + component.getErrorMessage());
                    Log.e(TAG, "Component error description : " + component.getErrorDescription());
                } else {
                    //Parse component data to extract object from
                    if (component.getData() != null) {
                        JSONObject jsonObject = new JSONObject(component.getData());

                        // Tested before the key, so any component holding a banner skips the
                        // title, breadcrumb, tab and events branches. Its banner object is turned
                        // back into text for SNCBanner.extract, and a later banner replaces an
                        // earlier one.
                        if (!jsonObject.isNull("banner")) {
                            sport.setBanner(SNCBanner.extract(jsonObject.getJSONObject("banner").toString()));
                        } else if (component.getTreeCompoKey().equals("title")) {
                            if(!jsonObject.isNull("title")) {
                                sport.setTitle(jsonObject.getString("title"));
                            }
                            if(!jsonObject.isNull("icon")) {
                                sport.setIcon(jsonObject.getString("icon"));
                            }
                        } else if (component.getTreeCompoKey().equals("breadcrumbs")) {
                            if (!jsonObject.isNull("breadcrumbs")) {
                                JSONArray breadcrumbJSONArray = jsonObject.getJSONArray("breadcrumbs");

                                for (int i = 0; i < breadcrumbJSONArray.length(); i++) {
                                    // A breadcrumb entry that is not an object throws
                                    // ClassCastException and ends in null.
                                    JSONObject breadcrumbJSONObject = (JSONObject) breadcrumbJSONArray.get(i);

                                    SNCBreadcrumbItem item = new SNCBreadcrumbItem();

                                    if (!breadcrumbJSONObject.isNull("label")) {
                                        item.setTitle(breadcrumbJSONObject.getString("label"));
                                    }
                                    if (!breadcrumbJSONObject.isNull("url")) {
                                        item.setUrl(breadcrumbJSONObject.getString("url"));
                                    }
                                    if (!breadcrumbJSONObject.isNull("action")) {
                                        item.setAction(breadcrumbJSONObject.getString("action"));
                                    }
                                    if (!breadcrumbJSONObject.isNull("url_type")) {
                                        item.setUrlType(breadcrumbJSONObject.getString("url_type"));
                                    }

                                    sport.getBreadcrumbItems().add(item);
                                }
                            }
                        } else if (component.getTreeCompoKey().equals("tabs_sport")) {
                            if (!jsonObject.isNull("tabs")) {
                                // Tabs are appended, so two "tabs_sport" components add both sets
                                // of filters.
                                sport.getFilters().addAll(SNCFactoryTools.extractFiltersJSONArray((JSONArray) jsonObject.get("tabs")));
                            }
                        } else {
                            // Fallback for every other key, including "menu_az_sportcatcomp". It
                            // stores an entry even when the component has no events, filters or
                            // message.
                            SNCCompoKeyEventsData eventsData = new SNCCompoKeyEventsData();

                            if (!jsonObject.isNull("events_grouped")) {
                                // Grouped events take priority: if both "events_grouped" and
                                // "events" are present, "events" is ignored.
                                eventsData.setEvents(SNCFactoryTools.extractEventListJSONObject((JSONObject) jsonObject.get("events_grouped")));
                            } else if (!jsonObject.isNull("events")) {
                                eventsData.setEvents(SNCFactoryTools.extractEventListJSONArray((JSONArray) jsonObject.get("events")));
                            }

                            if (!jsonObject.isNull("filters")) {
                                eventsData.setFilters(SNCFactoryTools.extractFiltersJSONArray((JSONArray) jsonObject.get("filters")));
                            }

                            if (!jsonObject.isNull("empty_message")) {
                                eventsData.setEmptyMessage(jsonObject.getString("empty_message"));
                            }

                            eventsHashMap.put(component.getTreeCompoKey(), eventsData);
                        }

                        // A separate if rather than another else branch, so this component is
                        // first stored as events data above and then also built into the menu
                        // here.
                        if (component.getTreeCompoKey().equals("menu_az_sportcatcomp")) {//SECTION
                            //init section
                            SNCMenuType sectionType = new SNCMenuType();

                            SNCSection section = new SNCSection();

                            //add header
                            if (!jsonObject.isNull("title")) {
                                //create header
                                SNCRow row = new SNCRow();
                                // The header row is created only when a title exists; "unfold" is
                                // read only for that header.
                                row.setTitle(jsonObject.getString("title"));

                                if (!jsonObject.isNull("unfold")) {
                                    row.setUnfold(jsonObject.getBoolean("unfold"));
                                }

                                //add header to the section
                                section.setHeader(row);
                            }

                            //get list rows
                            if (!jsonObject.isNull("menu") && jsonObject.getJSONArray("menu") != null) {
                                List<SNCRow> rowList = new ArrayList<>();

                                rowList.addAll(SNCFactoryTools.extractRowsByJSONArray(jsonObject.getJSONArray("menu")));

                                //add rows to the section
                                section.setRows(rowList);

                                // add section to menu
                                List<SNCSection> sectionList = new ArrayList<>();
                                sectionList.add(section);

                                // The menu is replaced, not merged, so the last menu component
                                // wins and the menu always holds exactly one section.
                                sport.setMenu(sectionList);
                            }
                        }
                    }
                }
            }
            // Set once after the loop so the map holds the entries of every component.
            sport.setEventsMap(eventsHashMap);
            return sport;
        } catch (Exception ex) {
            Log.e(TAG, ex.getLocalizedMessage());
            return null;
        }
    }
    //endregion
}
