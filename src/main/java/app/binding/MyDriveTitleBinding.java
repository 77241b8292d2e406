/*
 * Binds an existing title view for the drive screen: a ConstraintLayout root holding one TextView.
 * Only bind is offered, so the caller supplies a view already inflated elsewhere.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbelor.android.R;

public final class MyDriveTitleBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout root;

  @androidx.annotation.NonNull
  public final TextView myDriveTitle;

  public MyDriveTitleBinding(@androidx.annotation.NonNull ConstraintLayout root,
      @androidx.annotation.NonNull TextView myDriveTitle) {
    this.root = root;
    this.myDriveTitle = myDriveTitle;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static MyDriveTitleBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.tvMyDrive;
      // tvMyDrive is the only required child; when it is absent the block is left and the
      // exception names it.
      TextView myDriveTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (myDriveTitle == null) {
        break missingId;
      }

      // The cast expects the given root to be a ConstraintLayout.
      return new MyDriveTitleBinding((ConstraintLayout) rootView, myDriveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
