/*
 * Success delivers an SNCSearchService plus an SNCUFMessage; the error hook receives only the
 * SNCUFMessage, no search object.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCSearchService;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCSearchCallback {
    public abstract void onSuccess(SNCSearchService search, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
