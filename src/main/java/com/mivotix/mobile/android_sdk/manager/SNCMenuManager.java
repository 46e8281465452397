/*
 * Caches the menu map fetched through SNCApiManager.getMenuV2 and reports the outcome to an
 * optional listener. fetchData calls the API only when no non-empty map is cached or the caller
 * marks the menu as updated. Otherwise it reports success at once without a request. A failed
 * fetch keeps whatever map was cached before.
 */
package com.mivotix.mobile.android_sdk.manager;

import android.content.Context;

import com.mivotix.mobile.android_sdk.api.SNCApiManager;
import com.mivotix.mobile.android_sdk.callback.SNCMenuCallbackV3;
import com.mivotix.mobile.android_sdk.entity.SNCUFMessage;

import java.util.HashMap;

public class SNCMenuManager {
    private static SNCMenuManager instance = null;

    /**
     * Replaced as a whole on each successful fetch, and null until the first one.
     */
    private HashMap menuMap;

    public static synchronized SNCMenuManager getInstance(){
        if(instance == null){
            instance = new SNCMenuManager();
        }
        return instance;
    }

    public void fetchData(Context activityContext,boolean menuHasBeenUpdated, OnActionListenter actionListenter){
        if (!isMenuAvailable() || menuHasBeenUpdated) {
            SNCApiManager.getInstance().getMenuV2(activityContext, new SNCMenuCallbackV3() {
                @Override
                public void onSuccess(HashMap mapArraySportsId, SNCUFMessage err) {
                    // Stored before the listener runs, so onSuccess can already read it. A null or
                    // empty map leaves isMenuAvailable false, and the next fetchData requests
                    // again.
                    menuMap = mapArraySportsId;
                    if(actionListenter!=null) actionListenter.onSuccess();
                }

                @Override
                public void onError(SNCUFMessage err) {
                    if(actionListenter!=null) actionListenter.onError();
                }
            });
        } else {
            if(actionListenter!=null) actionListenter.onSuccess();
        }
    }

    public HashMap getMenuMap() {
        return menuMap;
    }

    public void setMenuMap(HashMap menuMap) {
        this.menuMap = menuMap;
    }

    public boolean isMenuAvailable(){
        return menuMap!=null && menuMap.size()>0;
    }

    public interface OnActionListenter{
        void onError();
        void onSuccess();

    }
}
