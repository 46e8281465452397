/*
 * Success carries an SNCLiveAssistant plus an SNCUFMessage; the error hook receives only the
 * SNCUFMessage, no entity.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCLiveAssistant;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCLiveAssistantCallback {
    public abstract void onSuccess(SNCLiveAssistant liveAssistant, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
