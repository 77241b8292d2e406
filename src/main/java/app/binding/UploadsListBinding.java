/*
 * Binds an uploads list layout: a RecyclerView plus an empty-state text and image inside a
 * ConstraintLayout root. bind is the only factory here, so the caller passes an already inflated
 * root. It checks three IDs in order and throws a NullPointerException naming the first one that
 * is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

@SuppressWarnings("unused")
public final class UploadsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView emptyContentText;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView uploadsList;

  public UploadsListBinding(@NonNull ConstraintLayout root, @NonNull TextView emptyContentText,
      @NonNull ImageView emptyImage, @NonNull RecyclerView uploadsList) {
    this.root = root;
    this.emptyContentText = emptyContentText;
    this.emptyImage = emptyImage;
    this.uploadsList = uploadsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UploadsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is emptyContentUploads, emptyImageUploads, rvUploads; only the first missing
      // one is reported.
      TextView emptyContentText = ViewBindings.findChildViewById(rootView, R.id.emptyContentUploads);
      if (emptyContentText == null) {
        id = R.id.emptyContentUploads;
        break missingId;
      }

      ImageView emptyImage = ViewBindings.findChildViewById(rootView, R.id.emptyImageUploads);
      if (emptyImage == null) {
        id = R.id.emptyImageUploads;
        break missingId;
      }

      RecyclerView uploadsList = ViewBindings.findChildViewById(rootView, R.id.rvUploads);
      if (uploadsList == null) {
        id = R.id.rvUploads;
        break missingId;
      }

      // Reached only after all three checks pass, so no field is null; the root must also be a
      // ConstraintLayout or the cast throws.
      return new UploadsListBinding((ConstraintLayout) rootView, emptyContentText, emptyImage,
          uploadsList);
    }
    // For example, a root lacking only rvUploads passes the first two checks and is reported by
    // rvUploads' resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
