/*
 * Binds the onboarding page layout: a ConstraintLayout root with an AppCompat image, title text
 * and description text. inflate builds the layout without attaching, adds it to the parent when
 * asked, and passes the layout root to bind. bind resolves the three children by id. It returns a
 * populated instance when all are present, and otherwise throws with the resource name of the
 * first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;
import com.selbelor.android.R;

public final class FragmentOnboardingBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final AppCompatImageView onboardingImage;

  @androidx.annotation.NonNull
  public final AppCompatTextView onboardingDescription;

  @androidx.annotation.NonNull
  public final AppCompatTextView onboardingTitle;

  public FragmentOnboardingBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull AppCompatImageView onboardingImage,
      @androidx.annotation.NonNull AppCompatTextView onboardingDescription,
      @androidx.annotation.NonNull AppCompatTextView onboardingTitle) {
    this.root = root;
    this.onboardingImage = onboardingImage;
    this.onboardingDescription = onboardingDescription;
    this.onboardingTitle = onboardingTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static FragmentOnboardingBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means inflate returns the layout root, not the parent, which is what bind
    // needs. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentOnboardingBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order is image_onboarding, text_onboarding_description, text_onboarding_title; the
      // first null result decides the message.
      id = R.id.image_onboarding;
      // The casts expect AppCompat widget types; a view of another class under this id throws
      // ClassCastException rather than the missing-view error.
      AppCompatImageView onboardingImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (onboardingImage == null) {
        break missingId;
      }

      id = R.id.text_onboarding_description;
      AppCompatTextView onboardingDescription = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (onboardingDescription == null) {
        break missingId;
      }

      id = R.id.text_onboarding_title;
      AppCompatTextView onboardingTitle = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitle == null) {
        break missingId;
      }

      return new FragmentOnboardingBinding((ConstraintLayout) rootView, onboardingImage,
          onboardingDescription, onboardingTitle);
    }
    // getResourceName turns the failing int id back into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
