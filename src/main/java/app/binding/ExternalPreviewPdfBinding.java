/*
 * Binds a PDF preview screen whose ConstraintLayout root holds an ImageView, a Lottie progress
 * animation and a PDFView from the barteksc pdfviewer library. inflate builds the tree and bind
 * checks the three children ivPreview, lavProgress and pdfView in that order, throwing on the
 * first absent one; the constructor just stores them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selbelor.android.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class ExternalPreviewPdfBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final LottieAnimationView progress;

  @NonNull
  public final PDFView pdfView;

  public ExternalPreviewPdfBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView preview,
      @NonNull LottieAnimationView progress, @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.preview = preview;
    this.progress = progress;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalPreviewPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params here; attaching happens below, so the
    // returned view is the inflated root.
    View root = inflater.inflate(R.layout.external_preview_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalPreviewPdfBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.ivPreview;
      ImageView preview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // Checked only after ivPreview is found, so a layout missing both views reports ivPreview.
      id = R.id.lavProgress;
      LottieAnimationView progress = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = (PDFView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // All three children were found; the root cast fails with ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new ExternalPreviewPdfBinding((ConstraintLayout) rootView, preview, progress, pdfView);
    }
    // id still holds the id of the failed lookup, which becomes the readable resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
