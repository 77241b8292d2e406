/*
 * Collects analytics parameters in an Android Bundle along with a key, category and tag. String
 * entries are rewritten on the way in: hyphens in keys become underscores, spaces in values become
 * underscores, and a null value becomes an empty string. For example, putString("screen-name",
 * "Home Page") stores screen_name = Home_Page. Int, long and boolean entries keep their key
 * unchanged.
 */
package analytics;

import android.os.Bundle;

public class BundleParams {

  public Bundle bundle;
  public String key;
  public String category;
  public String tag;


  public BundleParams(String key) {
    this.bundle = new Bundle();
    this.key = key;
  }

  public BundleParams(String key, String category, String tag) {
    this.bundle = new Bundle();
    this.key = key;
    this.category = category;
    this.tag = tag;
    // Seeds the bundle with category mapped to tag. Category must be non-null because sanitizeKey
    // calls contains on it, while a null tag is stored as an empty string.
    bundle.putString(sanitizeKey(category), sanitizeValue(tag));
  }

  public void putInt(String key, int value){
    bundle.putInt(key, value);
  }
  public void putLong(String key, long value){
    bundle.putLong(key, value);
  }
  public void putString(String key, String value){
    bundle.putString(sanitizeKey(key), sanitizeValue(value));
  }
  public void putBoolean(String key, boolean value){
    bundle.putBoolean(key, value);
  }

  public String getCategory() {
    return category;
  }

  public String getKey() {
    return key;
  }

  public String getTag() {
    return tag;
  }

  public Bundle getBundle() {
    return bundle;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }


  public final String sanitizeKey(String key){
    if (key.contains("-")){
      key = key.replace("-", "_");
    }
    return key;
  }

  public final String sanitizeValue(String value){
    if (value == null){
      return "";
    }
    if (value.contains(" ")){
      value = value.replace(" ", "_");
    }
    return value;
  }
}
