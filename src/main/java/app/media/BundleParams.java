/*
 * Wraps an Android Bundle together with a name and an optional key/value pair. String keys and
 * values are rewritten on the way into the bundle. The bundle is created in each constructor and
 * handed out whole by getBundle.
 */
package app.media;

import android.os.Bundle;

public class BundleParams {
    public Bundle bundle;
    public String name;
    public String key;
    public String value;


    public BundleParams(String name) {
        this.bundle = new Bundle();
        this.name = name;
    }

    public BundleParams(String name, String key, String value) {
        this.bundle = new Bundle();
        this.name = name;
        this.key = key;
        this.value = value;
        // The fields keep key and value as given, while the bundle gets the rewritten forms, so
        // getKey can differ from the bundle's key: "page-id" is stored in the bundle as "page_id".
        bundle.putString(sanitizeKey(key),sanitizeValue(value));
    }

    /**
     * Unlike putString, the int, long and boolean puts store the key unchanged, so "a-b" keeps its
     * hyphen.
     */
    public void putInt(String key, int value) {


        bundle.putInt(key, value);
    }

    public void putLong(String key, long value) {
        bundle.putLong(key, value);
    }

    public void putString(String key, String value) {
        String clear_key = sanitizeKey(key);
        String clear_value = sanitizeValue(value);

        bundle.putString(clear_key, clear_value);
    }
    public void putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
    }


    public String getKey() {
        return key;
    }


    public String getName() {
        return name;
    }


    public String getValue() {
        return value;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setKey(String key) {
        this.key = key;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Replaces every hyphen with an underscore; a null key throws NullPointerException from
     * contains.
     */
    public final String sanitizeKey(String key) {

        if (key.contains("-")) {
            return key.replace("-", "_");

        } else {
            return key;
        }

    }

    /**
     * A null value becomes the empty string and every space becomes an underscore, e.g. "red car"
     * becomes "red_car".
     */
    public final String sanitizeValue(String value) {
        String clear_value = null;

        if (value == null) {
            clear_value = "";
        }else if (value.contains(" ")) {
            clear_value = value.replace(" ", "_");
        }else {
            clear_value = value;
        }
        return clear_value;
    }
}
