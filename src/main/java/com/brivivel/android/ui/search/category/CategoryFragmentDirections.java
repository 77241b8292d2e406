/*
 * Builds the navigation action that leads from the category screen to the search-files screen,
 * carrying one required Category argument. The static factory creates an
 * ActionCategoryToSearchFiles, which keeps the category in a map under the key "category".
 * getArguments later copies it into a Bundle, choosing Parcelable or Serializable storage from the
 * class's type. equals and hashCode combine the stored category with the action id, so two actions
 * holding equal categories compare equal.
 */
package com.brivivel.android.ui.search.category;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.selbelor.android.R;
import com.brivivel.android.ui.search.category.model.Category;

import java.io.Serializable;
import java.util.HashMap;

public abstract class CategoryFragmentDirections {
    public static ActionCategoryToSearchFiles actionCategoryToSearchFiles(Category clickedCategory) {
        return new ActionCategoryToSearchFiles(clickedCategory);
    }

    public static class ActionCategoryToSearchFiles implements NavDirections {
        /**
         * Raw map from argument name to value; the constructor always puts the "category" key, and
         * getCategory and getArguments read it back by that same key.
         */
        public final HashMap arguments = new HashMap();

        public ActionCategoryToSearchFiles(Category category) {
            // A null category is rejected here, when the action is built, rather than later when
            // the Bundle is made.
            if (category == null) {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("category", category);
            }
        }

        @Override
        public int getActionId() {
            return R.id.action_categoryFragment_to_searchFilesFragment;
        }

        @Override
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (this.arguments.containsKey("category")) {
                Category category = (Category) this.arguments.get("category");
                // Category implements Parcelable, so this branch is taken for every category. A
                // null value also lands here, because casting null always succeeds.
                if (Parcelable.class.isAssignableFrom(Category.class) || category == null) {
                    __outBundle.putParcelable("category", (Parcelable) Parcelable.class.cast(category));
                } else {
                    // A class that is neither Parcelable nor Serializable fails only when
                    // getArguments is called, not when the action is constructed.
                    if (!Serializable.class.isAssignableFrom(Category.class)) {
                        throw new UnsupportedOperationException(Category.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    __outBundle.putSerializable("category", (Serializable) Serializable.class.cast(category));
                }
            }

            return __outBundle;
        }

        public com.brivivel.android.ui.search.category.model.Category getCategory() {
            return (Category) this.arguments.get("category");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionCategoryToSearchFiles that = (ActionCategoryToSearchFiles) object;
                // Key presence must match on both sides before the stored values are compared, so
                // a missing key never equals a stored null.
                if (this.arguments.containsKey("category") != that.arguments.containsKey("category")) {
                    return false;
                } else {
                    if (this.getCategory() != null) {
                        if (!this.getCategory().equals(that.getCategory())) {
                            return false;
                        }
                    } else if (that.getCategory() != null) {
                        return false;
                    }

                    return this.getActionId() == that.getActionId();
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // With a null category and action id A, this gives (0 + 31) * 31 + A = 961 + A.
            return ((this.getCategory() != null ? this.getCategory().hashCode() : 0) + 31) * 31 + this.getActionId();
        }

        @Override
        public String toString() {
            return "ActionCategoryFragmentToSearchFilesFragment(actionId=" + this.getActionId() + "){category=" + this.getCategory() + "}";
        }
    }
}
