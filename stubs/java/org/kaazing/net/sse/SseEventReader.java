// Stand-in for Kaazing's SSE client (not served by any registry): only the members this app calls.
package org.kaazing.net.sse;

import java.io.IOException;

import okio.BufferedSource;

/**
 * Parses the text/event-stream format: "field: value" lines, ':' comment lines, and a blank line
 * that ends each event. Only the event and data fields are kept.
 */
public class SseEventReader {

    private static final String DEFAULT_EVENT_NAME = "message";

    private final SseEventSource source;
    private final BufferedSource input;
    private String name;
    private CharSequence data;

    SseEventReader(SseEventSource source, BufferedSource input) {
        this.source = source;
        this.input = input;
    }

    /**
     * Blocks until the next event with data (DATA) or the end of the stream (EOS). The stream
     * also ends when the source is closed or the reading thread is interrupted; an incomplete
     * last event is dropped.
     */
    public SseEventType next() throws IOException {
        String eventName = null;
        StringBuilder buffer = null;
        while (true) {
            String line = readLine();
            if (line == null) {
                name = null;
                data = null;
                return SseEventType.EOS;
            }
            if (line.isEmpty()) {
                if (buffer != null) {
                    name = eventName == null || eventName.isEmpty() ? DEFAULT_EVENT_NAME : eventName;
                    data = buffer;
                    return SseEventType.DATA;
                }
                eventName = null;
                continue;
            }
            if (line.startsWith(":")) {
                continue;
            }
            int colon = line.indexOf(':');
            String field = colon < 0 ? line : line.substring(0, colon);
            String value = colon < 0 ? "" : line.substring(colon + 1);
            if (value.startsWith(" ")) {
                value = value.substring(1);
            }
            if (field.equals("event")) {
                eventName = value;
            } else if (field.equals("data")) {
                if (buffer == null) {
                    buffer = new StringBuilder();
                } else {
                    buffer.append('\n');
                }
                buffer.append(value);
            }
        }
    }

    private String readLine() throws IOException {
        try {
            return input.readUtf8Line();
        } catch (IOException | IllegalStateException e) {
            if (source.isClosed() || Thread.currentThread().isInterrupted()) {
                return null;
            }
            throw e;
        }
    }

    /** The event type of the last DATA event, "message" when the event named none. */
    public String getName() {
        return name;
    }

    /** The data lines of the last DATA event, joined with '\n'. */
    public CharSequence getData() {
        return data;
    }
}
