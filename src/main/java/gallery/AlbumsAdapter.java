/*
 * Shows albums in a RecyclerView, binding name, item count and thumbnail for each row. Tapping a
 * row passes the album to the callback given at construction; when the view model is an
 * AlbumListPresenter, rows after the first also get options controls that forward the album to
 * that presenter. An album with id 0 and an empty thumbnail is drawn as an add-album tile with no
 * count text. setAlbums refills the backing list in place and dispatches a DiffUtil result so only
 * changed rows rebind.
 */
package gallery;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.albums2.AlbumListPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.ClaroAlbum;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.signature.ObjectKey;

import kotlin.jvm.functions.Function1;

import app.util3.UiExtensionsKt;

/**
 * Recycler View Adapter for album list
 */
public final class AlbumsAdapter extends RecyclerView.Adapter {
    /**
     * Typed as Object; only an AlbumListPresenter turns on the options controls, which is why
     * onOptionsClick can cast to it.
     */
    public final Object viewModel;
    public final Function1 onAlbumSelected;
    /**
     * Owned by the adapter; setAlbums clears and refills this same instance rather than swapping
     * the reference.
     */
    public List albums;

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.album_item_layout, parent, false);
        return new AlbumViewHolder(view);
    }

    public static final void onAlbumClick(AlbumsAdapter adapter, ClaroAlbum album, View view) {
        adapter.onAlbumSelected.invoke(album);
    }

    public static final void onOptionsClick(AlbumsAdapter adapter, ClaroAlbum album, View view) {
        AlbumListPresenter presenter = (AlbumListPresenter)adapter.viewModel;
        presenter.onAlbumClicked(album);
    }

    public void bindAlbum(AlbumViewHolder holder, int position) {
        ClaroAlbum album = (ClaroAlbum)this.albums.get(position);
        // The plural form is picked from the count under the device locale's rules, e.g. 1 selects
        // the singular form and 5 the plural in English.
        String images = holder.itemView.getContext().getResources().getQuantityString(R.plurals.items_count_place, album.getCount());
        holder.getNameView().setText(album.getAlbumName());
        TextView nameView = holder.getNameView();
        String description = holder.getNameView().getContext().getString(R.string.tvName);
        UiExtensionsKt.setContentDescription(nameView, description);
        // The count text is the number, a space, then the plural label; it is cleared for the
        // add-album tile, which has no count.
        String albumDesc = album.getCount() + " " + images;
        if (album.getAlbumId() == 0L && album.getAlbumThumbnail().length() == 0)
            albumDesc = "";
        holder.getCountView().setText(albumDesc);
        holder.itemView.setOnClickListener(view -> onAlbumClick(this, album, view));
        // Same add-album test as above: the tile gets a fixed icon on a tinted background, then
        // that drawable is reloaded through Glide centered inside.
        if ( album.getAlbumId() == 0L && album.getAlbumThumbnail().length() == 0 ) {
            holder.getThumbnail().setImageDrawable(
                    ContextCompat.getDrawable(holder.getThumbnail().getContext(), R.drawable.ic_add_album_files));
            holder.getThumbnail().setBackgroundColor(
                    ContextCompat.getColor(holder.getThumbnail().getContext(), R.color.filelist_icon_backgorund));
            Drawable drawable = holder.getThumbnail().getDrawable();
            RequestBuilder albumViewHolderThumbnail = (RequestBuilder) Glide.with(holder.itemView).load(drawable)
                    .placeholder(R.drawable.ic_add_album_files);
            ((RequestBuilder)albumViewHolderThumbnail.centerInside()).into(holder.getThumbnail());
        } else if (album.getAlbumThumbnail().length() == 0) {
            // Album without a thumbnail: a generic image icon, cropped to fill the view.
            RequestBuilder iconRequest = (RequestBuilder) Glide.with(holder.itemView)
                    .load(R.drawable.ic_image).centerCrop();

            iconRequest.into(holder.getThumbnail());
        } else {
            // Album with a thumbnail: Glide loads the album object, and a signature keyed by album
            // id keeps cache entries separate per album.
            RequestBuilder albumViewHolderThumbnail = (RequestBuilder) Glide.with(holder.itemView)
                    .load(album)
                    .placeholder(R.drawable.ic_image);
            albumViewHolderThumbnail = (RequestBuilder) ((RequestBuilder) albumViewHolderThumbnail.signature(new ObjectKey(album.getAlbumId())))
                    .centerCrop();
            albumViewHolderThumbnail.into(holder.getThumbnail());
        }
        // Only the first row lacks options; e.g. in a four-album list, positions 1 to 3 show the
        // options controls.
        if (viewModel instanceof AlbumListPresenter) {
            if (position > 0) {
                holder.getOptionsButton().setVisibility(View.VISIBLE);
                // A second options control is looked up on each bind and wired to the same handler
                // as the button.
                holder.itemView.findViewById(R.id.tvOptions).setVisibility(View.VISIBLE);
                holder.getOptionsButton().setOnClickListener(view -> onOptionsClick(this, album, view));
                holder.itemView.findViewById(R.id.tvOptions).setOnClickListener(view -> onOptionsClick(this, album, view));
                holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.textColor));
            } else {
                // Clears the background and hides the controls, since a recycled holder may still
                // carry a later row's state.
                holder.itemView.setBackgroundResource(0);
                holder.getOptionsButton().setVisibility(View.INVISIBLE);
                holder.itemView.findViewById(R.id.tvOptions).setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindAlbum((AlbumViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return this.albums.size();
    }

    public final void setAlbums(List items) {
        // calculateDiff runs synchronously, so it compares the old contents before clear() changes
        // the shared list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new AlbumsDiffCallback(this.albums, items));
        this.albums.clear();
        this.albums.addAll(items);
        // Dispatching after the list update lets getItemCount report the new size while
        // RecyclerView applies the change notifications.
        diffResult.dispatchUpdatesTo(this);
    }

    public AlbumsAdapter(Object viewModel, Function1<? super ClaroAlbum, kotlin.Unit> onAlbumSelectedCallback) {
        super();
        this.viewModel = viewModel;
        this.onAlbumSelected = onAlbumSelectedCallback;
        this.albums = new ArrayList();
    }

    /**
     * Looks up the row's views once per inflated layout so binding avoids repeated searches.
     */
    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView countView;
        public ImageView thumbnail;
        public ImageView optionsButton;

        public AlbumViewHolder(View view) {
            super(view);
            View found = view.findViewById(R.id.ivThumbnail);
            this.thumbnail = (ImageView)found;
            found = view.findViewById(R.id.tvName);
            this.nameView = (TextView)found;
            found = view.findViewById(R.id.tvCount);
            this.countView = (TextView)found;
            found = view.findViewById(R.id.btnOptions);
            this.optionsButton = (ImageView)found;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getCountView() {
            return this.countView;
        }

        public final ImageView getThumbnail() {
            return this.thumbnail;
        }

        public final ImageView getOptionsButton() {
            return this.optionsButton;
        }
    }
}
