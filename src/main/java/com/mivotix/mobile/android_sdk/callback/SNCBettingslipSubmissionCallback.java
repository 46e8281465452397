/*
 * Success gets an SNCBettingslipSubmissionResponse and a message; errors come as an SNCUFMessage
 * or a plain String, so subclasses implement both onError overloads.
 */
package com.mivotix.mobile.android_sdk.callback;

import com.mivotix.mobile.android_sdk.entity.SNCBettingslipSubmissionResponse;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

public abstract class SNCBettingslipSubmissionCallback {
    public abstract void onSuccess(SNCBettingslipSubmissionResponse response, SNCUFMessage uf);
    public abstract void onError(SNCUFMessage uf);
    public abstract void onError(String message);

}
