/*
 * Binds the details screen: app bar, collapsing toolbar, toolbar, tab strip, pager, an included
 * header wrapped in its own binding, and an optional guideline. inflate creates the tree from the
 * layout resource and passes it to bind. bind checks six required ids in order and throws naming
 * the first one that is absent. The guideline lookup records no id and has no null check, so its
 * absence leaves the field null instead of failing. The root is kept as a plain View, so bind
 * places no type requirement on it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.selbelor.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class DetailsActivityBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppBarLayout aplDetails;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * This is the only field that may be null, because bind stores whatever the guideline lookup
   * returned; callers must check it before use.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final FileDetailBinding fileDetailHeader;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbarDetails;

  @NonNull
  public final ViewPager vpDetails;

  public DetailsActivityBinding(@NonNull View rootView, @NonNull AppBarLayout aplDetails,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @Nullable Guideline guideline,
      @NonNull FileDetailBinding fileDetailHeader, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbarDetails, @NonNull ViewPager vpDetails) {
    this.rootView = rootView;
    this.aplDetails = aplDetails;
    this.collapsingToolbar = collapsingToolbar;
    this.guideline = guideline;
    this.fileDetailHeader = fileDetailHeader;
    this.tabLayout = tabLayout;
    this.toolbarDetails = toolbarDetails;
    this.vpDetails = vpDetails;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    // Otherwise parent only shapes the layout params of the new root.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Some field names differ from the ids they come from: ctlDetails feeds collapsingToolbar,
   * inc_file_detail_header feeds fileDetailHeader and tabLayoutDetails feeds tabLayout.
   */
  @NonNull
  public static DetailsActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.aplDetails;
      AppBarLayout aplDetails = ViewBindings.findChildViewById(rootView, R.id.aplDetails);
      if (aplDetails == null) {
        break missingId;
      }

      id = R.id.ctlDetails;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, R.id.ctlDetails);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The guideline is optional and may be absent from this layout.
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      // id is not touched by the guideline step, so a failure from here on reports the id assigned
      // at that later step, never the guideline.
      id = R.id.inc_file_detail_header;
      View incFileDetailHeader = ViewBindings.findChildViewById(rootView, R.id.inc_file_detail_header);
      if (incFileDetailHeader == null) {
        break missingId;
      }
      // The header binding is built as soon as its include is found, before the tab layout,
      // toolbar and pager are checked.
      FileDetailBinding binding_fileDetailHeader = FileDetailBinding.bind(incFileDetailHeader);

      id = R.id.tabLayoutDetails;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tabLayoutDetails);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarDetails;
      Toolbar toolbarDetails = ViewBindings.findChildViewById(rootView, R.id.toolbarDetails);
      if (toolbarDetails == null) {
        break missingId;
      }

      id = R.id.vpDetails;
      ViewPager vpDetails = ViewBindings.findChildViewById(rootView, R.id.vpDetails);
      if (vpDetails == null) {
        break missingId;
      }

      // rootView is passed without a cast. guideline may be null here, while every other argument
      // has passed a null check above.
      return new DetailsActivityBinding(rootView, aplDetails, collapsingToolbar, guideline,
          binding_fileDetailHeader, tabLayout, toolbarDetails, vpDetails);
    }
    // Only the six required ids can reach this point. For example, a missing vpDetails yields a
    // name ending in id/vpDetails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
