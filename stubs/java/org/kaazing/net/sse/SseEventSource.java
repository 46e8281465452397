// Stand-in for Kaazing's SSE client (not served by any registry): only the members this app calls.
package org.kaazing.net.sse;

import java.io.IOException;
import java.net.URI;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One event stream fetched with an HTTP GET. connect() blocks until the response headers arrive;
 * the events are then read from getEventReader() on the same thread. There is no reconnection:
 * the reader reports EOS when the stream ends.
 */
public class SseEventSource {

    private final OkHttpClient client;
    private final URI location;
    private Call call;
    private Response response;
    private SseEventReader reader;
    private volatile boolean closed;

    SseEventSource(OkHttpClient client, URI location) {
        this.client = client;
        this.location = location;
    }

    public void connect() throws IOException {
        Request request = new Request.Builder()
                .url(location.toString())
                .header("Accept", "text/event-stream")
                .header("Cache-Control", "no-cache")
                .build();
        call = client.newCall(request);
        response = call.execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Event source " + location + " answered HTTP " + response.code());
        }
        reader = new SseEventReader(this, response.body().source());
    }

    public SseEventReader getEventReader() throws IOException {
        if (reader == null) {
            throw new IOException("Event source " + location + " is not connected");
        }
        return reader;
    }

    /**
     * Ends the stream; a reader blocked in next() then returns EOS.
     */
    public void close() {
        closed = true;
        if (call != null) {
            call.cancel();
        }
        if (response != null) {
            response.close();
        }
    }

    boolean isClosed() {
        return closed;
    }
}
