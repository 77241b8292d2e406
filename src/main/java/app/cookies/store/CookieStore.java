/*
 * Working cookie set behind the jar: a bulk add plus iteration over the held cookies.
 */
package app.cookies.store;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieStore extends Iterable<Cookie> {
    void addAll(Collection<Cookie> cookies);
}
