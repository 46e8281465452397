/*
 * Builds an SNCMenu by turning request components into menu sections and grouping those sections
 * by a type string. A component with a "menu" array yields a section with an optional foldable
 * header, kept only if it has rows and a "type". A component whose tree key is "menu_favorites"
 * yields a section of favorite rows under the "favorites" group. After all components are read,
 * the groups "popular", "sport", "favorites" and "additional" are appended into the menu's
 * existing containers, while "account" and "settings" become new SNCMenuType objects. Any
 * exception returns null.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCMenu;
import com.mivotix.mobile.android_sdk.entity.SNCMenuType;
import com.mivotix.mobile.android_sdk.entity.SNCRow;
import com.mivotix.mobile.android_sdk.entity.SNCSection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SNCMenuFactory class
 * <p/>
 * Generate SNCMenu object according the SNCRequestComponent
 */
public class SNCMenuFactory {

    private static final String TAG = "SNCMenuFactory";

    /**
     * Sections are collected in a local map first, so the order of components decides the order of
     * sections within each group.
     */
    public static SNCMenu create(List<SNCRequestComponent> requestComponentList) {

        try {

            SNCMenu sncMenu = new SNCMenu();

            HashMap<String, List<SNCSection>> menuSections = new HashMap<>();

            for (SNCRequestComponent component : requestComponentList) {

                // Only a positive error code skips a component; it is logged and the rest of the
                // list is still processed.
                if (component.getErrorCode() > 0) {

                    Log.e(TAG, "Component key : " + component.getTreeCompoKey());
                    Log.e(TAG, "Component error code : " + String.valueOf(component.getErrorCode()));
                    Log.e(TAG, "Component error message : " + component.getErrorMessage());
                    Log.e(TAG, "Component error description : " + component.getErrorDescription());
                    continue; // skip if error
                }

                if (component.getData() != null) {

                    JSONObject dataJsonObject = new JSONObject(component.getData());

                    // The "menu" check comes before the tree-key check, so even a "menu_favorites"
                    // component whose data has "menu" is handled as an ordinary menu section.
                    if (!dataJsonObject.isNull("menu")) {

                        SNCSection section = new SNCSection();

                        // Without a "title", the section gets no header at all, and "unfold" is
                        // then not read.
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

                            // Rows are produced by SNCFactoryTools from the raw array; the section
                            // owns them from here on.
                            section.getRows().addAll(SNCFactoryTools.extractRowsByJSONArray(menuArray));

                            // A section with no rows, or with no "type", is built but never
                            // stored, so it does not appear in the menu.
                            if (!section.getRows().isEmpty() && !dataJsonObject.isNull("type")) {

                                String type = dataJsonObject
                                        .getString("type");


                                // Sections sharing a type are appended in arrival order. For
                                // example, two components of type "sport" give a list of two
                                // sections, the first component's section first.
                                if (menuSections.containsKey(type)) {
                                    menuSections.get(type).add(section);
                                } else {
                                    if (!section.getRows().isEmpty())
                                        menuSections.put(type, new ArrayList<>(Arrays.asList(section)));
                                }

                            }

                        }

                    } else {

                        // Components that have neither "menu" nor this tree key are ignored.
                        if (component.getTreeCompoKey()
                                .equals("menu_favorites")) {

                            SNCSection section = new SNCSection();

                            if (!dataJsonObject.isNull("title")) {

                                SNCRow sectionHeader = new SNCRow();
                                // The favorites header carries the highlight "header_favorite",
                                // which tells it apart from ordinary section headers.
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

                            // Without "favorites" the section is dropped even if it has a header;
                            // with an empty array it is still stored, with no rows.
                            if (!dataJsonObject.isNull("favorites")) {

                                JSONArray favoritesArray = dataJsonObject
                                        .getJSONArray("favorites");

                                section.getRows()
                                        .addAll(SNCFactoryTools
                                                .extractRowsByJSONArray(favoritesArray));

                                // Every favorite row has its highlight type overwritten with
                                // "favorite", whatever the extracted row carried.
                                for (SNCRow row : section.getRows()) {
                                    row.setHighlightType("favorite");
                                }

                                // Menu components whose "type" is "favorites" land in this same
                                // group, so both kinds of section are merged there in arrival
                                // order.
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

            // Only the six type strings checked below reach the SNCMenu; sections grouped under
            // any other type are discarded.
            if (menuSections.containsKey("popular")
                    && menuSections.get("popular") != null) {
                // These four groups are appended to containers the SNCMenu already holds, so any
                // sections those containers held before are kept.
                sncMenu.getPopular()
                        .getSections()
                        .addAll(menuSections.get("popular"));
            }

            if (menuSections.containsKey("sport")
                    && menuSections.get("sport") != null) {
                sncMenu.getSports()
                        .getSections()
                        .addAll(menuSections.get("sport"));
            }

            if (menuSections.containsKey("favorites")
                    && menuSections.get("favorites") != null) {
                sncMenu.getFavorites()
                        .getSections()
                        .addAll(menuSections.get("favorites"));
            }

            if (menuSections.containsKey("additional")
                    && menuSections.get("additional") != null) {
                sncMenu.getAdditional()
                        .getSections()
                        .addAll(menuSections.get("additional"));
            }

            if (menuSections.containsKey("account")
                    && menuSections.get("account") != null) {

                // Account and settings are instead set as new SNCMenuType objects built from the
                // grouped list.
                sncMenu.setUserAccount(new SNCMenuType(menuSections.get("account")));

            }

            if (menuSections.containsKey("settings")
                    && menuSections.get("settings") != null) {

                sncMenu.setSettings(new SNCMenuType(menuSections.get("settings")));

            }

            return sncMenu;

        } catch (Exception e) {
            // Malformed JSON or a wrong-typed field in any component discards the whole menu.
            Log.e(TAG, e.getLocalizedMessage());
            return null;
        }

    }

}
