/*
 * Connects the three view fields of SectionsViewHolder to views in a row layout, and clears them
 * again. The constructor looks up each id in the given root view, and unbind drops the references
 * exactly once.
 */
package com.brivivel.android.ui.recentactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selbelor.android.R;

public class ActivitySectionsAdapter$SectionsViewHolder_ViewBinding implements Unbinder {
  public ActivitySectionsAdapter.SectionsViewHolder target;

  public ActivitySectionsAdapter$SectionsViewHolder_ViewBinding(ActivitySectionsAdapter.SectionsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or its view has another type, so the row
    // layout must contain all three views.
    target.clItem = Utils.findRequiredViewAsType(source, R.id.clMoreOptionsItem, "field 'clItem'", ConstraintLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivMoreOptionsIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvMoreOptionsItemName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySectionsAdapter.SectionsViewHolder target = this.target;
    // target is set to null on the first call, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clItem = null;
    target.ivIcon = null;
    target.tvName = null;
  }
}
