/*
 * Inflates the external navigation preview layout and binds its toolbar, its add/download button
 * row and its ViewPager2 into one object. The toolbar and button row are included layouts, so bind
 * finds each include's root and hands it to that layout's own binding's bind, keeping the results
 * as nested fields; the pager is stored directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.selbelor.android.R;

public final class ExternalNavigationPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PrileNixToolbarBinding includeENToolbar;
  public final PrileNixToolbarBinding toolbar;

  @NonNull
  public final EnAddDownloadBinding lyCommonButtons;
  public final EnAddDownloadBinding commonButtons;

  @NonNull
  public final ViewPager2 viewPager;

  public ExternalNavigationPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrileNixToolbarBinding includeENToolbar,
      @NonNull EnAddDownloadBinding lyCommonButtons, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.includeENToolbar = includeENToolbar;
    this.toolbar = includeENToolbar;
    this.lyCommonButtons = lyCommonButtons;
    this.commonButtons = lyCommonButtons;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExternalNavigationPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument inflate exists here, so callers without a parent pass null and
    // false; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.preview_external_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExternalNavigationPreviewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.includeENToolbar;
      View includeENToolbar = rootView.findViewById(id);
      if (includeENToolbar == null) {
        break missingId;
      }
      // A missing view inside the included toolbar is reported by PrileNixToolbarBinding.bind,
      // whose exception passes through here unchanged rather than producing this method's own
      // message.
      PrileNixToolbarBinding binding_includeENToolbar = PrileNixToolbarBinding.bind(includeENToolbar);

      id = R.id.lyCommonButtons;
      View lyCommonButtons = rootView.findViewById(id);
      if (lyCommonButtons == null) {
        break missingId;
      }
      EnAddDownloadBinding binding_lyCommonButtons = EnAddDownloadBinding.bind(lyCommonButtons);

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than with a missing-view error.
      return new ExternalNavigationPreviewBinding((ConstraintLayout) rootView,
          binding_includeENToolbar, binding_lyCommonButtons, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
