/*
 * Pairs an SNCChoice with a row index and a position within a grid. The choice can be swapped
 * later, while both indexes are fixed once the item is constructed.
 */
package com.mivotix.mobile.android_sdk.entity;

public class SNCGridItem {
    private SNCChoice choice;
    private int rowPosition;
    private int position;

    public SNCGridItem(SNCChoice choice, int rowPosition, int position) {
        this.choice = choice;
        this.rowPosition = rowPosition;
        this.position = position;
    }

    /**
     * Leaves rowPosition and position at 0.
     */
    public SNCGridItem(SNCChoice choice) {
        this.choice = choice;
    }

    /**
     * Fluent form of setChoice: returns this same item so a new choice can be bound and the item
     * used in one expression.
     */
    public SNCGridItem bindChoice(SNCChoice choice) {
        setChoice(choice);
        return this;
    }

    public void setChoice(SNCChoice choice) {
        this.choice = choice;
    }

    public SNCChoice getChoice() {
        return choice;
    }

    public int getRowPosition() {
        return rowPosition;
    }

    public int getPosition() {
        return position;
    }
}
