/*
 * Streams live match updates over Server-Sent Events on its own thread and hands each parsed
 * payload to an OnSSELivesListener. Starting the thread builds the stream URL from the app
 * configuration, opens the source and reads events until end of stream. Each data event is
 * filtered, parsed as JSON and routed by event name to the match, status, odds or empty callback.
 * Connection and parse failures are logged and posted to the EventBus as SNCMultiplexV2ErrorEvent.
 * The source is shared with finish(), which another thread can call to close it.
 */
package com.mivotix.mobile.android_sdk.eventsource;

import android.util.Log;

import com.mivotix.mobile.android_sdk.entity.SNCConfiguration;
import com.mivotix.mobile.android_sdk.event.SNCMultiplexV2ErrorEvent;
import com.mivotix.mobile.android_sdk.interfaces.live_engine.OnSSELivesListener;
import com.mivotix.mobile.android_sdk.manager.SNCAppConfiguration;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.kaazing.net.sse.SseEventReader;
import org.kaazing.net.sse.SseEventSource;
import org.kaazing.net.sse.SseEventSourceFactory;
import org.kaazing.net.sse.SseEventType;

/**
 * Class that listening to live matches with multiplex connection using EventSource
 */
public class SNCMultiplexLiveClient extends Thread {

    private static final String TAG = "SNCMultiplexLiveClient";
    private static final String EVENT_TYPE_ODDS = "odds";
    private static final String EVENT_TYPE_MATCH = "match";
    private static final String EVENT_TYPE_STATUS = "status";
    private static final String EVENT_TYPE_DEFAULT = "message";
    /**
     * Match ids substituted into the stream URL; they are read only when run() builds the URL, so
     * they must be set before start().
     */
    private List<String> matchIdList = new ArrayList<>();
    private OnSSELivesListener onSSELivesListener;
    /**
     * Volatile because the reader thread assigns it in multiplexRunV2 while finish() reads and
     * closes it from the calling thread; it stays null until the connection is created.
     */
    private volatile SseEventSource source;

    /**
     * Constructor for only one match for client
     *
     * @param matchId match id to listen
     * @param listener SSE listener
     */
    public SNCMultiplexLiveClient(String matchId, OnSSELivesListener listener) {
        matchIdList.clear();
        matchIdList.add(matchId);
        this.onSSELivesListener = listener;
    }

    /**
     * Constructor for several matches for client
     *
     * @param matchIdList list of match id to listen
     * @param listener    SSE listener
     */
    public SNCMultiplexLiveClient(List<String> matchIdList, OnSSELivesListener listener) {
        this.matchIdList.clear();
        // Keeps the caller's list itself rather than a copy, so changes made to it before the
        // thread builds the URL show up in the id parameter.
        this.matchIdList = matchIdList;
        this.onSSELivesListener = listener;
    }

    @Override
    public void run() {
        multiplexRunV2();
    }

    // ###################################
    // Parsing Result Multiplex Live
    // ###################################
    private void multiplexRunV2(){
        try {
            // If createUrlV2 returned null, the URI constructor throws a NullPointerException,
            // which lands in the catch below and is reported as an error event.
            source = SseEventSourceFactory.createEventSourceFactory().createEventSource(new URI(createUrlV2()));
            source.connect();
            SseEventReader reader = source.getEventReader();
            for (SseEventType eventType = reader.next(); eventType != SseEventType.EOS; eventType = reader.next()) {
                // Only data events carry a payload to process
                if (eventType.equals(SseEventType.DATA)) {
                    // The event name selects the listener callback; the data is trimmed so the
                    // exact-match filters in processResponse compare against clean text.
                    processResponse(reader.getName(), reader.getData().toString().trim());
                }
            }
            // Reached only at end of stream; a failure inside the loop skips this close and goes
            // straight to the catch.
            source.close();
        }catch (Exception e){
            // Any failure while connecting or reading ends the thread; listeners learn of it only
            // through the posted error event.
            Log.e(TAG, e.getLocalizedMessage());
            EventBus.getDefault().post(new SNCMultiplexV2ErrorEvent());
        }
    }

    private void processResponse(String eventType, String data) throws JSONException {
        // Skips empty payloads and raw protocol lines (keep-alive, retry and event-name lines)
        // that can arrive as data text, so only JSON bodies reach the parser.
        if (data.length() > 0 &&
                !data.equals(":ok") &&
                !data.equals("retry: 2000") &&
                !data.equals("event: " + EVENT_TYPE_MATCH) &&
                !data.equals("event: " + EVENT_TYPE_ODDS) &&
                !data.equals("event: " + EVENT_TYPE_STATUS)) {
            try {
                // Removes every data: prefix in the text, not just a leading one, before parsing.
                String dataClean = data.replaceAll("data:", "");
                JSONObject jsonRes = new JSONObject(dataClean);
                // Match and status are chosen by event name first; the odds branch also fires for
                // any other name whose JSON has an odds key, e.g. a message event holding match_id
                // and odds.
                if (eventType.equals(EVENT_TYPE_MATCH)) {
                    onSSELivesListener.onMatchMessage(jsonRes.getString("match_id"), jsonRes.toString());
                } else if (eventType.equals(EVENT_TYPE_STATUS)) {
                    onSSELivesListener.onStatusMessage(jsonRes.getString("match_id"), jsonRes.getInt("active"));
                } else if (eventType.equals(EVENT_TYPE_ODDS) ||
                        jsonRes.has("odds")) {
                    onSSELivesListener.onOddsMessage(jsonRes.getString("match_id"), jsonRes.getJSONArray("odds").toString());
                } else {
                    onSSELivesListener.onEmptyMessage();
                }
            } catch (Exception e) {
                // Errors from parsing or from a listener callback are caught per event, so one bad
                // payload posts an error event while the read loop keeps going.
                Log.e(TAG, e.getLocalizedMessage());
                EventBus.getDefault().post(new SNCMultiplexV2ErrorEvent());
            }
        }
    }

    // ###################################
    // URL def
    // ###################################

    @Deprecated
    private String createUrlV1() {
        // Appends base URL, partner, language and ids in that order; a missing value is logged and
        // its part skipped, so the result may be incomplete but is never null.
        StringBuilder urlBuilder = new StringBuilder();

        if (SNCAppConfiguration.getInstance().getEventSourceURL() != null) {
            urlBuilder.append(SNCAppConfiguration.getInstance().getEventSourceURL());
        } else {
            Log.e(TAG, "Event Source : URL parameter is missing");
        }

        if (SNCAppConfiguration.getInstance().getPartnerLiveId() > 0) {
            urlBuilder.append("live?mode=v2&partner=");
            urlBuilder.append(SNCAppConfiguration.getInstance().getPartnerLiveId());
        } else {
            Log.e(TAG, "Event Source : Parter live ID parameter is missing");
        }

        if (SNCAppConfiguration.getInstance().getEventSourceLanguage() != null) {
            urlBuilder.append("&lang=" + SNCAppConfiguration.getInstance().getEventSourceLanguage());
        } else {
            Log.e(TAG, "Event Source : Language parameter is missing");
        }

        // Joins ids with the encoded pipe %7C and no trailing separator: ids 12 and 34 give
        // &id=12%7C34.
        int i = 0;
        urlBuilder.append("&id=");
        for (String matchId : matchIdList) {
            if (i == 0)
                urlBuilder.append(matchId);
            else {
                urlBuilder.append("%7C");
                urlBuilder.append(matchId);
            }
            i++;
        }

        Log.i(TAG, "EventSource URL : " + urlBuilder.toString());
        return urlBuilder.toString();
    }

    private String createUrlV2() {
        String url = null;
        try {
            // The templated streaming URL is used only when the streaming section, its URL and its
            // partner id are all present; otherwise the v1 builder is the fallback.
            if (SNCConfiguration.getInstance().getLives().getStreaming() != null &&
                    SNCConfiguration.getInstance().getLives().getStreaming().getStreamingUrl() != null &&
                    SNCConfiguration.getInstance().getLives().getStreaming().getPartnerId() != null) {
                url = SNCConfiguration.getInstance().getLives().getStreaming().getStreamingUrl().trim();

                String partnerId = SNCConfiguration.getInstance().getLives().getStreaming().getPartnerId().trim();
                String lang = SNCAppConfiguration.getInstance().getEventSourceLanguage().trim();
                if (url != null) {
                    if (partnerId != null)
                        url = url.replaceAll("\\{\\{(partner_id)\\}\\}", partnerId);
                    if (lang != null)
                        url = url.replaceAll("\\{\\{(lang)\\}\\}", lang);

                    // Each id is followed by %7C, so ids 12 and 34 fill the id placeholder with
                    // 12%7C34%7C, keeping a trailing separator unlike the v1 join.
                    String param = "";
                    for (String p : matchIdList) {
                        param += p;
                        param += "%7C";
                    }
                    url = url.replaceAll("\\{\\{(id)\\}\\}", param);
                }
                Log.i(TAG, "EventSource URL : " + url.toString());
            } else {
                url = createUrlV1();
            }
        } catch (Exception e) {
            // Any exception here, such as a missing lives section or language, yields null, which
            // makes the connection attempt in multiplexRunV2 fail and post an error event.
            Log.e(TAG, e.getLocalizedMessage());
            url = null;
        }
        return url;
    }

    /**
     * Sets the interrupt flag and closes the stream, which ends the read loop.
     */
    public void finish() {
        if (!isInterrupted())
            interrupt();
        // The source is null before multiplexRunV2 has created it; in that case only the interrupt
        // flag is set.
        if (source != null)
            source.close();
    }

}
