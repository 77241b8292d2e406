/*
 * Shows a list of FilterModel entries in a RecyclerView and reports taps to a FilterListener.
 * getItemViewType picks the row kind per entry. An entry without a stored bitmap gets a
 * TextViewHolder, whose binding starts a Glide request that runs MovieTransformation with the
 * entry's key over the adapter's source bitmap and stores the result back in the entry. An entry
 * that already has a bitmap gets an ImageViewHolder. Because entries are changed in place through
 * setBitmap, the list, the models and the rows share that state.
 */
package filters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ResId;
import app.ResLayout;

import cl.DefaultConstructorMarker;
import cl.Intrinsics;

import com.bumptech.glide.Glide;

import image.transform.MovieTransformation;

import j9.l_2;

import java.util.List;

import ll.StringsKt;

import s9.c_2;

import t9.b_2;

public final class FilterAdapter extends RecyclerView.Adapter {

    /**
     * Set once in the constructor. bitmap is the source image that every missing preview is
     * rendered from.
     */
    public final FilterListener filterListener;
    public final List filterList;
    public final Bitmap bitmap;
    public static final Companion companion = new Companion(null);

    public FilterAdapter(FilterListener filterListener, List filterList, Bitmap bitmap) {
        super();
        Intrinsics.f(filterListener, "filterListener");
        Intrinsics.f(filterList, "filterList");
        Intrinsics.f(bitmap, "bitmap");
        this.filterListener = filterListener;
        this.filterList = filterList;
        this.bitmap = bitmap;
    }

    /**
     * Static, so the click lambda can pass in the model captured at bind time. The listener
     * receives the key unchanged and a string built from the name.
     */
    public static final void onItemClick(FilterModel filterModel, FilterAdapter adapter, View view) {
        Intrinsics.f(filterModel, "$filterModel");
        Intrinsics.f(adapter, "this$0");
        String name = filterModel.getName();
        Intrinsics.e(name, "filterModel.name");
        String displayName = StringsKt.A(name, "_", " ", false, 4, (Object)null);
        adapter.filterListener.onFilterSelected(filterModel.getKey(), displayName.length() == 0 ? "" : displayName);
    }

    /**
     * Accepts every pair of positions; nothing in this adapter calls it.
     */
    public final boolean canMove(int from, int to) {
        return true;
    }

    /**
     * Used for rows whose model already holds a preview. It hands that bitmap to a Glide request
     * built from the image view's context instead of setting it directly.
     */
    public final void bindImageHolder(ImageViewHolder imageHolder, FilterModel filterModel) {
        TextView text = imageHolder.getNameView();
        String name = filterModel.getName();
        Intrinsics.e(name, "filterModel.name");
        text.setText(StringsKt.A(name, "_", " ", false, 4, (Object)null));
        Glide.t(imageHolder.getImageView().getContext()).q(filterModel.getBitmap()).c().A0(imageHolder.getImageView());

    }

    /**
     * The model is set as the image view's tag so the asynchronous callback can compare against
     * it. A model whose bitmap was stored after its view type was chosen is shown directly,
     * without a new request. Any exception here makes RecyclerView bind this position again.
     */
    public final void bindTextHolder(final TextViewHolder textHolder, final FilterModel filterModel, int position) {
        try {
            TextView text = textHolder.getNameView();
            String name = filterModel.getName();
            Intrinsics.e(name, "filterModel.name");
            text.setText(StringsKt.A(name, "_", " ", false, 4, (Object)null));
            textHolder.getImageView().setTag(filterModel);

            if (filterModel.getBitmap() != null) {
                Bitmap bitmap = filterModel.getBitmap();
                textHolder.getImageView().setImageBitmap(bitmap);
            } else {

                // Render the preview from the source bitmap and keep it in the model
                Glide.with(textHolder.getImageView()).c().D0(this.bitmap).X(200)
                        .n0(new l_2(), new MovieTransformation(textHolder.getImageView().getContext(), filterModel.getKey()))
                        .x0(new c_2() {
                            public void onResourceReady(Bitmap resource, b_2 transition) {
                                Intrinsics.f(resource, "resource");
                                // A copy, as Glide may recycle or reuse its pooled bitmap once
                                // the request is cleared, while the model keeps this one.
                                Bitmap preview = resource.copy(resource.getConfig(), false);
                                // The row shows it only if it is still bound to that model.
                                if (textHolder.getImageView().getTag() == filterModel) {
                                    textHolder.getImageView().setImageBitmap(preview);
                                }
                                // Stored even when the row no longer shows it, so the entry
                                // reports a bitmap and getItemViewType picks the image row the
                                // next time it is bound.
                                filterModel.setBitmap(preview);
                            }

                            // Empty body, so this call changes nothing in the row.
                            @Override
                            public void e(Drawable placeholder) {
                            }

                            @Override
                            public void i(Object resource, b_2 transition) {
                                onResourceReady((Bitmap) resource, transition);
                            }
                        });
            }


        }catch (Exception e){
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return this.filterList.size();
    }

    // 1001: preview still has to be rendered, 1002: preview bitmap is already available
    @Override
    public int getItemViewType(int position) {
        return ((FilterModel)this.filterList.get(position)).getBitmap() == null ? 1001 : 1002;
    }

    /**
     * The holder class, fixed when the row was created, decides which binder runs; the model's
     * current bitmap does not.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.f(holder, "holder");
        final FilterModel filterModel = (FilterModel)this.filterList.get(position);

        if (holder instanceof TextViewHolder){
            bindTextHolder(
                    (TextViewHolder)holder,
                    filterModel,
                    position);
        }else{
            bindImageHolder(
                    (ImageViewHolder)holder,
                    filterModel);
        }


        // Replacing the listener on every bind keeps a recycled row from reporting the entry it
        // showed before.
        holder.itemView.setOnClickListener( (v) -> {
            onItemClick(filterModel, this, v);
        });
    }


    /**
     * Type 1001 inflates filter_item into a TextViewHolder, and any other type gets
     * filter_image_item and an ImageViewHolder. Both layouts need ivImage and tvFilterName, since
     * both holders look them up.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        Intrinsics.f(parent, "parent");
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (type == 1001) {
            view = LayoutInflater.from(parent.getContext()).inflate(ResLayout.filter_item, parent, false);
            Intrinsics.e(view, "from(\n                  …lter_item, parent, false)");
            viewHolder = (RecyclerView.ViewHolder)(new TextViewHolder(view));
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(ResLayout.filter_image_item, parent, false);
            Intrinsics.e(view, "from(\n                  …mage_item, parent, false)");
            viewHolder = (RecyclerView.ViewHolder)(new ImageViewHolder(view));
        }

        return viewHolder;
    }


    /**
     * Has no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Looks up its two views once at creation; the image view also carries the model tag used by
     * bindTextHolder.
     */
    public final class TextViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView imageView;


        public TextViewHolder(View itemView) {
            super(itemView);
            Intrinsics.f(itemView, "itemView");
            View findViewById = itemView.findViewById(ResId.ivImage);
            Intrinsics.e(findViewById, "itemView.findViewById(R.id.ivImage)");
            this.imageView = (ImageView)findViewById;
            View nameViewById = itemView.findViewById(ResId.tvFilterName);
            Intrinsics.e(nameViewById, "itemView.findViewById(R.id.tvFilterName)");
            this.nameView = (TextView)nameViewById;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

    }

    /**
     * Same lookups as TextViewHolder but over filter_image_item; the separate class lets
     * onBindViewHolder choose the binder with instanceof.
     */
    public final  class ImageViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView imageView;


        public ImageViewHolder(View itemView) {
            super(itemView);
            Intrinsics.f(itemView, "itemView");
            View findViewById = itemView.findViewById(ResId.ivImage);
            Intrinsics.e(findViewById, "itemView.findViewById(R.id.ivImage)");
            this.imageView = (ImageView)findViewById;
            View nameViewById = itemView.findViewById(ResId.tvFilterName);
            Intrinsics.e(nameViewById, "itemView.findViewById(R.id.tvFilterName)");
            this.nameView = (TextView)nameViewById;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

    }




}
