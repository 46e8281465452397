package com.mivotix.mobile.android_sdk.entity;

/**
 * The SNCUserFavorite class represent one of the favorite items (event, category, competition or sport)
 */
public class SNCUserFavorite {
    /**
     * The meaning of id depends on type, which tells which kind of item the id refers to.
     */
    private int id;
    private String type;

    /**
     * Instantiates a new SNC user favorite.
     */
    public SNCUserFavorite() {
    }

    /**
     * Gets id
     *
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * Gets type
     *
     * @return the type
     */
    public String getType() {
        return type;
    }

}
