/*
 * Looks up the views of the activity_details layout once and keeps them as typed fields. inflate
 * creates the layout and passes it to bind. bind checks each required id in turn and throws if one
 * is absent. The included header becomes a nested DetailPreviewBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewpager.widget.ViewPager;

import com.selbelor.android.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityDetailsBinding implements ViewBinding {
  public final View rootView;

  public final AppBarLayout appBarLayout;

  public final CollapsingToolbarLayout collapsingToolbarLayout;

  public final DetailPreviewBinding incFileDetailHeader;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final ViewPager viewPager;

  /**
   * The guideline parameter is accepted but not kept in any field.
   */
  public ActivityDetailsBinding(View rootView, AppBarLayout aplDetails,
      CollapsingToolbarLayout ctlDetails, Guideline guideline,
      DetailPreviewBinding incFileDetailHeader, TabLayout tabLayoutDetails,
      Toolbar toolbarDetails, ViewPager vpDetails) {
    this.rootView = rootView;
    this.appBarLayout = aplDetails;
    this.collapsingToolbarLayout = ctlDetails;
    this.incFileDetailHeader = incFileDetailHeader;
    this.tabLayout = tabLayoutDetails;
    this.toolbar = toolbarDetails;
    this.viewPager = vpDetails;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated without attaching, then added to parent by hand only when
   * attachToParent is true; in that case parent must not be null. The one-argument overload passes
   * null and false.
   */
  public static ActivityDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDetailsBinding bind(View rootView) {
    int id;
    // Each lookup first stores its id. A break out of this block therefore leaves id naming the
    // first missing view, which the code after the block turns into the exception message.
    missingId: {
      id = R.id.aplDetails;
      AppBarLayout aplDetails = (AppBarLayout) rootView.findViewById(id);
      if (aplDetails == null) {
        break missingId;
      }

      id = R.id.ctlDetails;
      CollapsingToolbarLayout ctlDetails = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (ctlDetails == null) {
        break missingId;
      }

      // The guideline is optional, so it is not checked
      Guideline guideline = (Guideline) rootView.findViewById(R.id.guideline);

      id = R.id.inc_file_detail_header;
      View incFileDetailHeader = rootView.findViewById(id);
      if (incFileDetailHeader == null) {
        break missingId;
      }
      // Only the header view's presence is checked here; its contents are handled by
      // DetailPreviewBinding.bind.
      DetailPreviewBinding binding_incFileDetailHeader = DetailPreviewBinding.bind(incFileDetailHeader);

      id = R.id.tabLayoutDetails;
      TabLayout tabLayoutDetails = (TabLayout) rootView.findViewById(id);
      if (tabLayoutDetails == null) {
        break missingId;
      }

      id = R.id.toolbarDetails;
      Toolbar toolbarDetails = (Toolbar) rootView.findViewById(id);
      if (toolbarDetails == null) {
        break missingId;
      }

      id = R.id.vpDetails;
      ViewPager vpDetails = (ViewPager) rootView.findViewById(id);
      if (vpDetails == null) {
        break missingId;
      }

      return new ActivityDetailsBinding(rootView, aplDetails, ctlDetails, guideline,
          binding_incFileDetailHeader, tabLayoutDetails, toolbarDetails, vpDetails);
    }
    // Reached only through a break, so id holds the missing view; getResourceName gives its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
