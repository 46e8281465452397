/*
 * Success carries an SNCCompetition plus an SNCUFMessage; the error hook receives just the
 * SNCUFMessage, no entity.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCCompetition;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCCompetitionCallback {
    public abstract void onSuccess(SNCCompetition competition, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
