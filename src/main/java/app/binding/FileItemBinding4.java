/*
 * Binds an item layout that is already inflated and rooted in a ConstraintLayout to typed child
 * views; the class has only bind, so the caller must inflate the view first. bind looks up each
 * required child in turn, reuses the root itself as rootContainer, and throws a
 * NullPointerException naming the first id it does not find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

public final class FileItemBinding4 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView Filename;
  /**
   * Neither annotated nor a constructor parameter; the constructor sets it to the same TextView as
   * Filename, so both fields always point to one view.
   */
  public final TextView fileName;

  @NonNull
  public final ImageView btnOptions;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ImageView customCheckbox;

  @NonNull
  public final TextView fileDetail;

  /**
   * The root view itself, not a looked-up child; bind passes the same ConstraintLayout as both
   * rootView and rootContainer.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final View viewLine;

  /**
   * Takes nine views but fills ten fields, because fileName is copied from the Filename argument.
   */
  public FileItemBinding4(@NonNull ConstraintLayout rootView, @NonNull TextView Filename,
      @NonNull ImageView btnOptions, @NonNull ConstraintLayout clOptions,
      @NonNull ImageView customCheckbox, @NonNull TextView fileDetail,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView thumbnail,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.Filename = Filename;
    this.fileName = Filename;
    this.btnOptions = btnOptions;
    this.clOptions = clOptions;
    this.customCheckbox = customCheckbox;
    this.fileDetail = fileDetail;
    this.rootContainer = rootContainer;
    this.thumbnail = thumbnail;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileItemBinding4 bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.Filename;
      TextView Filename = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (Filename == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      ImageView btnOptions = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.clOptions;
      ConstraintLayout clOptions = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      // The ids for customCheckbox and fileDetail are written in snake case while the fields use
      // camel case, so lookups go by the resource name, not the field name.
      id = R.id.custom_checkbox;
      ImageView customCheckbox = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (customCheckbox == null) {
        break missingId;
      }

      id = R.id.file_detail;
      TextView fileDetail = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fileDetail == null) {
        break missingId;
      }

      // The root is cast before the thumbnail and viewLine lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here even if those views are missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // root and the cast rootView are the same object.
      return new FileItemBinding4((ConstraintLayout) rootView, Filename, btnOptions, clOptions,
          customCheckbox, fileDetail, root, thumbnail, viewLine);
    }
    // id still holds the value set by the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
