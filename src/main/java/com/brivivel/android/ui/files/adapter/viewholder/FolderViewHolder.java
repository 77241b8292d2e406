/*
 * Binds one OCFile to a folder card that has the same normal and selection behaviour as the file
 * card, but no preview, type icon or synced badge. bindItem fills the name and summary and the
 * favourite and pending badges, and wires the card for the host's mode. It then sets the scale
 * itself: 0.85 for a selected folder in selection mode and 1.0 otherwise. Taps are debounced per
 * action with separate 300 ms timers, and a long press asks the host to enter selection mode.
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
import app.util2.FileSummaries;

public class FolderViewHolder extends BaseViewHolder<OCFile> {
    @BindView(R.id.cvFolderRoot) public CardView cvFolderRoot;
    @BindView(R.id.ivFolderSelect) public ImageView ivSelectItem;
    @BindView(R.id.ivFolderFavoriteIcon) public ImageView ivFavoriteIcon;
    @BindView(R.id.tvFolderFirstLine) public TextView tvFolderName;
    @BindView(R.id.tvFolderSecondLine) public TextView tvLastTimeModifiedAndSize;
    @BindView(R.id.btnOptions) public ImageView btnOptions;
    @BindView(R.id.ivFolderSharedItem) public ImageView ivItemShared;
    @BindView(R.id.vFolderSelectedBackground) public View vSelectedBackground;

    public OCFile file;
    /**
     * The position from the last bind, passed to the host's selectFile and deselectFile.
     */
    public int position;

    /**
     * Each timer starts at 0 so that the first tap of its kind always passes.
     */
    public long lastOpenTime = 0;
    public long lastOptionsTime = 0;
    public long lastSelectTime = 0;
    public long lastDeselectTime = 0;


    public FolderViewHolder(FileListPresenterApi host, View v) {
        super(host, v);
    }

    @Override
    public void bindItem(OCFile item, int position) {
        this.file = item;
        this.position = position;

        // Sets the open-on-tap listener, so it must come before applySelectionState, which may
        // replace it with select or deselect.
        bindContent();

        updateShared();
        updateFavorite();

        applySelectionState();

        // The scale is set here rather than in updateSelectionState, and it goes back to 1.0
        // outside selection mode so that a recycled card that was shrunk does not stay small.
        if (host.isSelectionMode()) {
            if (host.isFileSelected(item)) {
                setCardScale(0.85f);
            } else {
                setCardScale(1.0f);
            }
        } else {
            setCardScale(1.0f);
        }

    }

    /**
     * Example: a card at 0.85 on both axes with a request for 1.0 matches neither axis, so both
     * axes are set back to full size.
     */
    public final void setCardScale(float scale) {
        cvFolderRoot.clearAnimation();
        // Skip when the card already has the requested scale on either axis
        if (cvFolderRoot.getScaleX() == scale || cvFolderRoot.getScaleY() == scale)
            return;

        cvFolderRoot.setScaleX(scale);
        cvFolderRoot.setScaleY(scale);
    }


    public final void bindContent() {
        vSelectedBackground.setVisibility(View.GONE);

        tvFolderName.setText(file.getFileName());
        tvLastTimeModifiedAndSize.setText(FileSummaries.summarizeFile(file, tvLastTimeModifiedAndSize.getContext()));

        // Listeners are reset on every bind; the lambdas read the current file only when tapped.
        btnOptions.setOnClickListener(v -> onDotsClick(v));
        itemView.findViewById(R.id.tvOptions).setOnClickListener(v -> onDotsClick(v));
        cvFolderRoot.setOnClickListener(v -> onOpenClick(v));
    }

    /**
     * Outside selection mode only the mode visuals and long press change, so the tap listener from
     * bindContent stays and a tap opens the folder.
     */
    public final void applySelectionState() {
        updateSelectionMode();
        updateLongClick();

        if (host.isSelectionMode()) {
            updateSelectionState();
        }
    }

    /**
     * The tap listener is swapped here, so a selected folder deselects on its next tap and an
     * unselected one selects.
     */
    public final void updateSelectionState() {
        if (host.isFileSelected(file)) {
            vSelectedBackground.setVisibility(View.VISIBLE);
            ivSelectItem.setImageResource(R.drawable.ic_circle_checkmark_white);
            cvFolderRoot.setOnClickListener(v -> onDeselectClick(v));
        } else {
            vSelectedBackground.setVisibility(View.GONE);
            ivSelectItem.setImageResource(R.drawable.ic_unselected_item);
            cvFolderRoot.setOnClickListener(v -> onSelectClick(v));
        }
    }

    /**
     * INVISIBLE keeps the options button's space, so the text does not move between modes.
     */
    public final void updateSelectionMode() {
        if (host.isSelectionMode()) {
            ivSelectItem.setVisibility(View.VISIBLE);
            btnOptions.setVisibility(View.INVISIBLE);
            itemView.findViewById(R.id.tvOptions).setVisibility(View.INVISIBLE);
        } else {
            ivSelectItem.setVisibility(View.GONE);
            btnOptions.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.tvOptions).setVisibility(View.VISIBLE);
        }
    }

    public final void updateLongClick() {
        if (host.isSelectionMode()) {
            //
            // No need for long click, already in selection mode
            //
            cvFolderRoot.setOnLongClickListener(null);
        } else {
            cvFolderRoot.setOnLongClickListener(v -> onLongClick(v));
        }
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
     * Returning true consumes the long press, so the click listener does not fire as well.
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
            ivFavoriteIcon.setVisibility(View.VISIBLE);
        } else {
            ivFavoriteIcon.setVisibility(View.GONE);
        }
    }

    public final void updateShared() {
        // The badge is visible if either the pending-update flag or needsSync is true.
        if (file.isUpdatePending() || file.needsSync()) {
            ivItemShared.setVisibility(View.VISIBLE);
        } else {
            ivItemShared.setVisibility(View.GONE);
        }
    }

    /**
     * Example: taps at 1000 and 1250 are 250 ms apart, so only the first reaches onItemClicked.
     */
    public final void openFile() {

        if (System.currentTimeMillis() - lastOpenTime < 300) {
            return;
        }

        lastOpenTime = System.currentTimeMillis();
        host.onItemClicked(file);
    }

    public final void selectItem() {
        if (System.currentTimeMillis() - lastSelectTime < 300) {
            return;
        }

        lastSelectTime = System.currentTimeMillis();
        host.selectFile(file, position);
        // The card animates from full size down to 0.85 after the host records the selection.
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
        // Scales about the card's centre; fillAfter keeps the end state after the 200 ms run
        // without changing scaleX or scaleY.
        ScaleAnimation anim = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setFillAfter(true);
        anim.setDuration(200);
        cvFolderRoot.startAnimation(anim);
    }
}
