/*
 * Wraps an OkHttp Cookie so that hash-based collections treat two cookies as one entry when they
 * share name, domain, path, secure and host-only flags, ignoring value and expiry.
 */
package app.cookies.store;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public class IdentifiableCookie {
    public Cookie cookie;

    public IdentifiableCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Presizes the list to the input size; the order follows the input collection's iteration
     * order.
     */
    public static List<IdentifiableCookie> wrapAll(Collection<Cookie> cookies) {
        List<IdentifiableCookie> identifiableList = new ArrayList<>(cookies.size());

        for (Cookie cookie : cookies) {
            identifiableList.add(new IdentifiableCookie(cookie));
        }

        return identifiableList;
    }

    public Cookie getCookie() {
        return cookie;
    }


    /**
     * Two cookies must have the same name, domain, path, secure flag and host-only flag to be considered equals. This
     * allows us to keep a single instance of a given cookie and ensures that older instances are evicted when a new one
     * is set.
     *
     * @param other the other cookie that should be compared
     * @return true if both cookies should be considered the same
     */
    @Override
    public boolean equals(Object other) {
        // Also returns false for null, since instanceof is false for null.
        if (!(other instanceof IdentifiableCookie))
            return false;

        IdentifiableCookie otherIdentifiable = (IdentifiableCookie) other;

        return otherIdentifiable.cookie.name().equals(cookie.name())
                && otherIdentifiable.cookie.domain().equals(cookie.domain())
                && otherIdentifiable.cookie.path().equals(cookie.path())
                && otherIdentifiable.cookie.secure() == cookie.secure()
                && otherIdentifiable.cookie.hostOnly() == cookie.hostOnly();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the five fields that equals compares, so equal wrappers always land in
        // the same bucket; each flag adds 0 when true and 1 when false, e.g. a secure, host-only
        // cookie adds 0 at both steps.
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }
}
