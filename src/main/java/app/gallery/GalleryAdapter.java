/*
 * Feeds a RecyclerView a mixed list in which OCFile items become photo thumbnail cells and
 * DateGroup items become date header rows. getItemViewType picks the row kind from the item's
 * class, onCreateViewHolder inflates the layout for that kind, and onBindViewHolder casts the
 * holder to match, so those three must stay in step. Clicking a photo cell hands its OCFile to the
 * callback given to the constructor. ListAdapter applies list changes using the item callback
 * defined inline in the constructor.
 */
package app.gallery;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.ui.progress.FileIcons;
import app.util3.DateLabels;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCFile;

import androidx.recyclerview.widget.ListAdapter;

import md.DateGroup;

public final class GalleryAdapter extends ListAdapter<Object, RecyclerView.ViewHolder> {

    /**
     * Receives the OCFile of whichever photo cell was clicked; it is set once and must not be
     * null.
     */
    public final Function1 photoSelectedCallback;

    public OCFile placeholder;

    /**
     * Overwritten with the parent's context every time a holder is created, so it stays null until
     * the first onCreateViewHolder call.
     */
    public Context context;

    public GalleryAdapter(Function1<? super OCFile, kotlin.Unit> onPhotoPlacesSelectedCallback) {

        super(new DiffUtil.ItemCallback() {

            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {

                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");

                // Any pair that is not two files falls through here; only two DateGroups can
                // match, by id, and every other pairing is reported as changed.
                if (!(oldItem instanceof OCFile) || !(newItem instanceof OCFile)) {
                    return oldItem instanceof DateGroup && newItem instanceof DateGroup ? ((DateGroup) oldItem).getId() == ((DateGroup) newItem).getId() : false;
                }

                // Two files count as unchanged when their local ids match; for example, two OCFile
                // objects that both have local id 7 are treated as the same content.
                return ((OCFile) oldItem).getLocalId() == ((OCFile) newItem).getLocalId();
            }

            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {

                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");

                // Item identity rests on equals, made null-safe by Intrinsics, so the item class's
                // equals decides whether a row is moved or replaced.
                return Intrinsics.areEqual(oldItem, newItem);
            }
        });

        Intrinsics.checkNotNullParameter(onPhotoPlacesSelectedCallback, "onPhotoPlacesSelectedCallback");

        this.photoSelectedCallback = onPhotoPlacesSelectedCallback;
        this.placeholder = new OCFile();
    }

    @Override
    public int getItemViewType(int position) {

        // OCFile maps to FILE_VIEW (0); every other item, whether a DateGroup or not, maps to
        // HEADER_VIEW (1).
        return (getItem(position) instanceof OCFile) ? ViewType.FILE_VIEW.getValue() : ((getItem(position) instanceof DateGroup) ? ViewType.HEADER_VIEW.getValue() : ViewType.HEADER_VIEW.getValue());
    }

    /**
     * True only for DateGroup rows; an OCFile or any other item gives false.
     */
    public final boolean isHeaderAt(int position) {

        return this.getItem(position) instanceof DateGroup;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Intrinsics.checkNotNullParameter(holder, "holder");

        this.getItem(position);

        // The cast to FileViewHolder holds because an OCFile item always gets FILE_VIEW, and that
        // type always gets a FileViewHolder.
        if (this.getItem(position) instanceof OCFile) {

            OCFile file = (OCFile) this.getItem(position);

            if (file != null) {
                ((FileViewHolder) holder).bind(file, position);
                // The listener is replaced on each bind, so a recycled view reports the file it
                // now shows rather than an earlier one.
                holder.itemView.setOnClickListener((view) -> {

                    onFileClick(this, file, view);
                });
            }
        } else if (this.getItem(position) instanceof DateGroup) {
            ((HeaderViewHolder) holder).bind((DateGroup) this.getItem(position), position);
        } else {

            // Such an item still got a HeaderViewHolder from onCreateViewHolder, but nothing is
            // bound to it.
            Log.i("GalleryAdapter", "Other ViewHolder:");
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");

        this.context = parent.getContext();
        // Any type other than FILE_VIEW, not just HEADER_VIEW, gets the header layout.
        if (viewType == ViewType.FILE_VIEW.getValue()) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_place_item_layout, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…em_layout, parent, false)");
            return new FileViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_places_header_layout, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf…er_layout, parent, false)");
            return new HeaderViewHolder(view);
        }
    }

    /**
     * Called by the click lambda; the view argument is not used, and only the captured file is
     * forwarded.
     */
    public static final void onFileClick(GalleryAdapter this$0, OCFile ocFile, View it) {

        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.photoSelectedCallback.invoke(ocFile);
    }

    /**
     * Integer codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    public static enum ViewType {

        FILE_VIEW(0), HEADER_VIEW(1);

        public final int value;

        private ViewType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }


        /**
         * Builds a fresh array on each call, so a caller may change it without affecting the enum.
         */
        public static final ViewType[] getAll() {
            return new ViewType[]{FILE_VIEW, HEADER_VIEW};
        }
    }

    /**
     * Holds one photo cell; bind must run before the thumbnail loads, because bindThumbnail reads
     * the stored file.
     */
    public static final class FileViewHolder extends ViewHolder {

        public OCFile file;

        public int position;

        public ImageView thumbnail;

        public FileViewHolder(View itemView) {

            super(itemView);

            Intrinsics.checkNotNullParameter(itemView, "itemView");
            thumbnail = itemView.findViewById(R.id.ivGalleryPlaces);
        }

        private final void bindThumbnail() {

            FileIcons.loadFileThumbnail(file, thumbnail, true);
        }

        public final void bind(OCFile ocFile, int position) {

            Intrinsics.checkNotNullParameter(ocFile, "ocFile");

            // Stored first because bindThumbnail takes the file from this field rather than from a
            // parameter.
            this.file = ocFile;
            this.position = position;

            bindThumbnail();
        }
    }

    /**
     * Holds one date header row; bind fills the title from the group's date.
     */
    public static final class HeaderViewHolder extends ViewHolder {

        public DateGroup header;

        public int position;

        public ConstraintLayout root;

        public TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            Intrinsics.checkNotNullParameter(itemView, "itemView");

            root = itemView.findViewById(R.id.clHeaderRoot);
            title = itemView.findViewById(R.id.tvGalleryHeader);
        }

        public final void bind(DateGroup header, int position) {

            this.header = header;
            this.position = position;

            TextView titleView = this.title;
            // Fails here with an exception if the title view was not found in the inflated layout,
            // rather than later on setText.
            Intrinsics.checkNotNull(titleView);

            Resources res = titleView.getResources();
            Intrinsics.checkNotNull(header);

            // The date is turned into its string form and handed to DateLabels, which builds the
            // header text using the view's resources.
            titleView.setText(DateLabels.getDateLabel(res, header.getDate() + ""));
        }
    }
}
