/*
 * Binds the preview_gallery_activity layout to an included common-actions section, a FrameLayout
 * for errors and a ViewPager2. The inflate overloads create the tree and pass the root to bind.
 * bind resolves the include through CommonActionsBinding.bind and checks the other two IDs. A
 * missing ID ends binding with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selbelor.android.R;

public final class PreviewGalleryBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind never casts the root and accepts any root type.
   */
  public final View rootView;

  /**
   * A nested binding built from the view with ID common_content; the views inside the include are
   * resolved by CommonActionsBinding.bind.
   */
  public final CommonActionsBinding commonContent;

  public final FrameLayout errorFragment;

  public final ViewPager2 viewPager;

  public PreviewGalleryBinding(View rootView, CommonActionsBinding commonContent,
      FrameLayout errorFragment, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.commonContent = commonContent;
    this.errorFragment = errorFragment;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PreviewGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PreviewGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.preview_gallery_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreviewGalleryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.common_content;
      View commonContent = ViewBindings.findChildViewById(rootView, id);
      if (commonContent == null) {
        break missingId;
      }
      // Binds the include as soon as it is found, before errorFragment and viewPager are checked.
      CommonActionsBinding binding_commonContent = CommonActionsBinding.bind(commonContent);

      id = R.id.errorFragment;
      FrameLayout errorFragment = ViewBindings.findChildViewById(rootView, id);
      if (errorFragment == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is passed through uncast, unlike the bindings that require a specific root type.
      return new PreviewGalleryBinding(rootView, binding_commonContent, errorFragment, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
