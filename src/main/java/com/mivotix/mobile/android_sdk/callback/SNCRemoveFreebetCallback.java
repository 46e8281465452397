/*
 * Success carries no entity, only an SNCUFMessage, the same type the error path receives.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCRemoveFreebetCallback {
    public abstract void onSuccess(SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
