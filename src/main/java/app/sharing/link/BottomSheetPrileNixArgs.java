/*
 * Carries one required navigation argument, a PublicExternalLink. fromBundle reads it from a
 * Bundle under the key "publicExternalLink" and keeps it in the arguments map. Equality is by
 * value, so two instances holding equal links compare equal.
 */
package app.sharing.link;

import android.os.Bundle;
import android.os.Parcelable;

import com.brivivel.android.ui.externalnavigation.model.PublicExternalLink;

import java.io.Serializable;
import java.util.HashMap;

public class BottomSheetPrileNixArgs implements androidx.navigation.NavArgs {
  @SuppressWarnings("SameReturnValue")
  public static BottomSheetPrileNixArgs fromBundle(Bundle bundle) {
    BottomSheetPrileNixArgs __result = new BottomSheetPrileNixArgs();
    // Set so the bundle rebuilds the stored link object with this class's loader when the value is
    // read.
    bundle.setClassLoader(BottomSheetPrileNixArgs.class.getClassLoader());
    if (bundle.containsKey("publicExternalLink")) {
      // The type check runs before the value is read; a type that is neither Parcelable nor
      // Serializable ends in UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(PublicExternalLink.class) || Serializable.class
          .isAssignableFrom(PublicExternalLink.class)) {
        PublicExternalLink publicExternalLink = (PublicExternalLink) bundle.get("publicExternalLink");
        // A key that is present but holds null is rejected just like a missing key, with a
        // different message.
        if (publicExternalLink == null) {
          throw new IllegalArgumentException("Argument \"publicExternalLink\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("publicExternalLink", publicExternalLink);
      } else {
        throw new UnsupportedOperationException(PublicExternalLink.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"publicExternalLink\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public PublicExternalLink getPublicExternalLink() {
    return (PublicExternalLink) arguments.get("publicExternalLink");
  }

  public final HashMap arguments = new HashMap();

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || BottomSheetPrileNixArgs.class != object.getClass()) {
      return false;
    }
    BottomSheetPrileNixArgs that = (BottomSheetPrileNixArgs) object;
    // Instances differ when only one of them holds the key, even if both links read back as null.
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
    // Seeded with 1, so a missing link hashes to 31.
    result = 31 * result + (getPublicExternalLink() != null ? getPublicExternalLink().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BottomSheetPrileNixArgs{" +
        "publicExternalLink=" + getPublicExternalLink() +
        "}";
  }
}
