/*
 * Feeds a paged RecyclerView gallery from a single list of Objects that mixes file thumbnails,
 * date headers and placeholder rows. Each item's runtime type picks its view type. The view type
 * picks the layout and holder in onCreateViewHolder, and onBindViewHolder then passes the item and
 * the shared GalleryPresenter to that holder's bind method. Holders keep the presenter, the item
 * and the position. Every time a holder is bound or refreshed, it asks the presenter about
 * selection mode and selection state and swaps its click listeners to match. Header and item
 * clicks that toggle selection are dropped when they come within 500 ms of the last handled one.
 */
package com.brivivel.android.ui.gallery;

import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import app.search.model.DateHeader;
import app.search.ui.SearchPresenter;
import app.preview.loader.FileThumbnails;
import app.preview.loader.GlideHelper;
import app.util2.DateLabels;
import app.util2.FileUtils;

import java.util.List;

public class GalleryPagedAdapter extends PagedListAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Shared by every holder; each bind stores it in the holder so that click listeners can reach
     * it later.
     */
    public final SearchPresenter callback;

    /** View types of the gallery items */
    public enum ViewType {
        /**
         * These ints are what getItemViewType returns and what onCreateViewHolder compares
         * against: 0 is a file, 1 a header, 2 a placeholder.
         */
        FILE_VIEW(0), HEADER_VIEW(1), PLACE_VIEW(2);
        public final int value;
        ViewType(int value){
            this.value = value;
        }
        /**
         * Every constant has a case, so the trailing return only completes the method.
         */
        public static int getValue(ViewType input) {
            switch (input) {
                case FILE_VIEW:
                    return FILE_VIEW.value;

                case HEADER_VIEW:
                    return HEADER_VIEW.value;

                case PLACE_VIEW:
                    return PLACE_VIEW.value;
            }
            return FILE_VIEW.value;
        }
    }

    public GalleryPagedAdapter(SearchPresenter callback) {
        // Files match by file id and headers by id; a pair of different types, or any other
        // objects, never matches, so the diff treats them as one removal plus one insertion.
        super(new DiffUtil.ItemCallback<Object>() {
            @Override
            public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {

                if(oldItem instanceof OCFile && newItem instanceof OCFile){
                    return ((OCFile) oldItem).getFileId() == ((OCFile) newItem).getFileId();
                }else if (oldItem instanceof DateHeader && newItem instanceof DateHeader){
                    return  ((DateHeader) oldItem).getTimestamp() == ((DateHeader) newItem).getTimestamp();
                }
                return false;
            }

            @Override
            public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                // Content equality uses each item's equals, so a pair that matches by id but whose
                // contents are unequal gets rebound in place.
                return oldItem.equals(newItem);
            }

        });
        this.callback = callback;
    }

    /**
     * A null item, which is not a DateHeader, also gives false, the same as files and
     * placeholders.
     */
    public boolean isHeaderPosition(int position) {
        Object item = getItem(position);
        return item instanceof DateHeader;
    }

    @Override
    public int getItemViewType(int position) {

        // Anything that is neither an OCFile nor a DateHeader, including a null slot, maps to
        // PLACE_VIEW and so gets the placeholder layout.
        if(getItem(position) instanceof OCFile) {
            return ViewType.getValue(ViewType.FILE_VIEW);
        }else if (getItem(position) instanceof DateHeader){
            return ViewType.getValue(ViewType.HEADER_VIEW);
        }else {
            return ViewType.getValue(ViewType.PLACE_VIEW);
        }
    }

    /**
     * Finds each given item in the current list by equals and refreshes that row; items not found
     * are skipped. Each lookup scans the whole list, so the cost grows with list size times the
     * number of items.
     */
    public void notifyItemsChanged(List<Object> list) {
        for (Object item : list) {
            int localIndex = getCurrentList().indexOf(item);
            if (localIndex > -1) {
                notifyItemChanged(localIndex);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The casts hold because onCreateViewHolder built a GalleryItemHolder for every OCFile
        // position and a HeaderViewHolder for every DateHeader position.
        if(getItem(position) instanceof OCFile) {
            OCFile file = (OCFile) getItem(position);
            if (file != null){
                GalleryItemHolder.bind((GalleryItemHolder) holder, this.callback, file, position);
                this.callback.updateDateTitle(file.getFileLength());
            }
        } else if(getItem(position) instanceof DateHeader){
            HeaderViewHolder.bind((HeaderViewHolder) holder, this.callback, (DateHeader) getItem(position), position);
        }else {
            // Placeholder rows carry no data, so nothing is bound.
            Log.i("GalleryAdapter", "Other ViewHolder:");
        }
    }

    /**
     * Cancels any pending thumbnail request before the holder is reused, so a load that finishes
     * late for the old file cannot appear in a new file's row.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if(holder instanceof GalleryItemHolder){
            ImageView imageView = ((GalleryItemHolder) holder).ivGalleryImage;

            // Clear the image load when the ViewHolder is recycled
            GlideHelper.glideWith(imageView).clear(imageView);
        }

        super.onViewRecycled(holder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than file or header gets the placeholder layout and holder.
        if(viewType == ViewType.getValue(ViewType.FILE_VIEW)) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.gallery_item_layout, parent, false);
            return new GalleryItemHolder(view);
        } else if(viewType == ViewType.getValue(ViewType.HEADER_VIEW)){
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.gallery_header_layout, parent, false);
            return new HeaderViewHolder(view);
        }else {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.gallery_place_layout, parent, false);
            return new PlaceViewHolder(view);
        }
    }

    /**
     * Holder for rows that are neither files nor headers; it binds no views of its own.
     */
    public static class PlaceViewHolder extends RecyclerView.ViewHolder {
        public PlaceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Date-group row that shows the group's relative date label and, in selection mode, an icon
     * showing whether every file in the group is selected.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.clHeaderRoot) public ConstraintLayout clRoot;
        @BindView(R.id.tvGalleryHeader) public TextView tvHeader;
        @BindView(R.id.ivHeaderSelectIcon) public ImageView ivSelectIcon;

        /**
         * The time of the last handled click while the group is fully selected
         */
        public long lastSelectTime = 0;

        /**
         * The time of the last handled click while the group is not fully selected
         */
        public long lastOpenTime = 0;


        /**
         * Set on every bind and read by the click handlers, so the handlers only work after
         * bindData has run.
         */
        public SearchPresenter callback;
        public DateHeader header;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public static void bind(HeaderViewHolder headerViewHolder, SearchPresenter callback, DateHeader header, int position) {
            headerViewHolder.bindData(callback, header, position);
        }

        /**
         * The date is turned into a string by concatenation before it is formatted; the index is
         * not used.
         */
        public final void bindData(SearchPresenter callback, DateHeader header, int index){
            this.callback = callback;
            this.header = header;
            tvHeader.setText(DateLabels.formatRelativeDate(tvHeader.getResources(), header.getTimestamp() + ""));
            updateSelectionState();
        }

        /**
         * Outside selection mode the row is disabled and loses its listener, so tapping a header
         * does nothing.
         */
        public final void updateSelectionState(){
            if(this.callback.isSelectionMode()){
                showSelectionState();
            }else {
                clRoot.setOnClickListener(null);
                clRoot.setEnabled(false);
                ivSelectIcon.setVisibility(View.GONE);
            }
        }

        public final void showSelectionState(){
            clRoot.setEnabled(true);

            // A fully selected group shows a checkmark, and a tap deselects the whole group; any
            // other group shows an empty circle, and a tap calls loadGroupFiles. The listener is
            // replaced on every refresh, so it always matches the icon shown.
            if (this.callback.isGroupFullySelected(this.header)) {
                ivSelectIcon.setImageResource(R.drawable.ic_circle_checkmark_white);
                clRoot.setOnClickListener(this::onSelectClicked);
            } else {
                ivSelectIcon.setImageResource(R.drawable.ic_unselected_item);
                clRoot.setOnClickListener(this::onRowClicked);
            }

            ivSelectIcon.setVisibility(View.VISIBLE);
        }

        private void onSelectClicked(View v) {

            // Debounce example: after a click handled at 1000 ms, a click at 1300 ms (300 < 500)
            // is dropped, while one at 1600 ms is handled and becomes the new reference.
            if (SystemClock.elapsedRealtime() - lastSelectTime < 500) {
                return;
            }

            lastSelectTime = SystemClock.elapsedRealtime();
            this.callback.deselectGroup(header);
        }

        private void onRowClicked(View v) {

            // Uses the same 500 ms window, tracked separately in lastOpenTime so that the two
            // actions do not block each other.
            if (SystemClock.elapsedRealtime() - lastOpenTime < 500) {
                return;
            }

            lastOpenTime = SystemClock.elapsedRealtime();
            this.callback.loadGroupFiles(header);
        }
    }

    /**
     * File thumbnail cell with a selection checkmark, a tint overlay and, for video files, a play
     * icon over a black circle.
     */
    public static class GalleryItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivGalleryImage) public ImageView ivGalleryImage;
        @BindView(R.id.ivGallerySelectedIcon) public ImageView ivSelectedItem;
        @BindView(R.id.clGalleryItem) public ConstraintLayout clGalleryItem;
        @BindView(R.id.viewSelectedItemColor) public View viewSelectedItemColorEffect;
        @BindView(R.id.ivGalleryBlackCircleVideo) public ImageView ivBlackCircle;
        @BindView(R.id.ivGalleryPlayVideo) public ImageView ivPlayVideo;

        /**
         * The time of the last handled click on the item while it is selected
         */
        public long lastSelectTime = 0;

        /**
         * The time of the last handled click on the item while it is not selected
         */
        public long lastOpenTime = 0;

        public SearchPresenter callback;
        public OCFile file;
        public int position;

        public GalleryItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public static void bind(GalleryItemHolder galleryItemHolder, SearchPresenter callback, OCFile file, int position) {
            galleryItemHolder.bindData(callback, file, position);
        }

        /**
         * The file, presenter and position are stored first because bindThumbnail and
         * updateSelectionState read them; the checkmark hidden here is then set visible or
         * invisible by the selection refresh.
         */
        public final void bindData(SearchPresenter callback, OCFile data, int position){
            this.file = data;
            this.callback = callback;
            this.position = position;
            bindThumbnail();
            ivSelectedItem.setVisibility(View.GONE);
            updateSelectionState();
        }

        /**
         * Returns the scale properties of the cell's layers to 1; the play icon is reset only for
         * video files.
         */
        public final void resetScale(){
            ivGalleryImage.clearAnimation();
            viewSelectedItemColorEffect.clearAnimation();
            ivSelectedItem.clearAnimation();
            ivBlackCircle.clearAnimation();
            ivPlayVideo.clearAnimation();
            ivGalleryImage.setScaleX(1.0f);
            ivGalleryImage.setScaleY(1.0f);

            viewSelectedItemColorEffect.setScaleX(1.0f);
            viewSelectedItemColorEffect.setScaleY(1.0f);

            ivSelectedItem.setScaleX(1.0f);
            ivSelectedItem.setScaleY(1.0f);

            ivBlackCircle.setScaleX(1.0f);
            ivBlackCircle.setScaleY(1.0f);

            if(FileUtils.isVideoFile(this.file)){
                ivPlayVideo.setScaleX(1.0f);
                ivPlayVideo.setScaleY(1.0f);
            }
        }

        public final void updateSelectionState(){
            if(this.callback.isSelectionMode()) {
                // Selection state
                showSelected();
            } else {
                // Normal state
                resetScale();
                viewSelectedItemColorEffect.setVisibility(View.GONE);
                ivSelectedItem.setVisibility(View.INVISIBLE);
                // In normal mode a long press starts selection with this file and a tap calls
                // onFileClicked.
                clGalleryItem.setOnLongClickListener(this::onItemLongClick);
                clGalleryItem.setOnClickListener(this::onItemClick);
            }
        }

        /**
         * Starts selection only when it is not already active; a long press that starts selection
         * is consumed, otherwise it is reported as not consumed.
         */
        private boolean onItemLongClick(View v) {
            if(!this.callback.isSelectionMode()){
                this.callback.startSelection(this.file);
                return true;
            }
            return false;
        }

        private void onItemClick(View v) {
            this.callback.onFileClicked(this.file);
        }

        /**
         * A selected file is shrunk to 85% with a checkmark, and a tap deselects it; an unselected
         * file stays full size with an empty circle and no tint overlay, and a tap selects it. The
         * listener set here replaces the normal-mode one.
         */
        public final void showSelected(){
            if(this.callback.isFileSelected(this.file)){
                animateScale(1.0f, 0.85f);
                viewSelectedItemColorEffect.setVisibility(View.VISIBLE);
                ivSelectedItem.setImageResource(R.drawable.ic_circle_checkmark_white);
                clGalleryItem.setOnClickListener(this::onDeselectClick);
            }else {
                resetScale();
                viewSelectedItemColorEffect.setVisibility(View.GONE);
                ivSelectedItem.setImageResource(R.drawable.ic_unselected_item);
                clGalleryItem.setOnClickListener(this::onSelectClick);
            }

            ivSelectedItem.setVisibility(View.VISIBLE);
        }

        /**
         * After telling the presenter, the cell animates back from 0.85 to full size.
         */
        private void onDeselectClick(View v) {
            if (SystemClock.elapsedRealtime() - lastSelectTime < 500) {
                return;
            }

            lastSelectTime = SystemClock.elapsedRealtime();
            this.callback.deselectFile(this.file, this.position);
            animateScale(0.85f, 1.0f);
        }

        /**
         * Uses lastOpenTime for its 500 ms window, separate from the deselect window; no animation
         * starts here.
         */
        private void onSelectClick(View v) {
            if (SystemClock.elapsedRealtime() - lastOpenTime < 500) {
                return;
            }

            lastOpenTime = SystemClock.elapsedRealtime();
            this.callback.selectFile(this.file, this.position);
        }

        /**
         * Scales around the view's centre over 200 ms, and setFillAfter keeps the end scale after
         * the animation finishes. The one Animation object is started on each layer, and the video
         * overlays move only for video files.
         */
        public final void animateScale(float fromScale, float toScale){
            Animation scaleAnimation = new ScaleAnimation(fromScale,toScale,fromScale,toScale,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(200);

            ivGalleryImage.startAnimation(scaleAnimation);
            viewSelectedItemColorEffect.startAnimation(scaleAnimation);
            ivSelectedItem.startAnimation(scaleAnimation);

            if(FileUtils.isVideoFile(this.file)){
                ivBlackCircle.startAnimation(scaleAnimation);
                ivPlayVideo.startAnimation(scaleAnimation);
            }
        }

        /**
         * The overlays are hidden first so that a holder reused from a video row does not keep
         * them for a non-video file.
         */
        public final void bindThumbnail(){

            setVideoIconVisibility(View.GONE);

            if(FileUtils.isVideoFile(file)){
                setVideoIconVisibility(View.VISIBLE);
            }

            FileThumbnails.loadFileThumbnail(this.file, ivGalleryImage);
        }

        /**
         * The play icon and its black circle always share the same visibility.
         */
        public final void setVideoIconVisibility(int visibility){
            ivPlayVideo.setVisibility(visibility);
            ivBlackCircle.setVisibility(visibility);
        }
    }

}
