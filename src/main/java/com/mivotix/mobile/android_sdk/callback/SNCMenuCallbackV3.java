/*
 * Success delivers sections grouped in a HashMap from string key to a list of SNCSection, whose
 * keys have no guaranteed order, plus a message; onError gets only the message.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCSection;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

import java.util.HashMap;
import java.util.List;

public abstract class SNCMenuCallbackV3 {
    public abstract void onSuccess(HashMap<String, List<SNCSection>> sections, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
}
