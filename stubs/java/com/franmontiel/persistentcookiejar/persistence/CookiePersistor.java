// Stand-in for PersistentCookieJar (not served by any registry): only the members this app calls.
package com.franmontiel.persistentcookiejar.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Cookies kept across app sessions.
 */
public interface CookiePersistor {

    List<Cookie> loadAll();

    /**
     * A stored cookie with the same scheme, domain, path and name is overwritten.
     */
    void saveAll(Collection<Cookie> cookies);

    void removeAll(Collection<Cookie> cookies);

    void clear();
}
