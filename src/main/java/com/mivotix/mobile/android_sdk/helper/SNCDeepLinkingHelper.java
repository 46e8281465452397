/*
 * Maps the nav_type, nav_url_key and nav_url string extras of a Bundle to a SNCGoToActionEvent.
 * nav_type picks the action name, and then either a URL key or a URL is attached, with a URL
 * switching the action to the web view.
 */
package com.mivotix.mobile.android_sdk.helper;

import android.os.Bundle;
import android.util.Log;

import com.mivotix.mobile.android_sdk.event.SNCGoToActionEvent;

/**
 * Class SNCDeepLinkingHelper
 */
public class SNCDeepLinkingHelper {
    private static final String TAG = SNCDeepLinkingHelper.class.getSimpleName();

    /**
     * Static use only; no instances are created.
     */
    private SNCDeepLinkingHelper() {
    }


    /**
     * Returns null for a null bundle, and an event with no action or URL set when nav_type is
     * missing, so callers must handle both cases.
     */
    public static SNCGoToActionEvent getActionEvent(Bundle bundle) {
        SNCGoToActionEvent actionEvent = null;
        if (bundle != null) {
            actionEvent = new SNCGoToActionEvent();
            if (bundle.getString("nav_type") != null) {
                try {
                    // Matching is exact and case-sensitive; any value not listed, such as "Sport",
                    // falls through to GoToHome.
                    switch (bundle.getString("nav_type")) {
                        case "web": {
                            actionEvent.setAction("GoToWebView");
                            break;
                        }
                        case "sport": {
                            actionEvent.setAction("GoToSport");
                            break;
                        }
                        case "category": {
                            actionEvent.setAction("GoToCategory");
                            break;
                        }
                        case "competition": {
                            actionEvent.setAction("GoToCompetition");
                            break;
                        }
                        case "event": {
                            actionEvent.setAction("GoToEvent");
                            break;
                        }
                        case "bethistory": {
                            actionEvent.setAction("GoToBetsHistory");
                            break;
                        }
                        // Both values lead to the same GoToLives action, just as account and
                        // personalinformation both lead to GoToAccountWebView.
                        case "currentlives":
                        case "lives": {
                            actionEvent.setAction("GoToLives");
                            break;
                        }
                        case "account": {
                            actionEvent.setAction("GoToAccountWebView");
                            break;
                        }
                        case "personalinformation": {
                            actionEvent.setAction("GoToAccountWebView");
                            break;
                        }
                        case "live": {
                            actionEvent.setAction("GoToLive");
                            break;
                        }
                        case "calendar": {
                            actionEvent.setAction("GoToCalendar");
                            break;
                        }
                        case "cashout": {
                            actionEvent.setAction("GoToCashout");
                            break;
                        }
                        case "cominglives": {
                            actionEvent.setAction("GoToComingLives");
                            break;
                        }
                        case "search": {
                            actionEvent.setAction("GoToSearch");
                            break;
                        }

                        case "update": {
                            actionEvent.setAction("GoToUpdate");
                            break;
                        }

                        default: {
                            actionEvent.setAction("GoToHome");
                        }
                    }
                    // nav_url_key wins over nav_url: with both present, only the key is stored and
                    // the action from nav_type stays. For example, nav_type "sport" with only
                    // nav_url ends as GoToWebView carrying that URL.
                    if (bundle.getString("nav_url_key") != null) {
                        actionEvent.setUrlKey(bundle.getString("nav_url_key"));
                    } else {
                        if (bundle.getString("nav_url") != null) {
                            // Replace action to Web
                            actionEvent.setAction("GoToWebView");
                            actionEvent.setUrl(bundle.getString("nav_url"));
                        }
                    }
                } catch (Exception e) {
                    // Any failure while mapping is logged, and the event is still returned with
                    // whatever was set before the failure.
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }
        }
        return actionEvent;
    }
}
