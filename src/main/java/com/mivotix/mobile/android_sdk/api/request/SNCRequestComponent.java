package com.mivotix.mobile.android_sdk.api.request;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * This contains all data needed to construct an api request
 */
public class SNCRequestComponent implements Serializable {

    /** Contains the API treeCompoKey */
    @SerializedName("tree_compo_key")
    private String treeCompoKey;
    /** Contains the Response of the request */
    @SerializedName("data")
    private HashMap data;
    /** Contains the Time to live */
    @SerializedName("ttl")
    private String timeToLive;

    /** Contains the error code */
    @SerializedName("error_code")
    private long errorCode = -1;
    /** Contains the error message */
    @SerializedName("error_message")
    private String errorMessage;

    /**
     * Filled from the "error_description" JSON field alongside the error code and message.
     */
    @SerializedName("error_description")
    private String errorDescription;

    /**
     * Starts as an empty LinkedHashMap so the one-argument constructor never leaves params null,
     * and serialization keeps the order entries were put in.
     */
    @SerializedName("params")
    private LinkedHashMap<Object,Object> params = new LinkedHashMap<>();


    /**
     * Creates a component with empty params
     * @param treeCompoKey key of the component which generate the request
     */
    public SNCRequestComponent(String treeCompoKey) {
        super();
        this.treeCompoKey = treeCompoKey;
    }

    /**
     * Stores the caller's map itself, so later changes by the caller show up here; passing null
     * makes getParams return null.
     */
    public SNCRequestComponent(String treeCompoKey, LinkedHashMap<Object, Object> params) {
        super();
        this.treeCompoKey = treeCompoKey;
        this.params = params;
    }

    /**
     * Create a SNCRequestComponent Object from the given JSON string
     * The JSON structure must match with SNCRequestComponent attributes
     * @param response the api response JSON string to deserialize
     * @return SNCRequestComponent object
     * @throws Exception if the deserialization process fail
     */
    public static SNCRequestComponent extract(String response) throws Exception {
        // Builds a new Gson per call and fills only fields whose JSON names match. With no
        // no-argument constructor, Gson may skip field initializers, so absent error_code and
        // params can come back as 0 and null.
        return new Gson().fromJson(response, SNCRequestComponent.class);
    }

    /**
     * Getter of the request response
     * @return the response data
     */
    public HashMap getData() {
        return data;
    }

    /**
     * Getter of the request response
     * @return the response data as a JSONObject
     */
    public JSONObject getDataJSONObject() {
        // Returns a fresh JSONObject on each call, so changes to the result do not reach the data
        // map.
        return data == null ? new JSONObject() : new JSONObject(data);
    }

    /**
     * Getter of the tree component key
     * @return the tree component key
     */
    public String getTreeCompoKey() {
        return this.treeCompoKey;
    }

    /**
     * Setter of the tree component key
     * @param treeCompoKey key of the component
     */
    public void setTreeCompoKey(String treeCompoKey) {
        this.treeCompoKey = treeCompoKey;
    }

    public String getTimeToLive() {
        return timeToLive;
    }

    public void setTimeToLive(String timeToLive) {
        this.timeToLive = timeToLive;
    }

    public void setData(HashMap data) {
        this.data = data;
    }

    /**
     * Components built by the constructors keep -1 until this is set.
     */
    public void setErrorCode(long errCode) {
        this.errorCode = errCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public long getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setParams(LinkedHashMap<Object, Object> params) {
        this.params = params;
    }

    /**
     * Returns the live map, not a copy; changes made through it alter the request params.
     */
    public LinkedHashMap<Object, Object> getParams() {
        return params;
    }
}
