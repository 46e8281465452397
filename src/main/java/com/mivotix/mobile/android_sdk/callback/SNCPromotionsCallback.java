/*
 * On success hands over an SNCPromotions and an SNCUFMessage; on error, only the SNCUFMessage is
 * passed.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCPromotions;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCPromotionsCallback {
    public abstract void onSuccess(SNCPromotions promotions, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
