/*
 * Shows a list of Place items, each as a row with a name, a photo count and a thumbnail, and
 * reports a tapped Place to the constructor's callback. The adapter owns one mutable list.
 * updatePlaces diffs that list against a new one through PlacesDiffCallback, replaces its contents
 * in place, and then sends the computed changes to the RecyclerView. bindPlace does all the
 * per-row work for onBindViewHolder.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util3.UiExtensionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.bumptech.glide.Glide;
import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.Place;

import com.bumptech.glide.signature.ObjectKey;

import java.util.ArrayList;
import java.util.List;

public final class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.PlaceViewHolder> {

    /**
     * Receives the Place of the tapped row.
     */
    public final Function1 placeSelectedCallback;
    /**
     * Created empty and never reassigned here; it is filled only through updatePlaces and holds
     * Place objects, which bindPlace casts to.
     */
    public List places;

    /**
     * Looks up its three views once; construction fails with an exception if any id is missing
     * from the layout.
     */
    public static final class PlaceViewHolder extends RecyclerView.ViewHolder {
        public TextView count;
        public TextView name;
        public ImageView thumbnail;

        public PlaceViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View thumbnailView = view.findViewById(R.id.ivThumbnail);
            Intrinsics.checkNotNullExpressionValue(thumbnailView, "view.findViewById(R.id.ivThumbnail)");
            this.thumbnail = (ImageView) thumbnailView;
            View nameView = view.findViewById(R.id.tvName);
            Intrinsics.checkNotNullExpressionValue(nameView, "view.findViewById(R.id.tvName)");
            this.name = (TextView) nameView;
            View countView = view.findViewById(R.id.tvCount);
            Intrinsics.checkNotNullExpressionValue(countView, "view.findViewById(R.id.tvCount)");
            this.count = (TextView) countView;
        }

        public final TextView getCount() {
            return this.count;
        }

        public final TextView getName() {
            return this.name;
        }

        public final ImageView getThumbnail() {
            return this.thumbnail;
        }
    }

    public PlacesAdapter(Function1 onPlaceSelectedCallback) {
        Intrinsics.checkNotNullParameter(onPlaceSelectedCallback, "onPlaceSelectedCallback");
        this.placeSelectedCallback = onPlaceSelectedCallback;
        this.places = new ArrayList();
    }

    /**
     * Reads the Place out of the ObjectRef box captured by the click lambda; the view argument is
     * unused.
     */
    public static final void onPlaceClick(PlacesAdapter this$0, ObjectRef place, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(place, "$place");
        this$0.placeSelectedCallback.invoke(place.element);
    }

    @Override
    public void onBindViewHolder(PlaceViewHolder placeViewHolder, int position) {
        bindPlace(placeViewHolder, position);
    }

    @Override
    public int getItemCount() {
        return this.places.size();
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching, since the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.place_item_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "from(parent.context)\n   …  false\n                )");
        return new PlaceViewHolder(itemView);
    }

    public final void updatePlaces(List it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The diff must run before clear(), because PlacesDiffCallback keeps a reference to this
        // same list; run afterwards, it would see an empty old list and report every row as
        // inserted.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new PlacesDiffCallback(this.places, it));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(PlacesDiffCallback(placesList, it))");
        this.places.clear();
        this.places.addAll(it);
        // Dispatched only after the list holds the new items, so the resulting notify calls agree
        // with getItemCount.
        diffResult.dispatchUpdatesTo(this);
    }

    public void bindPlace(PlaceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The Place is boxed so the click lambda can capture it.
        ObjectRef place = new ObjectRef();
        place.element = this.places.get(position);
        // Both the number and the plural form come from getPhotosCount(). For example, a count
        // of 3 shows "3 " followed by the quantity-3 plural string.
        String gridCountString = holder.itemView.getContext().getResources().getQuantityString(R.plurals.items_count_place, ((Place) place.element).getPhotosCount());
        Intrinsics.checkNotNullExpressionValue(gridCountString, "holder.itemView.context.…ace.photosCount\n        )");
        holder.getName().setText(((Place) place.element).getName());
        TextView name = holder.getName();
        // The content description for the name view comes from a fixed string resource, not from
        // the place's name.
        String description = holder.getName().getContext().getString(R.string.tvName);
        Intrinsics.checkNotNullExpressionValue(description, "holder.tvName.context.getString(R.string.tvName)");
        UiExtensionsKt.setContentDescription(name, description);
        holder.getCount().setText(((Place) place.element).getPhotosCount() + " " + gridCountString);
        // Replaced on every bind, so a recycled row reports its current Place.
        holder.itemView.setOnClickListener(view -> onPlaceClick(this, place, view));
        // Glide receives the Place itself as the model. The timestamp signature gives a new cache
        // key whenever the place's timestamp changes, so a changed timestamp loads a fresh image,
        // and ic_image shows until loading finishes.
        Glide.with(holder.itemView).load(place.element).signature(new ObjectKey(((Place) place.element).getTimestamp())).placeholder(R.drawable.ic_image).centerCrop().into(holder.getThumbnail());
    }
}
