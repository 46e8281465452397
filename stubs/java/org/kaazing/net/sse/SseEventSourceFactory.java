// Stand-in for Kaazing's SSE client (not served by any registry): only the members this app calls.
package org.kaazing.net.sse;

import java.net.URI;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class SseEventSourceFactory {

    /** Event streams stay open indefinitely, so reads have no timeout. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();

    public static SseEventSourceFactory createEventSourceFactory() {
        return new SseEventSourceFactory();
    }

    public SseEventSource createEventSource(URI location) {
        return new SseEventSource(CLIENT, location);
    }
}
