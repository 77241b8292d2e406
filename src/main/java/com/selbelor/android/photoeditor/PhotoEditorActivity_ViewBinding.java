/*
 * Connects the PhotoEditorActivity view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each view in source by an id constant from R.id and
 * assigns it, typed, to a field of target. unbind drops the target reference and then nulls every
 * one of those fields, so the activity no longer holds the view hierarchy. The constructor must
 * run after the layout exists under source, and unbind may run only once per binding.
 */
package com.selbelor.android.photoeditor;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.isseiaoki.simplecropview.CropImageView;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import app.photoeditor.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public class PhotoEditorActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a second unbind is detected.
   */
  public PhotoEditorActivity target;

  public PhotoEditorActivity_ViewBinding(PhotoEditorActivity target, View source) {
    this.target = target;

    // Each lookup uses the ButterKnife required variant, which fails with an error naming the
    // quoted field when the id is missing from source or the view has another type. A layout
    // change therefore shows up at bind time rather than as a later null. ivToolbarCancel is
    // filled from the ivToolbarClose id, so the field and id names differ here.
    target.ivToolbarCancel = Utils.findRequiredViewAsType(source, R.id.ivToolbarClose, "field 'ivToolbarCancel'", ImageView.class);
    target.tvToolbarClose = Utils.findRequiredViewAsType(source, R.id.tvToolbarClose, "field 'tvToolbarClose'", TextView.class);
    target.tvToolbarApply = Utils.findRequiredViewAsType(source, R.id.tvToolbarApply, "field 'tvToolbarApply'", TextView.class);
    target.photoEditorView = Utils.findRequiredViewAsType(source, R.id.photoEditorView, "field 'photoEditorView'", PhotoEditorView.class);
    // The five tool containers, and the icons and labels below them, come in the same order:
    // brush, text, filter, adjust, sticker.
    target.clBrushTool = Utils.findRequiredViewAsType(source, R.id.clToolBrushRoot, "field 'clBrushTool'", ConstraintLayout.class);
    target.clTextTool = Utils.findRequiredViewAsType(source, R.id.clToolTextRoot, "field 'clTextTool'", ConstraintLayout.class);
    target.clFilterTool = Utils.findRequiredViewAsType(source, R.id.clToolFilterRoot, "field 'clFilterTool'", ConstraintLayout.class);
    target.clAdjustTool = Utils.findRequiredViewAsType(source, R.id.clToolAdjustRoot, "field 'clAdjustTool'", ConstraintLayout.class);
    target.clStickerTool = Utils.findRequiredViewAsType(source, R.id.clToolStickerRoot, "field 'clStickerTool'", ConstraintLayout.class);
    target.ivBrushTool = Utils.findRequiredViewAsType(source, R.id.ivToolBrush, "field 'ivBrushTool'", ImageView.class);
    target.ivTextTool = Utils.findRequiredViewAsType(source, R.id.ivToolText, "field 'ivTextTool'", ImageView.class);
    target.ivFilterTool = Utils.findRequiredViewAsType(source, R.id.ivToolFilter, "field 'ivFilterTool'", ImageView.class);
    target.ivAdjustTool = Utils.findRequiredViewAsType(source, R.id.ivToolAdjust, "field 'ivAdjustTool'", ImageView.class);
    target.ivStickerTool = Utils.findRequiredViewAsType(source, R.id.ivToolSticker, "field 'ivStickerTool'", ImageView.class);
    target.tvBrushTool = Utils.findRequiredViewAsType(source, R.id.tvToolBrush, "field 'tvBrushTool'", TextView.class);
    target.tvTextTool = Utils.findRequiredViewAsType(source, R.id.tvToolText, "field 'tvTextTool'", TextView.class);
    target.tvFilterTool = Utils.findRequiredViewAsType(source, R.id.tvToolFilter, "field 'tvFilterTool'", TextView.class);
    target.tvAdjustTool = Utils.findRequiredViewAsType(source, R.id.tvToolAdjust, "field 'tvAdjustTool'", TextView.class);
    target.tvStickerTool = Utils.findRequiredViewAsType(source, R.id.tvToolSticker, "field 'tvStickerTool'", TextView.class);
    // Three lists back the filter picker, the sticker picker and the sticker groups. Only the
    // views are bound here; no adapters are attached.
    target.rvFilters = Utils.findRequiredViewAsType(source, R.id.rvFilterView, "field 'rvFilters'", RecyclerView.class);
    target.rvStickers = Utils.findRequiredViewAsType(source, R.id.rvStickersPicker, "field 'rvStickers'", RecyclerView.class);
    target.rvStickersGroup = Utils.findRequiredViewAsType(source, R.id.rvStickersGroup, "field 'rvStickersGroup'", RecyclerView.class);
    // Brush controls follow: the color bar, the eraser container with its icon and label, the
    // radius seek bar, and the image showing radius and color.
    target.colorSeekBarBrush = Utils.findRequiredViewAsType(source, R.id.colorSeekBar, "field 'colorSeekBarBrush'", ColorSeekBar.class);
    target.clEraser = Utils.findRequiredViewAsType(source, R.id.clSeekBarEraser, "field 'clEraser'", ConstraintLayout.class);
    target.ivEraser = Utils.findRequiredViewAsType(source, R.id.ivEraser, "field 'ivEraser'", ImageView.class);
    target.tvEraser = Utils.findRequiredViewAsType(source, R.id.tvEraser, "field 'tvEraser'", TextView.class);
    target.seekBarBrushRadius = Utils.findRequiredViewAsType(source, R.id.seekBarBrushRadius, "field 'seekBarBrushRadius'", SeekBar.class);
    target.ivBrushRadiusAndColor = Utils.findRequiredViewAsType(source, R.id.ivRadiusSizeAndColor, "field 'ivBrushRadiusAndColor'", ImageView.class);
    // Roots of the included tool layouts are bound as ConstraintLayout, so an include whose root
    // is another view type fails the type check.
    target.rootBrushTools = Utils.findRequiredViewAsType(source, R.id.includeBrushTools, "field 'rootBrushTools'", ConstraintLayout.class);
    target.rootStickersTools = Utils.findRequiredViewAsType(source, R.id.includeStickers, "field 'rootStickersTools'", ConstraintLayout.class);
    target.rootCropTool = Utils.findRequiredViewAsType(source, R.id.includeCropTools, "field 'rootCropTool'", ConstraintLayout.class);
    target.clRotateTool = Utils.findRequiredViewAsType(source, R.id.clRotateTool, "field 'clRotateTool'", ConstraintLayout.class);
    target.clCropTool = Utils.findRequiredViewAsType(source, R.id.clCropTool, "field 'clCropTool'", ConstraintLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'rootLayout'", ConstraintLayout.class);
    // The crop view and photoEditorView come from the SimpleCropView and PhotoEditor libraries, so
    // their ids must point at those exact classes.
    target.cropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'cropImageView'", CropImageView.class);
    target.ivUndo = Utils.findRequiredViewAsType(source, R.id.ivUndo, "field 'ivUndo'", ImageView.class);
    target.tvUndo = Utils.findRequiredViewAsType(source, R.id.tvUndo, "field 'tvUndo'", TextView.class);
    target.rootEditingTools = Utils.findRequiredViewAsType(source, R.id.includeEditingTools, "field 'rootEditingTools'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PhotoEditorActivity target = this.target;
    // Guards against a second unbind: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, and the local copy keeps the activity
    // reachable for the resets that follow.
    this.target = null;

    // Every field set in the constructor is nulled here. A view field added there must also be
    // cleared here, or the activity keeps that view after unbind.
    target.ivToolbarCancel = null;
    target.tvToolbarClose = null;
    target.tvToolbarApply = null;
    target.photoEditorView = null;
    target.clBrushTool = null;
    target.clTextTool = null;
    target.clFilterTool = null;
    target.clAdjustTool = null;
    target.clStickerTool = null;
    target.ivBrushTool = null;
    target.ivTextTool = null;
    target.ivFilterTool = null;
    target.ivAdjustTool = null;
    target.ivStickerTool = null;
    target.tvBrushTool = null;
    target.tvTextTool = null;
    target.tvFilterTool = null;
    target.tvAdjustTool = null;
    target.tvStickerTool = null;
    target.rvFilters = null;
    target.rvStickers = null;
    target.rvStickersGroup = null;
    target.colorSeekBarBrush = null;
    target.clEraser = null;
    target.ivEraser = null;
    target.tvEraser = null;
    target.seekBarBrushRadius = null;
    target.ivBrushRadiusAndColor = null;
    target.rootBrushTools = null;
    target.rootStickersTools = null;
    target.rootCropTool = null;
    target.clRotateTool = null;
    target.clCropTool = null;
    target.rootLayout = null;
    target.cropImageView = null;
    target.ivUndo = null;
    target.tvUndo = null;
    target.rootEditingTools = null;
  }
}
