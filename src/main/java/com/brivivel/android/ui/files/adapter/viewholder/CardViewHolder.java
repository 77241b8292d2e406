/*
 * Binds one OCFile to a file card that works both in normal use and in a multi-select mode
 * controlled by the host presenter inherited from BaseViewHolder. bindItem fills the text, status
 * badges, preview and type icon, then applySelectionState rewires the card for the host's current
 * mode. Outside selection mode a tap opens the file, the options button opens the menu and a long
 * press asks the host to enter selection mode. Inside it a tap selects or deselects the file and
 * animates the card's scale toward 0.85 or back to 1. Each tap action is debounced per holder with
 * its own 300 ms timer.
 */
package com.brivivel.android.ui.files.adapter.viewholder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import ui.filelist.FileListPresenterApi;
import app.files.adapter.holder.BaseViewHolder;
import app.preview.loader.FileThumbnails;
import app.preview.loader.GlideHelper;
import app.util2.FileSummaries;

public class CardViewHolder extends BaseViewHolder<OCFile> {
    @BindView(R.id.cvFileItem) public CardView cvRootItem;
    @BindView(R.id.ivFilePreview) public ImageView ivFilePreview;
    @BindView(R.id.ivFileType) public ImageView ivFileType;
    @BindView(R.id.ivCardFavorite) public ImageView ivFavorite;
    @BindView(R.id.ivCardSyncedItem) public ImageView ivSynced;
    @BindView(R.id.tvFileName) public TextView tvFileName;
    @BindView(R.id.tvCardLastModificationAndSize) public TextView tvLastModificationAndSize;
    @BindView(R.id.btnOptions) public ImageView ivDotsOptions;
    @BindView(R.id.ivCardItemShared) public ImageView ivSharedItem;
    @BindView(R.id.vCardSelectedBackground) public View vSelectedBackground;
    @BindView(R.id.ivCardSelectIcon) public ImageView ivSelectIcon;

    public OCFile file;
    /**
     * The adapter position from the last bind; it is handed back to the host on select and
     * deselect.
     */
    public int position;

    /**
     * Four separate timers, so a select followed quickly by a deselect does not block either one;
     * each starts at 0 so that the first tap passes.
     */
    public long lastOpenTime = 0;
    public long lastOptionsTime = 0;
    public long lastSelectTime = 0;
    public long lastDeselectTime = 0;


    public CardViewHolder(FileListPresenterApi host, View v) {
        super(host, v);
    }

    @Override
    public void bindItem(OCFile item, int position) {
        this.file = item;
        this.position = position;

        // Sets the open-on-tap listener, so it must run before applySelectionState, which replaces
        // that listener with select or deselect in selection mode.
        bindContent();

        updateShared();
        updateFavorite();
        updateSynced();

        FileThumbnails.loadFileThumbnail(file, ivFilePreview);

        loadFileIcon();

        // Runs last so that the selection visuals override the background that bindContent hid.
        applySelectionState();
    }

    /**
     * Mode-wide visuals and long-press handling come first, then the state of this one item;
     * outside selection mode the scale goes back to 1.0.
     */
    public final void applySelectionState() {
        updateSelectionMode();
        updateLongClick();

        if (host.isSelectionMode()) {
            updateSelectionState();
        } else {
            //
            //  No selection, default state, make sure that recycled views do not keep their state
            //
            setCardScale(1.0f);
        }
    }

    /**
     * A selected card shows the background and checkmark, gets a tap listener that deselects it,
     * and is shrunk to 0.85; an unselected card shows the empty marker, gets a tap listener that
     * selects it, and has scale 1.
     */
    public final void updateSelectionState() {
        if (host.isFileSelected(file)) {
            vSelectedBackground.setVisibility(View.VISIBLE);
            ivSelectIcon.setImageResource(R.drawable.ic_circle_checkmark_white);
            cvRootItem.setOnClickListener(v -> onDeselectClick(v));
            setCardScale(0.85f);
        } else {
            vSelectedBackground.setVisibility(View.GONE);
            ivSelectIcon.setImageResource(R.drawable.ic_unselected_item);
            cvRootItem.setOnClickListener(v -> onSelectClick(v));
            setCardScale(1.0f);
        }
    }

    /**
     * INVISIBLE keeps the options button's space, so the name and summary do not shift when the
     * mode changes.
     */
    public final void updateSelectionMode() {
        if (host.isSelectionMode()) {
            ivSelectIcon.setVisibility(View.VISIBLE);
            ivDotsOptions.setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.tvOptions).setVisibility(View.INVISIBLE);
        } else {
            ivSelectIcon.setVisibility(View.GONE);
            ivDotsOptions.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.tvOptions).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing a null listener removes the long-press handler entirely.
     */
    public final void updateLongClick() {
        if (host.isSelectionMode()) {
            //
            // No need for long click, already in selection mode
            //
            cvRootItem.setOnLongClickListener(null);
        } else {
            cvRootItem.setOnLongClickListener(v -> onLongClick(v));
        }
    }

    /**
     * Example: a card at 1.0 on both axes with a request for 0.85 matches neither axis, so both
     * axes are set; a request for 1.0 returns at once.
     */
    public final void setCardScale(float scale) {
        cvRootItem.clearAnimation();
        // Skip when the card already has the requested scale on either axis
        if (cvRootItem.getScaleX() == scale || cvRootItem.getScaleY() == scale)
            return;

        cvRootItem.setScaleX(scale);
        cvRootItem.setScaleY(scale);
    }

    public final void bindContent() {
        vSelectedBackground.setVisibility(View.GONE);

        tvFileName.setText(file.getFileName());
        tvLastModificationAndSize.setText(FileSummaries.summarizeFile(file, tvLastModificationAndSize.getContext()));

        // The lambdas read the file when the tap happens, not when the listener is set.
        ivDotsOptions.setOnClickListener(v -> onDotsClick(v));
        itemView.findViewById(R.id.tvOptions).setOnClickListener(v -> onDotsClick(v));
        cvRootItem.setOnClickListener(v -> onOpenClick(v));
    }

    private void onDotsClick(View v) {
        openOptions();
    }

    private void onOpenClick(View v) {
        openFile();
    }

    private void onSelectClick(View v) {
        selectItem();
    }

    private void onDeselectClick(View v) {
        deselectItem();
    }

    /**
     * Returning true consumes the long press, so the card's click listener does not also fire.
     */
    private boolean onLongClick(View v) {
        host.enterSelectionMode(file);
        return true;
    }

    public final void openOptions() {
        // Ignore repeated taps within 300 ms
        if (System.currentTimeMillis() - lastOptionsTime < 300) {
            return;
        }

        lastOptionsTime  = System.currentTimeMillis();
        host.selectItemForMenu(file);
    }

    public final void updateFavorite() {
        if (file.isKeptOffline()) {
            ivFavorite.setVisibility(View.VISIBLE);
        } else {
            ivFavorite.setVisibility(View.GONE);
        }
    }

    public final void loadFileIcon() {
        GlideHelper.glideWith(ivFileType.getContext())
                .load(FileThumbnails.iconResourceForFile(file, true))
                .centerCrop()
                .into(ivFileType);
    }

    public final void updateSynced() {
        if (file.isFavorite()) {
            ivSynced.setVisibility(View.VISIBLE);
        } else {
            ivSynced.setVisibility(View.GONE);
        }
    }

    public final void updateShared() {
        // The badge shows if either the pending-update flag or needsSync is true.
        if (file.isUpdatePending() || file.needsSync()) {
            ivSharedItem.setVisibility(View.VISIBLE);
        } else {
            ivSharedItem.setVisibility(View.GONE);
        }
    }

    public final void openFile() {

        if (System.currentTimeMillis() - lastOpenTime < 300) {
            return;
        }

        lastOpenTime = System.currentTimeMillis();
        // There is no mode check here, because in selection mode updateSelectionState has already
        // replaced this tap listener.
        host.onItemClicked(file);
    }

    public final void selectItem() {
        if (System.currentTimeMillis() - lastSelectTime < 300) {
            return;
        }

        lastSelectTime = System.currentTimeMillis();
        // The host is told first, then the animation shrinks the card from full size to 0.85.
        host.selectFile(file, position);
        animateScale(1, 0.85f);
    }

    public final void deselectItem() {
        if (System.currentTimeMillis() - lastDeselectTime < 300) {
            return;
        }

        lastDeselectTime = System.currentTimeMillis();
        host.deselectFile(file, position);
        animateScale(0.85f, 1);
    }

    public final void animateScale(float fromScale, float toScale) {
        // The pivot is at 0.5 of the card's own width and height, so it scales about its centre
        // with the same factor on both axes.
        ScaleAnimation anim = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the end scale after the 200 ms run; this is an animation transform, not
        // scaleX or scaleY, so setCardScale clears it before it sets the scale.
        anim.setFillAfter(true);
        anim.setDuration(200);
        cvRootItem.startAnimation(anim);
    }
}
