/*
 * Stake-editing hooks: four receive the new stake as a boxed Double, so null is possible; onEdit
 * takes nothing.
 */
package com.mivotix.mobile.android_sdk.callback;

public abstract class SNCEditStakeListener {
    public abstract void onDecrement(Double newStake);
    public abstract void onIncrement(Double newStake);
    public abstract void onValidation(Double newStake);
    public abstract void afterStakeChanged(Double newStake);
    public abstract void onEdit();
}
