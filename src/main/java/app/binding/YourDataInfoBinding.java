/*
 * Binds the fragment_your_data_info layout: a ConstraintLayout root with five AppCompatImageView
 * children and five TextView children. inflate builds the tree against an optional parent and
 * passes it to bind. bind resolves each id in turn inside a labelled block, then returns a fully
 * populated binding or throws NullPointerException naming the first id absent from the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

/** View binding for {@code fragment_your_data_info} layout. */
public final class YourDataInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * All five images are declared as AppCompatImageView, so the layout must supply that class or a
   * subclass under each of their ids.
   */
  @NonNull
  public final AppCompatImageView ivGallery;

  @NonNull
  public final AppCompatImageView ivHide;

  @NonNull
  public final AppCompatImageView ivSecurity;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivYourData;

  @NonNull
  public final TextView tvDataWithClaro;

  /**
   * Fields and lookups follow alphabetical order, so missing ids are checked and reported in the
   * order Four, One, Three, Two rather than numerically.
   */
  @NonNull
  public final TextView tvUseFour;

  @NonNull
  public final TextView tvUseOne;

  @NonNull
  public final TextView tvUseThree;

  @NonNull
  public final TextView tvUseTwo;

  /**
   * Arguments arrive by position from bind. The five image views share one type and the five text
   * views another, so a swapped pair here still compiles but wires the wrong view.
   */
  public YourDataInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGallery, @NonNull AppCompatImageView ivHide,
      @NonNull AppCompatImageView ivSecurity, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivYourData, @NonNull TextView tvDataWithClaro,
      @NonNull TextView tvUseFour, @NonNull TextView tvUseOne, @NonNull TextView tvUseThree,
      @NonNull TextView tvUseTwo) {
    this.rootView = rootView;
    this.ivGallery = ivGallery;
    this.ivHide = ivHide;
    this.ivSecurity = ivSecurity;
    this.ivShare = ivShare;
    this.ivYourData = ivYourData;
    this.tvDataWithClaro = tvDataWithClaro;
    this.tvUseFour = tvUseFour;
    this.tvUseOne = tvUseOne;
    this.tvUseThree = tvUseThree;
    this.tvUseTwo = tvUseTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YourDataInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point, so the inflated root is never
    // attached twice.
    View root = inflater.inflate(R.layout.fragment_your_data_info, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YourDataInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the constructor call and lands on the error path with id
    // set to the child just looked up.
    missingId: {
      id = R.id.ivGallery;
      AppCompatImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivHide;
      AppCompatImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.ivSecurity;
      AppCompatImageView ivSecurity = ViewBindings.findChildViewById(rootView, id);
      if (ivSecurity == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivYourData;
      AppCompatImageView ivYourData = ViewBindings.findChildViewById(rootView, id);
      if (ivYourData == null) {
        break missingId;
      }

      id = R.id.tvDataWithClaro;
      TextView tvDataWithClaro = ViewBindings.findChildViewById(rootView, id);
      if (tvDataWithClaro == null) {
        break missingId;
      }

      id = R.id.tvUseFour;
      TextView tvUseFour = ViewBindings.findChildViewById(rootView, id);
      if (tvUseFour == null) {
        break missingId;
      }

      // If tvUseOne and tvUseTwo are both missing, the message names tvUseOne, because the block
      // exits here before tvUseThree and tvUseTwo are checked.
      id = R.id.tvUseOne;
      TextView tvUseOne = ViewBindings.findChildViewById(rootView, id);
      if (tvUseOne == null) {
        break missingId;
      }

      id = R.id.tvUseThree;
      TextView tvUseThree = ViewBindings.findChildViewById(rootView, id);
      if (tvUseThree == null) {
        break missingId;
      }

      id = R.id.tvUseTwo;
      TextView tvUseTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvUseTwo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new YourDataInfoBinding((ConstraintLayout) rootView, ivGallery, ivHide, ivSecurity,
          ivShare, ivYourData, tvDataWithClaro, tvUseFour, tvUseOne, tvUseThree, tvUseTwo);
    }
    // Resolves the failing id to its resource name so the NullPointerException below identifies
    // the missing child by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
