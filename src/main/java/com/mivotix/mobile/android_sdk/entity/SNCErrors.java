/*
 * Deprecated holder for per-field message lists, each a list of strings taken from the errors
 * object of a JSON response.
 */
package com.mivotix.mobile.android_sdk.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class SNCErrors {
    private List<String> username;
    private List<String> lastname;
    private List<String> firstname;
    private List<String> email;
    private List<String> birthcity;
    private List<String> password;
    private List<String> postalcode;
    private List<String> general;
    private List<String> city;
    private List<String> birthdate;

    /**
     * Parses the text with org.json, takes out the errors object and hands its text to Gson.
     * Invalid JSON, or an errors entry that is missing or not an object, throws JSONException.
     * Keys with no matching field are ignored, and fields that are absent stay null. For example,
     * {"errors":{"email":["taken"]}} gives getEmail() a one-element list, and every other getter
     * returns null.
     */
    public static SNCErrors extract(String string) throws JSONException, IllegalStateException, JsonSyntaxException
    {
        JSONObject jsonObject = new JSONObject(string);
        return new Gson().fromJson(jsonObject.getJSONObject("errors").toString(), SNCErrors.class);
    }

    public List<String> getUsername() {
        return username;
    }

    public List<String> getLastname() {
        return lastname;
    }

    public List<String> getFirstname() {
        return firstname;
    }

    public List<String> getEmail() {
        return email;
    }

    public List<String> getBirthcity() {
        return birthcity;
    }

    public List<String> getPassword() {
        return password;
    }

    public List<String> getPostalcode() {
        return postalcode;
    }

    public List<String> getGeneral() {
        return general;
    }

    public List<String> getCity() {
        return city;
    }

    public List<String> getBirthdate() {
        return birthdate;
    }

}
