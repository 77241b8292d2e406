/*
 * Gives typed access to a header layout: two icons, a header title and an uploads counter, all
 * under a ConstraintLayout root. inflate builds the layout and calls bind, which casts the root,
 * looks up the four children in order, and returns the instance or throws, naming the first
 * missing id. The root is stored both as rootView and as containerLayout.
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

public final class FilesHeaderLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root itself, cast in bind, so it and rootView are one object.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView autoUploadsIcon;

  @NonNull
  public final ImageView selectAllIcon;

  @NonNull
  public final TextView filesHeader;

  @NonNull
  public final TextView uploadsCounter;

  public FilesHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView autoUploadsIcon,
      @NonNull ImageView selectAllIcon, @NonNull TextView filesHeader,
      @NonNull TextView uploadsCounter) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.autoUploadsIcon = autoUploadsIcon;
    this.selectAllIcon = selectAllIcon;
    this.filesHeader = filesHeader;
    this.uploadsCounter = uploadsCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static FilesHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout root for bind.
    View root = inflater.inflate(R.layout.files_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilesHeaderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast happens before any id is set or any lookup runs. A root of another type throws
      // ClassCastException here, and the missing-id message is never built.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Ids and fields differ in name: ivHomeAutoUploadsIcon becomes autoUploadsIcon and
      // tvHomeUploadsCounter becomes uploadsCounter.
      id = R.id.ivHomeAutoUploadsIcon;
      ImageView autoUploadsIcon = ViewBindings.findChildViewById(rootView, id);
      if (autoUploadsIcon == null) {
        break missingId;
      }

      id = R.id.ivSelectAllType;
      ImageView selectAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectAllIcon == null) {
        break missingId;
      }

      id = R.id.tvFilesHeader;
      TextView filesHeader = ViewBindings.findChildViewById(rootView, id);
      if (filesHeader == null) {
        break missingId;
      }

      id = R.id.tvHomeUploadsCounter;
      TextView uploadsCounter = ViewBindings.findChildViewById(rootView, id);
      if (uploadsCounter == null) {
        break missingId;
      }

      // The root is cast again here; containerLayout and rootView receive the same object.
      return new FilesHeaderLayoutBinding((ConstraintLayout) rootView, containerLayout,
          autoUploadsIcon, selectAllIcon, filesHeader, uploadsCounter);
    }
    // id was set before each lookup, so after a break it names the failing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
