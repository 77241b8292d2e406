/*
 * Builds the navigation request that carries a chosen Category to the search files screen.
 * ActionToSearchFiles holds the category in a map under the key "category" and reports the target
 * action id. When navigation asks for arguments, it turns that map into a Bundle. The static
 * factory actionToSearchFiles is the entry point. SearchFilesFragmentArgs.fromBundle reads the
 * same "category" key on the receiving side.
 */
package g.l.a.k.home.category;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.selbelor.android.R;
import com.brivivel.android.ui.search.category.model.Category;

import java.io.Serializable;
import java.util.HashMap;

@SuppressWarnings("unused")
public class CategoryFragmentDirections {

    @SuppressWarnings("unchecked")
    public static class ActionToSearchFiles implements NavDirections {

        /**
         * Holds arguments by name; the constructor always puts a non-null "category" here.
         */
        public final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        public ActionToSearchFiles(Category category) {
            // Null is rejected at construction, so getArguments and the receiver's fromBundle,
            // which also refuses null, get a category.
            if (category == null) {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("category", category);
        }

        @SuppressWarnings("unchecked")
        @Override
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("category")) {
                Category category = (Category) arguments.get("category");
                // Parcelable is tried before Serializable; a null value also takes this branch,
                // since casting null never fails.
                if (Parcelable.class.isAssignableFrom(Category.class) || category == null) {
                    __result.putParcelable("category", Parcelable.class.cast(category));
                } else if (Serializable.class.isAssignableFrom(Category.class)) {
                    __result.putSerializable("category", Serializable.class.cast(category));
                } else {
                    // Reached only if the Category class is neither Parcelable nor Serializable,
                    // which depends on the type, not the value.
                    throw new UnsupportedOperationException(Category.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_categoryFragment_to_searchFilesFragment;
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
            ActionToSearchFiles that = (ActionToSearchFiles) object;
            if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
                return false;
            }
            // Null-aware comparison: two null categories are equal, while one null and one
            // non-null are not.
            if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @SuppressWarnings("unchecked")
        @Override
        public int hashCode() {
            int result = 1;
            // With category hash h and action id a, the result is 961 + 31*h + a, wrapping on int
            // overflow.
            result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionCategoryFragmentToSearchFilesFragment(actionId=" + getActionId() + "){"
                    + "category=" + getCategory()
                    + "}";
        }
    }

    public static ActionToSearchFiles actionToSearchFiles(Category category) {
        return new ActionToSearchFiles(category);
    }
}
