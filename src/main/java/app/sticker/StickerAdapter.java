/*
 * Shows one tile per sticker and reports a tapped sticker's bitmap and label to the listener.
 * onBindViewHolder passes the sticker's image URL into the Glide chain with a SimpleTarget callback.
 * When that callback's onResourceReady method receives a drawable, it sets the tile image and only
 * then attaches
 * the tap handler, so a tile has no tap handler until its drawable arrives.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.photoeditor.PhotoEditorActivity;

import com.bumptech.glide.request.target.SimpleTarget;
import app.photoeditor.R;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {

    public List<Sticker> stickers;
    public StickerListener listener;

    /**
     * The activity is stored as the StickerListener, so PhotoEditorActivity has to implement that
     * interface.
     */
    public StickerAdapter(PhotoEditorActivity listener, List<Sticker> stickers) {
        this.listener = listener;
        this.stickers = stickers;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so holders are never shared
        // between different positions.
        return position;
    }

    @Override
    @NonNull
    public StickerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_item, parent, false);
        return new StickerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull StickerViewHolder holder, int position) {

        Sticker sticker = stickers.get(position);
        String title = sticker.getLabel();
        com.bumptech.glide.Glide.with(holder.itemView).load(sticker.getImageUrl())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        holder.icon.setImageDrawable(resource);
                        holder.icon.setOnClickListener(view -> onStickerTapped(resource, title, view));
                    }
                });
    }

    private void onStickerTapped(Drawable resource, String title, View view) {
        // A BitmapDrawable hands over its bitmap directly; any other Drawable type is drawn into a
        // new bitmap. The sticker's label is passed as the listener's id argument.
        listener.onStickerSelected(toBitmap(resource, view), title);
    }

    private static Bitmap toBitmap(Drawable drawable, View view) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, view.getWidth());
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(oldBounds);
        return bitmap;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public StickerViewHolder(@NonNull View itemView) {
            super(itemView);

            this.icon = itemView.findViewById(R.id.ivStickerIcon);
        }
    }

    public interface StickerListener {
        void onStickerSelected(Bitmap bitmap, String id);
    }
}
