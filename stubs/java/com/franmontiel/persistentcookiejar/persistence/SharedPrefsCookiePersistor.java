// Stand-in for PersistentCookieJar (not served by any registry): only the members this app calls.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Keeps each cookie as a JSON string in the "CookiePersistence" preferences.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {

    private static final String TAG = "SharedPrefsCookiePersistor";

    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        sharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : sharedPreferences.getAll().values()) {
            try {
                cookies.add(decode((String) value));
            } catch (JSONException | RuntimeException e) {
                Log.e(TAG, "Unreadable stored cookie dropped", e);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            try {
                editor.putString(key(cookie), encode(cookie));
            } catch (JSONException e) {
                Log.e(TAG, "Cookie not stored: " + cookie.name(), e);
            }
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    @Override
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    /**
     * Cookies are stored as JSON text here, while the library stores each as a hex string of a
     * Java-serialized cookie. Values written in one format fail to decode in the other, and
     * loadAll here logs and drops them.
     */
    private static String encode(Cookie cookie) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("name", cookie.name());
        json.put("value", cookie.value());
        json.put("domain", cookie.domain());
        json.put("path", cookie.path());
        json.put("persistent", cookie.persistent());
        json.put("expiresAt", cookie.expiresAt());
        json.put("secure", cookie.secure());
        json.put("httpOnly", cookie.httpOnly());
        json.put("hostOnly", cookie.hostOnly());
        return json.toString();
    }

    private static Cookie decode(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        Cookie.Builder builder = new Cookie.Builder()
                .name(json.getString("name"))
                .value(json.getString("value"))
                .path(json.getString("path"));
        if (json.getBoolean("hostOnly")) {
            builder.hostOnlyDomain(json.getString("domain"));
        } else {
            builder.domain(json.getString("domain"));
        }
        if (json.getBoolean("persistent")) {
            builder.expiresAt(json.getLong("expiresAt"));
        }
        if (json.getBoolean("secure")) {
            builder.secure();
        }
        if (json.getBoolean("httpOnly")) {
            builder.httpOnly();
        }
        return builder.build();
    }
}
