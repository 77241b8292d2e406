/*
 * Gives typed access to the views of the person detail list item: an options container, an avatar,
 * a type icon, and labels for email, remove and owner. Callers inflate the layout themselves and
 * pass its root to bind. bind looks up each child by id, takes the root itself as itemLayout, and
 * throws on the first missing view. One view passes through three names: its layout id, the
 * constructor parameter and the field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class PersonsDetailItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPersonsDetailItemOptions;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivPersonsDetailItemAvatar;

  @NonNull
  public final ImageView ivPersonsDetailTypeIcon;

  @NonNull
  public final TextView tvPersonsDetailItemEmail;

  @NonNull
  public final TextView tvPersonsDetailItemRemove;

  @NonNull
  public final TextView tvPersonsDetailOwnerLabel;

  public PersonsDetailItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPersonsDetailItemOptions,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivPersonsDetailItemAvatar,
      @NonNull ImageView ivSpdCarrierIcon, @NonNull TextView tvPersonsDetailItemEmail,
      @NonNull TextView tvPersonsDetailItemRemove, @NonNull TextView tvPersonsDetailOwnerLabel) {
    this.rootView = rootView;
    this.clPersonsDetailItemOptions = clPersonsDetailItemOptions;
    this.itemLayout = itemLayout;
    this.ivPersonsDetailItemAvatar = ivPersonsDetailItemAvatar;
    // The parameter and field names differ. The pairing rests only on the argument's position in
    // the constructor call.
    this.ivPersonsDetailTypeIcon = ivSpdCarrierIcon;
    this.tvPersonsDetailItemEmail = tvPersonsDetailItemEmail;
    this.tvPersonsDetailItemRemove = tvPersonsDetailItemRemove;
    this.tvPersonsDetailOwnerLabel = tvPersonsDetailOwnerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonsDetailItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clPersonsDetailItemOptions;
      ConstraintLayout clPersonsDetailItemOptions = ViewBindings.findChildViewById(rootView, id);
      if (clPersonsDetailItemOptions == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, unless the options
      // container lookup already failed.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.ivPersonsDetailItemAvatar;
      ImageView ivPersonsDetailItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonsDetailItemAvatar == null) {
        break missingId;
      }

      // The layout id here differs in name from the field ivPersonsDetailTypeIcon. A missing view is
      // reported under the layout id, not the field name.
      id = R.id.ivSpdClaroIcon;
      ImageView ivSpdCarrierIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpdCarrierIcon == null) {
        break missingId;
      }

      id = R.id.tvPersonsDetailItemEmail;
      TextView tvPersonsDetailItemEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonsDetailItemEmail == null) {
        break missingId;
      }

      id = R.id.tvPersonsDetailItemRemove;
      TextView tvPersonsDetailItemRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonsDetailItemRemove == null) {
        break missingId;
      }

      id = R.id.tvPersonsDetailOwnerLabel;
      TextView tvPersonsDetailOwnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonsDetailOwnerLabel == null) {
        break missingId;
      }

      // Arguments are matched by position. The three TextViews share a type, so reordering them
      // would compile but swap the labels.
      return new PersonsDetailItemBinding((ConstraintLayout) rootView, clPersonsDetailItemOptions,
          itemLayout, ivPersonsDetailItemAvatar, ivSpdCarrierIcon, tvPersonsDetailItemEmail,
          tvPersonsDetailItemRemove, tvPersonsDetailOwnerLabel);
    }
    // Reached only by a break. id holds the missing view's id, and getResourceName makes it
    // readable for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
