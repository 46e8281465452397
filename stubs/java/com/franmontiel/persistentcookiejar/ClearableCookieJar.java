// Stand-in for PersistentCookieJar (not served by any registry): only the members this app calls.
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

/**
 * A cookie jar that can drop its session cookies or all of its cookies.
 */
public interface ClearableCookieJar extends CookieJar {

    void clearSession();

    void clear();
}
