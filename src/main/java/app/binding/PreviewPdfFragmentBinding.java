/*
 * Gives typed access to a preview layout holding an image, a Lottie progress animation and a PDF
 * view under a ConstraintLayout root. inflate builds the layout and calls bind, which finds the
 * three views in order and returns the instance or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selbelor.android.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class PreviewPdfFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LottieAnimationView progressAnimation;

  /**
   * bind locates the PDF view but loads nothing into it, so documents are loaded by the code
   * holding the binding.
   */
  @NonNull
  public final PDFView pdfView;

  public PreviewPdfFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPreview, @NonNull LottieAnimationView progressAnimation,
      @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.progressAnimation = progressAnimation;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewPdfFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.preview_pdf_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewPdfFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // The animation's id is lavProgress, but its field is progressAnimation.
      id = R.id.lavProgress;
      LottieAnimationView progressAnimation = ViewBindings.findChildViewById(rootView, id);
      if (progressAnimation == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast to ConstraintLayout, which throws if the root
      // element has another type.
      return new PreviewPdfFragmentBinding((ConstraintLayout) rootView, ivPreview,
          progressAnimation, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
