/*
 * Shows sticker groups as icons in a RecyclerView, tints the selected group's icon, and tells a
 * listener which group was tapped. selectedIndex is shared by bind and the click handler: binding
 * reads it to pick the tint, and a tap updates it. The tap then rebinds the old and new positions
 * so that only one icon carries the highlight.
 */
package app.sticker.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

import res.ResId;
import res.ResLayout;

import java.util.List;

public final class StickersGroupAdapter
        extends RecyclerView.Adapter<StickersGroupAdapter.GroupViewHolder> {

    public interface OnStickersGroupListener {
        void onGroupSelected(StickersGroupModel groupName);
    }

    public final OnStickersGroupListener listener;
    public final List<StickersGroupModel> groups;

    /**
     * Starts at 0, so the first group is highlighted before any tap; with an empty list, no item
     * matches.
     */
    public int selectedIndex;

    public StickersGroupAdapter(OnStickersGroupListener stickersGroupListener, List<StickersGroupModel> stickersGroupList) {
        super();
        this.listener = stickersGroupListener;
        this.groups = stickersGroupList;
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(ResLayout.sticker_group_item, parent, false);
        return new GroupViewHolder(view);
    }

    public void bindGroup(GroupViewHolder holder, int position) {
        final StickersGroupModel group = groups.get(position);
        c_2.u(holder.itemView).v(group.getIconUrl()).A0(holder.getIcon());
        holder.getIcon().setOnClickListener(view -> {
            listener.onGroupSelected(group);

            // Move the highlight to the tapped group and redraw both items
            int previousIndex = StickersGroupAdapter.this.selectedIndex;
            // Example: with group 0 selected, tapping group 3 sets selectedIndex to 3 and rebinds
            // items 3 and 0, so 3 turns blue and 0 turns white. Tapping the group that is already
            // selected rebinds the same item twice.
            StickersGroupAdapter.this.selectedIndex = position;
            StickersGroupAdapter.this.notifyItemChanged(position);
            StickersGroupAdapter.this.notifyItemChanged(previousIndex);
        });
        // Both branches set a filter, so a rebound icon does not keep its old tint. Opaque blue
        // marks the selected group and opaque white marks every other group.
        if(position == selectedIndex) {
            holder.getIcon().setColorFilter(Color.argb(255, 88, 134, 192));
        } else {
            holder.getIcon().setColorFilter(Color.argb(255, 255, 255, 255));
        }
    }

    /**
     * Each position gets its own view type, so holders are not shared across positions.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public void onBindViewHolder(GroupViewHolder viewHolder, int position) {
        bindGroup(viewHolder, position);
    }

    public int getItemCount() {
        return groups.size();
    }

    public static final class GroupViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;

        public GroupViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(ResId.ivStickersGroupIcon);

            this.icon = (ImageView) findViewById;
        }

        public final ImageView getIcon() {
            return this.icon;
        }
    }
}
