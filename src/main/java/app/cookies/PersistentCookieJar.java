/*
 * Connects OkHttp's cookie callbacks to two stores. The constructor fills the working store from
 * the persistor. saveFromResponse writes every incoming cookie to the working store but only
 * long-lived ones to the persistor. loadForRequest sweeps expired cookies out of both and collects
 * the ones that match the URL. Both callbacks are synchronized on the jar, so a sweep and a save
 * made through it never interleave.
 */
package app.cookies;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import app.cookies.persistence.PersistenceStore;
import app.cookies.store.CookieStore;

/**
 * A persistent cookie jar.
 *
 * <p>Cookies are kept in a {@link CookieStore}. Persistent cookies are also saved through a {@link PersistenceStore}
 * and are loaded back into the store when the jar is created. Expired cookies are removed from both when cookies are
 * loaded for a request.</p>
 */
public class PersistentCookieJar implements CookieJar {

    public CookieStore cookieStore;
    public PersistenceStore persistor;

    public PersistentCookieJar(CookieStore cookieStore, PersistenceStore persistenceStore) {
        this.cookieStore = cookieStore;
        this.persistor = persistenceStore;

        // Runs once; persisted cookies that have already expired are loaded too, and the first
        // loadForRequest sweep drops them.
        this.cookieStore.addAll(persistor.loadAll());
    }

    public static List<Cookie> filterPersistent(List<Cookie> cookies) {
        List<Cookie> persistentCookies = new ArrayList<>();

        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistentCookies.add(cookie);
            }
        }

        return persistentCookies;
    }

    public static boolean isExpired(Cookie cookie) {
        // A cookie whose expiresAt equals the current millisecond still counts as live.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookiesToRemove = new ArrayList<>();
        List<Cookie> validCookies = new ArrayList<>();

        for (Iterator<Cookie> it = cookieStore.iterator(); it.hasNext();) {
            Cookie currentCookie = it.next();

            if (isExpired(currentCookie)) {
                cookiesToRemove.add(currentCookie);
                // Removing through the iterator avoids a ConcurrentModificationException; the same
                // cookies are kept so the persistor can delete them after the loop.
                it.remove();

            } else if (currentCookie.matches(url)) {
                validCookies.add(currentCookie);
            }
        }

        persistor.removeAll(cookiesToRemove);

        return validCookies;
    }

    @Override public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.addAll(cookies);
        persistor.saveAll(filterPersistent(cookies));
    }
}
