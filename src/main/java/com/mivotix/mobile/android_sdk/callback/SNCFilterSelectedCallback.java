/*
 * Two hooks, one per kind of filter, each handed the selected SNCFilter; subclasses must implement
 * both.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCFilter;

public abstract class SNCFilterSelectedCallback {
    public abstract void onEventGroupFilterSelected(SNCFilter publicEventGroupFilter);
    public abstract void onBetTypeFilterSelected(SNCFilter publicBetTypeFilter);
}
