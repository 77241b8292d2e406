/*
 * Binds a LinearLayout row that holds a name label and a thumbnail image, finding both children
 * once in bind and exposing them as final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class NameThumbnailBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nameText;
  /**
   * Alias of nameText: the constructor assigns the same TextView to both fields, so either one
   * reaches the same view.
   */
  public final TextView name;

  @NonNull
  public final ImageView thumbnailImage;
  /**
   * Same object as thumbnailImage, set from the same constructor argument.
   */
  public final ImageView thumbnail;

  public NameThumbnailBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText,
      @NonNull ImageView thumbnailImage) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.name = nameText;
    this.thumbnailImage = thumbnailImage;
    this.thumbnail = thumbnailImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameThumbnailBinding bind(@NonNull View rootView) {
    int id;
    // The name label is looked up before the thumbnail, so if both are absent the exception
    // reports the name ID.
    missingId: {
      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      return new NameThumbnailBinding((LinearLayout) rootView, nameText, thumbnailImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
