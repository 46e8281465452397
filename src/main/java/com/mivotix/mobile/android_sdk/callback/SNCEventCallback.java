/*
 * Delivers an SNCEvent along with an SNCUFMessage on success, and only the SNCUFMessage on error.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCEvent;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCEventCallback {
    public abstract void onSuccess(SNCEvent event, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
