/*
 * Builds an SNCMenuV2 from request components, grouping parsed menu sections by type and then
 * turning each group into item-view entries. A component with a "menu" array yields a section with
 * an optional foldable header, kept only if it has rows and a "type". A "menu_favorites" component
 * yields favorite rows under "favorites". After all components are read, each of the six known
 * groups is passed through SNCRowItemViewCreatorHelper.createItemViewList and appended to the
 * matching SNCMenuV2 list. Error components are logged and skipped; any exception returns null.
 */
package com.mivotix.mobile.android_sdk.api.factory;

import android.util.Log;

import com.mivotix.mobile.android_sdk.api.request.SNCRequestComponent;
import com.mivotix.mobile.android_sdk.entity.SNCMenuV2;
import com.mivotix.mobile.android_sdk.entity.SNCRow;
import com.mivotix.mobile.android_sdk.entity.SNCSection;
import com.mivotix.mobile.android_sdk.itemview.helper.SNCRowItemViewCreatorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SNCMenuFactoryV2 class
 * <p/>
 * Generate SNCMenu v2 object according the SNCRequestComponent
 */
public class SNCMenuFactoryV2 {

    private static final String TAG = "SNCMenuFactoryV2";

    /**
     * Parsing and grouping match the section-based menu factories; only the final step, which
     * fills the SNCMenuV2 lists, differs.
     */
    public static SNCMenuV2 create(List<SNCRequestComponent> requestComponentList) {

        try {

            SNCMenuV2 sncMenu = new SNCMenuV2();

            HashMap<String, List<SNCSection>> menuSections = new HashMap<>();

            for (SNCRequestComponent component : requestComponentList) {

                // A positive error code skips only that component, after logging its key, code,
                // message and description.
                if (component.getErrorCode() > 0) {

                    Log.e(TAG, "Component key : " + component.getTreeCompoKey());
                    Log.e(TAG, "Component error code : " + String.valueOf(component.getErrorCode()));
                    Log.e(TAG, "Component error message : " + component.getErrorMessage());
                    Log.e(TAG, "Component error description : " + component.getErrorDescription());
                    continue; // skip if error
                }

                if (component.getData() != null) {

                    JSONObject dataJsonObject = new JSONObject(component.getData());

                    // "menu" data is checked before the tree key, so any component carrying "menu"
                    // becomes an ordinary typed section.
                    if (!dataJsonObject.isNull("menu")) {

                        SNCSection section = new SNCSection();

                        // A section header exists only when "title" is present; otherwise the
                        // section has rows but no header.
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

                            // Rows come from SNCFactoryTools and are parsed before the type is
                            // checked, so an untyped section is built and then discarded.
                            section.getRows().addAll(SNCFactoryTools.extractRowsByJSONArray(menuArray));

                            // Sections are stored only when they have at least one row and a
                            // "type". For example, an empty "menu" array with type "sport" adds
                            // nothing.
                            if (!section.getRows().isEmpty() && !dataJsonObject.isNull("type")) {

                                String type = dataJsonObject
                                        .getString("type");


                                // Groups keep arrival order, which becomes the order of their item
                                // views later.
                                if (menuSections.containsKey(type)) {
                                    menuSections.get(type).add(section);
                                } else {
                                    if (!section.getRows().isEmpty())
                                        menuSections.put(type, new ArrayList<>(Arrays.asList(section)));
                                }

                            }

                        }

                    } else {

                        // Components without "menu" and with any other tree key contribute
                        // nothing.
                        if (component.getTreeCompoKey()
                                .equals("menu_favorites")) {

                            SNCSection section = new SNCSection();

                            if (!dataJsonObject.isNull("title")) {

                                SNCRow sectionHeader = new SNCRow();
                                // The "header_favorite" highlight marks the header of a favorites
                                // section.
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

                            // A favorites section is stored only when "favorites" is present, but
                            // it is stored even when that array is empty.
                            if (!dataJsonObject.isNull("favorites")) {

                                JSONArray favoritesArray = dataJsonObject
                                        .getJSONArray("favorites");

                                section.getRows()
                                        .addAll(SNCFactoryTools
                                                .extractRowsByJSONArray(favoritesArray));

                                // Every favorite row is given the highlight "favorite", replacing
                                // any value set during extraction.
                                for (SNCRow row : section.getRows()) {
                                    row.setHighlightType("favorite");
                                }

                                // This group is shared with menu components of type "favorites",
                                // so both kinds of section are merged in arrival order.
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

            // Each group's sections are converted in one call and appended to the matching
            // SNCMenuV2 list. Type strings other than these six are dropped.
            if (menuSections.containsKey("popular")
                    && menuSections.get("popular") != null) {
                sncMenu.getPopular()
                        .addAll(SNCRowItemViewCreatorHelper.createItemViewList(menuSections.get("popular")));
            }

            if (menuSections.containsKey("sport")
                    && menuSections.get("sport") != null) {
                sncMenu.getSports()
                        .addAll(SNCRowItemViewCreatorHelper.createItemViewList(menuSections.get("sport")));
            }

            if (menuSections.containsKey("favorites")
                    && menuSections.get("favorites") != null) {
                sncMenu.getFavorites()
                        .addAll(SNCRowItemViewCreatorHelper.createItemViewList(menuSections.get("favorites")));
            }

            if (menuSections.containsKey("additional")
                    && menuSections.get("additional") != null) {
                sncMenu.getAdditional()
                        .addAll(SNCRowItemViewCreatorHelper.createItemViewList(menuSections.get("additional")));
            }

            if (menuSections.containsKey("account")
                    && menuSections.get("account") != null) {

                // Account and settings are appended to existing lists like the other groups, not
                // replaced by new objects.
                sncMenu.getUserAccount().addAll(SNCRowItemViewCreatorHelper.createItemViewList(menuSections.get("account")));

            }

            if (menuSections.containsKey("settings")
                    && menuSections.get("settings") != null) {

                sncMenu.getSettings().addAll(SNCRowItemViewCreatorHelper.createItemViewList(menuSections.get("settings")));

            }

            return sncMenu;

        } catch (Exception e) {
            // One failing component discards the whole menu, including groups already built.
            Log.e(TAG, e.getLocalizedMessage());
            return null;
        }

    }

}
