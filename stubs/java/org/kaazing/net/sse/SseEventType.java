// Stand-in for Kaazing's SSE client (not served by any registry): only the members this app calls.
package org.kaazing.net.sse;

public enum SseEventType {
    /** The stream ended or the source was closed. */
    EOS,
    /** An event with data; read it with getName() and getData(). */
    DATA
}
