/*
 * Pages a mixed list of OCFile photos and DateGroup headers into a gallery grid. getItemViewType
 * maps OCFile to the photo layout and anything else to the header layout, and onBindViewHolder
 * binds by the same type checks. Each photo holder asks the AlbumFilesContract whether selection
 * mode is on and whether its file is selected, then sets scale animations, overlays and click
 * handlers to match. Outside selection mode a tap opens the file and a long press starts
 * selection; inside it, taps select or deselect with a 500 ms debounce. notifyItemsChanged rebinds
 * only those given items still present in the current list.
 */
package gallery;

import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.album.AlbumFilesContract;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import md.DateGroup;

import app.ui.progress.FileIcons;

import java.util.List;
import java.util.Objects;

import androidx.paging.PagedListAdapter;

import app.util3.DateLabels;
import app.util3.MimeUtils;

/**
 * Gallery Images Adapter for showing and binding recyclerview
 */
public final class GalleryAdapter extends PagedListAdapter {
    public OCFile placeholder;
    /**
     * Captured from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created.
     */
    public Context context;
    /**
     * Passed to each photo holder; it answers selection questions and receives open, select and
     * deselect calls.
     */
    public AlbumFilesContract callbacks;

    /**
     * The codes must stay distinct because onCreateViewHolder treats every code other than
     * FILE_VIEW's as a header.
     */
    public enum ViewType {
        FILE_VIEW(0),
        HEADER_VIEW(1);

        public final int viewType;

        ViewType(int value) {
            this.viewType = value;
        }

        public final int getViewType() {
            return this.viewType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        context = parent.getContext();
        // Only FILE_VIEW's code builds a photo holder; every other code gets a header holder.
        if (viewType == ViewType.FILE_VIEW.getViewType()) {
            holder = new PhotoViewHolder(callbacks, LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_place_item_layout,
                    parent, false));
        } else holder = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.photo_places_header_layout, parent, false));
        return holder;
    }

    public final boolean isHeader(int position) {
        return this.getItem(position) instanceof DateGroup;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // A null paging placeholder is neither OCFile nor DateGroup, so it falls to the header
        // type.
        if (this.getItem(position) instanceof OCFile) {
            viewType = ViewType.FILE_VIEW.getViewType();
        } else if (this.getItem(position) instanceof DateGroup) {
            viewType = ViewType.HEADER_VIEW.getViewType();
        } else viewType = ViewType.HEADER_VIEW.getViewType();

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item fails both instanceof checks and only logs, leaving its header holder
        // unbound.
        if (this.getItem(position) instanceof OCFile) {
            OCFile ocFile = (OCFile) this.getItem(position);
            if (ocFile != null)
                ((PhotoViewHolder)holder).bind(ocFile, position);
        } else if (this.getItem(position) instanceof DateGroup) {
            ((HeaderViewHolder)holder).bind((DateGroup) this.getItem(position), position);
        } else {
            Log.i("GalleryAdapter", "Other ViewHolder:");
        }
    }

    public final void notifyItemsChanged(List items) {
        // Each lookup is a linear indexOf, so k items over n rows cost about k times n
        // comparisons; items not found (index -1) are skipped.
        for (Object it : items) {
            List currentList = this.getCurrentList();
            int index = currentList.indexOf(it);
            if (index > -1) {
                this.notifyItemChanged(index);
            }
        }

    }

    public GalleryAdapter(AlbumFilesContract albumFilesViewModelInterface) {
        super(new DiffUtil.ItemCallback() {
            // Contents match only when both items are files with equal local ids or both headers
            // with equal ids; a file compared with a header always differs.
            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                boolean same;
                if (oldItem instanceof OCFile && newItem instanceof OCFile) {
                    same = ((OCFile)oldItem).getLocalId() != ((OCFile)newItem).getLocalId() ? false : true;
                } else if (oldItem instanceof DateGroup && newItem instanceof DateGroup) {
                    same = ((DateGroup)oldItem).getId() != ((DateGroup)newItem).getId() ? false : true;
                } else {
                    same = false;
                }
                return same;
            }

            // Item identity is full equals, and Objects.equals tolerates null on either side.
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                return Objects.equals(oldItem, newItem);
            }
        });
        this.placeholder = new OCFile();
        this.callbacks = albumFilesViewModelInterface;
    }

    /**
     * Shows the date label of a DateGroup and remembers the group and position from its last bind.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public DateGroup header;
        public int headerPosition;
        public ConstraintLayout root;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.root = (ConstraintLayout)itemView.findViewById(R.id.clHeaderRoot);
            this.title = (TextView)itemView.findViewById(R.id.tvGalleryHeader);
        }

        public final void bind(DateGroup header, int position) {
            this.header = header;
            this.headerPosition = position;
            Resources resources = this.title.getResources();
            // The date is turned into a string by concatenation before DateLabels formats it.
            this.title.setText(DateLabels.getDateLabel(resources, "" + header.getDate()));
        }
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public OCFile file;
        public int position;
        public ImageView thumbnail;
        public View itemLayout;
        public ImageView selectionCheck;
        public ImageView videoCircle;
        public ImageView playVideoIcon;
        public View selectedItemColor;
        public final AlbumFilesContract presenter;
        /**
         * 1.0 is the resting size and 0.85 the selected size, e.g. a 100 px tile shrinks to 85 px
         * about its centre.
         */
        public final float normalScale;
        public final float selectedScale;
        /**
         * elapsedRealtime stamps for the two debounce windows: lastClickTime guards taps on
         * selected items, lastLongClickTime guards taps on unselected items.
         */
        public long lastClickTime;
        public long lastLongClickTime;

        public PhotoViewHolder(AlbumFilesContract galleryPresenter, View itemView) {
            super(itemView);
            this.presenter = galleryPresenter;
            this.normalScale = 1.0F;
            this.selectedScale = 0.85F;
            this.thumbnail = (ImageView)itemView.findViewById(R.id.ivGalleryPlaces);
            this.selectionCheck = (ImageView)itemView.findViewById(R.id.ivGallerySelectedIcon);
            this.itemLayout = itemView.findViewById(R.id.clGalleryItem);
            this.selectedItemColor = itemView.findViewById(R.id.viewSelectedItemColor);
            this.videoCircle = (ImageView)itemView.findViewById(R.id.ivGalleryBlackCircleVideo);
            this.playVideoIcon = (ImageView)itemView.findViewById(R.id.ivGalleryPlayVideo);
        }

        /**
         * Video overlays and the thumbnail are set first; the check is hidden before
         * bindSelection, which shows it again only in selection mode.
         */
        public final void bind(OCFile ocFile, int position) {
            this.file = ocFile;
            this.position = position;
            bindVideoIcons();
            this.selectionCheck.setVisibility(View.GONE);
            bindSelection();
        }

        private void bindSelection() {
            // Selection mode is read on each bind, so rows keep their old handlers until they are
            // rebound.
            if (this.presenter.isAlbumSelectionMode()) {
                showSelection();
            } else {
                // Resets size and overlays because a recycled holder may still show a previous
                // row's selection.
                resetScale();
                this.selectedItemColor.setVisibility(View.GONE);
                this.selectionCheck.setVisibility(View.INVISIBLE);
                this.itemLayout.setOnLongClickListener(view -> onItemLongClicked(this, view));
                this.itemLayout.setOnClickListener(view -> onItemClicked(this, view));
            }
        }

        private void showSelection() {
            // A selected file is shrunk from 1.0 to 0.85 on each bind and a tap deselects it; an
            // unselected file is reset to full size and a tap selects it.
            if (this.presenter.isSelected(this.file)) {
                animateScale(this.normalScale, this.selectedScale);
                this.selectedItemColor.setVisibility(View.VISIBLE);
                this.selectionCheck.setImageResource(R.drawable.ic_circle_checkmark_white);
                this.itemLayout.setOnClickListener(view -> onSelectedItemClicked(this, view));
            } else {
                resetScale();
                this.selectedItemColor.setVisibility(View.GONE);
                this.selectionCheck.setImageResource(R.drawable.ic_unselected_item);
                this.itemLayout.setOnClickListener(view -> onUnselectedItemClicked(this, view));
            }

            this.selectionCheck.setVisibility(View.VISIBLE);
        }

        private void animateScale(float from, float to) {
            // Scales about the view's own centre (pivot 0.5 of width and height); fillAfter holds
            // the final scale once the 200 ms run ends.
            Animation scaleAnimation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(200L);
            this.thumbnail.startAnimation(scaleAnimation);
            this.selectedItemColor.startAnimation(scaleAnimation);
            this.selectionCheck.startAnimation(scaleAnimation);
            // The video overlays are animated only for videos.
            if (MimeUtils.isVideo(this.file)) {
                this.videoCircle.startAnimation(scaleAnimation);
                this.playVideoIcon.startAnimation(scaleAnimation);
            }
        }

        /**
         * clearAnimation drops a transform held by fillAfter, and the scale setters then return
         * the views to 1.0.
         */
        private void resetScale() {
            this.thumbnail.clearAnimation();
            this.selectedItemColor.clearAnimation();
            this.selectionCheck.clearAnimation();
            this.videoCircle.clearAnimation();
            this.playVideoIcon.clearAnimation();
            this.thumbnail.setScaleX(this.normalScale);
            this.thumbnail.setScaleY(this.normalScale);
            this.selectedItemColor.setScaleX(this.normalScale);
            this.selectedItemColor.setScaleY(this.normalScale);
            this.selectionCheck.setScaleX(this.normalScale);
            this.selectionCheck.setScaleY(this.normalScale);
            this.videoCircle.setScaleX(this.normalScale);
            this.videoCircle.setScaleY(this.normalScale);
            if (MimeUtils.isVideo(this.file)) {
                this.playVideoIcon.setScaleX(this.normalScale);
                this.playVideoIcon.setScaleY(this.normalScale);
            }

        }

        private void bindVideoIcons() {
            // Hidden first so a recycled holder that showed a video does not keep the overlay on
            // an image.
            setVideoVisibility(View.GONE);
            if(MimeUtils.isVideo(this.file))
                setVideoVisibility(View.VISIBLE);
            FileIcons.loadFileThumbnail(this.file, this.thumbnail, true);
        }

        private void setVideoVisibility(int visibilityFlag) {
            this.playVideoIcon.setVisibility(visibilityFlag);
            this.videoCircle.setVisibility(visibilityFlag);
        }

        /**
         * Starts selection with this file unless selection mode is already on. A long press that
         * starts selection is consumed; otherwise it is reported as not consumed.
         */
        public static final boolean onItemLongClicked(PhotoViewHolder holder, View view) {
            // Selection starts with this file only when selection mode is off.
            if (!holder.presenter.isAlbumSelectionMode()) {
                holder.presenter.startSelection(holder.file);
                return true;
            }

            return false;
        }

        public static final void onItemClicked(PhotoViewHolder holder, View view) {
            holder.presenter.openFile(holder.file);
        }

        public static final void onSelectedItemClicked(PhotoViewHolder holder, View view) {
            // E.g. a tap at 1000 ms after one at 700 ms is dropped because 300 is below 500; a tap
            // at 1300 ms passes.
            if (SystemClock.elapsedRealtime() - holder.lastClickTime < 500L) {
                return;  // Debounce: Ignore rapid clicks
            }
            holder.lastClickTime = SystemClock.elapsedRealtime();
            // Passes the holder's current position rather than the one stored at bind.
            holder.presenter.deselectFile(holder.file, holder.getPosition());
            // Animates from 0.85 back to 1.0 at once, without waiting for a rebind.
            holder.animateScale(holder.selectedScale, holder.normalScale);
        }

        public static final void onUnselectedItemClicked(PhotoViewHolder holder, View view) {
            if (SystemClock.elapsedRealtime() - holder.lastLongClickTime < 500L) {
                return;  // Debounce: Ignore rapid clicks
            }
            holder.lastLongClickTime = SystemClock.elapsedRealtime();
            // No animation runs here; the shrink is applied only by showSelection on a later bind.
            holder.presenter.selectFile(holder.file, holder.getPosition());
        }
    }
}
