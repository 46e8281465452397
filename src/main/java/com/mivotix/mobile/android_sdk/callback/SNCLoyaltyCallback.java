/*
 * On success receives an SNCLoyalty and an SNCUFMessage; on error, just the SNCUFMessage.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCLoyalty;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCLoyaltyCallback {
    public abstract void onSuccess(SNCLoyalty loyalty, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
