/*
 * Holds scoreboard display settings read from configuration JSON by Gson. A key missing from the
 * JSON leaves that field at its initializer value.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

public class SNCConfigurationLivesScoreboard {

    /**
     * Accepted scoreDisplay values. The getter returns whatever string the JSON held, so callers
     * compare it against these constants, and any other value passes through unchanged.
     */
    public static final String CONFIGURATION_SPORT_VALUE_SCORE_DISPLAY_SIMPLE = "simple";
    public static final String CONFIGURATION_SPORT_VALUE_SCORE_DISPLAY_SETS = "sets";

    public static final String CONFIGURATION_SPORT_VALUE_MAIN_SCORE_SRC_DEFAULT = "default";
    public static final String CONFIGURATION_SPORT_VALUE_MAIN_SCORE_SRC_GAME = "game";

    /**
     * Accepted timer_type values, stored as single characters; "+" is the default when the key is
     * missing.
     */
    public static final String CONFIGURATION_SPORT_VALUE_TIMER_BEHAVIOUR_INCREMENTAL = "+";
    public static final String CONFIGURATION_SPORT_VALUE_TIMER_BEHAVIOUR_DECREMENTAL = "-";

    /**
     * This field has no SerializedName, so Gson reads it from a JSON key spelled exactly lmt. It
     * stays false when that key is absent.
     */
    private boolean lmt = false;
    @SerializedName("score_display")    private String scoreDisplay = CONFIGURATION_SPORT_VALUE_SCORE_DISPLAY_SIMPLE;
    @SerializedName("main_score_src")    private String mainScoreSrc = CONFIGURATION_SPORT_VALUE_MAIN_SCORE_SRC_DEFAULT;
    @SerializedName("timer_type")    private String timerType = CONFIGURATION_SPORT_VALUE_TIMER_BEHAVIOUR_INCREMENTAL;
    @SerializedName("timer_suffix")    private String timerSuffix = "";

    public boolean isLmt() {
        return lmt;
    }

    public String getScoreDisplay() {
        return scoreDisplay;
    }

    public String getMainScoreSrc() {
        return mainScoreSrc;
    }

    public String getTimerType() {
        return timerType;
    }

    public String getTimerSuffix() {
        return timerSuffix;
    }
}
