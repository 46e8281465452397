/*
 * Success delivers an SNCMenu together with an SNCUFMessage; the error hook gets only the
 * SNCUFMessage.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCMenu;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCMenuCallback {
    public abstract void onSuccess(SNCMenu menu, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
