/*
 * Two onSuccess overloads take either an SNCBetsHistory or an SNCBetsGridHistory with a message;
 * Java picks one by the argument's compile-time type, so a bare null would be ambiguous.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCBetsGridHistory;
import com.mivotix.mobile.android_sdk.entity.SNCBetsHistory;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCBetsHistoryCallback {
    public abstract void onSuccess(SNCBetsHistory response, SNCUFMessage message);
    public abstract void onSuccess(SNCBetsGridHistory response, SNCUFMessage message);
    public abstract void onError(SNCUFMessage message);
}
