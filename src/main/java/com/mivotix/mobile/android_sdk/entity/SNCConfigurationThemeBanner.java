/*
 * Holds two banner background strings, one read from background and one from background_auth. Both
 * are null until parsed or set.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

public class SNCConfigurationThemeBanner {
@SerializedName("background")
private String background;
@SerializedName("background_auth")
private String backgroundAuth;



public String getBackground() {
return this.background;
}

public void setBackground(String background) {
this.background = background;
}


public String getBackgroundAuth() {
return this.backgroundAuth;
}

public void setBackgroundAuth(String backgroundAuth) {
this.backgroundAuth = backgroundAuth;
}


}
