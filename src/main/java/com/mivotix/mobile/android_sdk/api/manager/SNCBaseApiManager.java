/*
 * Keeps a lazily created singleton that holds shared API settings: a context, an OkHttp client
 * builder and a cookie string. Callers store the context with initClient and the cookies with
 * setCookies, then read them back through the getters.
 */
package com.mivotix.mobile.android_sdk.api.manager;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Manages the connection to the Api
 */
public class SNCBaseApiManager {

    private static final String TAG = SNCBaseApiManager.class.getSimpleName();

    /**
     * HTTP method names for use by API managers.
     */
    protected final String POST = "POST";
    protected final String GET = "GET";

    private static SNCBaseApiManager INSTANCE;

    /**
     * This class never assigns it, so getApiClient returns null unless a subclass sets it.
     */
    protected OkHttpClient.Builder apiClient;

    private Context context;

    /**
     * Null until setCookies is first called.
     */
    private String cookies;

    /**
     * Created on the first call; every later call returns the same instance.
     */
    public static SNCBaseApiManager getInstance(){
        if(INSTANCE == null)
            INSTANCE = new SNCBaseApiManager();
        return INSTANCE;
    }

    /**
     * Stores the context used by the client api
     */
    public void initClient(Context context) {
        this.context = context;
    }

    public Context getContext(){
        return this.context;
    }

    public OkHttpClient.Builder getApiClient(){
        return apiClient;
    }

    protected String getCookies(){
        return cookies;
    }

    public void setCookies(String cookies){
        // Each call replaces the stored value.
        this.cookies = cookies;
    }

}
