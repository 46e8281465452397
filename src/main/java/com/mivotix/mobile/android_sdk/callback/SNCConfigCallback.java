/*
 * Delivers an SNCConfiguration with an SNCUFMessage on success; on error only the SNCUFMessage is
 * passed.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCConfigCallback {
    public abstract void onSuccess(SNCConfiguration config, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
