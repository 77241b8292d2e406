/*
 * Holds the views of a sort panel with four option rows, each paired with a label. inflate builds
 * the tree from the layout resource and passes it to bind. bind checks eight ids, the four rows
 * and then the four labels, and throws naming the first one that is absent. As in the other
 * gallery filter panel, the constructor stores id-named parameters under field names with
 * different wording.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class GalleryFilterModifiedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * modifiedDateAscOption and modifiedDateDescOption hold the rows found under clFilterModAsc and
   * clFilterModDesc.
   */
  @NonNull
  public final ConstraintLayout modifiedDateAscOption;

  @NonNull
  public final ConstraintLayout modifiedDateDescOption;

  /**
   * createdDateAscOption and createdDateDescOption hold the rows found under clFilterRecentAsc and
   * clFilterRecentDesc, so here the field wording and the id wording differ.
   */
  @NonNull
  public final ConstraintLayout createdDateAscOption;

  @NonNull
  public final ConstraintLayout createdDateDescOption;

  /**
   * The label fields map the same way: tvFilterModAsc and tvFilterModDesc feed the modifiedDate
   * labels, and tvFilterRecentAsc and tvFilterRecentDesc feed the createdDate labels.
   */
  @NonNull
  public final TextView modifiedDateAscLabel;

  @NonNull
  public final TextView modifiedDateDescLabel;

  @NonNull
  public final TextView createdDateAscLabel;

  @NonNull
  public final TextView createdDateDescLabel;

  /**
   * The four row parameters share one type, as do the four labels, so argument order alone decides
   * which view lands in which field.
   */
  public GalleryFilterModifiedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFilterModAsc, @NonNull ConstraintLayout clFilterModDesc,
      @NonNull ConstraintLayout clFilterRecentAsc,
      @NonNull ConstraintLayout clFilterRecentDesc, @NonNull TextView tvFilterModAsc,
      @NonNull TextView tvFilterModDesc, @NonNull TextView tvFilterRecentAsc,
      @NonNull TextView tvFilterRecentDesc) {
    this.rootView = rootView;
    this.modifiedDateAscOption = clFilterModAsc;
    this.modifiedDateDescOption = clFilterModDesc;
    this.createdDateAscOption = clFilterRecentAsc;
    this.createdDateDescOption = clFilterRecentDesc;
    this.modifiedDateAscLabel = tvFilterModAsc;
    this.modifiedDateDescLabel = tvFilterModDesc;
    this.createdDateAscLabel = tvFilterRecentAsc;
    this.createdDateDescLabel = tvFilterRecentDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryFilterModifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryFilterModifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.gallery_filter_modified_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryFilterModifiedBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    // id is reassigned before each of the eight lookups. If tvFilterRecentAsc is missing, for
    // example, id holds it from the seventh step and tvFilterRecentDesc is never searched.
    missingId: {
      id = R.id.clFilterModAsc;
      ConstraintLayout clFilterModAsc = ViewBindings.findChildViewById(rootView, R.id.clFilterModAsc);
      if (clFilterModAsc == null) {
        break missingId;
      }

      id = R.id.clFilterModDesc;
      ConstraintLayout clFilterModDesc = ViewBindings.findChildViewById(rootView, R.id.clFilterModDesc);
      if (clFilterModDesc == null) {
        break missingId;
      }

      id = R.id.clFilterRecentAsc;
      ConstraintLayout clFilterRecentAsc = ViewBindings.findChildViewById(rootView, R.id.clFilterRecentAsc);
      if (clFilterRecentAsc == null) {
        break missingId;
      }

      id = R.id.clFilterRecentDesc;
      ConstraintLayout clFilterRecentDesc = ViewBindings.findChildViewById(rootView, R.id.clFilterRecentDesc);
      if (clFilterRecentDesc == null) {
        break missingId;
      }

      // Labels are reached only when all four rows were found.
      id = R.id.tvFilterModAsc;
      TextView tvFilterModAsc = ViewBindings.findChildViewById(rootView, R.id.tvFilterModAsc);
      if (tvFilterModAsc == null) {
        break missingId;
      }

      id = R.id.tvFilterModDesc;
      TextView tvFilterModDesc = ViewBindings.findChildViewById(rootView, R.id.tvFilterModDesc);
      if (tvFilterModDesc == null) {
        break missingId;
      }

      id = R.id.tvFilterRecentAsc;
      TextView tvFilterRecentAsc = ViewBindings.findChildViewById(rootView, R.id.tvFilterRecentAsc);
      if (tvFilterRecentAsc == null) {
        break missingId;
      }

      id = R.id.tvFilterRecentDesc;
      TextView tvFilterRecentDesc = ViewBindings.findChildViewById(rootView, R.id.tvFilterRecentDesc);
      if (tvFilterRecentDesc == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all eight views are found. A root of another
      // type throws ClassCastException, not the missing-view exception.
      return new GalleryFilterModifiedBinding((ConstraintLayout) rootView, clFilterModAsc,
          clFilterModDesc, clFilterRecentAsc, clFilterRecentDesc, tvFilterModAsc, tvFilterModDesc,
          tvFilterRecentAsc, tvFilterRecentDesc);
    }
    // The resource name of the failing id is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
