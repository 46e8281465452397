/*
 * A plain HashMap from string keys to SNCRequestComponent objects, plus a TAG string.
 */
package com.mivotix.mobile.android_sdk.api.request;

import java.util.HashMap;

public class SNCComponentsMap extends HashMap<String,SNCRequestComponent> {

    public static String TAG = "SNCComponentsMap";

    public SNCComponentsMap() {
        super();
    }
}
