/*
 * Shows a strip of sticker-group icons, tints the selected one with the colour (88, 134, 192) and
 * the rest white, and reports taps to a GroupListener. selectedPosition starts at 0, so the first
 * group is highlighted before any tap. A tap moves the selection and rebinds only the old row and
 * the new row.
 */
package app.sticker;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.photoeditor.R;

import java.util.List;

public class StickerGroupAdapter extends RecyclerView.Adapter<StickerGroupAdapter.GroupViewHolder> {

    public List<StickerGroup> groups;
    public GroupListener listener;
    public int selectedPosition = 0;

    public StickerGroupAdapter(GroupListener listener, List<StickerGroup> groups) {
        this.listener = listener;
        this.groups = groups;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so holders are never shared between different
        // positions.
        return position;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticker_group_item, parent, false);
        return new GroupViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        StickerGroup group = groups.get(position);
        // The group's name, not a separate image field, is what gets passed into the Glide chain
        // for the icon.
        com.bumptech.glide.Glide.with(holder.itemView).load(group.getName()).into(holder.icon);
        // The lambda captures the position from this bind, and onGroupClicked stores that position
        // as the new selection.
        holder.icon.setOnClickListener(view -> onGroupClicked(group, position, view));

        if (position == selectedPosition) {
            // Selected
            holder.icon.setColorFilter(Color.argb(255, 88, 134, 192));

        } else {
            // Unselected
            holder.icon.setColorFilter(Color.argb(255, 255, 255, 255));
        }
    }

    private void onGroupClicked(StickerGroup group, int position, View view) {
        // The listener is told about the tap before the selection changes.
        listener.onGroupSelected(group);

        int oldSelectedPosition = selectedPosition;
        selectedPosition = position;

        // Notifying both rows makes each one rebind with its new tint; when the tapped row was
        // already selected, the same row is notified twice.
        notifyItemChanged(selectedPosition);
        notifyItemChanged(oldSelectedPosition);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.ivStickersGroupIcon);
        }
    }

    public interface GroupListener {
        void onGroupSelected(StickerGroup group);
    }
}
