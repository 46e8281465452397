/*
 * Delivers an SNCGrids together with an SNCUFMessage on success, and just the SNCUFMessage on
 * error.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCGrids;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCGridsCallback {
    public abstract void onSuccess(SNCGrids grids, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
