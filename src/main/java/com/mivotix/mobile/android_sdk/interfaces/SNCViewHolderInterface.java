/*
 * Contract for view holders that bind one model instance to their views.
 */
package com.mivotix.mobile.android_sdk.interfaces;

public interface SNCViewHolderInterface<Model> {
    void onBind(Model model);
}
