/*
 * Builds one SNCCompetition from a list of request components, each carrying a JSON payload under
 * a tree component key. The create method walks the components in list order, logs and skips those
 * with a positive error code, parses the data string of the rest and routes each payload by
 * content and key. A non-null banner is checked first, then the title, breadcrumbs and tabs keys,
 * and every other key yields event data stored in a map under that key. A "menu_az_sportcatcomp"
 * component is also turned into a one-section menu, and any exception discards the whole result so
 * null is returned.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCBanner;
import com.mivotix.mobile.android_sdk.entity.SNCCompetition;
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

/**
 * <p>Factory for competition entity.</p>
 *
 */
public class SNCCompetitionFactory {

    /**
     * Log tag shared by every error message below.
     */
    private static final String TAG = SNCCompetitionFactory.class.getSimpleName();

    private static final String TARGET_KEY = "sport";

    /**
     * @param requestComponents  List of request components.
     *
     * @return SNCCompetition.
     * @see SNCCompetition
     */
    public static SNCCompetition create(List<SNCRequestComponent> requestComponents) {
        // Declared outside the try so the catch can reset it to null and the single return yields
        // either the finished competition or null.
        SNCCompetition competition;
        try {
            competition = new SNCCompetition();
            // One SNCCompoKeyEventsData per component key that reaches the catch-all branch; a
            // later component with the same key replaces the earlier entry, since HashMap.put
            // overwrites.
            HashMap<String, SNCCompoKeyEventsData> eventsMap = new HashMap<>();
            for (SNCRequestComponent requestComponent : requestComponents) {
                // Only a code above zero marks failure; zero or negative codes are parsed as
                // normal data.
                if (requestComponent.getErrorCode() > 0) {
                    Log.e(TAG, "Component key : " + requestComponent.getTreeCompoKey());
                    Log.e(TAG, "Component error code : " + String.valueOf(requestComponent.getErrorCode()));
                    Log.e(TAG, "Component error message : " + requestComponent.getErrorMessage());
                    Log.e(TAG, "Component error description : " + requestComponent.getErrorDescription());
                    // A failed component is skipped, so the remaining components still contribute
                    // to the competition.
                    continue;
                } else if (requestComponent.getData() != null) {
                    // Components with null data are skipped without logging; a data string that is
                    // not a JSON object throws here and makes create return null.
                    JSONObject jsonObject = new JSONObject(requestComponent.getData());
                    // The banner test runs before any key test, so a payload with a non-null
                    // "banner" sets only the banner whatever its key, and none of the chained
                    // branches below read it.
                    if (!jsonObject.isNull("banner")) {
                        // The banner object is turned back into text because SNCBanner.extract
                        // parses a string.
                        competition.setBanner(SNCBanner.extract(jsonObject.getJSONObject("banner").toString()));
                    } else if (requestComponent.getTreeCompoKey().equals("title")) {
                        // Title and icon are independent and optional; a missing or JSON-null
                        // field leaves the current value untouched.
                        if (!jsonObject.isNull("title")) {
                            competition.setTitle(jsonObject.getString("title"));
                        }
                        if (!jsonObject.isNull("icon")) {
                            competition.setIcon(jsonObject.getString("icon"));
                        }
                    } else if (requestComponent.getTreeCompoKey().equals("breadcrumbs")) {
                        if (!jsonObject.isNull("breadcrumbs")) {
                            JSONArray breadcrumbsJSONArray = jsonObject.getJSONArray("breadcrumbs");
                            // Items are appended in array order to the competition's own list, so
                            // two breadcrumb components add both sets; an element that is not a
                            // JSON object fails the cast and the whole create returns null.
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
                                competition.getBreadcrumbItems().add(snBreadcrumb);
                            }
                        }
                    } else if (requestComponent.getTreeCompoKey().equals("tabs_competition")) {
                        if (!jsonObject.isNull("tabs")) {
                            // Tabs are appended to the competition's filters rather than replacing
                            // them.
                            competition.getFilters().addAll(SNCFactoryTools.extractFiltersJSONArray((JSONArray) jsonObject.get("tabs")));
                        }
                    } else {
                        // Catch-all branch: every other key, including "menu_az_sportcatcomp",
                        // gets an events entry, which holds only defaults when the payload has
                        // none of the fields below.
                        SNCCompoKeyEventsData eventsData = new SNCCompoKeyEventsData();
                        // The grouped form wins; when both "events_grouped" and "events" are
                        // present, "events" is ignored.
                        if (!jsonObject.isNull("events_grouped")) {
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
                        // Stored under the component key so callers can find each block's events,
                        // filters and empty message by that key.
                        eventsMap.put(requestComponent.getTreeCompoKey(), eventsData);
                    }
                    // A separate if rather than part of the chain, so it runs for this key
                    // whichever branch above handled the same payload.
                    if (requestComponent.getTreeCompoKey().equals("menu_az_sportcatcomp")) {
                        SNCMenuType menu = new SNCMenuType();
                        SNCSection section = new SNCSection();
                        // The header row exists only when "title" is present; "unfold" is read
                        // only in that case.
                        if (!jsonObject.isNull("title")) {
                            SNCRow row = new SNCRow();
                            row.setTitle(jsonObject.getString("title"));
                            if (!jsonObject.isNull("unfold")) {
                                row.setUnfold(jsonObject.getBoolean("unfold"));
                            }
                            section.setHeader(row);
                        }
                        // The menu is set only when "menu" is present; a title without "menu"
                        // leaves the competition's menu unchanged and the header is dropped.
                        if (!jsonObject.isNull("menu")) {
                            if (jsonObject.getJSONArray("menu") != null) {
                                List<SNCRow> rows = new ArrayList<>();
                                rows.addAll(SNCFactoryTools.extractRowsByJSONArray(jsonObject.getJSONArray("menu")));
                                section.setRows(rows);
                                List<SNCSection> list = new ArrayList<>();
                                list.add(section);
                                // Replaces any earlier menu with a single-section list, so a
                                // repeated menu component keeps only the last one.
                                competition.setMenu(list);
                            }
                        }
                    }
                }
            }
            // Attached after the loop, so the map is set even when empty, for example when every
            // component failed.
            competition.setEventsMap(eventsMap);
        } catch (Exception e) {
            // Any failure, such as bad JSON or a wrong-typed field, discards everything parsed so
            // far.
            Log.e(TAG, e.getLocalizedMessage());
            competition = null;
        }
        return competition;
    }
}
