/*
 * Binds a ConstraintLayout that holds two buttons, one with id btnENAddToMyCDButton and one with
 * id btnENDownloadButton. bind looks up both buttons in that order and then treats the root itself
 * as the content container. As a result, rootView and content always refer to the same view.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class EnAddDownloadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button addToMyCdButton;
  public final Button btnENAddToAccountButton;

  @NonNull
  public final Button downloadButton;
  public final Button btnENDownloadButton;

  @NonNull
  public final ConstraintLayout content;
  public final ConstraintLayout lyCommonButtons;

  public EnAddDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull Button addToMyCdButton,
      @NonNull Button downloadButton, @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.addToMyCdButton = addToMyCdButton;
    this.btnENAddToAccountButton = addToMyCdButton;
    this.downloadButton = downloadButton;
    this.btnENDownloadButton = downloadButton;
    this.content = content;
    this.lyCommonButtons = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnAddDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The add button is checked first. If both buttons are missing, the error names
      // btnENAddToMyCDButton.
      id = R.id.btnENAddToMyCDButton;
      Button addToMyCdButton = rootView.findViewById(id);
      if (addToMyCdButton == null) {
        break missingId;
      }

      id = R.id.btnENDownloadButton;
      Button downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }

      // The root is cast only after both buttons were found, and the same object fills both the
      // rootView and the content parameters.
      ConstraintLayout content = (ConstraintLayout) rootView;
      return new EnAddDownloadBinding(content, addToMyCdButton, downloadButton, content);
    }
    // The failing id is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
