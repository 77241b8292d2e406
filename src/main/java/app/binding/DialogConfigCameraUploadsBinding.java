/*
 * Gives typed access to the views of the camera uploads settings dialog: confirm and cancel
 * buttons, material switches for photos, videos, charging and Wi-Fi conditions, a profile area and
 * separators. The one-argument inflate delegates to the three-argument form with no parent. That
 * form inflates the layout resource and passes the tree to bind. bind resolves every child by id
 * in a fixed order and throws on the first one absent. Every field except rootView comes from an
 * id lookup; none is taken from the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class DialogConfigCameraUploadsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ConstraintLayout clEnableConfig;

  @NonNull
  public final ConstraintLayout clInfoPerfil;

  @NonNull
  public final ImageView ivDataWithCarrier;

  @NonNull
  public final AppCompatImageView ivUserPicture;

  @NonNull
  public final View separatorLineOne;

  @NonNull
  public final View separatorLineTwo;

  @NonNull
  public final SwitchMaterial swEnableAutoUploadPhotos;

  @NonNull
  public final SwitchMaterial swEnableAutoUploadVideos;

  @NonNull
  public final SwitchMaterial swEnableJustCharging;

  @NonNull
  public final SwitchMaterial swEnableJustWifi;

  @NonNull
  public final TextView tvDataWithCarrier;

  @NonNull
  public final TextView tvMoreOptionsEmail;

  @NonNull
  public final TextView tvUserName;

  public DialogConfigCameraUploadsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAgree, @NonNull Button btnCancel,
      @NonNull ConstraintLayout clEnableConfig, @NonNull ConstraintLayout clInfoPerfil,
      @NonNull ImageView ivDataWithCarrier, @NonNull AppCompatImageView ivUserPicture,
      @NonNull View separatorLineOne, @NonNull View separatorLineTwo,
      @NonNull SwitchMaterial swEnableAutoUploadPhotos,
      @NonNull SwitchMaterial swEnableAutoUploadVideos,
      @NonNull SwitchMaterial swEnableJustCharging, @NonNull SwitchMaterial swEnableJustWifi,
      @NonNull TextView tvDataWithCarrier, @NonNull TextView tvMoreOptionsEmail,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.clEnableConfig = clEnableConfig;
    this.clInfoPerfil = clInfoPerfil;
    this.ivDataWithCarrier = ivDataWithCarrier;
    this.ivUserPicture = ivUserPicture;
    this.separatorLineOne = separatorLineOne;
    this.separatorLineTwo = separatorLineTwo;
    this.swEnableAutoUploadPhotos = swEnableAutoUploadPhotos;
    this.swEnableAutoUploadVideos = swEnableAutoUploadVideos;
    this.swEnableJustCharging = swEnableJustCharging;
    this.swEnableJustWifi = swEnableJustWifi;
    this.tvDataWithCarrier = tvDataWithCarrier;
    this.tvMoreOptionsEmail = tvMoreOptionsEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfigCameraUploadsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is never
    // attached. The dialog host is left to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfigCameraUploadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens separately
    // below, and only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_dialog_config_camera_uploads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfigCameraUploadsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names exactly the view that was not
      // found.
      id = R.id.btnAgree;
      // The generic lookup casts its result to Button at this assignment. A view with this id of
      // another class throws ClassCastException instead of the missing-view error.
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.clEnableConfig;
      ConstraintLayout clEnableConfig = ViewBindings.findChildViewById(rootView, id);
      if (clEnableConfig == null) {
        break missingId;
      }

      id = R.id.clInfoPerfil;
      ConstraintLayout clInfoPerfil = ViewBindings.findChildViewById(rootView, id);
      if (clInfoPerfil == null) {
        break missingId;
      }

      // The layout id's name differs from the field it fills. A missing view here is reported
      // under the layout's name.
      id = R.id.ivDataWithClaro;
      ImageView ivDataWithCarrier = ViewBindings.findChildViewById(rootView, id);
      if (ivDataWithCarrier == null) {
        break missingId;
      }

      id = R.id.ivUserPicture;
      AppCompatImageView ivUserPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPicture == null) {
        break missingId;
      }

      id = R.id.separatorLineOne;
      View separatorLineOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineOne == null) {
        break missingId;
      }

      id = R.id.separatorLineTwo;
      View separatorLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorLineTwo == null) {
        break missingId;
      }

      id = R.id.swEnableAutoUploadPhotos;
      // The four switches are looked up one after another. If several are missing, only the first,
      // photos, is reported.
      SwitchMaterial swEnableAutoUploadPhotos = ViewBindings.findChildViewById(rootView, id);
      if (swEnableAutoUploadPhotos == null) {
        break missingId;
      }

      id = R.id.swEnableAutoUploadVideos;
      SwitchMaterial swEnableAutoUploadVideos = ViewBindings.findChildViewById(rootView, id);
      if (swEnableAutoUploadVideos == null) {
        break missingId;
      }

      id = R.id.swEnableJustCharging;
      SwitchMaterial swEnableJustCharging = ViewBindings.findChildViewById(rootView, id);
      if (swEnableJustCharging == null) {
        break missingId;
      }

      id = R.id.swEnableJustWifi;
      SwitchMaterial swEnableJustWifi = ViewBindings.findChildViewById(rootView, id);
      if (swEnableJustWifi == null) {
        break missingId;
      }

      id = R.id.tvDataWithClaro;
      TextView tvDataWithCarrier = ViewBindings.findChildViewById(rootView, id);
      if (tvDataWithCarrier == null) {
        break missingId;
      }

      id = R.id.tvMoreOptionsEmail;
      TextView tvMoreOptionsEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreOptionsEmail == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast to LinearLayout throws
      // ClassCastException if the root is of another type.
      return new DialogConfigCameraUploadsBinding((LinearLayout) rootView, btnAgree, btnCancel,
          clEnableConfig, clInfoPerfil, ivDataWithCarrier, ivUserPicture, separatorLineOne,
          separatorLineTwo, swEnableAutoUploadPhotos, swEnableAutoUploadVideos,
          swEnableJustCharging, swEnableJustWifi, tvDataWithCarrier, tvMoreOptionsEmail, tvUserName);
    }
    // The block is left only through a break, so id holds the last id assigned, which is the
    // missing view's. The error then names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
