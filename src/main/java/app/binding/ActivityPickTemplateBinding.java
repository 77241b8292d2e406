/*
 * Builds a typed holder for the template-picking screen from the activity_pick_template layout.
 * inflate passes the inflated root to bind, which looks up the children by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. Two fields are bindings
 * themselves: the views found for two included layouts are passed to
 * RichDocumentsToolbarBinding.bind and FileItemBinding2.bind, and their results are stored.
 * container is the same object as the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selbelor.android.R;

public final class ActivityPickTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout selectFolderButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final RichDocumentsToolbarBinding toolbar;

  @NonNull
  public final FileItemBinding2 templateSelector;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final View divider;

  public ActivityPickTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout selectFolderButton, @NonNull ConstraintLayout container,
      @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull RichDocumentsToolbarBinding toolbar, @NonNull FileItemBinding2 templateSelector,
      @NonNull TextView label, @NonNull TextView folderName, @NonNull View divider) {
    this.rootView = rootView;
    this.selectFolderButton = selectFolderButton;
    this.container = container;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.toolbar = toolbar;
    this.templateSelector = templateSelector;
    this.label = label;
    this.folderName = folderName;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true the root is
    // added afterwards, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_pick_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The id of every lookup is stored before it runs, so a break leaves id set to the first
    // missing view. If imageView11 and tvFolderName are both missing, for instance, only
    // imageView11 is reported.
    missingId: {
      id = R.id.btnSelectFolder;
      ConstraintLayout selectFolderButton = ViewBindings.findChildViewById(rootView, id);
      if (selectFolderButton == null) {
        break missingId;
      }

      // Casting the root happens after only the first lookup, so a root of another type throws
      // ClassCastException as soon as btnSelectFolder is found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.imageView11;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      // Only the presence of the included view is checked here. The found view, not the whole
      // root, is then passed to RichDocumentsToolbarBinding.bind, and whatever that call returns
      // is stored as toolbar.
      id = R.id.includeToolbarExportDocument;
      View includeToolbarExportDocument = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbarExportDocument == null) {
        break missingId;
      }
      RichDocumentsToolbarBinding toolbar = RichDocumentsToolbarBinding.bind(includeToolbarExportDocument);

      id = R.id.pickTemplate;
      View pickTemplate = ViewBindings.findChildViewById(rootView, id);
      if (pickTemplate == null) {
        break missingId;
      }
      // Same pattern as the toolbar: the pickTemplate view alone is handed to
      // FileItemBinding2.bind.
      FileItemBinding2 templateSelector = FileItemBinding2.bind(pickTemplate);

      id = R.id.textView13;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tvFolderName;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      // divider is typed as a plain View, so a view of any class carrying this id satisfies the
      // lookup.
      id = R.id.view4;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ActivityPickTemplateBinding((ConstraintLayout) rootView, selectFolderButton,
          container, icon1, icon2, toolbar, templateSelector, label, folderName, divider);
    }
    // Built from the id left behind by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
