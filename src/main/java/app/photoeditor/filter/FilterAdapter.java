/*
 * Displays filter choices in a RecyclerView, one row per FilterItem, and passes the tapped item's
 * type and readable name to a FilterSelectListener. Items that already have a thumbnail use the
 * image layout and load that bitmap. Items without one get a preview rendered from the shared
 * source bitmap through MovieTransformation. That preview is then stored back into the item, so
 * later binds reuse it instead of rendering again.
 */
package app.photoeditor.filter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.photoeditor.R;
import app.filter.movie.MovieTransformation;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<FilterItem> filters;
    public final Bitmap sourceBitmap;
    public FilterSelectListener listener;

    public FilterAdapter(FilterSelectListener filterSelectedListener, List<FilterItem> filterItems, Bitmap sourceBitmap) {
        this.listener = filterSelectedListener;
        this.filters = filterItems;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public int getItemViewType(int position) {

        // items without a thumbnail render a preview from the source bitmap
        if (filters.get(position).getThumbnail() == null) {
            // The two view types pair with onCreateViewHolder: 1001 inflates filter_item for
            // rendered previews, and 1002 inflates filter_image_item for ready thumbnails.
            return 1001;
        } else {
            return 1002;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1001) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false));
        } else {
            return new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_image_item, parent, false));
        }
    }

    /**
     * Always allows moving an item from one position to another.
     */
    public boolean canMove(int fromPosition, int toPosition) {
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        FilterItem filterItem = filters.get(position);

        if (holder instanceof ItemViewHolder) {
            bindTextHolder((ItemViewHolder) holder, filterItem, position);
        } else {
            bindImageHolder((ImageViewHolder) holder, filterItem);
        }

        // The click handler captures this position's item, and it is replaced whenever a recycled
        // holder is bound again.
        holder.itemView.setOnClickListener(view -> onItemClick(filterItem, view));
    }

    /**
     * Turns underscores into spaces before reporting, so "Cross_Process" becomes "Cross Process".
     * The labels use the same conversion, so the name sent matches the one the row shows.
     */
    private void onItemClick(FilterItem item, View view) {

        String name = null;
        if (item.getName().contains("_")) {
            name = item.getName().replace("_", " ");
        }else {
            name = item.getName();
        }

        if (name.isEmpty()) {
            name = "";
        }
        listener.onFilterSelected(item.getType(), name);
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public final void bindImageHolder(ImageViewHolder imageHolder, FilterItem filterItem) {

        String nameString = null;
        if (filterItem.getName().contains("_")) {
            nameString = filterItem.getName().replace("_", " ");
        }else {
            nameString = filterItem.getName();
        }

        imageHolder.label.setText(nameString);
        com.bumptech.glide.Glide.with(imageHolder.image.getContext())
                .load(filterItem.getThumbnail())
                .centerCrop()
                .into(imageHolder.image);
    }

    public final void bindTextHolder(ItemViewHolder holder, FilterItem filterItem, int position) {
        try {

            String nameString = null;

            if (filterItem.getName().contains("_")) {
                nameString = filterItem.getName().replace("_", " ");
            }else {
                nameString = filterItem.getName();
            }

            holder.label.setText(nameString);
            holder.image.setTag(filterItem);

            // A thumbnail stored by an earlier render is shown directly, skipping the rendering
            // below.
            if (filterItem.getThumbnail() != null) {
                holder.image.setImageBitmap(filterItem.getThumbnail());
            } else {
                // Renders a preview from sourceBitmap with CenterCrop followed by MovieTransformation for
                // this item's filter type, then shows it in the row and caches it on the item.
                com.bumptech.glide.Glide.with(holder.image)
                        .asBitmap()
                        .load(sourceBitmap)
                        .override(200)
                        .transform(new CenterCrop(), new MovieTransformation(holder.image.getContext(), filterItem.getType()))
                        .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                // filterItem is the item captured when the request was made, so
                                // the cached bitmap is always attached to that item.
                                // The row shows it only if it is still bound to that item.
                                if (holder.image.getTag() == filterItem) {
                                    holder.image.setImageBitmap(resource);
                                }
                                filterItem.setThumbnail(resource);
                            }
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            }
        } catch (Exception ex) {
            // Any exception while binding asks for this position to be rebound instead of
            // propagating the error.
            notifyItemChanged(position);
        }
    }

    /**
     * Holder for rows whose preview is rendered from the source bitmap (view type 1001). It has
     * the same two views as ImageViewHolder; the separate class exists so onBindViewHolder can
     * choose the binding path by instanceof.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView label;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivImage);
            label = itemView.findViewById(R.id.tvFilterName);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView label;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivImage);
            label = itemView.findViewById(R.id.tvFilterName);
        }
    }
}
