/*
 * Binds an existing file summary view tree, whose root is a ConstraintLayout, to typed fields: a
 * name, a thumbnail, a date-and-size text and a view with ID view5. There is no inflate here, so
 * callers must supply an already inflated root to bind. bind checks each required ID in order, and
 * it throws NullPointerException naming the first ID it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class FileSummaryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView fileName;

  public final ImageView thumbnail;

  /**
   * The root view cast to ConstraintLayout, so it is the same instance as rootView.
   */
  public final ConstraintLayout itemContainer;

  public final TextView lastModifiedAndSize;

  public final View view5;

  /**
   * Parameter names follow the layout IDs; ivFileThumbnail is stored as thumbnail and
   * tvFileLastModificationAndSize as lastModifiedAndSize.
   */
  public FileSummaryBinding(ConstraintLayout rootView, TextView fileName, ImageView ivFileThumbnail,
      ConstraintLayout itemContainer, TextView tvFileLastModificationAndSize, View view5) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.thumbnail = ivFileThumbnail;
    this.itemContainer = itemContainer;
    this.lastModifiedAndSize = tvFileLastModificationAndSize;
    this.view5 = view5;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FileSummaryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.ivFileThumbnail;
      ImageView ivFileThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivFileThumbnail == null) {
        break missingId;
      }

      // Throws ClassCastException for a root of another type, before the last two IDs are checked.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      id = R.id.tvFileLastModificationAndSize;
      TextView tvFileLastModificationAndSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFileLastModificationAndSize == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      return new FileSummaryBinding((ConstraintLayout) rootView, fileName, ivFileThumbnail,
          itemContainer, tvFileLastModificationAndSize, view5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
