/*
 * Navigation arguments for the bottom sheet, made of one required PublicExternalLink stored under
 * "publicExternalLink" in a map. fromBundle checks the bundle and fills the map, and the getter,
 * equals, hashCode and toString all read that single entry.
 */
package prilenix;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import java.io.Serializable;
import java.util.HashMap;

public class BottomSheetPrileNixArgs implements NavArgs {
  public final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  public static BottomSheetPrileNixArgs fromBundle(Bundle bundle) {
    BottomSheetPrileNixArgs __result = new BottomSheetPrileNixArgs();
    // Sets the class loader so the stored link can be rebuilt with the app's classes when it is
    // read.
    bundle.setClassLoader(BottomSheetPrileNixArgs.class.getClassLoader());
    if (bundle.containsKey("publicExternalLink")) {
      // This test is on the class itself, so for PublicExternalLink its result never changes
      // between calls.
      if (Parcelable.class.isAssignableFrom(PublicExternalLink.class) || Serializable.class.isAssignableFrom(PublicExternalLink.class)) {
        PublicExternalLink publicExternalLink = (PublicExternalLink) bundle.get("publicExternalLink");
        // A key that is present but holds null is rejected just like a missing one.
        if (publicExternalLink == null) {
          throw new IllegalArgumentException("Argument \"publicExternalLink\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("publicExternalLink", publicExternalLink);
      } else {
        throw new UnsupportedOperationException(PublicExternalLink.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // There is no default value, so a bundle without the key cannot produce arguments.
      throw new IllegalArgumentException("Required argument \"publicExternalLink\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public PublicExternalLink getPublicExternalLink() {
    // Returns null only when the map lacks the entry, which fromBundle never allows.
    return (PublicExternalLink) arguments.get("publicExternalLink");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    BottomSheetPrileNixArgs that = (BottomSheetPrileNixArgs) object;
    // Key presence is compared first, then the links are compared with a null-safe equals.
    if (arguments.containsKey("publicExternalLink") != that.arguments.containsKey("publicExternalLink")) {
      return false;
    }
    if (getPublicExternalLink() != null ? !getPublicExternalLink().equals(that.getPublicExternalLink()) : that.getPublicExternalLink() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With link hash h the result is 31 + h, and with no link it is 31.
    result = 31 * result + (getPublicExternalLink() != null ? getPublicExternalLink().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BottomSheetPrileNixArgs{"
        + "publicExternalLink=" + getPublicExternalLink()
        + "}";
  }
}
