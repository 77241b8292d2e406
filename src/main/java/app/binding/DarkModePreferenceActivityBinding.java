/*
 * Gives typed access to the dark mode choice screen: its root, an inner container, the included
 * toolbar, three radio buttons and the RadioGroup that holds them. inflate builds the layout and
 * hands its root to bind. bind checks each child in order and either builds the instance or
 * throws, naming the first missing id. The root is stored twice, as rootView and as containerView,
 * so both fields point at the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

/**
 * Field names differ from the layout ids. For example, darkDisabledRadio is looked up as
 * rbDarkDisable and darkModeGroup as rgDarkModePreference.
 */
public final class DarkModePreferenceActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * The same object as rootView, not a separate child. Code that changes one is changing the
   * other.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final AppCompatRadioButton darkDisabledRadio;

  @NonNull
  public final AppCompatRadioButton darkEnabledRadio;

  @NonNull
  public final AppCompatRadioButton darkSystemRadio;

  @NonNull
  public final RadioGroup darkModeGroup;

  public DarkModePreferenceActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout containerView,
      @NonNull ToolbarBinding toolbar, @NonNull AppCompatRadioButton darkDisabledRadio,
      @NonNull AppCompatRadioButton darkEnabledRadio,
      @NonNull AppCompatRadioButton darkSystemRadio, @NonNull RadioGroup darkModeGroup) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.containerView = containerView;
    this.toolbar = toolbar;
    this.darkDisabledRadio = darkDisabledRadio;
    this.darkEnabledRadio = darkEnabledRadio;
    this.darkSystemRadio = darkSystemRadio;
    this.darkModeGroup = darkModeGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DarkModePreferenceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DarkModePreferenceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not parent, is what bind receives; attachment
    // happens separately below.
    View root = inflater.inflate(R.layout.darkmode_preference_activity, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DarkModePreferenceActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }
      // Taken from the root by cast, with no lookup, so it can never be the cause of a break. A
      // root that is not a ConstraintLayout throws ClassCastException here, before any later
      // lookup.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      // The toolbar comes from an include, so it is found by the include's id and then given to
      // ToolbarBinding.bind.
      id = R.id.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.rbDarkDisable;
      AppCompatRadioButton darkDisabledRadio = ViewBindings.findChildViewById(rootView, id);
      if (darkDisabledRadio == null) {
        break missingId;
      }

      id = R.id.rbDarkEnabled;
      AppCompatRadioButton darkEnabledRadio = ViewBindings.findChildViewById(rootView, id);
      if (darkEnabledRadio == null) {
        break missingId;
      }

      id = R.id.rbDarkSystem;
      AppCompatRadioButton darkSystemRadio = ViewBindings.findChildViewById(rootView, id);
      if (darkSystemRadio == null) {
        break missingId;
      }

      // bind does not check that the three radio buttons are children of this group. It only
      // requires each id to exist somewhere under the root.
      id = R.id.rgDarkModePreference;
      RadioGroup darkModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (darkModeGroup == null) {
        break missingId;
      }

      // The root is cast a second time here; both rootView and containerView receive the same
      // object.
      return new DarkModePreferenceActivityBinding((ConstraintLayout) rootView, clContainer,
          containerView, toolbar, darkDisabledRadio, darkEnabledRadio, darkSystemRadio,
          darkModeGroup);
    }
    // After a break, id holds the first missing id in lookup order, and it is turned into its
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
