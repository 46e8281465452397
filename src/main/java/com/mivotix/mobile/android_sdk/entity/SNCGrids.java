/*
 * Parses a grids response into two lists, the grids and their filters, through a single Gson call
 * in extract.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * Object representing all grids
 */
public class SNCGrids {
    /**
     * Gson runs the implicit no-argument constructor, so these lists stay empty when a key is
     * absent but become null when the JSON gives null.
     */
    private List<SNCGrid> grids = new ArrayList<>();
    private List<SNCFilter> filters = new ArrayList<>();

    public static SNCGrids extract(String response) throws IllegalStateException, JsonSyntaxException {
        return new Gson().fromJson(response, SNCGrids.class);
    }

    public List<SNCGrid> getGrids() {
        return grids;
    }

    public void setGrids(List<SNCGrid> grids) {
        this.grids = grids;
    }

    public List<SNCFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<SNCFilter> filters) {
        this.filters = filters;
    }
}
