/*
 * Saves cookies into a SharedPreferences file as string entries, one per cookie key, each value
 * being the SerializableCookie hex form; loading decodes every entry in the file.
 */
package app.cookies.persistence;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

@SuppressLint("CommitPrefEdits")
public class SharedPreferencesCookiePersistor implements PersistenceStore {

    public final SharedPreferences sharedPrefs;

    public SharedPreferencesCookiePersistor(SharedPreferences sharedPreferencesPersistor) {
        this.sharedPrefs = sharedPreferencesPersistor;
    }

    public static String createCookieKey(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPrefs.edit();

        for (Cookie cookie : cookies) {
            editor.putString(createCookieKey(cookie), new SerializableCookie().encode(cookie));
        }

        // commit writes synchronously, so the call blocks until the batch is stored.
        editor.commit();
    }

    @Override
    public List<Cookie> loadAll() {

        List<Cookie> cookies = new ArrayList<>(sharedPrefs.getAll().size());

        for (Map.Entry<String, ?> entry : sharedPrefs.getAll().entrySet()) {

            // Every entry in these preferences must be a String; any other type would fail this
            // cast.
            String serializedCookie = (String) entry.getValue();
            Cookie cookie = new SerializableCookie().decode(serializedCookie);

            if (cookie != null) {
                cookies.add(cookie);
            }
        }

        return cookies;
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPrefs.edit();

        for (Cookie cookie : cookies) {
            editor.remove(createCookieKey(cookie));
        }

        editor.commit();
    }
}
