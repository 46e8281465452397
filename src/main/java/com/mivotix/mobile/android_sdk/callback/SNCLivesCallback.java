/*
 * Delivers an SNCLives with an SNCUFMessage on success; on error only the SNCUFMessage is passed.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCLives;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCLivesCallback {
    public abstract void onSuccess(SNCLives lives, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
