package com.mivotix.mobile.android_sdk.entity;

/**
 * Contains account balance details
 */
public class SNCUserAccountBalance {
    /**
     * Plain holder; all amounts default to 0.0 when absent.
     */
    private double balance;
    private double bonus;
    /**
     * There is no setter, so this is filled only by reflection-based mapping.
     */
    private double freebets;
    private double gridBonus;

    public SNCUserAccountBalance() {
    }

    /**
     * Returns the balance of the user
     *
     * @return the balance
     */
    public double getBalance() {
        return balance;
    }

    /**
     * Returns the bonus of the user
     *
     * @return the bonus
     */
    public double getBonus() {
        return bonus;
    }

    /**
     * Returns the grid bonus of the user
     *
     * @return the grid bonus
     */
    public double getGridBonus() {
        return gridBonus;
    }

    /**
     * Set account balance.
     *
     * @param balance account balance
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    /**
     * Set account bonus.
     *
     * @param bonus account bonus
     */
    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    /**
     * Return freebets from account.
     *
     * @return double freebets
     */
    public double getFreebets() {
        return freebets;
    }

    /**
     * Set grid's bonus for current user. This bonus is only for this type of stake - grid.
     *
     * @param gridBonus grid's bonus points.
     */
    public void setGridBonus(double gridBonus) {
        this.gridBonus = gridBonus;
    }
}
