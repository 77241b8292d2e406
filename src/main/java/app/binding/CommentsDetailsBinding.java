/*
 * Binds fragment_comments_details: cancel and comment buttons, an editText, an empty-list include,
 * an imageView, the llButtons row and the rvComments RecyclerView. inflate creates the layout and
 * calls bind. bind resolves each id in order, wraps the include in EmptyListBinding, and throws
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbelor.android.R;

public final class CommentsDetailsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final Button btnCancel;

  public final Button btnComment;

  public final EditText editText;

  public final EmptyListBinding emptyContent;

  public final ImageView imageView;

  public final LinearLayout llButtons;

  public final RecyclerView rvComments;

  public CommentsDetailsBinding(ConstraintLayout rootView, Button btnCancel, Button btnComment,
      ConstraintLayout root, EditText editText, EmptyListBinding emptyContent, ImageView imageView,
      LinearLayout llButtons, RecyclerView rvComments) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnComment = btnComment;
    this.editText = editText;
    this.emptyContent = emptyContent;
    this.imageView = imageView;
    this.llButtons = llButtons;
    this.rvComments = rvComments;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true the parent must be non-null, since the view is added with addView
   * after inflation.
   */
  public static CommentsDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_comments_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommentsDetailsBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnComment;
      Button btnComment = rootView.findViewById(id);
      if (btnComment == null) {
        break missingId;
      }

      // The root is cast here, after only the two buttons have been found. A root that is not a
      // ConstraintLayout therefore throws ClassCastException before editText or any later id is
      // checked. No id is assigned, because the root itself fills this slot rather than a child.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.editText;
      EditText editText = rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.emptyContent;
      View emptyContent = rootView.findViewById(id);
      if (emptyContent == null) {
        break missingId;
      }
      // The field ends up holding this wrapper, not the raw include view.
      EmptyListBinding binding_emptyContent = EmptyListBinding.bind(emptyContent);

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.llButtons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.rvComments;
      RecyclerView rvComments = rootView.findViewById(id);
      if (rvComments == null) {
        break missingId;
      }

      // root is passed twice, as rootView and as the separate root argument, so both constructor
      // slots receive the same layout.
      return new CommentsDetailsBinding(root, btnCancel, btnComment, root,
          editText, binding_emptyContent, imageView, llButtons, rvComments);
    }
    // Only breaks reach this point. With llButtons absent, for example, id is R.id.llButtons and
    // the message ends in ":id/llButtons".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
