/*
 * Shows stickers in a RecyclerView, one inflated item per StickerModel, and reports the tapped
 * sticker's bitmap and name to a listener. Each bind starts an image load for the sticker's URL
 * into a custom target. The icon gets its image and click handler only when that target receives
 * the drawable, so a tap before then reports nothing from this bind.
 */
package app.sticker.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.selbelor.android.photoeditor.PhotoEditorActivity;

import res.ResId;
import res.ResLayout;

import java.util.List;

import t9.b_2;

public final class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    public interface OnStickerClickListener {
        void onStickerSelected(Bitmap sticker, String name);
    }

    public final OnStickerClickListener listener;

    public final List<StickerModel> stickers;

    /**
     * The activity is stored as the click listener, so it must implement OnStickerClickListener.
     * The list is kept by reference, so later changes to it show only after a notify call.
     */
    public StickerAdapter(PhotoEditorActivity stickersListener, List<StickerModel> stickerList) {
        super();
        this.listener = stickersListener;
        this.stickers = stickerList;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(ResLayout.sticker_item, parent, false);
        return new StickerViewHolder(view);
    }

    public void bindSticker(StickerViewHolder holder, int position) {
        StickerModel sticker = stickers.get(position);
        String name = sticker.getName();

        c_2.u(holder.itemView)
           .v(sticker.getImageUrl())
           .x0(new s9.c_2<Drawable>() {

               @Override public void i(final Drawable resource, b_2 transition) {
                   holder.getIcon().setImageDrawable(resource);
                   holder.getIcon().setOnClickListener(view ->
                           listener.onStickerSelected(((BitmapDrawable) resource).getBitmap(), name));
               }

               // Empty, so this call leaves the icon and its handler unchanged.
               @Override public void e(Drawable placeholder) {

               }

           });
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public void onBindViewHolder(StickerViewHolder viewHolder, int position) {
        bindSticker(viewHolder, position);
    }

    public int getItemCount() {
        return stickers.size();
    }

    public static final class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public StickerViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(ResId.ivStickerIcon);

            this.icon = (ImageView) findViewById;
        }

        public final ImageView getIcon() {
            return this.icon;
        }
    }
}
