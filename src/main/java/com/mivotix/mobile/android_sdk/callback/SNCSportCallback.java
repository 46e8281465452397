/*
 * Delivers an SNCSport together with an SNCUFMessage on success, and only the SNCUFMessage on
 * error.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCSport;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCSportCallback {
    public abstract void onSuccess(SNCSport sport, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
