package com.mivotix.mobile.android_sdk.event;

import android.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An {@link SNCBaseEvent} that describes a View triggered by user
 */
public class SNCViewTriggeredEvent extends  SNCBaseEvent{

    private Map<String, Object> paramsMap = new HashMap<>();

    /**
     * Code of the BONUS GET BACK Button Triggered
     */
    public static final int BUTTON_TYPE_BONUS_GET_BACK = 0;

    /**
     * Code of the BONUS REMOVE Button Triggered
     */
    public static final int BUTTON_TYPE_BONUS_REMOVE = 1;

    /**
     * Code of the FREEBET REMOVE Button Triggered
     */
    public static final int BUTTON_TYPE_FREEBET_REMOVE = 2;

    /**
     * Code of the CASHOUT SUBMISSION Button Triggered
     */
    public static final int BUTTON_TYPE_CASHOUT_SUBMISSION = 3;

    private View view;
    private List<Pair<String, String>> params = new ArrayList<>();
    private int typeButton;

    /**
     * Constructor for this event
     * @param view a {@link View} that probably triggered a process
     * @param typeButton type of the button triggered
     * @param params list of string params
     */
    public SNCViewTriggeredEvent(View view, int typeButton, List<Pair<String, String>> params) {
        // This constructor leaves paramsMap as a fresh empty map, so getParamsMap never returns
        // null for list-based events.
        this.view = view;
        // The caller's list is stored by reference; later changes by the caller show through
        // getParams.
        this.params = params;
        this.typeButton = typeButton;
        paramsMap = new HashMap<>();
    }

    /**
     * Constructor for this event
     * @param view
     * @param typeButton
     * @param params
     */
    public SNCViewTriggeredEvent(View view, int typeButton, Map params) {
        // Here params keeps its field initializer, an empty list, so getParams never returns null
        // for map-based events; the raw Map is stored as given, not copied.
        this.view = view;
        this.paramsMap = params;
        this.typeButton = typeButton;
    }

    /**
     * Get the {@link View} triggered
     * @return
     */
    public View getViewTriggered() {
        return view;
    }

    /**
     * Get List of String params
     * @return
     */
    public List<Pair<String, String>> getParams() {
        return params;
    }

    /**
     * Expected to hold one of the BUTTON_TYPE codes, but any int is accepted.
     */
    public int getTypeButton() {
        return typeButton;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setTypeButton(int typeButton) {
        this.typeButton = typeButton;
    }

    public void setParams(List<Pair<String, String>> params) {
        this.params = params;
    }

    /**
     * Returns the stored map itself, so callers can mutate the event's parameters.
     */
    public Map<String, Object> getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(Map<String, Object> paramsMap) {
        this.paramsMap = paramsMap;
    }
}
