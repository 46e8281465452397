/*
 * Plain mutable record for one bet inside an SNCStake's bet list: event and competition labels,
 * the chosen answer, its odds and flags, and the system combination it belongs to. It does no
 * parsing or checking. SNCBetsHistory.extract reads getId and getSystemCombinationIndex to index a
 * stake's bets and group them by combination.
 */
package com.mivotix.mobile.android_sdk.entity;

public class SNCBetStake {

    private String event;
    private String themeName;
    /**
     * Key of the stake's bet-by-id map in SNCBetsHistory; when two bets share an id, only the
     * first one seen is stored there.
     */
    private long id;
    /**
     * state and status are two separate integer codes with their own setters; nothing here relates
     * them or limits their values.
     */
    private int state;
    private int status;
    /**
     * Grouping key for system combinations: SNCBetsHistory puts every bet with the same index into
     * one list. It defaults to 0, so a bet with no index set falls into group 0.
     */
    private int systemCombinationIndex;

    private String sportTitle;
    private String categoryTitle;
    private String competitionTitle;
    private String question;
    private String choice;
    private String outcome;
    private String label;
    private String icon;

    /**
     * Stored exactly as set, with no rounding or range check.
     */
    private double odds;
    /**
     * All three flags stay false until their setters run.
     */
    private boolean live;
    private boolean selected;
    private boolean correct;

    /**
     * Kept as a raw long with no conversion here.
     */
    private long timestamp;

    /**
     * @return String
     */
    public String getEvent() {
        return event;
    }

    /**
     * Returns the id
     *
     * @return
     */
    public long getId() {
        return id;
    }

    /**
     * @return String
     */
    public String getCategoryTitle() {
        return categoryTitle;
    }

    /**
     * @return String
     */
    public String getCompetitionTitle() {
        return competitionTitle;
    }

    /**
     * @return String
     */
    public String getQuestion() {
        return question;
    }

    /**
     * @return int
     */
    public int getStatus() {
        return status;
    }

    /**
     * @return int
     */
    public int getSystemCombinationIndex() {
        return systemCombinationIndex;
    }

    /**
     * @return String
     */
    public String getChoice() {
        return choice;
    }

    /**
     * @return double
     */
    public double getOdds() {
        return odds;
    }

    /**
     * @return boolean
     */
    public boolean isLive() {
        return live;
    }

    /**
     * @return int
     */
    public int getState() {
        return state;
    }

    /**
     * @return String
     */
    public String getOutcome() {
        return outcome;
    }

    /**
     * @return String
     */
    public String getSportTitle() {
        return sportTitle;
    }

    /**
     * @return long
     */
    public long getTimestamp() {
        return timestamp;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Gets the event icon
     *
     * @return String
     */
    public String getIcon() {
        return icon;
    }

    public String getThemeName() {
        return themeName;
    }

    /**
     * Changing the id after SNCBetsHistory has indexed this bet does not move the bet to a new key
     * in that map.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setSportTitle(String sportTitle) {
        this.sportTitle = sportTitle;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setCompetitionTitle(String competitionTitle) {
        this.competitionTitle = competitionTitle;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setOdds(double odds) {
        this.odds = odds;
    }

    public void setOutcome(String outcome) {
        this.outcome = outcome;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    /**
     * Sets the event icon
     *
     * @param icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Like the id, changing this after grouping leaves the bet in its old combination list.
     */
    public void setSystemCombinationIndex(int systemCombinationIndex) {
        this.systemCombinationIndex = systemCombinationIndex;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
