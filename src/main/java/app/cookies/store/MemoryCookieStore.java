/*
 * Holds cookies in a HashSet keyed by IdentifiableCookie identity and unwraps them again for
 * iteration.
 */
package app.cookies.store;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Cookie;

/**
 * A {@link CookieStore} that keeps all its cookies in memory and doesn't persist anything.
 */
public class MemoryCookieStore implements CookieStore {
    public Set<IdentifiableCookie> cookies = new HashSet<>();

    @Override public void addAll(Collection<Cookie> newCookies) {
        for (IdentifiableCookie identifiableCookie : IdentifiableCookie.wrapAll(newCookies)) {
            // HashSet.add keeps an existing equal element, so the old entry is removed first;
            // otherwise a refreshed cookie with a new value or expiry would be ignored.
            cookies.remove(identifiableCookie);
            cookies.add(identifiableCookie);
        }
    }

    @Override public Iterator<Cookie> iterator() {
        return new CookieIterator();
    }

    public class CookieIterator implements Iterator<Cookie> {
        public Iterator<IdentifiableCookie> delegate = cookies.iterator();

        @Override
        public Cookie next() {
            return delegate.next().getCookie();
        }

        @Override
        public boolean hasNext() {
            return delegate.hasNext();
        }

        @Override
        public void remove() {
            // Deletes from the backing set, which is how the jar's sweep drops expired cookies.
            delegate.remove();
        }
    }
}
