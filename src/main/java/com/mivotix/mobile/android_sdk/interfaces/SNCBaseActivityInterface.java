/*
 * Contract for activities whose creation also takes a layout resource id.
 */
package com.mivotix.mobile.android_sdk.interfaces;

import android.os.Bundle;

public interface SNCBaseActivityInterface {


    void onCreate(Bundle savedInstanceState, int layoutResourceId);
}
