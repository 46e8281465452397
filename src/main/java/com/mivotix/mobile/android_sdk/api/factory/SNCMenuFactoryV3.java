/*
 * Parses request components into menu sections grouped by type string and returns that map as it
 * stands, leaving the mapping of groups to screens to the caller. A component with a "menu" array
 * yields a section with an optional foldable header, kept only if it has rows and a "type". A
 * "menu_favorites" component yields favorite rows under the "favorites" key. Any exception returns
 * null.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCRow;
import com.mivotix.mobile.android_sdk.entity.SNCSection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SNCMenuFactoryV3 class
 * <p/>
 * Generate menu v3 according the SNCRequestComponent
 */
public class SNCMenuFactoryV3 {

    private static final String TAG = "SNCMenuFactoryV3";

    /**
     * The returned map can hold any type string found in the data, not just known menu groups;
     * callers must look up the keys they need and cope with absent ones.
     */
    public static HashMap<String, List<SNCSection>> create(List<SNCRequestComponent> requestComponentList) {

        try {

            HashMap<String, List<SNCSection>> menuSections = new HashMap<>();

            for (SNCRequestComponent component : requestComponentList) {

                // Failed components are only logged and skipped, so the map may silently lack
                // their groups.
                if (component.getErrorCode() > 0) {

                    Log.e(TAG, "Component key : " + component.getTreeCompoKey());
                    Log.e(TAG, "Component error code : " + String.valueOf(component.getErrorCode()));
                    Log.e(TAG, "Component error message : " + component.getErrorMessage());
                    Log.e(TAG, "Component error description : " + component.getErrorDescription());
                    continue; // skip if error
                }

                if (component.getData() != null) {

                    JSONObject dataJsonObject = new JSONObject(component.getData());

                    // "menu" is tested before the tree key, so a "menu_favorites" component that
                    // carries "menu" is treated as a typed section.
                    if (!dataJsonObject.isNull("menu")) {

                        SNCSection section = new SNCSection();

                        // Without a "title" the section has no header, and "unfold" is ignored.
                        if (!dataJsonObject.isNull("title")) {

                            SNCRow sectionHeader = new SNCRow();
                            sectionHeader.setTitle(dataJsonObject.getString("title"));

                            // Unfolded by default
                            if (!dataJsonObject.isNull("unfold")) {
                                sectionHeader.setUnfold(dataJsonObject.getBoolean("unfold"));
                            } else {
                                sectionHeader.setUnfold(true);
                            }

                            section.setHeader(sectionHeader);
                        }

                        JSONArray menuArray = new JSONArray();

                        if (!dataJsonObject.isNull("menu")) {
                            menuArray = dataJsonObject
                                    .getJSONArray("menu");

                            section.getRows().addAll(SNCFactoryTools.extractRowsByJSONArray(menuArray));

                            // Sections without rows or without a "type" never enter the map, so no
                            // key ever maps to a row-less typed section.
                            if (!section.getRows().isEmpty() && !dataJsonObject.isNull("type")) {

                                String type = dataJsonObject
                                        .getString("type");


                                // Each key's list keeps sections in component order. For example,
                                // types "sport", "popular", "sport" give "sport" two sections in
                                // that order.
                                if (menuSections.containsKey(type)) {
                                    menuSections.get(type).add(section);
                                } else {
                                    if (!section.getRows().isEmpty())
                                        menuSections.put(type, new ArrayList<>(Arrays.asList(section)));
                                }

                            }

                        }

                    } else {

                        // Any other component lacking "menu" adds nothing to the map.
                        if (component.getTreeCompoKey()
                                .equals("menu_favorites")) {

                            SNCSection section = new SNCSection();

                            if (!dataJsonObject.isNull("title")) {

                                SNCRow sectionHeader = new SNCRow();
                                sectionHeader
                                        .setHighlightType("header_favorite");
                                sectionHeader
                                        .setTitle(dataJsonObject
                                                .getString("title"));

                                // Unfolded by default
                                if(!dataJsonObject.isNull("unfold")) {
                                    sectionHeader
                                            .setUnfold(dataJsonObject
                                                    .getBoolean("unfold"));
                                } else {
                                    sectionHeader.setUnfold(true);
                                }

                                section.setHeader(sectionHeader);
                            }

                            // The favorites section is stored only when "favorites" is present,
                            // even if that array yields no rows.
                            if (!dataJsonObject.isNull("favorites")) {

                                JSONArray favoritesArray = dataJsonObject
                                        .getJSONArray("favorites");

                                section.getRows()
                                        .addAll(SNCFactoryTools
                                                .extractRowsByJSONArray(favoritesArray));

                                // All favorite rows are re-highlighted as "favorite" after
                                // extraction.
                                for (SNCRow row : section.getRows()) {
                                    row.setHighlightType("favorite");
                                }

                                // A menu component with type "favorites" shares this list with the
                                // favorites sections.
                                if (menuSections.containsKey("favorites")) {
                                    menuSections.get("favorites").add(section);
                                } else {
                                    menuSections.put("favorites", new ArrayList<>(
                                            Arrays.asList(section)));
                                }

                            }

                        }

                    }

                }

            }

            // The map may be empty but is not null when no exception occurred.
            return menuSections;

        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
            return null;
        }

    }

}
