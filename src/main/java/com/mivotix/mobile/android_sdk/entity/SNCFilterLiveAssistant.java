/*
 * Extends SNCFilter with a list of integer ids under typePariIds, empty until filled.
 */
package com.mivotix.mobile.android_sdk.entity;

import java.util.ArrayList;
import java.util.List;

public class SNCFilterLiveAssistant extends SNCFilter {

    private List<Integer> typePariIds = new ArrayList<>();

    public List<Integer> getTypePariIds() {
        return typePariIds;
    }
}
