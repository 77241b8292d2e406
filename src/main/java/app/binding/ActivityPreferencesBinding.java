/*
 * Gives typed access to the views of the preferences screen layout, so callers don't look them up
 * one by one. A caller gets an instance from inflate, which inflates the layout and passes its
 * root to bind, or by calling bind directly on a root that is already inflated. bind resolves
 * every required child in a fixed order and wraps the included toolbar in a ToolbarBinding. It
 * then returns a fully populated instance or throws, naming the first view it could not find.
 * Every field is final and set once in the constructor, so the references an instance holds never
 * change after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Because getRoot is typed as ConstraintLayout and bind casts its argument to that type, the
 * layout's root element must be a ConstraintLayout for any instance to be built.
 */
public final class ActivityPreferencesBinding implements ViewBinding {
  /**
   * The layout's root itself, not a child: bind fills it by casting the view it was given, and
   * getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The ConstraintLayout rows below are only located by bind; listeners, visibility and text are
   * left to the code that holds the binding.
   */
  @NonNull
  public final ConstraintLayout clBiometricAuthentication;

  @NonNull
  public final ConstraintLayout clHiddenFiles;

  @NonNull
  public final ConstraintLayout clPreferenceAccountSecurity;

  @NonNull
  public final ConstraintLayout clPreferenceAppVersion;

  @NonNull
  public final ConstraintLayout clPreferenceContactsBackup;

  @NonNull
  public final ConstraintLayout clPreferenceDarkMode;

  /**
   * Nested binding for the included toolbar layout. It is found under the include's id
   * includePreferencesToolbar, not an id matching this field's name, and then passed to
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * bind sets no adapter on either RecyclerView, so the code using this binding must attach one
   * before these lists can show items.
   */
  @NonNull
  public final RecyclerView rvPreferenceAbout;

  @NonNull
  public final RecyclerView rvPreferenceLegal;

  /**
   * A descendant of the root, not the root; the root cast in bind still expects a ConstraintLayout
   * even though the content scrolls inside this view.
   */
  @NonNull
  public final ScrollView svPreferences;

  /**
   * bind only finds the two switches and does not touch their checked state, so that state comes
   * from the layout until callers set it.
   */
  @NonNull
  public final SwitchMaterial swHiddenFiles;

  @NonNull
  public final SwitchMaterial swPreferenceBiometricAuthentication;

  /**
   * The TextView fields hold the headers and summaries of each preference row; whatever text they
   * show at bind time comes from the layout, since bind writes none.
   */
  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvPreferenceAbout;

  @NonNull
  public final TextView tvPreferenceAccountSecurityHeader;

  @NonNull
  public final TextView tvPreferenceAccountSecuritySummary;

  @NonNull
  public final TextView tvPreferenceAppVersionHeader;

  @NonNull
  public final TextView tvPreferenceAppVersionSummary;

  @NonNull
  public final TextView tvPreferenceBiometricAuthenticationHeader;

  @NonNull
  public final TextView tvPreferenceContactsBackupHeader;

  @NonNull
  public final TextView tvPreferenceContactsBackupSummary;

  @NonNull
  public final TextView tvPreferenceDarkMode;

  @NonNull
  public final TextView tvPreferenceDarkModeSummary;

  @NonNull
  public final TextView tvPreferenceLegal;

  @NonNull
  public final TextView tvPreferenceSecurity;

  public ActivityPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBiometricAuthentication,
      @NonNull ConstraintLayout clHiddenFiles,
      @NonNull ConstraintLayout clPreferenceAccountSecurity,
      @NonNull ConstraintLayout clPreferenceAppVersion,
      @NonNull ConstraintLayout clPreferenceContactsBackup,
      @NonNull ConstraintLayout clPreferenceDarkMode, @NonNull ToolbarBinding toolbar,
      @NonNull RecyclerView rvPreferenceAbout, @NonNull RecyclerView rvPreferenceLegal,
      @NonNull ScrollView svPreferences, @NonNull SwitchMaterial swHiddenFiles,
      @NonNull SwitchMaterial swPreferenceBiometricAuthentication, @NonNull TextView tvLook,
      @NonNull TextView tvPreferenceAbout, @NonNull TextView tvPreferenceAccountSecurityHeader,
      @NonNull TextView tvPreferenceAccountSecuritySummary,
      @NonNull TextView tvPreferenceAppVersionHeader,
      @NonNull TextView tvPreferenceAppVersionSummary,
      @NonNull TextView tvPreferenceBiometricAuthenticationHeader,
      @NonNull TextView tvPreferenceContactsBackupHeader,
      @NonNull TextView tvPreferenceContactsBackupSummary,
      @NonNull TextView tvPreferenceDarkMode,
      @NonNull TextView tvPreferenceDarkModeSummary, @NonNull TextView tvPreferenceLegal,
      @NonNull TextView tvPreferenceSecurity) {
    // Each assignment copies a reference only; the views remain part of the hierarchy under
    // rootView, and this object does not detach or replace them.
    this.rootView = rootView;
    this.clBiometricAuthentication = clBiometricAuthentication;
    this.clHiddenFiles = clHiddenFiles;
    this.clPreferenceAccountSecurity = clPreferenceAccountSecurity;
    this.clPreferenceAppVersion = clPreferenceAppVersion;
    this.clPreferenceContactsBackup = clPreferenceContactsBackup;
    this.clPreferenceDarkMode = clPreferenceDarkMode;
    this.toolbar = toolbar;
    this.rvPreferenceAbout = rvPreferenceAbout;
    this.rvPreferenceLegal = rvPreferenceLegal;
    this.svPreferences = svPreferences;
    this.swHiddenFiles = swHiddenFiles;
    this.swPreferenceBiometricAuthentication = swPreferenceBiometricAuthentication;
    this.tvLook = tvLook;
    this.tvPreferenceAbout = tvPreferenceAbout;
    this.tvPreferenceAccountSecurityHeader = tvPreferenceAccountSecurityHeader;
    this.tvPreferenceAccountSecuritySummary = tvPreferenceAccountSecuritySummary;
    this.tvPreferenceAppVersionHeader = tvPreferenceAppVersionHeader;
    this.tvPreferenceAppVersionSummary = tvPreferenceAppVersionSummary;
    this.tvPreferenceBiometricAuthenticationHeader = tvPreferenceBiometricAuthenticationHeader;
    this.tvPreferenceContactsBackupHeader = tvPreferenceContactsBackupHeader;
    this.tvPreferenceContactsBackupSummary = tvPreferenceContactsBackupSummary;
    this.tvPreferenceDarkMode = tvPreferenceDarkMode;
    this.tvPreferenceDarkModeSummary = tvPreferenceDarkModeSummary;
    this.tvPreferenceLegal = tvPreferenceLegal;
    this.tvPreferenceSecurity = tvPreferenceSecurity;
  }

  /**
   * Returns the exact object bind received, so adding this root to a window or parent shows the
   * views every field points into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach request. The root therefore gets no layout params from a
   * parent, and the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Shared inflate path: inflation, optional attachment, then bind. Because of that, a layout
   * missing a required view fails here at inflate time, not on first use.
   */
  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout's own root rather than
    // the parent. With true, the call would return parent, and bind would then search the wrong
    // view. parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.activity_preferences, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is bound after it has been attached. An exception from bind therefore leaves the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPreferencesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets every failed lookup skip the return and fall through to the shared
    // error path after the block. id is written before each lookup, so after a break it still
    // holds the id whose view was missing.
    missingId: {
      // Lookups run in this order. If, say, both clHiddenFiles and tvLook are absent, only
      // clHiddenFiles is reported, because its break comes first.
      id = R.id.clBiometricAuthentication;
      ConstraintLayout clBiometricAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (clBiometricAuthentication == null) {
        break missingId;
      }

      id = R.id.clHiddenFiles;
      ConstraintLayout clHiddenFiles = ViewBindings.findChildViewById(rootView, id);
      if (clHiddenFiles == null) {
        break missingId;
      }

      id = R.id.clPreferenceAccountSecurity;
      ConstraintLayout clPreferenceAccountSecurity = ViewBindings.findChildViewById(rootView, id);
      if (clPreferenceAccountSecurity == null) {
        break missingId;
      }

      id = R.id.clPreferenceAppVersion;
      ConstraintLayout clPreferenceAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (clPreferenceAppVersion == null) {
        break missingId;
      }

      id = R.id.clPreferenceContactsBackup;
      ConstraintLayout clPreferenceContactsBackup = ViewBindings.findChildViewById(rootView, id);
      if (clPreferenceContactsBackup == null) {
        break missingId;
      }

      id = R.id.clPreferenceDarkMode;
      ConstraintLayout clPreferenceDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (clPreferenceDarkMode == null) {
        break missingId;
      }

      // The include tag's id is what the inflated hierarchy carries, so the toolbar is searched
      // for under that id and held as a plain View until it is bound.
      id = R.id.includePreferencesToolbar;
      View includePreferencesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includePreferencesToolbar == null) {
        break missingId;
      }
      // Reached only after the null check above, so ToolbarBinding.bind always receives the found
      // include root, never null.
      ToolbarBinding toolbar = ToolbarBinding.bind(includePreferencesToolbar);

      id = R.id.rvPreferenceAbout;
      RecyclerView rvPreferenceAbout = ViewBindings.findChildViewById(rootView, id);
      if (rvPreferenceAbout == null) {
        break missingId;
      }

      id = R.id.rvPreferenceLegal;
      RecyclerView rvPreferenceLegal = ViewBindings.findChildViewById(rootView, id);
      if (rvPreferenceLegal == null) {
        break missingId;
      }

      // Looking up the scroll view by id finds it wherever it sits beneath the root; its position
      // in the tree does not matter to bind.
      id = R.id.svPreferences;
      ScrollView svPreferences = ViewBindings.findChildViewById(rootView, id);
      if (svPreferences == null) {
        break missingId;
      }

      // Both switches are looked up as SwitchMaterial; the target type comes from the local
      // variable, so a view of another class under this id fails with ClassCastException instead
      // of a break.
      id = R.id.swHiddenFiles;
      SwitchMaterial swHiddenFiles = ViewBindings.findChildViewById(rootView, id);
      if (swHiddenFiles == null) {
        break missingId;
      }

      id = R.id.swPreferenceBiometricAuthentication;
      SwitchMaterial swPreferenceBiometricAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (swPreferenceBiometricAuthentication == null) {
        break missingId;
      }

      id = R.id.tvLook;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tvPreferenceAbout;
      TextView tvPreferenceAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceAbout == null) {
        break missingId;
      }

      id = R.id.tvPreferenceAccountSecurityHeader;
      TextView tvPreferenceAccountSecurityHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceAccountSecurityHeader == null) {
        break missingId;
      }

      id = R.id.tvPreferenceAccountSecuritySummary;
      TextView tvPreferenceAccountSecuritySummary = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceAccountSecuritySummary == null) {
        break missingId;
      }

      id = R.id.tvPreferenceAppVersionHeader;
      TextView tvPreferenceAppVersionHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceAppVersionHeader == null) {
        break missingId;
      }

      id = R.id.tvPreferenceAppVersionSummary;
      TextView tvPreferenceAppVersionSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceAppVersionSummary == null) {
        break missingId;
      }

      id = R.id.tvPreferenceBiometricAuthenticationHeader;
      TextView tvPreferenceBiometricAuthenticationHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceBiometricAuthenticationHeader == null) {
        break missingId;
      }

      id = R.id.tvPreferenceContactsBackupHeader;
      TextView tvPreferenceContactsBackupHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceContactsBackupHeader == null) {
        break missingId;
      }

      id = R.id.tvPreferenceContactsBackupSummary;
      TextView tvPreferenceContactsBackupSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceContactsBackupSummary == null) {
        break missingId;
      }

      id = R.id.tvPreferenceDarkMode;
      TextView tvPreferenceDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceDarkMode == null) {
        break missingId;
      }

      id = R.id.tvPreferenceDarkModeSummary;
      TextView tvPreferenceDarkModeSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceDarkModeSummary == null) {
        break missingId;
      }

      id = R.id.tvPreferenceLegal;
      TextView tvPreferenceLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceLegal == null) {
        break missingId;
      }

      id = R.id.tvPreferenceSecurity;
      TextView tvPreferenceSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceSecurity == null) {
        break missingId;
      }

      // Reached only when all 25 children were found. The cast of rootView to ConstraintLayout can
      // still throw ClassCastException if the root element is of another type.
      return new ActivityPreferencesBinding((ConstraintLayout) rootView,
          clBiometricAuthentication, clHiddenFiles, clPreferenceAccountSecurity,
          clPreferenceAppVersion, clPreferenceContactsBackup, clPreferenceDarkMode, toolbar,
          rvPreferenceAbout, rvPreferenceLegal, svPreferences, swHiddenFiles,
          swPreferenceBiometricAuthentication, tvLook, tvPreferenceAbout,
          tvPreferenceAccountSecurityHeader, tvPreferenceAccountSecuritySummary,
          tvPreferenceAppVersionHeader, tvPreferenceAppVersionSummary,
          tvPreferenceBiometricAuthenticationHeader, tvPreferenceContactsBackupHeader,
          tvPreferenceContactsBackupSummary, tvPreferenceDarkMode, tvPreferenceDarkModeSummary,
          tvPreferenceLegal, tvPreferenceSecurity);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in the
    // form package:id/entry, for example ending in id/tvLook when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers that don't catch it crash at bind time with a message
    // naming the missing view. If the id has no resource name, getResourceName throws
    // Resources.NotFoundException first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
