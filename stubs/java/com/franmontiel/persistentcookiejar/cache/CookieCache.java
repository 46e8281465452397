// Stand-in for PersistentCookieJar (not served by any registry): only the members this app calls.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

/**
 * In-memory cookies; the iterator supports remove.
 */
public interface CookieCache extends Iterable<Cookie> {

    /**
     * A cookie with the same name, domain, path, secure and host-only flags replaces the cached one.
     */
    void addAll(Collection<Cookie> cookies);

    void clear();
}
