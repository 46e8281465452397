/*
 * Holds the partner_id and streaming_url strings from configuration JSON. Both stay null until
 * Gson fills them or a setter is called.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.annotations.SerializedName;

public class SNCConfigurationStreaming {
@SerializedName("partner_id")
private String partnerId;
@SerializedName("streaming_url")
private String streamingUrl;



public String getPartnerId() {
return this.partnerId;
}

public void setPartnerId(String partnerId) {
this.partnerId = partnerId;
}


public String getStreamingUrl() {
return this.streamingUrl;
}

public void setStreamingUrl(String streamingUrl) {
this.streamingUrl = streamingUrl;
}


}
