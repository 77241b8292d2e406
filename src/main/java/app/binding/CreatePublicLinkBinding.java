/*
 * Inflates the public-link creation screen and binds the controls a caller works with: the accept
 * button, the add-people and share-with-other-apps rows, the enable-link switch and a nested
 * share-link section binding. bind requires fifteen views in fixed order and throws naming the
 * first one missing. Five are kept as fields; the other ten, such as the scroll view, the numbered
 * image and text views and clShareEnableShareLink, are only checked for presence.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class CreatePublicLinkBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under btnShareAccept.
   */
  public final Button acceptButton;

  /**
   * Holds the view found under clShareAddPeople.
   */
  public final ConstraintLayout addPeopleLayout;

  /**
   * Holds the view found under clShareWithOtherApps.
   */
  public final ConstraintLayout withOtherAppsLayout;

  /**
   * Nested binding built by ShareLinkBinding.bind from the include root found under
   * includeLinkShareSection; that call runs partway through this bind, after imageView21 and
   * before svShare.
   */
  public final ShareLinkBinding linkShareSection;

  /**
   * Holds the view found under swShareEnableShareLink; the row around it, clShareEnableShareLink,
   * is verified but not kept.
   */
  public final SwitchMaterial enableLinkSwitch;

  /**
   * Arguments follow bind's lookup order after the root; only five are assigned to fields and the
   * other ten are dropped once the constructor returns.
   */
  public CreatePublicLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnShareAccept, @NonNull ConstraintLayout clShareAddPeople,
      @NonNull ConstraintLayout clShareEnableShareLink,
      @NonNull ConstraintLayout clShareSvContainer,
      @NonNull ConstraintLayout clShareWithOtherApps, @NonNull ImageView imageView14,
      @NonNull ImageView imageView18, @NonNull ImageView imageView21,
      @NonNull ShareLinkBinding includeLinkShareSection, @NonNull ScrollView svShare,
      @NonNull SwitchMaterial swShareEnableShareLink, @NonNull TextView textView16,
      @NonNull TextView textView18, @NonNull View view10, @NonNull View view9) {
    this.rootView = rootView;
    this.acceptButton = btnShareAccept;
    this.addPeopleLayout = clShareAddPeople;
    this.withOtherAppsLayout = clShareWithOtherApps;
    this.linkShareSection = includeLinkShareSection;
    this.enableLinkSwitch = swShareEnableShareLink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatePublicLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_public_link_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatePublicLinkBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Fifteen checks run in fixed order and the first null decides the message; a layout missing
    // both view10 and view9 reports view10, since it is looked up first.
    missingId: {
      id = R.id.btnShareAccept;
      Button btnShareAccept = rootView.findViewById(id);
      if (btnShareAccept == null) {
        break missingId;
      }

      id = R.id.clShareAddPeople;
      ConstraintLayout clShareAddPeople = rootView.findViewById(id);
      if (clShareAddPeople == null) {
        break missingId;
      }

      id = R.id.clShareEnableShareLink;
      ConstraintLayout clShareEnableShareLink = rootView.findViewById(id);
      if (clShareEnableShareLink == null) {
        break missingId;
      }

      id = R.id.clShareSvContainer;
      ConstraintLayout clShareSvContainer = rootView.findViewById(id);
      if (clShareSvContainer == null) {
        break missingId;
      }

      id = R.id.clShareWithOtherApps;
      ConstraintLayout clShareWithOtherApps = rootView.findViewById(id);
      if (clShareWithOtherApps == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = rootView.findViewById(id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = rootView.findViewById(id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.includeLinkShareSection;
      View includeLinkShareSection = rootView.findViewById(id);
      if (includeLinkShareSection == null) {
        break missingId;
      }
      // An exception from ShareLinkBinding.bind propagates unchanged, so a missing view inside
      // that section is reported before a missing svShare or any later view.
      ShareLinkBinding binding_includeLinkShareSection = ShareLinkBinding.bind(includeLinkShareSection);

      id = R.id.svShare;
      ScrollView svShare = rootView.findViewById(id);
      if (svShare == null) {
        break missingId;
      }

      id = R.id.swShareEnableShareLink;
      SwitchMaterial swShareEnableShareLink = rootView.findViewById(id);
      if (swShareEnableShareLink == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = rootView.findViewById(id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = rootView.findViewById(id);
      if (view9 == null) {
        break missingId;
      }

      // The root is cast only at construction, after all fifteen lookups succeed, so a root of
      // another type yields ClassCastException here.
      return new CreatePublicLinkBinding((ConstraintLayout) rootView, btnShareAccept,
          clShareAddPeople, clShareEnableShareLink, clShareSvContainer, clShareWithOtherApps,
          imageView14, imageView18, imageView21, binding_includeLinkShareSection, svShare,
          swShareEnableShareLink, textView16, textView18, view10, view9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
