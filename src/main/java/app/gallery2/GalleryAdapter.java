/*
 * Shows a paged gallery that mixes photo tiles (OCFile) and date headers (DateGroup) in one
 * RecyclerView. The item's class picks the view type and the view type picks the holder.
 * onBindViewHolder then casts the holder back by the item's class, so the two must agree at each
 * position. PhotoViewHolder reads selection state from the SearchFilesContract presenter on every
 * bind and sends taps and long presses back to it. In selection mode it shrinks selected tiles
 * with a scale animation and ignores repeated taps. HeaderViewHolder turns a DateGroup's date into
 * a label, and refreshItems lets callers rebind rows whose state changed.
 */
package app.gallery2;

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

import app.search.SearchFilesContract;
import app.ui.progress.FileIcons;
import app.util3.DateLabels;
import app.util3.MimeUtils;

import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import androidx.paging.PagedListAdapter;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;

import md.DateGroup;

public final class GalleryAdapter extends PagedListAdapter {
    public SearchFilesContract presenter;
    /**
     * Set to the parent's context each time a holder is created.
     */
    public Context context;
    public OCFile emptyFile = new OCFile();

    public GalleryAdapter(SearchFilesContract albumFilesViewModelInterface) {
        super(new DiffUtil.ItemCallback() {
            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");

                // Two OCFiles with equal local ids, or two DateGroups with equal ids, count as
                // unchanged. Any other pair, such as an OCFile and a DateGroup, gives false and
                // the row is rebound.
                return oldItem instanceof OCFile && newItem instanceof OCFile
                    ? ((OCFile)oldItem).getLocalId() == ((OCFile)newItem).getLocalId()
                    : (oldItem instanceof DateGroup && newItem instanceof DateGroup
                        ? ((DateGroup)oldItem).getId() == ((DateGroup)newItem).getId()
                        : false);
            }

            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Item identity is plain equals on the two objects.
                return Intrinsics.areEqual(oldItem, newItem);
            }
        });

        Intrinsics.checkNotNullParameter(albumFilesViewModelInterface, "albumFilesViewModelInterface");
        this.presenter = albumFilesViewModelInterface;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an OCFile gets HEADER_VIEW, including a null placeholder from the
        // paged list. For example, a position that is not loaded yet yields code 1 and a header
        // holder, and onBindViewHolder then skips it with a log line.
        return getItem(position) instanceof OCFile ? ViewType.FILE_VIEW.getCode() : (getItem(position) instanceof DateGroup ?
                ViewType.HEADER_VIEW.getCode() :
                ViewType.HEADER_VIEW.getCode());
    }

    public final boolean isHeaderAt(int position) {
        // Unlike getItemViewType, this returns false for a null placeholder.
        return getItem(position) instanceof DateGroup;
    }

    /**
     * Each given item is looked up in getCurrentList(), and its row is redrawn if found. Items that are not
     * present are skipped. The lookup is linear, so 10 items over 500 rows cost up to 5,000
     * comparisons.
     */
    public final void refreshItems(List items) {
        Intrinsics.checkNotNullParameter(items, "items");
        Iterator iterator = items.iterator();
        while(iterator.hasNext()) {
            Object itemToUpdate = iterator.next();
            AbstractList listCopy = getCurrentList();
            Intrinsics.checkNotNull(listCopy);
            int index = listCopy.indexOf(itemToUpdate);
            if (index > -1) {
                // notifyItemChanged rebinds the row, so PhotoViewHolder.bind reads the presenter's
                // selection state again.
                notifyItemChanged(index);
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The casts below rely on getItemViewType having chosen the matching holder for the same
        // item.
        if (getItem(position) instanceof OCFile) {
            Object item = getItem(position);
            OCFile ocFile = (OCFile)item;
            if (item != null) {
                ((PhotoViewHolder) holder).bind(ocFile, position);
            }
        } else if (getItem(position) instanceof DateGroup) {
            ((HeaderViewHolder) holder).bind((DateGroup) getItem(position), position);
        } else {
            Log.i("GalleryAdapter", "Other ViewHolder:");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        context = parent.getContext();
        RecyclerView.ViewHolder viewHolder;
        // Only FILE_VIEW gets a photo tile; every other code gets the header layout.
        if (viewType == ViewType.FILE_VIEW.getCode()) {
            SearchFilesContract presenter = this.presenter;
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.photo_place_item_layout, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026, false\n                )");
            viewHolder = new PhotoViewHolder(presenter, view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.photo_places_header_layout, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026, false\n                )");
            viewHolder = new HeaderViewHolder(view);
        }

        return viewHolder;
    }

    /**
     * The codes are the int view types RecyclerView passes from getItemViewType back to
     * onCreateViewHolder.
     */
    public static enum ViewType {
        FILE_VIEW(0),
        HEADER_VIEW(1);

        public final int code;

        private ViewType(int code) {
            this.code = code;
        }

        public final int getCode() {
            return this.code;
        }
    }

    /**
     * One photo tile. bind rebuilds everything it shows from the file and the presenter, because
     * RecyclerView reuses the holder for other files.
     */
    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {

        public final SearchFilesContract presenter;
        /**
         * Set by bind; the click handlers and animations act on whichever file was bound last.
         */
        public OCFile file;
        public int adapterPosition;
        public ImageView thumbnail;
        public ImageView videoIcon;
        public ImageView videoCircle;
        public ImageView selectionIcon;
        public View itemRoot;
        public View selectedOverlay;

        /**
         * elapsedRealtime stamps of the last accepted tap of each kind, used to ignore repeats in
         * onDeselectClick and onSelectClick separately.
         */
        public long lastDeselectClickTime;
        public long lastSelectClickTime;

        public final float normalScale = 1.0F;
        /**
         * A selected tile is drawn at 85% of its size; for example, a 200 px tile shows at 170 px.
         */
        public final float shrinkScale = 0.85F;

        public PhotoViewHolder(SearchFilesContract galleryPresenter, View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(galleryPresenter, "galleryPresenter");
            Intrinsics.checkNotNullParameter(itemView, "itemView");

            presenter = galleryPresenter;
            thumbnail = itemView.findViewById(R.id.ivGalleryPlaces);
            selectionIcon = itemView.findViewById(R.id.ivGallerySelectedIcon);
            itemRoot = itemView.findViewById(R.id.clGalleryItem);
            selectedOverlay = itemView.findViewById(R.id.viewSelectedItemColor);
            videoCircle = itemView.findViewById(R.id.ivGalleryBlackCircleVideo);
            videoIcon = itemView.findViewById(R.id.ivGalleryPlayVideo);
        }

        private final void animateScale(float from, float to) {
            // Pivots at the view's centre (0.5 relative to self), so the tile shrinks toward its
            // middle. One Animation object drives all the views so they stay in step, and
            // fillAfter keeps the end scale after the 200 ms run.
            Animation anim = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            anim.setFillAfter(true);
            anim.setDuration(200L);
            View view = thumbnail;
            Intrinsics.checkNotNull(view);
            view.startAnimation(anim);
            view = selectedOverlay;
            Intrinsics.checkNotNull(view);
            view.startAnimation(anim);
            view = selectionIcon;
            Intrinsics.checkNotNull(view);
            view.startAnimation(anim);
            // Video badges are animated only when MimeUtils.isVideo holds. Otherwise loadThumbnail has
            // already hidden them.
            if (MimeUtils.isVideo(file)) {
                view = videoCircle;
                Intrinsics.checkNotNull(view);
                view.startAnimation(anim);
                view = videoIcon;
                Intrinsics.checkNotNull(view);
                view.startAnimation(anim);
            }

        }

        private final void resetScale() {
            // A view animation only changes how the view is drawn, not scaleX or scaleY, so the
            // fillAfter transform must be cleared here. Otherwise a recycled holder would keep the
            // shrunken look of a previously selected file.
            thumbnail.clearAnimation();
            selectedOverlay.clearAnimation();
            selectionIcon.clearAnimation();
            videoCircle.clearAnimation();
            videoIcon.clearAnimation();
            View view = thumbnail;
            Intrinsics.checkNotNull(view);
            view.setScaleX(normalScale);
            view = thumbnail;
            Intrinsics.checkNotNull(view);
            view.setScaleY(normalScale);
            view = selectedOverlay;
            Intrinsics.checkNotNull(view);
            view.setScaleX(normalScale);
            view = selectedOverlay;
            Intrinsics.checkNotNull(view);
            view.setScaleY(normalScale);
            view = selectionIcon;
            Intrinsics.checkNotNull(view);
            view.setScaleX(normalScale);
            view = selectionIcon;
            Intrinsics.checkNotNull(view);
            view.setScaleY(normalScale);
            view = videoCircle;
            Intrinsics.checkNotNull(view);
            view.setScaleX(normalScale);
            view = videoCircle;
            Intrinsics.checkNotNull(view);
            view.setScaleY(normalScale);
            if (MimeUtils.isVideo(file)) {
                view = videoIcon;
                Intrinsics.checkNotNull(view);
                view.setScaleX(normalScale);
                view = videoIcon;
                Intrinsics.checkNotNull(view);
                view.setScaleY(normalScale);
            }

        }

        private final void updateState() {
            // Outside selection mode the tile gets full size, no overlay and the normal handlers:
            // a long press starts selection and a tap opens details.
            if (presenter.isSelectionMode()) {
                showSelectionState();
            } else {
                this.resetScale();
                View view = this.selectedOverlay;
                Intrinsics.checkNotNull(view);
                view.setVisibility(View.GONE);
                view = this.selectionIcon;
                Intrinsics.checkNotNull(view);
                // INVISIBLE rather than GONE keeps the icon's space in the layout.
                view.setVisibility(View.INVISIBLE);
                view = this.itemRoot;
                Intrinsics.checkNotNull(view);
                view.setOnLongClickListener(it -> onLongClick(this, it));


                view = this.itemRoot;
                Intrinsics.checkNotNull(view);
                view.setOnClickListener(it -> onClick(this, it));
            }

        }

        public static final boolean onLongClick(PhotoViewHolder this$0, View clicked) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // A long press outside selection mode starts selection with this tile's file.
            if (!this$0.presenter.isSelectionMode()) {
                this$0.presenter.startSelection(this$0.file);
                // Consumed, so the release does not also tap the tile.
                return true;
            }

            // Returning false in selection mode leaves the long press unconsumed.
            return false;
        }

        public static final void onClick(PhotoViewHolder this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Installed only outside selection mode; in selection mode showSelectionState replaces
            // it with the select or deselect handler.
            this$0.presenter.showFileDetails(this$0.file);
        }

        /**
         * In selection mode the icon is always visible. A selected tile shrinks, shows the overlay
         * and a check mark and deselects on tap. An unselected tile stays full size, without the
         * overlay, and selects on tap.
         */
        private final void showSelectionState() {
            View view;
            ImageView icon;
            if (presenter.isFileSelected(file)) {
                // Runs from normal to shrunk on every bind of a selected file, so each rebind of
                // such a row replays the shrink.
                this.animateScale(normalScale, shrinkScale);
                view = selectedOverlay;
                Intrinsics.checkNotNull(view);
                view.setVisibility(View.VISIBLE);
                icon = selectionIcon;
                Intrinsics.checkNotNull(icon);
                icon.setImageResource(R.drawable.ic_circle_checkmark_white);
                view = itemRoot;
                Intrinsics.checkNotNull(view);
                view.setOnClickListener(it -> onDeselectClick(this, it));
            } else {
                resetScale();
                view = selectedOverlay;
                Intrinsics.checkNotNull(view);
                view.setVisibility(View.GONE);
                icon = selectionIcon;
                Intrinsics.checkNotNull(icon);
                icon.setImageResource(R.drawable.ic_unselected_item);
                view = itemRoot;
                Intrinsics.checkNotNull(view);
                view.setOnClickListener(it -> onSelectClick(this, it));
            }

            view = selectionIcon;
            Intrinsics.checkNotNull(view);
            view.setVisibility(View.VISIBLE);
        }

        public static final void onDeselectClick(PhotoViewHolder this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Ignore taps repeated within 500 ms
            if (SystemClock.elapsedRealtime() - this$0.lastDeselectClickTime >= 500L) {
                // The stamp is taken only for accepted taps. With a tap accepted at 1000 ms, a tap
                // at 1300 ms is dropped and one at 1500 ms passes.
                this$0.lastDeselectClickTime = SystemClock.elapsedRealtime();
                // getPosition is the holder's current layout position, which can differ from the
                // adapterPosition stored at bind.
                this$0.presenter.deselectFile(this$0.file, this$0.getPosition());
                // The tile grows back at once, without waiting for a rebind.
                this$0.animateScale(this$0.shrinkScale, this$0.normalScale);
            }
        }

        public static final void onSelectClick(PhotoViewHolder this$0, View it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            // Ignore taps repeated within 500 ms
            if (SystemClock.elapsedRealtime() - this$0.lastSelectClickTime >= 500L) {
                this$0.lastSelectClickTime = SystemClock.elapsedRealtime();
                // No animation starts here; the shrink comes from showSelectionState when the row
                // is bound again as selected.
                this$0.presenter.selectFile(this$0.file, this$0.getPosition());
            }
        }

        private final void loadThumbnail() {
            // Badges are hidden first, so a reused holder never shows them for a file where
            // MimeUtils.isVideo is false.
            this.setBadgeVisibility(View.GONE);
            if (MimeUtils.isVideo(this.file)) {
                this.setBadgeVisibility(View.VISIBLE);
            }

            FileIcons.loadFileThumbnail(this.file, this.thumbnail, true);
        }

        private final void setBadgeVisibility(int visibility) {
            View view = this.videoIcon;
            Intrinsics.checkNotNull(view);
            view.setVisibility(visibility);
            view = this.videoCircle;
            Intrinsics.checkNotNull(view);
            view.setVisibility(visibility);
        }

        public final void bind(OCFile ocFile, int position) {
            Intrinsics.checkNotNullParameter(ocFile, "ocFile");
            // file is set first because loadThumbnail and updateState both read it.
            this.file = ocFile;
            this.adapterPosition = position;
            this.loadThumbnail();
            ImageView icon = this.selectionIcon;
            Intrinsics.checkNotNull(icon);
            // The icon is hidden first. updateState then shows it in selection mode or makes it
            // INVISIBLE outside it.
            icon.setVisibility(View.GONE);
            this.updateState();
        }
    }

    /**
     * Holder for a date header row; its text comes from DateLabels for the group's date.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView headerText;
        public ConstraintLayout headerRoot;
        public int itemPosition;
        public DateGroup item;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            headerRoot = itemView.findViewById(R.id.clHeaderRoot);
            headerText = itemView.findViewById(R.id.tvGalleryHeader);
        }

        public final void bind(DateGroup header, int position) {
            this.item = header;
            this.itemPosition = position;

            TextView text = this.headerText;
            Intrinsics.checkNotNull(text);
            Resources resources = text.getResources();
            Intrinsics.checkNotNull(header);
            // header.getDate() is turned into a String for DateLabels.getDateLabel, and header must not be null
            // here.
            text.setText(DateLabels.getDateLabel(resources, header.getDate() + ""));
        }
    }
}
