/*
 * On success hands over an SNCHome and an SNCUFMessage; on error, the SNCUFMessage alone.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCHome;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCHomeCallback {
    public abstract void onSuccess(SNCHome home, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
