/*
 * Delivers an SNCMenuV2 with an SNCUFMessage on success, and the SNCUFMessage alone on error.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCMenuV2;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCMenuCallbackV2 {
    public abstract void onSuccess(SNCMenuV2 menu, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
