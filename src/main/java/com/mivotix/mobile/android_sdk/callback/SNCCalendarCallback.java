/*
 * Delivers an SNCCalendar together with an SNCUFMessage on success, and only the SNCUFMessage on
 * error.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCCalendar;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCCalendarCallback {
    public abstract void onSuccess(SNCCalendar calendar, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
