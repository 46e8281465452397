/*
 * Process-wide singleton holding the settings the app supplies at start-up. Only getInstance is
 * synchronized; the setters write to the shared instance without locking. Every value stays null
 * or 0 until its setter is called, so the setters must run before code reads them.
 * getOperatorUserAgent combines two of the stored values each time it is called.
 */
package com.mivotix.mobile.android_sdk.manager;

/**
 * App-wide settings given by the application at start-up (URLs, language, version, user agent).
 */
public class SNCAppConfiguration {

    /**
     * Created lazily by the first getInstance call and kept for the life of the process.
     */
    private static SNCAppConfiguration instance = null;

    private String baseURL;
    private String componentDataSuffixURL;
    private String eventSourceURL;
    private String eventSourceLanguage;
    private String appLanguage;
    private int partnerLiveId;
    private String operatorUserAgentKey;
    private String operatorPackageName;
    private String appVersionName;
    private int appVersionCode;
    private String genericErrorMessage;

    private SNCAppConfiguration() {
    }

    /**
     * Synchronized so that two threads making the first call still share one instance.
     */
    public static synchronized SNCAppConfiguration getInstance() {
        if (instance == null) {
            instance = new SNCAppConfiguration();
        }
        return instance;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public String getComponentDataSuffixURL() {
        return componentDataSuffixURL;
    }

    public void setComponentDataSuffixURL(String componentDataSuffixURL) {
        this.componentDataSuffixURL = componentDataSuffixURL;
    }

    public String getEventSourceURL() {
        return eventSourceURL;
    }

    public void setEventSourceURL(String eventSourceURL) {
        this.eventSourceURL = eventSourceURL;
    }

    public String getEventSourceLanguage() {
        return eventSourceLanguage;
    }

    public void setEventSourceLanguage(String eventSourceLanguage) {
        this.eventSourceLanguage = eventSourceLanguage;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    public int getPartnerLiveId() {
        return partnerLiveId;
    }

    public void setPartnerLiveId(int partnerLiveId) {
        this.partnerLiveId = partnerLiveId;
    }

    /**
     * There is no getter for the key itself; it is read only through getOperatorUserAgent.
     */
    public void setOperatorUserAgentKey(String operatorUserAgentKey) {
        this.operatorUserAgentKey = operatorUserAgentKey;
    }

    /**
     * Operator part of the user agent, "key/versionName" (e.g. "RalnerelFR_Android/2.0.1"), or
     * null when no key was set.
     */
    public String getOperatorUserAgent() {
        if (operatorUserAgentKey == null) {
            return null;
        }
        // Computed on every call. With key "X_Android" and no version name set, the result is just
        // "X_Android". SNCUserAgentInterceptor keeps the string it was built with, so
        // setAppVersionName must come before that interceptor is created.
        return appVersionName != null ? operatorUserAgentKey + "/" + appVersionName : operatorUserAgentKey;
    }

    public void setOperatorPackageName(String operatorPackageName) {
        this.operatorPackageName = operatorPackageName;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getGenericErrorMessage() {
        return genericErrorMessage;
    }

    /**
     * Stored as given; null is kept as null.
     */
    public void setGenericErrorMessage(String genericErrorMessage) {
        this.genericErrorMessage = genericErrorMessage;
    }
}
