/*
 * Connects ExportDocumentActivity's bound fields and click handlers to the views of its layout.
 * The constructor finds each view by id under the source view, which in the one-argument form is
 * the window's decor view, and assigns it to the activity field. On clickable views it installs a
 * DebouncingOnClickListener that calls the matching activity method. unbind removes those
 * listeners, nulls every field and may be called only once.
 */
package com.selbelor.android.scanner.export;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selbelor.android.scanner.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ExportDocumentActivity_ViewBinding implements Unbinder {
  private ExportDocumentActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners; btnSelectFolder,
   * ivToolbarClose and tvToolbarApply have no field on the activity.
   */
  private View viewToolbarApply;

  private View viewSelectFolder;

  private View viewToolbarClose;

  private View viewPdfSelector;

  private View viewJpgSelector;

  public ExportDocumentActivity_ViewBinding(ExportDocumentActivity target) {
    // Binds against the decor view, so the layout must already be set, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public ExportDocumentActivity_ViewBinding(final ExportDocumentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that message.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tvFolderName, "field 'tvFolderName'", TextView.class);
    target.tvProtectWithPassword = Utils.findRequiredViewAsType(source, R.id.tvProtectWithPassword, "field 'tvProtectWithPassword'", TextView.class);
    target.tvEDFileType = Utils.findRequiredViewAsType(source, R.id.tvEDFileType, "field 'tvEDFileType'", TextView.class);
    // The selector views are both fields and click targets, so each is found once, cast for the
    // field and then given a listener.
    view = Utils.findRequiredView(source, R.id.tvEDPdfSelector, "field 'tvEDPdfSelector' and method 'onPdfSelectorClick'");
    target.tvEDPdfSelector = Utils.castView(view, R.id.tvEDPdfSelector, "field 'tvEDPdfSelector'", TextView.class);
    viewPdfSelector = view;
    // The debouncing listener ignores a click that comes before the previous one has been
    // released, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPdfSelectorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEDJpgSelector, "field 'tvEDJpgSelector' and method 'onJpgSelector'");
    target.tvEDJpgSelector = Utils.castView(view, R.id.tvEDJpgSelector, "field 'tvEDJpgSelector'", TextView.class);
    viewJpgSelector = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJpgSelector();
      }
    });
    target.tvEDFilename = Utils.findRequiredViewAsType(source, R.id.tvEDFilename, "field 'tvEDFilename'", TextView.class);
    target.etExportDocumentFileName = Utils.findRequiredViewAsType(source, R.id.etExportDocumentFileName, "field 'etExportDocumentFileName'", TextInputEditText.class);
    target.tilExportLayout = Utils.findRequiredViewAsType(source, R.id.tilExportDocument, "field 'tilExportLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSelectFolder, "method 'openSelectFolder'");
    viewSelectFolder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSelectFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivToolbarClose, "method 'onToolbarCloseClick'");
    viewToolbarClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvToolbarApply, "method 'onToolbarApplyClick'");
    viewToolbarApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarApplyClick();
      }
    });
  }

  @Override
  public void unbind() {
    ExportDocumentActivity target = this.target;
    // A second call finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvFolderName = null;
    target.tvProtectWithPassword = null;
    target.tvEDFileType = null;
    target.tvEDPdfSelector = null;
    target.tvEDJpgSelector = null;
    target.tvEDFilename = null;
    target.etExportDocumentFileName = null;
    target.tilExportLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that point to the activity.
    viewPdfSelector.setOnClickListener(null);
    viewPdfSelector = null;
    viewJpgSelector.setOnClickListener(null);
    viewJpgSelector = null;
    viewSelectFolder.setOnClickListener(null);
    viewSelectFolder = null;
    viewToolbarClose.setOnClickListener(null);
    viewToolbarClose = null;
    viewToolbarApply.setOnClickListener(null);
    viewToolbarApply = null;
  }
}
