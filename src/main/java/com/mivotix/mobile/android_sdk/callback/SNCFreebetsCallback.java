/*
 * Success carries an SNCFreebets with an SNCUFMessage; the error hook receives only the
 * SNCUFMessage.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCFreebets;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCFreebetsCallback {
    public abstract void onSuccess(SNCFreebets freebets, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
