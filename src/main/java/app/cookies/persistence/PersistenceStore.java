/*
 * Durable cookie storage: bulk save, a load of everything saved, and bulk removal of the given
 * cookies.
 */
package app.cookies.persistence;

import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

public interface PersistenceStore {
    void saveAll(Collection<Cookie> cookies);
    List<Cookie> loadAll();
    void removeAll(Collection<Cookie> cookies);
}
