package com.mivotix.mobile.android_sdk.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The class contains  the favorites for a user [{@link SNCUserFavorite}]
 */
public class SNCUserFavorites {
    /**
     * The lists start empty and have no setters; they are filled by mapping or through the
     * returned live lists.
     */
    private List<Integer> sportsIds = new ArrayList<>();
    private List<Integer> categoriesIds = new ArrayList<>();
    private List<Integer> competitionsIds = new ArrayList<>();

    public SNCUserFavorites() {
    }

    /**
     * Gets list of Sports id's
     *
     * @return the sports ids
     */
    public List<Integer> getSportsIds() {
        return sportsIds;
    }

    /**
     * Gets list of categories id's
     *
     * @return the categories ids
     */
    public List<Integer> getCategoriesIds() {
        return categoriesIds;
    }

    /**
     * Gets list of competitions id's
     *
     * @return the competitions ids
     */
    public List<Integer> getCompetitionsIds() {
        return competitionsIds;
    }

}
