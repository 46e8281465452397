/*
 * Holds one sports event and moves it between JSON, Android parcels and Java serialization. The
 * event carries its teams, its competition, category and sport, its bets and filters, and its live
 * and availability flags. extract builds an instance from JSON with Gson, while writeToParcel and
 * the Parcel constructor copy a fixed subset of fields in one shared order, tied to the framework
 * through CREATOR. setTitle and setLiveSport both write actorHome and actorAway, so whichever runs
 * last decides the team names. List and map getters return the stored instances themselves, so
 * callers that change them change this event.
 */
package com.mivotix.mobile.android_sdk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.mivotix.mobile.android_sdk.entity.live.SNCSportLive;
import com.mivotix.mobile.android_sdk.model.SNCBreadcrumbItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class SNCEvent implements Serializable, Parcelable {
    @SerializedName("eventId")
    private int id = 0;
    private String title = "";
    private String sncMatchId = "";
    private String actorHome = "";
    private String actorAway = "";
    private String oddsProviderId;
    private String urlKey;
    /**
     * Mapped from the JSON key highlight_type rather than the field name.
     */
    @SerializedName("highlight_type")
    private String highlightType = "";

    /**
     * Kept as a primitive long, so it is 0 until set and getTimestamp boxes it into a Long that is
     * never null.
     */
    private long timestamp = 0;
    // nombre de paris
    private int betsNumber = 0;

    /**
     * Defaults to -1, and nothing in this class changes it except setMainBetPosition.
     */
    private int mainBetPosition = -1;
    private int competitionId = 0;
    private int categoryId = 0;
    private int sportId = 0;
    // Streaming
    private int streamingId = 0;
    // Live
    private boolean isLive = false;
    // toutes les infos live
    private SNCSportLive live;

    private String icon = "";
    private String competitionTitle = "";
    private String categoryTitle = "";
    private String sportTitle = "";

    private String theme = "";
    // sous-titre
    private String subtitle = "";
    private String statsUrl;

    // Cota
    private List<SNCBet> bets = new ArrayList<>();

    // ids de filtre
    private List<Integer> filterIds = new ArrayList<>();


    private String competitionUrlKey = "";
    private String categoryUrlKey = "";
    private String sportUrlKey = "";

    // map des paris
    private HashMap<Long, SNCBet> betMapById = new HashMap<>();

    // Filtres
    private List<SNCFilter> filters = new ArrayList<>();

    // Available
    private boolean liveAvailable;
    private boolean cashoutAvailable;
    private boolean streamAvailable;

    // Scoreboard
    private boolean scoreboardEnabled = true;

    // Message d'information
    private String emptyMessage;

    /**
     * Deprecated free-form map; Gson fills it from a JSON object under the key custom, and it is
     * not part of the parcel.
     */
    @Deprecated
    private HashMap<String, Object> custom = new HashMap<>();
    /**
     * Not written to the parcel, so an unparcelled event holds the empty list from this
     * initializer.
     */
    private List<SNCBreadcrumbItem> breadcrumbItems = new ArrayList<>();

    /**
     * Gson uses this no-arg constructor in extract, so the field initializers above supply the
     * values for keys missing from the JSON.
     */
    public SNCEvent() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; changing one side without the
     * other shifts values into the wrong fields. Fields not read here, such as bets, filters,
     * live, isLive, urlKey and mainBetPosition, keep their initializer values, for example urlKey
     * stays null and mainBetPosition stays -1.
     */
    protected SNCEvent(Parcel in) {
        id = in.readInt();
        title = in.readString();
        statsUrl = in.readString();
        icon = in.readString();
        competitionTitle = in.readString();
        sncMatchId = in.readString();
        actorHome = in.readString();
        actorAway = in.readString();
        categoryTitle = in.readString();
        subtitle = in.readString();
        theme = in.readString();
        sportTitle = in.readString();
        highlightType = in.readString();
        betsNumber = in.readInt();
        oddsProviderId = in.readString();
        competitionId = in.readInt();
        categoryId = in.readInt();
        sportId = in.readInt();
        streamingId = in.readInt();
        timestamp = in.readLong();
        // Each flag arrives as one byte, and any nonzero byte counts as true.
        liveAvailable = in.readByte() != 0;
        cashoutAvailable = in.readByte() != 0;
        streamAvailable = in.readByte() != 0;
    }

    /**
     * Android calls this to rebuild single events and arrays of events when reading a parcel.
     */
    public static final Creator<SNCEvent> CREATOR = new Creator<SNCEvent>() {
        @Override
        public SNCEvent createFromParcel(Parcel in) {
            return new SNCEvent(in);
        }

        @Override
        public SNCEvent[] newArray(int size) {
            return new SNCEvent[size];
        }
    };

    public String getSNCMatchId() {
        return sncMatchId;
    }

    public void setSNCMatchId(String sncMatchId) {
        this.sncMatchId = sncMatchId;
    }

    public String getUrlKey() {
        return urlKey;
    }

    public String getOddsProviderId() {
        return oddsProviderId;
    }

    public void setOddsProviderId(String oddsProviderId) {
        this.oddsProviderId = oddsProviderId;
    }

    /**
     * Replaces the list reference only; betMapById is not rebuilt from it.
     */
    @Deprecated
    public void setBets(List<SNCBet> bets) {
        this.bets = bets;
    }

    public void setUrlKey(String urlKey) {
        this.urlKey = urlKey;
    }

    public List<SNCBet> getBets() {
        return bets;
    }

    public List<SNCBreadcrumbItem> getBreadcrumbItems() {
        return breadcrumbItems;
    }

    public void setBreadcrumbItems(List<SNCBreadcrumbItem> breadcrumbItems) {
        this.breadcrumbItems = breadcrumbItems;
    }

    /**
     * Static method to generate SNCEvent from json
     */
    public static SNCEvent extract(String json) throws JSONException, IllegalStateException, JsonSyntaxException {
        // Gson maps JSON keys onto fields by reflection; a null or empty string yields null rather
        // than an event, and malformed JSON throws JsonSyntaxException.
        Gson gson = new Gson();
        return gson.fromJson(json, SNCEvent.class);
    }

    public int getId() {
        return id;
    }

    public String getHighlightType() {
        return highlightType;
    }

    public void setSportTitle(String sportTitle) {
        this.sportTitle = sportTitle;
    }

    public boolean isStreamAvailable() {
        return streamAvailable;
    }

    public String getCompetitionUrlKey() {
        return competitionUrlKey;
    }

    public void setCompetitionUrlKey(String competitionUrlKey) {
        this.competitionUrlKey = competitionUrlKey;
    }

    public String getCategoryUrlKey() {
        return categoryUrlKey;
    }

    public void setCategoryUrlKey(String categoryUrlKey) {
        this.categoryUrlKey = categoryUrlKey;
    }

    public String getSportUrlKey() {
        return sportUrlKey;
    }

    public void setSportUrlKey(String sportUrlKey) {
        this.sportUrlKey = sportUrlKey;
    }

    public int getStreamingId() {
        return streamingId;
    }

    public boolean isLive() {
        return isLive;
    }

    public boolean isLiveAvailable() {
        return liveAvailable;
    }

    public String getTheme() {
        return theme;
    }

    /**
     * Stores the live data, then copies each non-null team name from it, so a null name leaves the
     * current actorHome or actorAway unchanged. A null sportLive throws NullPointerException after
     * live has already been set to null.
     */
    public void setLiveSport(SNCSportLive sportLive) {
        live = sportLive;

        if (sportLive.getActorHome() != null) {
            setActorHome(sportLive.getActorHome());
        }
        if (sportLive.getActorAway() != null) {
            setActorAway(sportLive.getActorAway());
        }
    }

    public boolean isCashoutAvailable() {
        return cashoutAvailable;
    }

    public SNCSportLive getLive() {
        return live;
    }

    public String getTitle() {
        return title;
    }

    public List<Integer> getFilterIds() {
        return filterIds;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public int getBetsNumber() {
        return betsNumber;
    }

    public String getIcon() {
        return icon;
    }

    public int getCompetitionId() {
        return competitionId;
    }

    public String getCompetitionTitle() {
        return competitionTitle;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public int getSportId() {
        return sportId;
    }

    public HashMap<String, Object> getCustom() {
        return custom;
    }

    public String getActorHome() {
        return actorHome;
    }

    public void setActorHome(String actorHome) {
        this.actorHome = actorHome;
    }

    public String getActorAway() {
        return actorAway;
    }

    public void setActorAway(String actorAway) {
        this.actorAway = actorAway;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getStatsUrl() {
        return statsUrl;
    }

    public String getSportTitle() {
        return sportTitle;
    }

    public int getMainBetPosition() {
        return mainBetPosition;
    }

    public void setMainBetPosition(int mainBetPosition) {
        this.mainBetPosition = mainBetPosition;
    }

    /**
     * Stores the title, then splits it on the exact separator " / " and, only when that gives two
     * parts, sets the trimmed halves as team names. Example: "Alpha / Beta" gives actorHome
     * "Alpha" and actorAway "Beta". "A / B / C" gives three parts and "Alpha/Beta" gives one, so
     * both leave the actors as they were. A null title throws NullPointerException after the field
     * is assigned.
     */
    public void setTitle(String title) {
        this.title = title;

        String[] parts = title.split(" / ");

        if (parts != null && parts.length == 2) {
            if (parts[0] != null) {
                setActorHome(parts[0].trim());
            }

            if (parts[1] != null) {
                setActorAway(parts[1].trim());
            }
        }
    }

    public List<SNCFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<SNCFilter> filters) {
        this.filters = filters;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setCompetitionTitle(String competitionTitle) {
        this.competitionTitle = competitionTitle;
    }

    public void setSportId(int sportId) {
        this.sportId = sportId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCompetitionId(int competitionId) {
        this.competitionId = competitionId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setBetsNumber(int betsNumber) {
        this.betsNumber = betsNumber;
    }

    public void setStreamingId(int streamingId) {
        this.streamingId = streamingId;
    }

    /**
     * Unboxes the argument, so a null Long throws NullPointerException; the long overload further
     * down stores the same field without boxing.
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLiveAvailable(boolean liveAvailable) {
        this.liveAvailable = liveAvailable;
    }

    public void setCashoutAvailable(boolean cashoutAvailable) {
        this.cashoutAvailable = cashoutAvailable;
    }

    public void setStreamAvailable(boolean streamAvailable) {
        this.streamAvailable = streamAvailable;
    }

    public void setStatsUrl(String statsUrl) {
        this.statsUrl = statsUrl;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setHighlightType(String highlightType) {
        this.highlightType = highlightType;
    }

    public void setFilterIds(List<Integer> filterIds) {
        this.filterIds = filterIds;
    }

    public void setCustom(HashMap<String, Object> custom) {
        this.custom = custom;
    }

    /**
     * Replaces the live data without touching the actor names, unlike setLiveSport.
     */
    public void setLive(SNCSportLive live) {
        this.live = live;
    }

    /**
     * Same effect as setLiveEvent: both set the flag returned by isLive().
     */
    public void setLive(boolean live) {
        isLive = live;
    }

    /**
     * Map keyed by bet id; nothing in this class keeps it in step with the bets list.
     */
    public HashMap<Long, SNCBet> getBetMapById() {
        return betMapById;
    }

    public void setBetMapById(HashMap<Long, SNCBet> betMapById) {
        this.betMapById = betMapById;
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(statsUrl);
        dest.writeString(icon);
        dest.writeString(competitionTitle);
        dest.writeString(sncMatchId);
        dest.writeString(actorHome);
        dest.writeString(actorAway);
        dest.writeString(categoryTitle);
        dest.writeString(subtitle);
        dest.writeString(theme);
        dest.writeString(sportTitle);
        dest.writeString(highlightType);
        dest.writeInt(betsNumber);
        dest.writeString(oddsProviderId);
        dest.writeInt(competitionId);
        dest.writeInt(categoryId);
        dest.writeInt(sportId);
        dest.writeInt(streamingId);
        dest.writeLong(timestamp);
        // Each flag is written as a byte, 1 for true and 0 for false, matching the != 0 test on
        // read.
        dest.writeByte((byte) (liveAvailable ? 1 : 0));
        dest.writeByte((byte) (cashoutAvailable ? 1 : 0));
        dest.writeByte((byte) (streamAvailable ? 1 : 0));
    }

    public String getEmptyMessage() {
        return emptyMessage;
    }

    public void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }

    /**
     * True by default, so it stays true after Gson parses JSON without this key and after
     * unparcelling, since the parcel does not carry it.
     */
    public boolean isScoreboardEnabled() {
        return scoreboardEnabled;
    }

    public void setScoreboardEnabled(boolean scoreboardEnabled) {
        this.scoreboardEnabled = scoreboardEnabled;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLiveEvent(boolean live) {
        isLive = live;
    }
}
