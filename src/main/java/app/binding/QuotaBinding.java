/*
 * Binds a storage quota layout: a progress bar plus the capacity-used and more-space texts, all
 * found under the root view handed to bind. bind requires five child views, keeps three, and only
 * checks that tvDebug and tvStorageTitle exist.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class QuotaBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind passes root for both.
   */
  public final ConstraintLayout container;

  public final ProgressBar pbQuotaPercentage;

  public final ProgressBar storageProgress;

  public final TextView tvQuotaCapacityUsed;

  public final TextView storageUsed;

  public final TextView tvQuotaMoreSpaceLink;

  public final TextView increaseSpaceButton;

  public final TextView increaseSpaceTitle;

  /**
   * Parameter names differ from the ids bind looks up: pbPercentage receives the view found under
   * pbQuotaPercentage, and capacityUsedText and moreSpaceLinkText receive tvQuotaCapacityUsed and
   * tvQuotaMoreSpaceLink.
   */
  public QuotaBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull ProgressBar pbPercentage, @NonNull TextView tvDebug,
      @NonNull TextView capacityUsedText, @NonNull TextView moreSpaceLinkText,
      @NonNull TextView tvStorageTitle) {
    this.rootView = rootView;
    this.container = root;
    this.pbQuotaPercentage = pbPercentage;
    this.storageProgress = pbPercentage;
    this.tvQuotaCapacityUsed = capacityUsedText;
    this.storageUsed = capacityUsedText;
    this.tvQuotaMoreSpaceLink = moreSpaceLinkText;
    this.increaseSpaceButton = moreSpaceLinkText;
    this.increaseSpaceTitle = moreSpaceLinkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuotaBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // at once.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.pbQuotaPercentage;
      ProgressBar pbQuotaPercentage = rootView.findViewById(id);
      if (pbQuotaPercentage == null) {
        break missingId;
      }

      id = R.id.tvDebug;
      TextView tvDebug = rootView.findViewById(id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tvQuotaCapacityUsed;
      TextView tvQuotaCapacityUsed = rootView.findViewById(id);
      if (tvQuotaCapacityUsed == null) {
        break missingId;
      }

      id = R.id.tvQuotaMoreSpaceLink;
      TextView tvQuotaMoreSpaceLink = rootView.findViewById(id);
      if (tvQuotaMoreSpaceLink == null) {
        break missingId;
      }

      id = R.id.tvStorageTitle;
      TextView tvStorageTitle = rootView.findViewById(id);
      if (tvStorageTitle == null) {
        break missingId;
      }

      return new QuotaBinding(root, root, pbQuotaPercentage, tvDebug,
          tvQuotaCapacityUsed, tvQuotaMoreSpaceLink, tvStorageTitle);
    }
    // getResourceName turns the stored int id back into its package:id/name form for the message;
    // a missing tvDebug yields a message ending in id/tvDebug.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
