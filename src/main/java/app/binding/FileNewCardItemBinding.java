/*
 * Holds typed references to the views of a file card layout: the card frame, the file name and
 * modification text, preview and type images, a set of icons, an options button and two background
 * views. inflate loads file_new_card_item_layout and hands the root to bind, which looks up
 * seventeen children by id in a fixed order. If any child is absent, bind throws a
 * NullPointerException naming the first missing id. Unlike the other bindings here, no field
 * besides rootView points at the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class FileNewCardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView optionsButton;

  @NonNull
  public final ConstraintLayout iconsLayout;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView image16;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final ImageView sharedIcon;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final ImageView syncedIcon;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView validateIcon;

  @NonNull
  public final TextView modificationText;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final View hiddenBackground;

  @NonNull
  public final View selectedBackground;

  /**
   * Parameters follow the same order as bind's lookups. Eleven of them are ImageView, so swapping
   * two would still compile and quietly bind the wrong icons.
   */
  public FileNewCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView optionsButton, @NonNull ConstraintLayout iconsLayout,
      @NonNull ConstraintLayout cardLayout, @NonNull ImageView image16,
      @NonNull ImageView favoriteIcon, @NonNull ImageView sharedIcon,
      @NonNull ImageView selectIcon, @NonNull ImageView syncedIcon, @NonNull ImageView lockIcon,
      @NonNull ImageView previewImage, @NonNull ImageView shareIcon, @NonNull ImageView typeIcon,
      @NonNull ImageView validateIcon, @NonNull TextView modificationText,
      @NonNull TextView fileNameText, @NonNull View hiddenBackground,
      @NonNull View selectedBackground) {
    this.rootView = rootView;
    this.optionsButton = optionsButton;
    this.iconsLayout = iconsLayout;
    this.cardLayout = cardLayout;
    this.image16 = image16;
    this.favoriteIcon = favoriteIcon;
    this.sharedIcon = sharedIcon;
    this.selectIcon = selectIcon;
    this.syncedIcon = syncedIcon;
    this.lockIcon = lockIcon;
    this.previewImage = previewImage;
    this.shareIcon = shareIcon;
    // The view found under ivFileType arrives as typeIcon but is stored in the field iconImage;
    // the names differ, yet it is the same view.
    this.iconImage = typeIcon;
    this.validateIcon = validateIcon;
    this.modificationText = modificationText;
    this.fileNameText = fileNameText;
    this.hiddenBackground = hiddenBackground;
    this.selectedBackground = selectedBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileNewCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and the root is added by hand when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.file_new_card_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileNewCardItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With seventeen lookups, only the first missing view is ever reported, because id still holds
    // its id at the break. For example, if both ivFileLock and tvFileName are absent, only
    // ivFileLock is named, and adding it would then surface tvFileName.
    missingId: {
      id = R.id.btnOptions;
      // The generic result is cast to the declared type on assignment, so a view of the wrong
      // class under an expected id throws ClassCastException rather than the NullPointerException
      // used for missing ids.
      ImageView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.clIcons;
      ConstraintLayout iconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconsLayout == null) {
        break missingId;
      }

      id = R.id.cvFileItem;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView image16 = ViewBindings.findChildViewById(rootView, id);
      if (image16 == null) {
        break missingId;
      }

      id = R.id.ivCardFavorite;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.ivCardItemShared;
      ImageView sharedIcon = ViewBindings.findChildViewById(rootView, id);
      if (sharedIcon == null) {
        break missingId;
      }

      id = R.id.ivCardSelectIcon;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.ivCardSyncedItem;
      ImageView syncedIcon = ViewBindings.findChildViewById(rootView, id);
      if (syncedIcon == null) {
        break missingId;
      }

      id = R.id.ivFileLock;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.ivFilePreview;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.ivFileShare;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.ivFileType;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.ivFileValidate;
      ImageView validateIcon = ViewBindings.findChildViewById(rootView, id);
      if (validateIcon == null) {
        break missingId;
      }

      id = R.id.tvCardLastModificationAndSize;
      TextView modificationText = ViewBindings.findChildViewById(rootView, id);
      if (modificationText == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      // Both background views are typed as plain View, so any view class with these ids passes.
      id = R.id.vCardHiddenBackground;
      View hiddenBackground = ViewBindings.findChildViewById(rootView, id);
      if (hiddenBackground == null) {
        break missingId;
      }

      id = R.id.vCardSelectedBackground;
      View selectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectedBackground == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every lookup has succeeded.
      return new FileNewCardItemBinding((ConstraintLayout) rootView, optionsButton, iconsLayout,
          cardLayout, image16, favoriteIcon, sharedIcon, selectIcon, syncedIcon, lockIcon,
          previewImage, shareIcon, typeIcon, validateIcon, modificationText, fileNameText,
          hiddenBackground, selectedBackground);
    }
    // Names the id left from the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
