/*
 * Builds a typed holder for the onboarding screen's views. inflate loads the activity_onboarding
 * layout and passes its root to bind, which looks up each required child by id and hands them all
 * to the constructor. bind checks the ids in a fixed order, and the first one that is absent ends
 * it with a NullPointerException that names that id. The container field and getRoot both return
 * the root object itself, cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selbelor.android.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button nextStepButton;

  @NonNull
  public final ConstraintLayout onboardingButton;

  @NonNull
  public final Button previousStepButton;

  @NonNull
  public final ConstraintLayout onboardingLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout preferencesToolbar;

  @NonNull
  public final TabLayout pageIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the views exactly as given and does no lookups or checks, so a caller other than bind
   * must supply the right non-null views itself.
   */
  public ActivityOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button nextStepButton, @NonNull ConstraintLayout onboardingButton,
      @NonNull Button previousStepButton, @NonNull ConstraintLayout onboardingLayout,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout preferencesToolbar,
      @NonNull TabLayout pageIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.nextStepButton = nextStepButton;
    this.onboardingButton = onboardingButton;
    this.previousStepButton = previousStepButton;
    this.onboardingLayout = onboardingLayout;
    this.container = container;
    this.preferencesToolbar = preferencesToolbar;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so no parent is available to build the root's
   * layout parameters.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the parent is used only to build
    // layout parameters and the root is added by hand next; a true attachToParent needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id that is missing from the inflated layout makes this throw instead of
    // returning a binding.
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup writes its id into id before searching, so a break out of this block leaves id
    // holding the id that failed. For example, if btnOnboarding is absent, the message names
    // btnOnboarding even when views checked later are also missing.
    missingId: {
      id = R.id.btn_next_step;
      Button nextStepButton = ViewBindings.findChildViewById(rootView, id);
      if (nextStepButton == null) {
        break missingId;
      }

      id = R.id.btnOnboarding;
      ConstraintLayout onboardingButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardingButton == null) {
        break missingId;
      }

      id = R.id.btn_previous_step;
      Button previousStepButton = ViewBindings.findChildViewById(rootView, id);
      if (previousStepButton == null) {
        break missingId;
      }

      id = R.id.clOnBoarding;
      ConstraintLayout onboardingLayout = ViewBindings.findChildViewById(rootView, id);
      if (onboardingLayout == null) {
        break missingId;
      }

      // The container is the root itself, not a looked-up child. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException, and it does so only after the first
      // four lookups have succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.includePreferencesToolbar;
      ConstraintLayout preferencesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (preferencesToolbar == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      TabLayout pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityOnboardingBinding((ConstraintLayout) rootView, nextStepButton,
          onboardingButton, previousStepButton, onboardingLayout, container, preferencesToolbar,
          pageIndicator, viewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
