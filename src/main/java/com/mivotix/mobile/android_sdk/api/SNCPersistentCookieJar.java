package com.mivotix.mobile.android_sdk.api;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Classe gérant le stockage des cookies en cache et leur conservation entre deux sessions.
 */
public class SNCPersistentCookieJar implements ClearableCookieJar {

    /** Cache dédié au stockage de l'élément cookies. **/
    private final CookieCache cache;

    /** Elément stockant l'objet cookies permettant de stocker les données et de conserver ses données entre deux sessions. **/
    private final CookiePersistor persistor;

    /**
     * Retourner un objet de type Cache Cookie.
     * @return Retourne l'objet "cache".
     */
    public CookieCache getCache() {
        return cache;
    }

    /**
     * Retourner un obet de type Cookie Persistor.
     * @return Retourne l'objet "persistor".
     */
    public CookiePersistor getPersistor() {
        return persistor;
    }

    /**
     * Instancier la classe "SNCPersistentCookieJar".
     * @param cache Cache dédié au stockage de l'élément cookies.
     * @param persistor Elément stockant l'objet cookies permettant de stocker les données et de conserver ses données entre deux sessions.
     */
    public SNCPersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        // The cache is filled from storage so cookies from an earlier session are sent again.
        this.cache.addAll(persistor.loadAll());
    }

    /********************************************************************************************************************************
     *						IMPLEMENTED METHODS FROM CLEARABLECOOKIEJAR														*
     *********************************************************************************************************************************/
    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // Every received cookie is written to storage, including session cookies.
        cache.addAll(cookies);
        persistor.saveAll(cookies);
    }

    private static List<Cookie> filterPersistentCookies(List<Cookie> cookies) {
        List<Cookie> persistentCookies = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistentCookies.add(cookie);
            }
        }
        return persistentCookies;
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        // Expired cookies are dropped from both the cache and storage while searching, so a lookup
        // also cleans up.
        List<Cookie> removedCookies = new ArrayList<>();
        List<Cookie> validCookies = new ArrayList<>();
        Iterator<Cookie> it = cache.iterator();

        while (it.hasNext()) {
            Cookie currentCookie = it.next();
            if (isCookieExpired(currentCookie)) {
                removedCookies.add(currentCookie);
                it.remove();
            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie);
            }
        }
        persistor.removeAll(removedCookies);

        return validCookies;
    }

    private static boolean isCookieExpired(Cookie cookie) {
        // expiresAt is in epoch milliseconds, the same unit as currentTimeMillis.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public synchronized void clearSession() {
        // Reloading from storage after clearing keeps only what was saved, ending the session in
        // memory.
        cache.clear();
        cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void clear() {
        // The cache and storage are both emptied, so nothing survives to the next session.
        cache.clear();
        persistor.clear();
    }
}
