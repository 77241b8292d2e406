/*
 * Reads the search screen's required Category argument from a navigation Bundle and holds it in a
 * map under the key "category". fromBundle fills that map, and it throws rather than return an
 * args object without a category. equals, hashCode and toString all read through getCategory.
 */
package g.l.a.k.home.search;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.brivivel.android.ui.search.category.model.Category;

import java.io.Serializable;
import java.util.HashMap;

public class SearchFilesFragmentArgs implements NavArgs {

    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static SearchFilesFragmentArgs fromBundle(Bundle bundle) {
        SearchFilesFragmentArgs __result = new SearchFilesFragmentArgs();
        // Setting this class's loader first lets the Bundle unmarshal a Parcelable Category.
        bundle.setClassLoader(SearchFilesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("category")) {
            // Checks the Category type rather than the value, so it gives the same answer on every
            // call.
            if (Parcelable.class.isAssignableFrom(Category.class) || Serializable.class.isAssignableFrom(Category.class)) {
                Category category = (Category) bundle.get("category");
                // A key that is present but null is rejected just like a missing key, so
                // getCategory on a fromBundle result is not null.
                if (category == null) {
                    throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("category", category);
            } else {
                throw new UnsupportedOperationException(Category.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"category\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public Category getCategory() {
        return (Category) arguments.get("category");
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
        SearchFilesFragmentArgs that = (SearchFilesFragmentArgs) object;
        if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
            return false;
        }
        if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int hashCode() {
        int result = 1;
        // Gives 31 + h for category hash h, or 31 when there is no category.
        result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SearchFilesFragmentArgs{"
                + "category=" + getCategory()
                + "}";
    }
}
