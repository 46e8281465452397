package com.mivotix.mobile.android_sdk.entity;

/**
 * Contains the bonus details for a bet.
 */
public class SNCStakeBonus {
    /**
     * All values are plain doubles that default to 0.0. Nothing here ties percentage, amount and
     * the two profits together.
     */
    private double percentage;
    private double amount;
    /**
     * profitWithBonus and profitWithoutBonus are stored independently; neither is derived from the
     * other or from percentage.
     */
    private double profitWithBonus;
    private double profitWithoutBonus;

    /**
     * A no-argument constructor so that reflection-based mappers can create an instance and then
     * set fields.
     */
    public SNCStakeBonus() {
    }

    /**
     * Returns the percentage value of the bonus.
     *
     * @return the percentage
     */
    public double getPercentage() {
        return percentage;
    }

    /**
     * Returns the amount value of the bonus.
     *
     * @return the amount
     */
    public double getAmount() {
        return amount;
    }

    /**
     * Returns the won amount of the bet with the bonus.
     *
     * @return the profit with bonus
     */
    public double getProfitWithBonus() {
        return profitWithBonus;
    }

    /**
     * Returns the won amount of the bet without the bonus.
     *
     * @return the profit without bonus
     */
    public double getProfitWithoutBonus() {
        return profitWithoutBonus;
    }

    /**
     * Set bonus percentage
     *
     * @param percentage bonus percentage
     */
    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    /**
     * Set bonus amount
     *
     * @param amount bonus amount
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * Set bonus profit amount with bonus
     *
     * @param profitWithBonus profit with bonus amount
     */
    public void setProfitWithBonus(double profitWithBonus) {
        this.profitWithBonus = profitWithBonus;
    }

    /**
     * Set bonus profit amount without bonus
     *
     * @param profitWithoutBonus profit without bonus amount
     */
    public void setProfitWithoutBonus(double profitWithoutBonus) {
        this.profitWithoutBonus = profitWithoutBonus;
    }
}
