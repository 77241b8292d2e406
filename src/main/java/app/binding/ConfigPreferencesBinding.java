/*
 * Wraps the preferences screen inflated from fragment_config_preferences, whose root is a
 * FrameLayout. inflate builds the tree and passes its root to bind. bind makes 33 lookups in a
 * fixed order and stops at the first one that returns null. On success every view goes to the
 * constructor, and the object exposes them as final fields, with getRoot returning the
 * FrameLayout. On failure it throws NullPointerException carrying the resource name of the missing
 * id. Because of this, an instance from bind never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConfigPreferencesBinding implements ViewBinding {
  /**
   * The outermost view; bind casts the view it receives to FrameLayout, so a different root type
   * fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * The nine ConstraintLayout fields, like all fields here, are final and set once in the
   * constructor; when built by bind each is non-null.
   */
  @NonNull
  public final ConstraintLayout clActiveUploads;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clEnableConfig;

  @NonNull
  public final ConstraintLayout clFolderSelector;

  @NonNull
  public final ConstraintLayout clFreeSpace;

  @NonNull
  public final ConstraintLayout clPreferenceConfigureFolders;

  @NonNull
  public final ConstraintLayout clPreferenceScreenShots;

  @NonNull
  public final ConstraintLayout clSecurity;

  @NonNull
  public final ConstraintLayout clSync;

  /**
   * The three image fields are typed AppCompatImageView, and bind enforces that type with a cast,
   * not only a null check.
   */
  @NonNull
  public final AppCompatImageView ivDataWithClaro;

  @NonNull
  public final AppCompatImageView ivFreeSpace;

  @NonNull
  public final AppCompatImageView ivSync;

  /**
   * Found by the same lookup as every other view, so it must sit beneath the root for bind to
   * succeed.
   */
  @NonNull
  public final NestedScrollView svConfigUploads;

  /**
   * The five switch fields are typed SwitchMaterial; bind casts each found view to that class.
   */
  @NonNull
  public final SwitchMaterial swEnableAutoUploadPhotos;

  @NonNull
  public final SwitchMaterial swEnableAutoUploadVideos;

  @NonNull
  public final SwitchMaterial swEnableJustCharging;

  @NonNull
  public final SwitchMaterial swEnableJustWifi;

  @NonNull
  public final SwitchMaterial swPreferenceScreenShots;

  /**
   * The fifteen text fields accept any TextView subclass, since bind only casts to TextView.
   */
  @NonNull
  public final TextView tvActiveUploads;

  @NonNull
  public final TextView tvConfigureFoldersHeader;

  @NonNull
  public final TextView tvConfigureFoldersSummary;

  @NonNull
  public final TextView tvDataWithClaro;

  @NonNull
  public final TextView tvFreeSpace;

  @NonNull
  public final TextView tvFreeSpaceTitle;

  @NonNull
  public final TextView tvOptionsSync;

  @NonNull
  public final TextView tvPreferenceScreenShotsHeader;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final TextView tvSync;

  @NonNull
  public final TextView tvSyncCharging;

  @NonNull
  public final TextView tvSyncData;

  @NonNull
  public final TextView tvSyncPhoto;

  @NonNull
  public final TextView tvSyncVideo;

  @NonNull
  public final TextView tvSyncWifi;

  public ConfigPreferencesBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clActiveUploads, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clEnableConfig, @NonNull ConstraintLayout clFolderSelector,
      @NonNull ConstraintLayout clFreeSpace,
      @NonNull ConstraintLayout clPreferenceConfigureFolders,
      @NonNull ConstraintLayout clPreferenceScreenShots, @NonNull ConstraintLayout clSecurity,
      @NonNull ConstraintLayout clSync, @NonNull AppCompatImageView ivDataWithClaro,
      @NonNull AppCompatImageView ivFreeSpace, @NonNull AppCompatImageView ivSync,
      @NonNull NestedScrollView svConfigUploads,
      @NonNull SwitchMaterial swEnableAutoUploadPhotos,
      @NonNull SwitchMaterial swEnableAutoUploadVideos,
      @NonNull SwitchMaterial swEnableJustCharging, @NonNull SwitchMaterial swEnableJustWifi,
      @NonNull SwitchMaterial swPreferenceScreenShots, @NonNull TextView tvActiveUploads,
      @NonNull TextView tvConfigureFoldersHeader, @NonNull TextView tvConfigureFoldersSummary,
      @NonNull TextView tvDataWithClaro, @NonNull TextView tvFreeSpace,
      @NonNull TextView tvFreeSpaceTitle, @NonNull TextView tvOptionsSync,
      @NonNull TextView tvPreferenceScreenShotsHeader, @NonNull TextView tvSecurity,
      @NonNull TextView tvSync, @NonNull TextView tvSyncCharging, @NonNull TextView tvSyncData,
      @NonNull TextView tvSyncPhoto, @NonNull TextView tvSyncVideo,
      @NonNull TextView tvSyncWifi) {
    this.rootView = rootView;
    this.clActiveUploads = clActiveUploads;
    this.clContainer = clContainer;
    this.clEnableConfig = clEnableConfig;
    this.clFolderSelector = clFolderSelector;
    this.clFreeSpace = clFreeSpace;
    this.clPreferenceConfigureFolders = clPreferenceConfigureFolders;
    this.clPreferenceScreenShots = clPreferenceScreenShots;
    this.clSecurity = clSecurity;
    this.clSync = clSync;
    this.ivDataWithClaro = ivDataWithClaro;
    this.ivFreeSpace = ivFreeSpace;
    this.ivSync = ivSync;
    this.svConfigUploads = svConfigUploads;
    this.swEnableAutoUploadPhotos = swEnableAutoUploadPhotos;
    this.swEnableAutoUploadVideos = swEnableAutoUploadVideos;
    this.swEnableJustCharging = swEnableJustCharging;
    this.swEnableJustWifi = swEnableJustWifi;
    this.swPreferenceScreenShots = swPreferenceScreenShots;
    this.tvActiveUploads = tvActiveUploads;
    this.tvConfigureFoldersHeader = tvConfigureFoldersHeader;
    this.tvConfigureFoldersSummary = tvConfigureFoldersSummary;
    this.tvDataWithClaro = tvDataWithClaro;
    this.tvFreeSpace = tvFreeSpace;
    this.tvFreeSpaceTitle = tvFreeSpaceTitle;
    this.tvOptionsSync = tvOptionsSync;
    this.tvPreferenceScreenShotsHeader = tvPreferenceScreenShotsHeader;
    this.tvSecurity = tvSecurity;
    this.tvSync = tvSync;
    this.tvSyncCharging = tvSyncCharging;
    this.tvSyncData = tvSyncData;
    this.tvSyncPhoto = tvSyncPhoto;
    this.tvSyncVideo = tvSyncVideo;
    this.tvSyncWifi = tvSyncWifi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only this three-argument inflate exists here; callers without a container pass null and
    // false, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_config_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigPreferencesBinding bind(@NonNull View rootView) {
    // Set before each lookup and left unchanged when a lookup fails, so the code after the labeled
    // block can report it.
    int id;
    // Each break leaves this block and skips the constructor call; only reaching the return at its
    // end yields an instance.
    missingId: {
      // First of 33 lookups; the order decides which id is reported when several views are absent,
      // since only the first missing one is seen.
      id = R.id.clActiveUploads;
      ConstraintLayout clActiveUploads = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clActiveUploads == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.clEnableConfig;
      ConstraintLayout clEnableConfig = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEnableConfig == null) {
        break missingId;
      }

      id = R.id.clFolderSelector;
      ConstraintLayout clFolderSelector = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFolderSelector == null) {
        break missingId;
      }

      id = R.id.clFreeSpace;
      ConstraintLayout clFreeSpace = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFreeSpace == null) {
        break missingId;
      }

      id = R.id.clPreferenceConfigureFolders;
      ConstraintLayout clPreferenceConfigureFolders = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPreferenceConfigureFolders == null) {
        break missingId;
      }

      id = R.id.clPreferenceScreenShots;
      ConstraintLayout clPreferenceScreenShots = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPreferenceScreenShots == null) {
        break missingId;
      }

      id = R.id.clSecurity;
      ConstraintLayout clSecurity = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSecurity == null) {
        break missingId;
      }

      id = R.id.clSync;
      ConstraintLayout clSync = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSync == null) {
        break missingId;
      }

      // From here the image views must be AppCompatImageView instances in the inflated tree; a
      // plain ImageView with this id would throw ClassCastException, not the missing-id exception.
      id = R.id.ivDataWithClaro;
      AppCompatImageView ivDataWithClaro = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDataWithClaro == null) {
        break missingId;
      }

      id = R.id.ivFreeSpace;
      AppCompatImageView ivFreeSpace = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFreeSpace == null) {
        break missingId;
      }

      id = R.id.ivSync;
      AppCompatImageView ivSync = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSync == null) {
        break missingId;
      }

      // A single scroll-view lookup sits between the images and the switches; its cast to
      // NestedScrollView fails for a ScrollView of another class.
      id = R.id.svConfigUploads;
      NestedScrollView svConfigUploads = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svConfigUploads == null) {
        break missingId;
      }

      // The five switch lookups cast to SwitchMaterial, so a framework Switch or SwitchCompat with
      // the same id fails the cast.
      id = R.id.swEnableAutoUploadPhotos;
      SwitchMaterial swEnableAutoUploadPhotos = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (swEnableAutoUploadPhotos == null) {
        break missingId;
      }

      id = R.id.swEnableAutoUploadVideos;
      SwitchMaterial swEnableAutoUploadVideos = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (swEnableAutoUploadVideos == null) {
        break missingId;
      }

      id = R.id.swEnableJustCharging;
      SwitchMaterial swEnableJustCharging = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (swEnableJustCharging == null) {
        break missingId;
      }

      id = R.id.swEnableJustWifi;
      SwitchMaterial swEnableJustWifi = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (swEnableJustWifi == null) {
        break missingId;
      }

      id = R.id.swPreferenceScreenShots;
      SwitchMaterial swPreferenceScreenShots = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (swPreferenceScreenShots == null) {
        break missingId;
      }

      // The fifteen TextView lookups start here; a Button or EditText with one of these ids still
      // passes, because both extend TextView.
      id = R.id.tvActiveUploads;
      TextView tvActiveUploads = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActiveUploads == null) {
        break missingId;
      }

      id = R.id.tvConfigureFoldersHeader;
      TextView tvConfigureFoldersHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfigureFoldersHeader == null) {
        break missingId;
      }

      id = R.id.tvConfigureFoldersSummary;
      TextView tvConfigureFoldersSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfigureFoldersSummary == null) {
        break missingId;
      }

      id = R.id.tvDataWithClaro;
      TextView tvDataWithClaro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDataWithClaro == null) {
        break missingId;
      }

      id = R.id.tvFreeSpace;
      TextView tvFreeSpace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreeSpace == null) {
        break missingId;
      }

      id = R.id.tvFreeSpaceTitle;
      TextView tvFreeSpaceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFreeSpaceTitle == null) {
        break missingId;
      }

      id = R.id.tvOptionsSync;
      TextView tvOptionsSync = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOptionsSync == null) {
        break missingId;
      }

      id = R.id.tvPreferenceScreenShotsHeader;
      TextView tvPreferenceScreenShotsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceScreenShotsHeader == null) {
        break missingId;
      }

      id = R.id.tvSecurity;
      TextView tvSecurity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.tvSync;
      TextView tvSync = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSync == null) {
        break missingId;
      }

      id = R.id.tvSyncCharging;
      TextView tvSyncCharging = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSyncCharging == null) {
        break missingId;
      }

      id = R.id.tvSyncData;
      TextView tvSyncData = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSyncData == null) {
        break missingId;
      }

      id = R.id.tvSyncPhoto;
      TextView tvSyncPhoto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSyncPhoto == null) {
        break missingId;
      }

      id = R.id.tvSyncVideo;
      TextView tvSyncVideo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSyncVideo == null) {
        break missingId;
      }

      // Last lookup; reaching past this check means all 33 views were found.
      id = R.id.tvSyncWifi;
      TextView tvSyncWifi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSyncWifi == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many neighbouring parameters
      // share a type, so swapping two of them compiles yet puts the wrong view in a field.
      return new ConfigPreferencesBinding((FrameLayout) rootView, clActiveUploads, clContainer,
          clEnableConfig, clFolderSelector, clFreeSpace, clPreferenceConfigureFolders,
          clPreferenceScreenShots, clSecurity, clSync, ivDataWithClaro, ivFreeSpace, ivSync,
          svConfigUploads, swEnableAutoUploadPhotos, swEnableAutoUploadVideos, swEnableJustCharging,
          swEnableJustWifi, swPreferenceScreenShots, tvActiveUploads, tvConfigureFoldersHeader,
          tvConfigureFoldersSummary, tvDataWithClaro, tvFreeSpace, tvFreeSpaceTitle, tvOptionsSync,
          tvPreferenceScreenShotsHeader, tvSecurity, tvSync, tvSyncCharging, tvSyncData, tvSyncPhoto,
          tvSyncVideo, tvSyncWifi);
    }
    // getResourceName returns the form "package:id/entry". Example: clActiveUploads found but
    // clContainer missing leaves id at R.id.clContainer, so the message ends in ":id/clContainer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
