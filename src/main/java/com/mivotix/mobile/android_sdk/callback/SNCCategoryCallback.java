/*
 * On success hands over an SNCCategory and an SNCUFMessage; on error, the SNCUFMessage alone.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCCategory;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCCategoryCallback {
    public abstract void onSuccess(SNCCategory category, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
