/*
 * Holds the logged-in player and the session values (start, id, token, PAMAuthCode) on a shared
 * instance. Being logged in means having a non-null player. setPlayer posts an SNCUserLoggedEvent
 * with the new state on the default EventBus. setInstance lets a caller replace the shared
 * instance; after replacing it with null, getInstance creates a fresh empty one.
 */
package com.mivotix.mobile.android_sdk.manager;

import android.content.Context;

import com.mivotix.mobile.android_sdk.entity.SNCPlayer;
import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;
import com.mivotix.mobile.android_sdk.event.SNCUserLoggedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Session Manager
 * <p/>
 * Manages user session data
 */
public class SNCSessionManager {
    private static SNCSessionManager instance = null;
    private SNCPlayer player;
    private long sessionStart;
    private String sessionId;
    private String token;
    private String PAMAuthCode;

    public static void setInstance(SNCSessionManager _instance) {
        instance = _instance;
    }

    private SNCSessionManager() {

    }

    public static synchronized SNCSessionManager getInstance() {
        if (instance == null) {
            instance = new SNCSessionManager();
        }
        return instance;
    }

    public void setPlayer(SNCPlayer player) {
        this.player = player;
        // Posted on every call, so setting null also announces a logged-out state.
        EventBus.getDefault().post(new SNCUserLoggedEvent(isLogged()));
    }

    public SNCPlayer getPlayer() {
        return player;
    }

    public boolean isLogged() {
        return player != null;
    }

    /**
     * Checks the shared instance, not necessarily this one. When no player is set, it posts a
     * "GoToLogin" action event and returns false.
     */
    public boolean isUserAuthenticationValid(Context context) {
        if (!getInstance().isLogged()) {
            EventBus.getDefault().post(new SNCGoToActionEvent("GoToLogin"));
        }

        return getInstance().isLogged();
    }

    public String getToken() {
        return token;
    }

    /**
     * Writes the same field as setToken, so whichever is called last sets the value getToken
     * returns.
     */
    public void setCSRFToken(String CSRFToken) {
        this.token = CSRFToken;
    }

    public long getSessionStart() {
        return sessionStart;
    }

    public void setSessionStart(long sessionStart) {
        this.sessionStart = sessionStart;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPAMAuthCode() {
        return PAMAuthCode;
    }

    public void setPAMAuthCode(String PAMAuthCode) {
        this.PAMAuthCode = PAMAuthCode;
    }
}
