package com.mivotix.mobile.android_sdk.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Appends the operator user agent to the User-Agent of every request (the one already set on the
 * request, else the system http agent).
 */
public class SNCUserAgentInterceptor implements Interceptor {

    private final String userAgent;

    public SNCUserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With no operator agent the request goes out untouched, so the header never gains a
        // trailing space.
        if (userAgent == null || userAgent.isEmpty()) {
            return chain.proceed(request);
        }
        String base = request.header("User-Agent");
        if (base == null) {
            base = System.getProperty("http.agent");
        }
        // When neither the request nor the system gives a base, the operator agent alone becomes
        // the whole header.
        String value = base != null && !base.isEmpty() ? base + " " + userAgent : userAgent;
        // header() replaces any User-Agent already on the request instead of adding a second one.
        return chain.proceed(request.newBuilder().header("User-Agent", value).build());
    }
}
