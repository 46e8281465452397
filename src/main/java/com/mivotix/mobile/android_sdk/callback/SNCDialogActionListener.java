/*
 * Subclasses must implement all three dialog outcome hooks; none takes an argument.
 */
package com.mivotix.mobile.android_sdk.callback;

public abstract class SNCDialogActionListener {
    public abstract void onValidation();
    public abstract void onCancellation();
    public abstract void onDismissed();
}
