package com.mivotix.mobile.android_sdk.entity;

/**
 * Contains details about a System combination
 * A System combination in the ABP is a possible combination of a Coupon
 * For Example, a system double combines all combinations of two bets, a system triple combines
 * a combination of three bets, a system quadruple, combines all four bets, ...
 */
public class SNCSystemCombination {
    private String id;
    private int combinationCount;

    private String label;

    /**
     * Instantiates a new SNC system combination.
     *
     * @param id               the id
     * @param combinationCount the combination count
     */
    public SNCSystemCombination(String id, int combinationCount) {
        // No validation is done: id may be null and combinationCount may be zero or negative.
        this.id = id;
        this.combinationCount = combinationCount;
    }

    /**
     * Returns the label of a System engagement
     * This method is provided for User Interface reasons.
     *
     * @return The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Is method responsible for setLabel.
     *
     * @param label the label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Number of combinations this system produces, as given to the constructor or the setter.
     */
    public int getCombinationCount() {
        return combinationCount;
    }

    public void setCombinationCount(int combinationCount) {
        this.combinationCount = combinationCount;
    }

    /**
     * Is method responsible for getId.
     *
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Is method responsible for toString.
     *
     * @return the string
     */
    @Override
    public String toString() {
        // Returns the label, so this is null until setLabel runs; callers that concatenate it will
        // get the text "null".
        return label;
    }
}
