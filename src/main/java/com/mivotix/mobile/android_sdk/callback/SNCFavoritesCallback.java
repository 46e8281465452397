/*
 * On success receives an SNCFavoritesService and an SNCUFMessage; on error, the SNCUFMessage with
 * no favorites object.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCFavoritesService;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCFavoritesCallback {
    public abstract void onSuccess(SNCFavoritesService favorites, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
