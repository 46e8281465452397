/*
 * Both outcomes deliver an SNCUFMessage, so success and error carry the same type.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCRequestMessageCallback {
    public abstract void onSuccess(SNCUFMessage response);
    public abstract void onError(SNCUFMessage error);
}
