package com.mivotix.mobile.android_sdk.itemview;

public abstract class SNCItemViewAbstract {
    public abstract  int getType();
    public abstract  void  setViewTypeId(int viewTypeId) ;

}
