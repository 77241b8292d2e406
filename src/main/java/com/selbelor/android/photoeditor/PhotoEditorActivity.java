/*
 * Hosts the photo editing screen. It loads the chosen image into a PhotoEditorView, lets the user
 * switch into one of several exclusive modes (brush with eraser, stickers, filters, crop, text)
 * and then either commits or cancels that mode. The boolean mode flags are shared state: the click
 * handlers set them through the set*Mode methods, and the apply button and back press read them in
 * a fixed priority order to decide what to commit or close. Committing brush or sticker edits
 * flattens the view into a new originalBitmap, which filters are later applied to. Saving,
 * filtering and cropping run through asynchronous chains whose callbacks hide the loading
 * indicator and update the views.
 */
package com.selbelor.android.photoeditor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.photoeditor.base.BaseActivity;
import com.isseiaoki.simplecropview.CropImageView;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import app.photoeditor.R;
import app.photoeditor.PublicShareView;
import app.photoeditor.PhotoEditorBuilder;
import app.photoeditor.crop.CropDialogFragment;
import app.photoeditor.filter.FilterAdapter;
import app.photoeditor.filter.FilterEffects;
import app.photoeditor.filter.FilterItem;
import app.photoeditor.filter.FilterSelectListener;
import app.photoeditor.filter.FilterType;
import app.save.dialog.SaveOptionsAdapter;
import app.save.dialog.SaveOptionsDialog;
import app.sticker.StickerAdapter;
import app.sticker.StickerGroup;
import app.sticker.StickerGroupAdapter;
import app.photo.editor.core.text.TextDialog;
import app.tool.EditorTool;
import app.util.ImageUtils;
import app.util.LocaleHelper;
import app.util.UndoAnimator;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.CompletableObserver;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.OnSaveBitmap;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.SaveSettings;

/**
 * Registered with the editor as its listener in initEditor through editor.setOnPhotoEditorListener(this), so the
 * overridden OnPhotoEditorListener callbacks arrive on this activity.
 */
public class PhotoEditorActivity extends BaseActivity implements OnPhotoEditorListener,
    StickerGroupAdapter.GroupListener, StickerAdapter.StickerListener, SaveOptionsAdapter.OnOptionClickListener,
    CropDialogFragment.CropListener, FilterSelectListener {

  public static final String TAG = PhotoEditorActivity.class.getSimpleName();

  /**
   * Bundle keys written only while cropMode is on, and read back in onCreate to reload the crop
   * view.
   */
  private static final String KEY_CROP_FRAME_RECT = "FrameRect";
  private static final String KEY_CROP_SOURCE_URI = "SourceUri";

  /**
   * Backing editor instance.
   */
  public PhotoEditor editor;

  /**
   * Original bitmap used for filters preview and filter application.
   */
  public Bitmap originalBitmap;

  @BindView(R.id.clToolBrushRoot) public ConstraintLayout clBrushTool;
  @BindView(R.id.clToolTextRoot) public ConstraintLayout clTextTool;
  @BindView(R.id.clToolFilterRoot) public ConstraintLayout clFilterTool;
  @BindView(R.id.clToolAdjustRoot) public ConstraintLayout clAdjustTool;
  @BindView(R.id.clToolStickerRoot) public ConstraintLayout clStickerTool;

  @BindView(R.id.includeEditingTools) public ConstraintLayout rootEditingTools;
  @BindView(R.id.includeBrushTools) public ConstraintLayout rootBrushTools;
  @BindView(R.id.includeStickers) public ConstraintLayout rootStickersTools;
  @BindView(R.id.rvStickersPicker) public RecyclerView rvStickers;
  @BindView(R.id.rvStickersGroup) public RecyclerView rvStickersGroup;
  @BindView(R.id.seekBarBrushRadius) public SeekBar seekBarBrushRadius;
  @BindView(R.id.clSeekBarEraser) public ConstraintLayout clEraser;
  @BindView(R.id.ivEraser) public ImageView ivEraser;
  @BindView(R.id.tvEraser) public TextView tvEraser;

  @BindView(R.id.colorSeekBar) public ColorSeekBar colorSeekBarBrush;
  @BindView(R.id.ivToolFilter) public ImageView ivFilterTool;
  @BindView(R.id.ivToolAdjust) public ImageView ivAdjustTool;

  @BindView(R.id.ivToolBrush) public ImageView ivBrushTool;
  @BindView(R.id.ivRadiusSizeAndColor) public ImageView ivBrushRadiusAndColor;
  @BindView(R.id.ivToolText) public ImageView ivTextTool;
  @BindView(R.id.ivToolSticker) public ImageView ivStickerTool;
  @BindView(R.id.ivUndo) public ImageView ivUndo;
  @BindView(R.id.tvUndo) public TextView tvUndo;
  @BindView(R.id.ivToolbarClose) public ImageView ivToolbarCancel;
  @BindView(R.id.tvToolbarClose) public TextView tvToolbarClose;
  @BindView(R.id.rvFilterView) public RecyclerView rvFilters;

  @BindView(R.id.tvToolBrush) public TextView tvBrushTool;
  @BindView(R.id.tvToolText) public TextView tvTextTool;
  @BindView(R.id.tvToolFilter) public TextView tvFilterTool;
  @BindView(R.id.tvToolAdjust) public TextView tvAdjustTool;
  @BindView(R.id.tvToolSticker) public TextView tvStickerTool;
  @BindView(R.id.tvToolbarApply) public TextView tvToolbarApply;
  @BindView(R.id.clRootView) public ConstraintLayout rootLayout;

  @BindView(R.id.photoEditorView) public PhotoEditorView photoEditorView;

  /**
   * Color last selected in the text dialog.
   */
  public int selectedColor = 0;

  public SaveOptionsDialog adjustFragment;
  public CropDialogFragment cropRatioFragment;
  @BindView(R.id.clCropTool) public ConstraintLayout clCropTool;
  @BindView(R.id.includeCropTools) public ConstraintLayout rootCropTool;
  @BindView(R.id.clRotateTool) public ConstraintLayout clRotateTool;
  @BindView(R.id.cropImageView) public CropImageView cropImageView;
  /**
   * Mode flags read by onApplyClick and handleBackPress, which check brush first. Each set*Mode
   * method disables the tool row while its mode is on.
   */
  public boolean cropMode;

  public boolean stickerMode;
  public boolean brushMode;
  public boolean eraserMode;
  public boolean filterMode;

  /**
   * Cached by getCropOptions, so the options are built only on first use.
   */
  public SaveSettings cropOptions;
  public TextDialog textDialog;
  public AlertDialog exitDialog;
  /**
   * Time of the last handled apply click.
   */
  public long lastClickTime = 0L;

  /**
   * Wraps the base context with the saved language before anything else sees it, so string lookups
   * in this activity use that locale.
   */
  @Override public void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleHelper.applySavedLanguage(newBase));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The layout must be set before binding and setupViews, since every @BindView field and
    // listener comes from it.
    enterFullscreen();
    setPortraitOrientation(PhotoEditorBuilder.getInstance().isCropEnabled());
    setContentView(R.layout.activity_photo_editor);
    ButterKnife.bind(this);

    // setupViews only registers listeners, and those reach editor only when the user acts, so
    // building the editor afterwards in initEditor works.
    setupViews();
    initEditor();

    // Only a bundle written during crop mode carries the frame rect. In that case the saved source
    // uri is reloaded into cropImageView with the saved frame, and createCropLoadCallback reports
    // the result.
    if (savedInstanceState != null && savedInstanceState.getParcelable(KEY_CROP_FRAME_RECT) != null) {
      com.isseiaoki.simplecropview.LoadRequest load = cropImageView.load((Uri) savedInstanceState.getParcelable(KEY_CROP_SOURCE_URI));
      load.initialFrameRect((RectF) savedInstanceState.getParcelable(KEY_CROP_FRAME_RECT));
      load.execute(createCropLoadCallback());
    }
  }

  /**
   * Builds a fresh load callback each time it is called. Both outcomes hide the loading indicator,
   * and an error also shows the generic error message.
   */
  public final com.isseiaoki.simplecropview.callback.LoadCallback createCropLoadCallback(){
    return new com.isseiaoki.simplecropview.callback.LoadCallback() {
      @Override public void onError(Throwable e) {
        showErrorAndHideLoading(e);
      }

      @Override public void onSuccess() {
        hideLoading();
        Log.i(TAG, "CropImageView Load Success");
      }
    };

  }

  /**
   * Outside crop mode nothing extra is stored, so onCreate finds no frame rect and skips the crop
   * reload.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (cropMode) {
      outState.putParcelable(KEY_CROP_FRAME_RECT, cropImageView.getActualCropRect());
      outState.putParcelable(KEY_CROP_SOURCE_URI, cropImageView.getSourceUri());
    }
  }

  /**
   * The exit confirmation appears only when handleBackPress found no open mode or text dialog to
   * close first.
   */
  @Override public void onBackPressed() {
    if (handleBackPress()) {
      getExitDialog().show();
    }
  }

  /**
   * Method references keep each tool's click behaviour in its own private handler below.
   */
  public final void bindToolClicks() {
    clTextTool.setOnClickListener(this::onTextClick);
    clBrushTool.setOnClickListener(this::onBrushClick);
    clFilterTool.setOnClickListener(this::onFilterClick);
    clAdjustTool.setOnClickListener(this::onAdjustClick);
    clStickerTool.setOnClickListener(this::onStickerToolClick);
    clEraser.setOnClickListener(this::onEraserClick);
    clRotateTool.setOnClickListener(this::onRotateClick);
    clCropTool.setOnClickListener(this::onCropClick);
    ivToolbarCancel.setOnClickListener(this::onCloseClick);
    ivUndo.setOnClickListener(this::onUndoClick);
    tvToolbarClose.setOnClickListener(this::onCloseClick);
    tvUndo.setOnClickListener(this::onUndoClick);
  }

  private void onStickerToolClick(View view) {
    selectTool(EditorTool.STICKER);
    setStickerMode(true);
    setApplyButtonText(true);
  }

  /**
   * Toggles the eraser. Turning it off repeats the editor.setBrushDrawingMode(true) and editor.A calls that
   * syncBrushState makes with the current seek bar progress, so drawing resumes at the size the
   * bar shows.
   */
  private void onEraserClick(View view) {
    if (eraserMode) {
      disableEraser();
      editor.setBrushDrawingMode(true);
      editor.setBrushSize(seekBarBrushRadius.getProgress());
    } else {
      enableEraser();
    }
  }

  /**
   * Each click turns the crop view by the same fixed step, so repeated clicks keep adding to the
   * rotation.
   */
  private void onRotateClick(View view) {
    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
  }

  private void onCropClick(View view) {
    // isAdded guards against showing the same fragment instance twice when the button is tapped
    // again while the dialog is open.
    if (!getCropRatioFragment().isAdded()) {
      getCropRatioFragment().setListener(this);
      getCropRatioFragment().show(getSupportFragmentManager(), getCropRatioFragment().getTag());
    }
  }

  /**
   * handleBackPress runs first, so an open mode is closed without further action. Only when
   * nothing was open does it continue into onBackPressed, which asks for exit confirmation.
   */
  private void onCloseClick(View view) {
    if (handleBackPress()) {
      this.onBackPressed();
    }
  }

  private void onUndoClick(View view) {
    editor.undo();
  }

  private void onBrushClick(View view) {
    selectTool(EditorTool.BRUSH);
    setBrushMode(true);
    setApplyButtonText(true);
  }

  /**
   * The adjust tool leads into crop mode. setCropModeEnabled(true) starts the async preparation of
   * the crop view.
   */
  private void onAdjustClick(View view) {
    selectTool(EditorTool.ADJUST);
    setCropModeEnabled(true);
    setApplyButtonText(true);
  }

  private void onFilterClick(View view) {
    selectTool(EditorTool.FILTER);
    setFilterMode(true);
    setApplyButtonText(true);
  }

  /**
   * Creates a new TextDialog for every click. Its listener sends the entered text to insertText.
   */
  private void onTextClick(View view) {
    textDialog = TextDialog.newInstance(PhotoEditorActivity.this);
    textDialog.setOnTextListener(this::insertText);
  }

  public final void bindApplyButton() {
    tvToolbarApply.setOnClickListener(this::onApplyClick);
  }

  /**
   * Debounces the apply button using the monotonic clock. lastClickTime advances only for handled
   * clicks. For example, clicks at 1000 ms and 1500 ms give one handled click and one ignored; a
   * third click at 1900 ms is handled, because 900 ms have passed since 1000.
   */
  private void onApplyClick(View view) {
    // Ignore clicks within 800 ms of the last handled one
    if (SystemClock.elapsedRealtime() - lastClickTime < 800L){
      return;
    }

    // Brush and sticker commits flatten the edits into a new image through resetEditorWithImage. A
    // filter commit keeps the filtered bitmap that onFilterSelected has already put on screen as
    // the new originalBitmap.
    if (brushMode) {
      trackEvent("Im\u00e1genes", "Edici\u00f3n", "Dibujo");
      exitBrushMode();
      resetEditorWithImage();
    } else if (stickerMode) {
      exitStickerMode();
      resetEditorWithImage();
    } else if (filterMode) {
      if (photoEditorView.getSource().getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
        originalBitmap = ((android.graphics.drawable.BitmapDrawable) photoEditorView.getSource().getDrawable()).getBitmap();
      }
      exitFilterMode();
    } else if (cropMode) {
      // cropImageView is cleared whenever crop mode is turned off, so this check stops a crop from
      // starting on a cleared reference.
      if (cropImageView != null) {
        cropImageAsync();
      }
    } else {
      // With no mode open, apply means save. The save options dialog reports the choice back
      // through onOptionSelected.
      if (!getAdjustFragment().isAdded()) {
        getAdjustFragment().show(getSupportFragmentManager(), getAdjustFragment().getTag());
      }
    }

    lastClickTime = SystemClock.elapsedRealtime();
  }

  /**
   * Every analytics call in this activity goes through here to the tracker of the shared
   * PhotoEditorBuilder instance.
   */
  public void trackEvent(String category, String action, String label) {
    PhotoEditorBuilder.getInstance().getCallback().onEditFinished(category, action, label);
  }

  /**
   * Any active eraser state is cleared first, so the next brush session starts in drawing mode
   * with the normal preview shape.
   */
  public final void exitBrushMode() {
    if (eraserMode) {
      disableEraser();
    }
    setBrushMode(false);
    editor.setBrushDrawingMode(false);
    setApplyButtonText(false);
    selectTool(EditorTool.NONE);
  }

  public final void exitFilterMode() {
    setFilterMode(false);
    setApplyButtonText(false);
    selectTool(EditorTool.NONE);
    // Dropping the adapter means setupFilterList builds a new filter list the next time filter
    // mode opens.
    rvFilters.setAdapter(null);
  }

  public final void exitStickerMode() {
    setStickerMode(false);
    setApplyButtonText(false);
    selectTool(EditorTool.NONE);
  }

  /**
   * Handle toolbar back/cancel behavior.
   *
   * @return true when no editing mode or text dialog was closed.
   */
  public final boolean handleBackPress() {
    // Only one layer closes per call, in priority order: brush, then the text dialog, then filter,
    // sticker and crop. A brush cancel clears only the strokes, keeping the text and stickers added
    // before it; a sticker cancel calls resetEditorState; filter and crop cancels do not.
    if (brushMode) {
      exitBrushMode();
      photoEditorView.getDrawingView$photoeditor_release().clearAll();
      return false;
    }

    if (textDialog != null && textDialog.isAdded()) {
      textDialog.dismiss();
      return false;
    }

    if (filterMode) {
      exitFilterMode();
      photoEditorView.getSource().setImageBitmap(originalBitmap);
      return false;
    }

    if (stickerMode) {
      exitStickerMode();
      resetEditorState();
      return false;
    }

    if (cropMode) {
      restoreEditorView();
      return false;
    }

    // Reached only when none of the checks above closed anything.
    return true;
  }

  /**
   * The same toolbar button reads as apply while a mode is open and as save otherwise, which
   * matches the branches in onApplyClick.
   */
  public final void setApplyButtonText(boolean apply) {
    if (apply) {
      tvToolbarApply.setText(getString(R.string.label_apply));
    } else {
      tvToolbarApply.setText(getString(R.string.label_save));
    }
  }

  /**
   * Only the flag, the preview drawable and the eraser highlight change here. Callers that return
   * to drawing also reissue the brush calls to the editor.
   */
  public final void disableEraser() {
    eraserMode = false;
    ivBrushRadiusAndColor.setImageResource(R.drawable.brush_preview_shape);
    setToolSelected(ivEraser, tvEraser, false);
  }

  private void onExitConfirmed(DialogInterface dialog, int which) {
    this.finish();
  }

  /**
   * The current seek bar progress is passed to the editor through applyBrushSizeToEditor, the same
   * path the seek bar listener uses while erasing.
   */
  public final void enableEraser() {
    eraserMode = true;
    applyBrushSizeToEditor(seekBarBrushRadius.getProgress());
    ivBrushRadiusAndColor.setImageResource(R.drawable.eraser_preview);
    setToolSelected(ivEraser, tvEraser, true);
  }

  /**
   * Picking a color while erasing first leaves eraser mode, the same way onEraserClick does. The
   * color reaches the editor and the preview only in brush mode.
   */
  private void onColorChanged(int colorBarPosition, int alphaBarPosition, int color) {
    if (eraserMode) {
      disableEraser();
      editor.setBrushDrawingMode(true);
      editor.setBrushSize(seekBarBrushRadius.getProgress());
    }
    if (brushMode) {
      editor.setBrushColor(color);
      setBrushColorPreview(color);
    }
  }

  public final void setupBrushSeekBar() {
    seekBarBrushRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The eraser and the brush get their size through different editor calls, so the mode
        // decides where the progress goes. The preview is rescaled either way.
        if (eraserMode) {
          applyBrushSizeToEditor(progress);
        } else {
          editor.setBrushSize(progress);
        }
        scaleBrushPreviewView(progress);
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });
  }

  /**
   * Invoked through the editor listener with an existing text item's view, text and color. The
   * edit dialog is seeded with the last selectedColor, and its result replaces that item through
   * onEditorItemSelected.
   */
  @Override public void onEditTextChangeListener(View rootView, String text, int colorCode) {
    TextDialog textDialog = TextDialog.newInstanceForEdit(PhotoEditorActivity.this, text, colorCode, selectedColor);
    textDialog.setOnTextListener(((newText, newColorCode, selectedColor) -> onEditorItemSelected(rootView, newText, newColorCode, selectedColor)));
  }

  /**
   * editor.editText receives the same rootView, so the update applies to the item that was tapped. The
   * dialog's selectedColor is kept for the next edit.
   */
  private void onEditorItemSelected(View rootView, String text, int colorCode, int selectedColor) {
    editor.editText(rootView, text, colorCode);
    this.selectedColor = selectedColor;
  }

  /**
   * Exactly one tool is highlighted and the others are reset to the unselected color. NONE and any
   * other unlisted value reach default, which clears all highlights.
   */
  public final void selectTool(EditorTool tool) {
    switch (tool) {
      case TEXT:
        selectTextTool();
        break;
      case BRUSH:
        selectBrushTool();
        break;
      case FILTER:
        selectFilterTool();
        break;
      case ADJUST:
        selectAdjustTool();
        break;
      default:
        resetToolSelection();
        break;
      // Placing this case after default does not change matching; STICKER still reaches
      // selectStickerTool.
      case STICKER:
        selectStickerTool();
        break;
    }
  }

  public final void selectTextTool() {
    setToolSelected(ivBrushTool, tvBrushTool, false);
    setToolSelected(ivTextTool, tvTextTool, true);
    setToolSelected(ivFilterTool, tvFilterTool, false);
    setToolSelected(ivAdjustTool, tvAdjustTool, false);
    setToolSelected(ivStickerTool, tvStickerTool, false);
  }

  public final void selectBrushTool() {
    setToolSelected(ivBrushTool, tvBrushTool, true);
    setToolSelected(ivTextTool, tvTextTool, false);
    setToolSelected(ivFilterTool, tvFilterTool, false);
    setToolSelected(ivAdjustTool, tvAdjustTool, false);
    setToolSelected(ivStickerTool, tvStickerTool, false);
  }

  public final void selectFilterTool() {
    setToolSelected(ivBrushTool, tvBrushTool, false);
    setToolSelected(ivTextTool, tvTextTool, false);
    setToolSelected(ivFilterTool, tvFilterTool, true);
    setToolSelected(ivAdjustTool, tvAdjustTool, false);
    setToolSelected(ivStickerTool, tvStickerTool, false);
  }

  public final void selectAdjustTool() {
    setToolSelected(ivBrushTool, tvBrushTool, false);
    setToolSelected(ivTextTool, tvTextTool, false);
    setToolSelected(ivFilterTool, tvFilterTool, false);
    setToolSelected(ivAdjustTool, tvAdjustTool, true);
    setToolSelected(ivStickerTool, tvStickerTool, false);
  }

  public final void selectStickerTool() {
    setToolSelected(ivBrushTool, tvBrushTool, false);
    setToolSelected(ivTextTool, tvTextTool, false);
    setToolSelected(ivFilterTool, tvFilterTool, false);
    setToolSelected(ivAdjustTool, tvAdjustTool, false);
    setToolSelected(ivStickerTool, tvStickerTool, true);
  }

  /**
   * The icon drawable and the label always get the same color resource: editor_item_selected_state
   * when selected, white otherwise.
   */
  public final void setToolSelected(ImageView imageView, TextView textView, boolean selected) {
    int colorResId;
    if (selected) {
      colorResId = R.color.editor_item_selected_state;
    } else {
      colorResId = android.R.color.white;
    }

    // The color resource is resolved against this activity before it is applied to the icon's
    // drawable.
    androidx.core.graphics.drawable.DrawableCompat.setTint(
        imageView.getDrawable(),
        androidx.core.content.ContextCompat.getColor(PhotoEditorActivity.this, colorResId)
    );
    textView.setTextColor(getResources().getColor(colorResId));
  }

  public final void resetToolSelection() {
    setToolSelected(ivBrushTool, tvBrushTool, false);
    setToolSelected(ivTextTool, tvTextTool, false);
    setToolSelected(ivFilterTool, tvFilterTool, false);
    setToolSelected(ivAdjustTool, tvAdjustTool, false);
    setToolSelected(ivStickerTool, tvStickerTool, false);
  }

  /**
   * Entering brush mode disables the tool row and hides undo. It then pushes the current color and
   * size to the editor through syncBrushState, so the editor matches the controls before the first
   * stroke.
   */
  public final void setBrushMode(boolean brushEnabled) {
    // clEraser is made visible on every call, including when leaving brush mode.
    if (clEraser.getVisibility() == View.GONE) clEraser.setVisibility(View.VISIBLE);

    brushMode = brushEnabled;
    setToolsEnabled(!brushEnabled);
    if (brushEnabled) {
      ivUndo.setVisibility(View.GONE);
      tvUndo.setVisibility(View.GONE);
      syncBrushState();
    }

    UndoAnimator.animateUndoLayout(brushEnabled, rootBrushTools, rootLayout, brushEnabled);
    setViewVisible(colorSeekBarBrush, brushEnabled);
    setViewVisible(seekBarBrushRadius, brushEnabled);
  }

  /**
   * Reads the color seek bar and the radius bar and sends both to the editor and to the preview.
   * This keeps the drawing state equal to what the controls show.
   */
  public final void syncBrushState() {
    editor.setBrushDrawingMode(true);
    setBrushColorPreview(colorSeekBarBrush.getColor());

    if (seekBarBrushRadius != null) {
      scaleBrushPreviewView(seekBarBrushRadius.getProgress());
      editor.setBrushSize(seekBarBrushRadius.getProgress());
    }

    editor.setBrushColor(colorSeekBarBrush.getColor());
  }

  /**
   * The cast assumes the preview holds a GradientDrawable. The null check skips recoloring when no
   * drawable is set.
   */
  public final void setBrushColorPreview(int color) {
    GradientDrawable drawable = (GradientDrawable) ivBrushRadiusAndColor.getDrawable();
    if (drawable != null) {
      drawable.setColor(color);
    }
  }

  public final void applyBrushSizeToEditor(int progress) {
    editor.setBrushEraserSize(progress);
    editor.brushEraser();
  }

  public final void setViewVisible(View view, boolean visible) {
    if (visible) {
      view.setVisibility(View.VISIBLE);
    } else {
      view.setVisibility(View.GONE);
    }
  }

  public final void setToolsEnabled(boolean enabled) {
    clBrushTool.setEnabled(enabled);
    clTextTool.setEnabled(enabled);
    clFilterTool.setEnabled(enabled);
    clAdjustTool.setEnabled(enabled);
    clStickerTool.setEnabled(enabled);
  }

  /**
   * Turning crop mode off also clears cropImageView. ensureCropView looks the view up again by id
   * the next time crop mode starts.
   */
  public final void setCropModeEnabled(boolean enabled) {
    cropMode = enabled;
    setToolsEnabled(!enabled);
    if (enabled) {
      ensureCropView();
    } else {
      cropImageView = null;
    }

    UndoAnimator.animateUndoLayout(enabled, rootCropTool, rootLayout, false);
  }

  /**
   * The filter list is rebuilt on each entry, which pairs with exitFilterMode removing the
   * adapter.
   */
  public final void setFilterMode(boolean isFilterMode) {
    filterMode = isFilterMode;
    setToolsEnabled(!isFilterMode);
    UndoAnimator.animateUndoLayout(isFilterMode, rvFilters, rootLayout, false);
    if (isFilterMode) setupFilterList();
  }

  /**
   * Undo is hidden on both entry and exit. It comes back only through the editor callback onAddViewListener.
   */
  public final void setStickerMode(boolean stickerMode) {
    this.stickerMode = stickerMode;
    setToolsEnabled(!stickerMode);
    UndoAnimator.animateUndoLayout(stickerMode, rootStickersTools, rootLayout, stickerMode);
    setViewVisible(rvStickers, stickerMode);
    setViewVisible(rvStickersGroup, stickerMode);
    ivUndo.setVisibility(View.GONE);
    tvUndo.setVisibility(View.GONE);
  }

  /**
   * The first group from the builder is loaded at once, so the sticker row is filled before the
   * user picks a group.
   */
  public final void setupStickerGroups() {
    StickerGroupAdapter adapter = new StickerGroupAdapter(PhotoEditorActivity.this, PhotoEditorBuilder.getInstance()
        .getToolItems());
    rvStickersGroup.setAdapter(adapter);
    setStickerGroupItems(PhotoEditorBuilder.getInstance().getToolItems().get(0));
  }

  @Override public void onGroupSelected(StickerGroup group) {
    setStickerGroupItems(group);
  }

  /**
   * The sticker name is appended to the tracking label, and the bitmap is handed to editor.addImage.
   */
  @Override public void onStickerSelected(Bitmap bitmap, String name) {
    trackEvent("Im\u00e1genes", "Edici\u00f3n", "Stickers " + name);
    editor.addImage(bitmap);
  }

  public final void setStickerGroupItems(StickerGroup stickerGroup){
    StickerAdapter stickerAdapter = new StickerAdapter(PhotoEditorActivity.this, stickerGroup.getStickers());
    rvStickers.setAdapter(stickerAdapter);
  }

  /**
   * The loading indicator shown here is hidden by the observer callbacks in saveImageAsync, on
   * both success and error.
   */
  @Override public void onOptionSelected(int actionId) {
    getAdjustFragment().dismiss();
    showLoading("");
    saveImageAsync(actionId);
  }

  @Override public void onCropSelected(int aspectRatio) {
    trackEvent("Im\u00e1genes", "Edici\u00f3n", "Recorte");

    // Maps the dialog's ratio codes: 1 gives FREE, 2 SQUARE, 3 RATIO_4_3 and 5 RATIO_16_9. Any
    // other code, 4 included, gives FIT_IMAGE.
    switch (aspectRatio) {
      case 1:
        setCropMode(CropImageView.CropMode.FREE);
        break;
      case 2:
        setCropMode(CropImageView.CropMode.SQUARE);
        break;
      case 3:
        setCropMode(CropImageView.CropMode.RATIO_4_3);
        break;
      case 5:
        setCropMode(CropImageView.CropMode.RATIO_16_9);
        break;
      default:
        setCropMode(CropImageView.CropMode.FIT_IMAGE);
    }
  }

  @Override
  public void onFilterSelected(FilterType filterType, String filterName) {
    filterType.name();
    trackEvent("Im\u00e1genes", "Edici\u00f3n", "Uso de filtros " + filterName);

    // Each selection filters originalBitmap rather than the image on screen, so filters do not
    // stack. Picking one filter and then another shows only the second one applied to the same
    // source.
    final FilterEffects filterEffects = new FilterEffects();
    Single.create((SingleEmitter<Bitmap> e) -> applyFilterInBackground(filterType, filterEffects, e))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.computation())
        .subscribe(new SingleObserver<Bitmap>() {
      // The loading indicator is shown when the chain is subscribed and hidden in onSuccess or in
      // onError.
      @Override public void onSubscribe(Disposable d) {
        showLoading("");
      }

      @Override public void onSuccess(Bitmap bitmap) {
        hideLoading();
        photoEditorView.getSource().setImageBitmap(bitmap);
      }

      @Override public void onError(Throwable e) {
        showErrorAndHideLoading(e);
      }
    });
  }

  /**
   * The crop view has to be hidden before setCropModeEnabled(false) runs, because that call clears
   * cropImageView.
   */
  public final void restoreEditorView() {
    photoEditorView.setVisibility(View.VISIBLE);
    cropImageView.setVisibility(View.GONE);
    setCropModeEnabled(false);
    selectTool(EditorTool.NONE);
    setApplyButtonText(false);
  }

  /**
   * The mode is applied, and the ratio dialog dismissed, only while crop mode is on and the view
   * exists; otherwise the call does nothing.
   */
  public final void setCropMode(CropImageView.CropMode cropMode) {
    if (this.cropMode && cropImageView != null) {
      cropImageView.setCropMode(cropMode);
      getCropRatioFragment().dismiss();
    }
  }

  /**
   * Shows undo for any count above -1 and hides it otherwise.
   */
  @Override
  public void onAddViewListener(ja.burhanrashid52.photoeditor.ViewType viewType, int numberOfAddedViews) {
    if (numberOfAddedViews > -1) {
      ivUndo.setVisibility(View.VISIBLE);
      tvUndo.setVisibility(View.VISIBLE);
    } else {
      ivUndo.setVisibility(View.GONE);
      tvUndo.setVisibility(View.GONE);
    }
  }

  /**
   * Hides undo once the count reaches zero; other counts leave its visibility unchanged.
   */
  @Override
  public void onRemoveViewListener(ja.burhanrashid52.photoeditor.ViewType viewType, int numberOfAddedViews) {
    if (numberOfAddedViews == 0) {
      ivUndo.setVisibility(View.GONE);
      tvUndo.setVisibility(View.GONE);
    }
  }

  @Override
  public void onStartViewChangeListener(ja.burhanrashid52.photoeditor.ViewType viewType) {
  }

  @Override
  public void onStopViewChangeListener(ja.burhanrashid52.photoeditor.ViewType viewType) {
  }

  @Override
  public void onTouchSourceImage(android.view.MotionEvent event) {
  }

  /**
   * The target's onResourceReady callback stores the loaded bitmap as originalBitmap and shows it as the editor
   * source. Until it fires, originalBitmap stays null, and setupFilterList decodes its own preview
   * instead.
   */
  public final void loadImageIntoView(Uri imageUri) {
    com.bumptech.glide.Glide.with(this).clear(photoEditorView);
    com.bumptech.glide.Glide.with(this)
        .asBitmap()
        .load(imageUri)
        .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

          @Override public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
            originalBitmap = resource;
            photoEditorView.getSource().setImageBitmap(resource);
          }

          @Override public void onLoadCleared(Drawable placeholder) {
          }
        });
  }

  /**
   * Marks the editing tools layout for the undo animation, then passes the text and color to the
   * editor. The dialog's selectedColor is remembered for later edits.
   */
  private void insertText(String text, int colorCode, int selectedColor) {
    trackEvent("Im\u00e1genes", "Edici\u00f3n", "Insertar texto");
    UndoAnimator.animateUndoIn(rootEditingTools, rootLayout);
    editor.addText(text, colorCode);
    this.selectedColor = selectedColor;
  }

  /**
   * The image load starts before the editor is built. The editor is created from a builder bound
   * to photoEditorView, and this activity is registered as its listener.
   */
  public final void initEditor() {
    Uri imageUri = PhotoEditorBuilder.getInstance().getImageUri();
    loadImageIntoView(imageUri);

    PhotoEditor.Builder photoEditorBuilder = new PhotoEditor.Builder(this, photoEditorView);
    photoEditorBuilder.setPinchTextScalable(true);
    editor = photoEditorBuilder.build();
    editor.setOnPhotoEditorListener(this);
  }

  /**
   * Reuses the bound view when it is still set. After crop mode has been off, the view is looked
   * up again by id before the crop image is prepared.
   */
  public final void ensureCropView() {
    if (cropImageView == null) {
      cropImageView = findViewById(R.id.cropImageView);
    }

    applyCropAsync();
  }

  public final void setupColorPicker() {
    colorSeekBarBrush.setOnColorChangeListener(this::onColorChanged);
  }

  /**
   * The toolbar is installed as the support action bar, and two display options are then switched
   * off on it when one is present.
   */
  public final void setupToolbar() {
    setSupportActionBar(findViewById(R.id.toolbarEditPhoto));
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowHomeEnabled(false);
      getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }
  }

  /**
   * Sends the saved uri as a JPEG stream through a chooser. Any exception, such as no app handling
   * the intent, is logged and the screen stays open.
   */
  public final void shareImage(final Uri uri) {
    try {
      Intent shareIntent = new Intent();
      shareIntent.setAction(Intent.ACTION_SEND);
      shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
      shareIntent.setType("image/jpeg");
      startActivity(Intent.createChooser(shareIntent, getString(R.string.activity_chooser_send_file_title)));
    } catch (Exception e) {
      Log.e(TAG, e.getLocalizedMessage());
    }
  }

  /**
   * Only listeners and adapters are set up here, all on views bound from the layout. Nothing
   * touches editor.
   */
  public final void setupViews() {
    setupToolbar();
    bindToolClicks();
    bindApplyButton();
    setupColorPicker();
    setupBrushSeekBar();
    setupStickerGroups();
  }

  /**
   * Integer division maps progress to steps of ten, clamped to at least 1, and the view is scaled
   * to a tenth of that step. Progress 55 gives 5 and scale 0.5; progress 0 or 15 gives 1 and scale
   * 0.1; progress 100 gives 1.0.
   */
  public final void scaleBrushPreviewView(int progress) {
    int size = progress / 10;
    if (size <= 1) size = 1;
    float scale = (float) (size * 0.10);
    ivBrushRadiusAndColor.setScaleX(scale);
    ivBrushRadiusAndColor.setScaleY(scale);
  }

  /**
   * Lazily created (or, after a rebuild, taken back from the fragment manager) and then reused, so
   * isAdded checks and dismiss refer to the dialog on screen.
   */
  public final SaveOptionsDialog getAdjustFragment() {
    if (adjustFragment == null) {
      for (Fragment fragment : getSupportFragmentManager().getFragments()) {
        if (fragment instanceof SaveOptionsDialog) adjustFragment = (SaveOptionsDialog) fragment;
      }
    }
    if (adjustFragment == null) {
      adjustFragment = new SaveOptionsDialog();
    }
    return adjustFragment;
  }

  public final CropDialogFragment getCropRatioFragment() {
    if (cropRatioFragment == null) {
      cropRatioFragment = new CropDialogFragment();
    }

    return cropRatioFragment;
  }

  /**
   * Flattens the current view into a new source image. The capture happens before
   * resetEditorState, so whatever the view shows at that point becomes both the new source and the
   * new originalBitmap. A failure is logged and reported, and the loading indicator is hidden.
   */
  public final void resetEditorWithImage() {
    showLoading("");
    editor.clearHelperBox();
    try {
      originalBitmap = ImageUtils.captureView(photoEditorView);
      photoEditorView.getSource().setImageBitmap(originalBitmap);
      resetEditorState();

      hideLoading();
    } catch (Exception e) {
      Log.e(TAG, "resetPhotoEditorWithImage error");
      showErrorAndHideLoading(e);
    }
  }

  /**
   * The user sees only the generic message. The throwable's own message is logged only when it is
   * non-null.
   */
  public final void showErrorAndHideLoading(Throwable e) {
    hideLoading();
    showMessage(getString(R.string.generic_error));
    if (e.getMessage() != null) {
      Log.e(TAG, e.getMessage());
    }
  }

  /**
   * Reset photo editor
   */
  public final void resetEditorState() {
    // Uses the same editor.clearHelperBox() call that resetEditorWithImage and applyCropAsync make before their
    // own work, followed by editor.clearAllViews().
    editor.clearHelperBox();
    editor.clearAllViews();
  }

  /**
   * Captures the edited image, saves it and then shares it or returns it as the result.
   */
  public final void saveImageAsync(final int actionId) {
    // Action id -1001 shares the saved image and keeps the screen open. Any other id returns the
    // uri with RESULT_OK, logs a save event and finishes the activity.
    editor.clearHelperBox();
    // The view is drawn into a bitmap on the main thread; only the file is written on io.
    Single.fromCallable(this::captureEditedImage).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
      .map(bitmap -> ImageUtils.saveAndTrackImage(PhotoEditorActivity.this, bitmap)).observeOn(AndroidSchedulers.mainThread())
      .subscribe(new SingleObserver<Uri>() {
        @Override public void onSubscribe(Disposable d) {

        }

        @Override public void onSuccess(Uri uri) {
          hideLoading();
          if (actionId == -1001) {
            shareImage(uri);
          } else {
            Intent data = new Intent();
            data.setData(uri);
            setResult(RESULT_OK, data);
            trackEvent("Im\u00e1genes", "Edici\u00f3n", "Guardar");
            finish();
          }
        }

        @Override public void onError(Throwable e) {
          showErrorAndHideLoading(e);
        }
      });
  }

  /**
   * Entry point of crop preparation. The editor hands back a bitmap built with getCropOptions.
   * emitUri saves that bitmap to get a uri, and loadCropImageAsync then loads the uri into the
   * crop view.
   */
  public final void applyCropAsync() {
    showLoading("");
    editor.clearHelperBox();
    editor.saveAsBitmap(getCropOptions(), new OnSaveBitmap() {

      @Override public void onBitmapReady(final Bitmap bitmap) {
        // A null uri from the save becomes an error in emitUri, so the same onError handling runs:
        // show the error and return to the editor view.
        Single.create((SingleEmitter<Uri> e) -> emitUri(bitmap, e)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new SingleObserver<Uri>() {
          @Override public void onSubscribe(Disposable d) {

          }

          @Override public void onSuccess(Uri croppedImageUri) {
            loadCropImageAsync(croppedImageUri);
          }

          @Override public void onError(Throwable e) {
            showErrorAndHideLoading(e);
            restoreEditorView();
          }
        });
      }

      // A failure before any bitmap arrives also sends the user back to the normal editor view.
      public void onFailure(Exception e) {
        showErrorAndHideLoading(e);
        restoreEditorView();
      }
    });
  }

  /**
   * The views are swapped only after the load completes, so the crop view never appears empty. On
   * error the editor view is restored instead.
   */
  public final void loadCropImageAsync(Uri croppedImageUri) {
    cropImageView.load(croppedImageUri)
        .executeAsCompletable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CompletableObserver() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override public void onComplete() {
            photoEditorView.setVisibility(View.GONE);
            cropImageView.setVisibility(View.VISIBLE);
            hideLoading();
          }

          @Override public void onError(Throwable e) {
            hideLoading();
            if (e.getMessage() != null) {
              Log.e(TAG, e.getMessage());
            }
            showMessage(getString(R.string.generic_error));
            restoreEditorView();
          }
        });
  }

  /**
   * Crops the source uri of the crop view using the frame and mode the user has set. On success
   * the editor view is restored first, and then the cropped bitmap replaces the editor's source
   * image.
   */
  public final void cropImageAsync() {
    cropImageView.crop(cropImageView.getSourceUri())
        .executeAsSingle()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(new SingleObserver<Bitmap>() {
          @Override public void onSubscribe(Disposable d) {
            showLoading("");
          }

          @Override public void onSuccess(Bitmap b) {
            restoreEditorView();
            hideLoading();
            resetEditorState();
            originalBitmap = b;
            photoEditorView.getSource().setImageBitmap(b);
          }

          @Override public void onError(Throwable e) {
            if (e.getMessage() != null) {
              Log.e(TAG, e.getMessage());
            }
            hideLoading();
            showMessage(getString(R.string.generic_error));
            restoreEditorView();
          }
        });
  }

  /**
   * Wraps the save so that a null uri becomes an error carrying the generic message instead of a
   * success with a null value.
   */
  private void emitUri(Bitmap bitmap, SingleEmitter<Uri> emitter) throws Exception {
    Uri uri = ImageUtils.saveAndTrackImage(PhotoEditorActivity.this, bitmap);
    if (uri != null) {
      emitter.onSuccess(uri);
    } else {
      emitter.onError(new Exception(getString(R.string.generic_error)));
    }
  }

  // <methods to run in background>

  private void applyFilterInBackground(final FilterType filterType,
      final FilterEffects filterEffects, SingleEmitter<Bitmap> emitter) throws Exception {
    // Runs the chosen filter over originalBitmap and emits the result. An exception thrown here
    // reaches the observer's onError in onFilterSelected.
    Bitmap filteredBitmap = ImageUtils.applyFilter(filterType, filterEffects, this, originalBitmap);
    emitter.onSuccess(filteredBitmap);
  }

  /**
   * On SDK O and newer the view is captured through ImageUtils; older versions read the view's
   * drawing cache. It draws the view, so it runs on the main thread; saveImageAsync saves the
   * bitmap on io.
   */
  private Bitmap captureEditedImage() throws Exception {
    Bitmap bitmap;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      bitmap = ImageUtils.captureView(photoEditorView);
    } else {
      photoEditorView.setDrawingCacheEnabled(true);
      photoEditorView.buildDrawingCache();
      bitmap = photoEditorView.getDrawingCache();
    }
    return bitmap;
  }
  //</methods to run in background>

  public final void setupFilterList() {
    // Any exception while building the list is only logged, so the filter row can stay empty while
    // filter mode is still on.
    try {
      Bitmap filterPreviewBitmap = null;
      // The longest side decides whether to shrink. A side of more than 100 pixels makes the
      // preview 40 percent per dimension: 4000x3000 becomes 1600x1200, while 80x60 keeps the
      // original.
      if (originalBitmap != null) {
        // obtain a low res preview version from the original full size bitmap.
        int size = Math.max(originalBitmap.getHeight(), originalBitmap.getWidth());
        double scaleFactor = 1;
        if (size > 100) {
          scaleFactor = size / 100f;
        }

        if (scaleFactor > 1) {
          filterPreviewBitmap =
              Bitmap.createScaledBitmap(originalBitmap, (int) (originalBitmap.getWidth() * 0.4),
                  (int) (originalBitmap.getHeight() * 0.4), true);
        } else {
          filterPreviewBitmap = originalBitmap;
        }
      } else {
        // Before the first image load has finished, originalBitmap is null, so a sampled preview
        // is decoded from the builder's image uri instead.
        filterPreviewBitmap = ImageUtils.decodeSampledBitmap(this, PhotoEditorBuilder.getInstance().getImageUri());
      }

      List<FilterItem> filterItems = new ArrayList<>();
      List<Pair<String, FilterType>> filterPairs = PublicShareView.getFilterPairs(getResources());
      for (Pair<String, FilterType> filter : filterPairs) {
        FilterItem filterItem = new FilterItem();
        filterItem.setName(filter.first);
        filterItem.setType(filter.second);
        // Only the NONE entry gets the preview as its thumbnail here. The adapter also receives
        // the preview bitmap for all entries.
        if (filter.second == FilterType.NONE) {
          filterItem.setThumbnail(filterPreviewBitmap);
        }
        filterItems.add(filterItem);
      }

      final FilterAdapter filterAdapter = new FilterAdapter(this, filterItems, filterPreviewBitmap);

      // Horizontal scrolling is allowed only when the adapter's canMove accepts the range of
      // currently visible positions.
      LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
        @Override public boolean canScrollHorizontally() {
          return filterAdapter.canMove(findFirstVisibleItemPosition(), findLastVisibleItemPosition());
        }
      };
      rvFilters.setLayoutManager(layoutManager);
      rvFilters.setAdapter(filterAdapter);
    } catch (Exception e) {
      if (e.getMessage() != null) {
        Log.e(TAG, e.getMessage());
      }
    }
  }

  /**
   * Built once and reused. The positive button finishes the activity through onExitConfirmed, and
   * the negative button has no listener, so it only closes the dialog.
   */
  public final AlertDialog getExitDialog() {
    if (exitDialog == null) {
      exitDialog = new AlertDialog.Builder(this).setTitle(R.string.exit_fragment_title)
          .setMessage(R.string.exit_fragment_body)
          .setPositiveButton(R.string.label_exit, this::onExitConfirmed)
          .setNegativeButton(R.string.label_cancel, null)
          .create();
    }
    return exitDialog;
  }

  /**
   * The options are built on the first call, with setClearViewsEnabled(false), setTransparencyEnabled(true) and setCompressQuality(90), and the same
   * instance is returned for every later crop.
   */
  public final SaveSettings getCropOptions() {
    if (cropOptions == null) {
      SaveSettings.Builder optionsBuilder = new SaveSettings.Builder();
      optionsBuilder.setClearViewsEnabled(false);
      optionsBuilder.setTransparencyEnabled(true);
      optionsBuilder.setCompressQuality(90);
      cropOptions = optionsBuilder.build();
    }
    return cropOptions;
  }
}
