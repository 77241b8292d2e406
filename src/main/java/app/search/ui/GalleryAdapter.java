/*
 * Shows gallery search results in a RecyclerView list that mixes OCFile items, DateGroup date
 * headers and, for any other item, a placeholder row. getItemViewType maps each item's class to a
 * ViewType id, onCreateViewHolder inflates the layout for that id, and onBindViewHolder hands the
 * item to FileViewHolder or HeaderViewHolder along with the shared SearchContract. On every bind
 * the holders ask that callback for the selecting and selected state and route clicks back to it.
 * A selection change therefore shows only once the affected rows are rebound, for example through
 * notifyItemsChanged.
 */
package app.search.ui;

import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;

import app.binding.GalleryHeaderBinding;
import app.binding.GalleryImageItemBinding;
import app.binding.GalleryItemBinding;
import app.ui.progress.FileIcons;
import app.ui.progress.GlideProvider;
import app.util3.DateLabels;
import app.util3.MimeUtils;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;

import md.DateGroup;

public class GalleryAdapter extends BaseListAdapter {
    /**
     * Copied once from callback.isSelectionMode() in the constructor and not updated anywhere in
     * this class; the holders ask the callback directly instead.
     */
    public boolean selectionMode = false;

    public final SearchContract callback;
    /**
     * The ids are the int view types RecyclerView passes back to onCreateViewHolder, so they must
     * stay distinct; any id other than FILE_VIEW's or HEADER_VIEW's inflates the placeholder
     * layout.
     */
    public enum ViewType {
        FILE_VIEW(0),
        HEADER_VIEW(1),
        PLACE_VIEW(2);

        public final int id;

        ViewType(int id) {
            this.id = id;
        }

        /**
         * Builds a new array on each call, in declaration order.
         */
        public static ViewType[] allTypes() {
            return new ViewType[]{FILE_VIEW, HEADER_VIEW, PLACE_VIEW};
        }

        public static int getViewTypeId(ViewType viewType) {
            return viewType.id;
        }
    }

    public GalleryAdapter(SearchContract callback) {
        // A file and its replacement are the same row when their local ids match, and two headers
        // are the same row when their keys compare equal. Any other pair, including two
        // placeholder items or items of different classes, is never the same row, so DiffUtil
        // treats it as a removal plus an insertion.
        super(new DiffUtil.ItemCallback() {
            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                if (oldItem instanceof OCFile && newItem instanceof OCFile) {
                    return ((OCFile)oldItem).getLocalId() == (((OCFile)newItem)).getLocalId();
                } else if (oldItem instanceof DateGroup && newItem instanceof DateGroup) {
                    return ((DateGroup)oldItem).getKey() == (((DateGroup)newItem).getKey());
                }
                return false;
            }

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                // Called only for pairs that areItemsTheSame accepted, and it relies on the item
                // class's equals to decide whether the row must be rebound.
                return oldItem.equals(newItem);
            }
        });
        this.callback = callback;
        selectionMode = callback.isSelectionMode();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a DateGroup gives 1 and an OCFile gives 0. Any other object gives 2, which
        // onCreateViewHolder turns into a PlaceViewHolder.
        if (getItem(position) instanceof OCFile) {
            return ViewType.getViewTypeId(ViewType.FILE_VIEW);
        } else if (getItem(position) instanceof DateGroup) {
            return ViewType.getViewTypeId(ViewType.HEADER_VIEW);
        } else {
            return ViewType.getViewTypeId(ViewType.PLACE_VIEW);
        }
    }
    /**
     * Uses the same instanceof test that getItemViewType uses for HEADER_VIEW.
     */
    public boolean isHeader(int position){
        return getItem(position) instanceof DateGroup;
    }

    /**
     * Finds each item with indexOf, which matches by equals and returns only the first match.
     * Items not in the current list are skipped, and an item passed twice notifies its row twice.
     */
    public void notifyItemsChanged(@NonNull List<?> items) {
        for (Object item : items) {
            int index = getCurrentList().indexOf(item);
            if (index > -1) {
                notifyItemChanged(index);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItem(position) instanceof OCFile) {
            OCFile file = (OCFile) getItem(position);
            if (file != null) {
                FileViewHolder.bind((FileViewHolder) holder, callback, file, position);
                // Runs on every bind, so the callback hears the length again each time the row is
                // scrolled into view or rebound.
                callback.updateLength(file.getLength());
            }
        } else if (getItem(position) instanceof DateGroup) {
            // The cast holds because the view type came from the same instanceof test on the same
            // position.
            HeaderViewHolder.bind((HeaderViewHolder) holder, callback,  ((DateGroup)getItem(position)), position);
        }
        else {
            // Placeholder rows have nothing to bind; they are only logged.
            Log.i("GalleryAdapter", "Other ViewHolder:");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ViewType.getViewTypeId(ViewType.FILE_VIEW)) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_item_layout, parent, false);
            return new FileViewHolder(view);

        } else if (viewType == ViewType.getViewTypeId(ViewType.HEADER_VIEW)) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_header_layout, parent, false);
            return new HeaderViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_place_layout, parent, false);
            return new PlaceViewHolder(view);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Only file rows need this; header and placeholder holders go straight to the superclass.
        if (holder instanceof FileViewHolder) {
            ImageView image = FileViewHolder.getBinding((FileViewHolder) holder).image;
            // Runs before super.onViewRecycled, on the same ImageView that updateVisibility loaded
            // the thumbnail into.
            GlideProvider.with(image).l(image);
        }
        super.onViewRecycled(holder);
    }

    /* =========================
       FILE ITEM
       ========================= */
    public static class FileViewHolder extends RecyclerView.ViewHolder {


        /**
         * file, callback and position are set by bindFile and read later by the click handlers.
         * position is the adapter position at bind time and changes only when the row is bound
         * again.
         */
        public GalleryItemBinding binding;
        public OCFile file;
        public SearchContract callback;
        public int position;

        /**
         * Timestamps in SystemClock.elapsedRealtime milliseconds for the 500 ms guards in
         * onSelectClick and onFileClick; they start at 0 so the first click gets through.
         */
        public long lastSelectClickTime = 0;
        public long lastToggleClickTime = 0;

        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = GalleryItemBinding.bind(itemView);
        }

        public static GalleryItemBinding getBinding(FileViewHolder holder) {
            return holder.binding;
        }

        public static void bind(FileViewHolder holder, SearchContract callback, OCFile file, int position) {
            holder.bindFile(callback, file, position);
        }

        /**
         * Scales around the view's centre (pivot 0.5, 0.5) over 200 ms. setFillAfter keeps the end
         * scale after the animation stops, so a selected item that ran 1 to 0.85 stays at 85 %.
         * The video icons are animated only for video files.
         */
        public final void animateScale(float from, float to) {
            Animation animation = new ScaleAnimation(from, to, from, to,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);

            animation.setFillAfter(true);
            animation.setDuration(200);

            binding.image.startAnimation(animation);
            binding.selectedColorOverlay.startAnimation(animation);
            binding.selectedIcon.startAnimation(animation);
            if (MimeUtils.isVideo(file)) {
                binding.videoCircleIcon.startAnimation(animation);
                binding.playVideoIcon.startAnimation(animation);
            }
        }

        /**
         * The fields are stored first because updateVisibility and updateClickListeners read file
         * and callback. The icon is hidden here and then set to VISIBLE or INVISIBLE by
         * updateClickListeners, depending on whether selection is active.
         */
        public final void bindFile(SearchContract callback, OCFile file, int position) {
            this.file = file;
            this.callback = callback;
            this.position = position;

            updateVisibility();
            binding.selectedIcon.setVisibility(View.GONE);
            updateClickListeners();
        }

        /**
         * clearAnimation drops the transform that setFillAfter kept, and the scale properties are
         * set back to 1 as well. playVideoIcon's scale properties are set only for video files.
         */
        public final void resetScale() {
            binding.image.clearAnimation();
            binding.selectedColorOverlay.clearAnimation();
            binding.selectedIcon.clearAnimation();
            binding.videoCircleIcon.clearAnimation();
            binding.playVideoIcon.clearAnimation();
            binding.image.setScaleX(1f);
            binding.image.setScaleY(1f);
            binding.selectedColorOverlay.setScaleX(1f);
            binding.selectedColorOverlay.setScaleY(1f);
            binding.selectedIcon.setScaleX(1f);
            binding.selectedIcon.setScaleY(1f);
            binding.videoCircleIcon.setScaleX(1f);
            binding.videoCircleIcon.setScaleY(1f);
            if (MimeUtils.isVideo(file)) {
                binding.playVideoIcon.setScaleX(1f);
                binding.playVideoIcon.setScaleY(1f);
            }

        }

        /**
         * While the callback is selecting, only the click listener is replaced. A long-click
         * listener attached in an earlier non-selecting bind stays, but onLongClick itself checks
         * isSelecting before starting a selection.
         */
        public final void updateClickListeners() {
            if (callback.isSelecting()) {
                updateSelectionState();
            } else {
                resetScale();
                binding.selectedColorOverlay.setVisibility(View.GONE);
                binding.selectedIcon.setVisibility(View.INVISIBLE);
                binding.container.setOnLongClickListener(this::onLongClick);
                binding.container.setOnClickListener(this::onClick);

            }
        }


        /**
         * A selected file is shrunk to 0.85 with a checkmark, and a tap toggles it through
         * onSelectClick. An unselected file is shown at full size with the empty icon, and a tap
         * goes to onFileClick, which opens it with openFileAt. The overlay and the icon are made
         * visible in both cases.
         */
        public final void updateSelectionState() {

            if (callback.isSelected(file)) {
                animateScale(1f, 0.85f);
                binding.selectedColorOverlay.setVisibility(View.VISIBLE);
                binding.selectedIcon.setImageResource(R.drawable.ic_circle_checkmark_white);
                binding.container.setOnClickListener(this::onSelectClick);
            }else{
                resetScale();
                binding.selectedColorOverlay.setVisibility(View.VISIBLE);
                binding.selectedIcon.setImageResource(R.drawable.ic_unselected_item);
                binding.container.setOnClickListener(this::onFileClick);
            }
            binding.selectedIcon.setVisibility(View.VISIBLE);

        }

        public final boolean onLongClick(View v) {
            // Starts a selection only when none is active and the string form of
            // callback.getSelectedItem() does not contain "Avatar". Returning false leaves the
            // long press unconsumed.
            if (!callback.isSelecting() && !callback.getSelectedItem().toString().contains("Avatar")) {
                callback.startSelection(file);
            }
            return false;
        }

        public final void onClick(View v) {
            // The same "Avatar" test chooses between opening by position and plain openFile.
            if(callback.getSelectedItem().toString().contains("Avatar")){
                callback.openFileAt(file, position);
            }else{
                callback.openFile(file);
            }
        }


        public final void onSelectClick(View v) {
            // Example: an accepted tap at 10,000 ms stores that time, a tap at 10,300 is dropped
            // (300 < 500), and one at 10,600 is accepted. Dropped taps do not move the stored
            // time.
            if (SystemClock.elapsedRealtime() - lastSelectClickTime < 500) return;
            lastSelectClickTime = SystemClock.elapsedRealtime();

            callback.toggleSelection(file, position);
            // Grows the item from 0.85 back to full size straight away, without waiting for a
            // rebind.
            animateScale(0.85f, 1f);
        }

        public final void onFileClick(View v){
            if (SystemClock.elapsedRealtime() - lastToggleClickTime < 500) return;
            lastToggleClickTime = SystemClock.elapsedRealtime();
            callback.openFileAt(file, position);
        }

        /**
         * The video icons are hidden first so a recycled view bound earlier to a video does not
         * keep them; the thumbnail is loaded for every file.
         */
        public final void updateVisibility() {
            setPreviewVisibility(View.GONE);
            if (MimeUtils.isVideo(file)) {
                setPreviewVisibility(View.VISIBLE);
            }
            FileIcons.loadFileThumbnail(file, binding.image);
        }

        public final void setPreviewVisibility(int visibility) {
            binding.playVideoIcon.setVisibility(visibility);
            binding.videoCircleIcon.setVisibility(visibility);
        }
    }

    // ---------------------- HEADER VIEW HOLDER ----------------------
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set by bindHeader and read by the click handlers; the two timestamps guard onSelectClick
         * and onItemClick the same way the file holder's do.
         */
        public GalleryHeaderBinding binding;
        public SearchContract callback;
        public DateGroup header;
        public int position;
        public long lastSelectClickTime = 0;
        public long lastToggleClickTime = 0;


        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = GalleryHeaderBinding.bind(itemView);
        }

        public static void bind(HeaderViewHolder holder, SearchContract callback, DateGroup header, int position) {
            holder.bindHeader(callback, header, position);
        }

        public final void bindHeader(SearchContract callback, DateGroup header, int position) {
            this.callback = callback;
            this.header = header;
            this.position = position;
            // The date is turned into a String with + "" because DateLabels takes a string, and
            // the text view supplies the Resources.
            binding.tvGalleryHeader.setText(DateLabels.getDateLabel(binding.tvGalleryHeader.getResources(), header.getDate() + ""));

            updateClickState();
        }

        /**
         * Outside selection the header is disabled, has no click listener, and hides its select
         * icon.
         */
        private void updateClickState() {
            if (callback.isSelecting()) {
                updateHeaderClick();
            } else {
                binding.headerContainer.setOnClickListener(null);
                binding.headerContainer.setEnabled(false);
                binding.ivHeaderSelectIcon.setVisibility(View.GONE);
            }
        }
        private void updateHeaderClick() {
            // Changes the header only when the callback is selecting but isSelectionMode() is
            // false. When both are true, nothing is set, so the header keeps the listener, enabled
            // state and icon left from its previous bind.
            if (!callback.isSelectionMode()) {
                binding.headerContainer.setEnabled(true);

                // A selected header shows a checkmark and a tap toggles it. Otherwise a tap goes
                // to onHeaderClick.
                if (callback.isHeaderSelected(header)) {
                    binding.ivHeaderSelectIcon.setImageResource(R.drawable.ic_circle_checkmark_white);
                    binding.headerContainer.setOnClickListener(this::onSelectClick);

                } else {
                    binding.ivHeaderSelectIcon.setImageResource(R.drawable.ic_unselected_item);
                    binding.headerContainer.setOnClickListener(this::onItemClick);
                }

                binding.ivHeaderSelectIcon.setVisibility(View.VISIBLE);
            }
        }

        public final void onSelectClick(View v) {
            if (SystemClock.elapsedRealtime() - lastSelectClickTime < 500) return;
            lastSelectClickTime = SystemClock.elapsedRealtime();

            callback.toggleHeaderSelection(header);
        }

        public final void onItemClick(View v) {
            if (SystemClock.elapsedRealtime() - lastToggleClickTime < 500) return;
            lastToggleClickTime = SystemClock.elapsedRealtime();
            callback.onHeaderClick(header);
        }
    }

    // ---------------------- PLACE VIEW HOLDER ----------------------
    public static class PlaceViewHolder extends RecyclerView.ViewHolder {
        /**
         * The placeholder layout is only inflated and bound; onBindViewHolder never touches it.
         */
        public GalleryImageItemBinding binding;
        public PlaceViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = GalleryImageItemBinding.bind(itemView);
        }
    }
}
