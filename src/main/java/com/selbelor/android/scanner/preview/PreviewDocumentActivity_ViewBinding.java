/*
 * Butter Knife binding for the preview activity. The constructor assigns views from the given root
 * to the activity's public fields by id, and attaches debounced click listeners that call the
 * activity's handler methods. It keeps each clickable view so that unbind can detach its listener
 * and clear every reference. Binding happens once before the fields are used and unbind once
 * afterwards; a second unbind throws.
 */
package com.selbelor.android.scanner.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.selbelor.android.scanner.R;

import butterknife.internal.Utils;

public class PreviewDocumentActivity_ViewBinding implements Unbinder {
  private PreviewDocumentActivity target;

  private View tvToolbarApplyView;

  private View btnAddDocumentView;

  private View ivToolbarCloseView;

  private View btnBlackWhiteView;

  private View btnGreyView;

  private View btnOriginalView;

  public PreviewDocumentActivity_ViewBinding(PreviewDocumentActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PreviewDocumentActivity_ViewBinding(final PreviewDocumentActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
    // The Apply text view is both a bound field and the save button, so it is also kept in
    // tvToolbarApplyView for unbind.
    view = Utils.findRequiredView(source, R.id.tvToolbarApply, "field 'tvToolbarApply' and method 'saveDocuments'");
    target.tvToolbarApply = Utils.castView(view, R.id.tvToolbarApply, "field 'tvToolbarApply'", TextView.class);
    tvToolbarApplyView = view;
    // DebouncingOnClickListener ignores a click that follows another before it resets, so a quick
    // double tap on Apply starts one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDocuments();
      }
    });
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
    // The three filter markers are bound as plain View because the activity only toggles their
    // visibility.
    target.ivOriginalSelected = Utils.findRequiredView(source, R.id.ivOriginalSelected, "field 'ivOriginalSelected'");
    target.ivGreySelected = Utils.findRequiredView(source, R.id.ivGreySelected, "field 'ivGreySelected'");
    target.ivBlackWhiteSelected = Utils.findRequiredView(source, R.id.ivBlackWhiteSelected, "field 'ivBlackWhiteSelected'");
    target.rvDocuments = Utils.findRequiredViewAsType(source, R.id.rvDocuments, "field 'rvDocuments'", RecyclerView.class);
    // Views used only for a click handler get no activity field; the local field exists just so
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btnAddDocument, "method 'addDocument'");
    btnAddDocumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDocument();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivToolbarClose, "method 'closeScanner'");
    ivToolbarCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeScanner();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBlackWhite, "method 'blackWhiteTransform'");
    btnBlackWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blackWhiteTransform();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGrey, "method 'greyTransform'");
    btnGreyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.greyTransform();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOriginal, "method 'loadOriginalDocument'");
    btnOriginalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadOriginalDocument();
      }
    });
  }

  @Override
  public void unbind() {
    PreviewDocumentActivity target = this.target;
    // Guards against a second unbind; target is nulled first so the guard holds from here on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.tvToolbarApply = null;
    target.ivPreview = null;
    target.ivOriginalSelected = null;
    target.ivGreySelected = null;
    target.ivBlackWhiteSelected = null;
    target.rvDocuments = null;

    // Listeners are removed as well as references, because each listener captures target and would
    // otherwise keep the activity reachable from its views.
    tvToolbarApplyView.setOnClickListener(null);
    tvToolbarApplyView = null;
    btnAddDocumentView.setOnClickListener(null);
    btnAddDocumentView = null;
    ivToolbarCloseView.setOnClickListener(null);
    ivToolbarCloseView = null;
    btnBlackWhiteView.setOnClickListener(null);
    btnBlackWhiteView = null;
    btnGreyView.setOnClickListener(null);
    btnGreyView = null;
    btnOriginalView.setOnClickListener(null);
    btnOriginalView = null;
  }
}
