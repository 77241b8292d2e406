/*
 * A RecyclerView adapter that shows each ActionItem as a row with an icon and a title. Rows come
 * from the more_options_item layout, whose views ButterKnife binds in the holder. Taps first go
 * through AvatarUtils.handleClick and then reach the OnOptionClickListener with the tapped item.
 * insertItem and removeItemById edit the same list the adapter renders, and they refresh the whole
 * list rather than single rows.
 */
package com.brivivel.android.ui.moreoptionsmenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.R;

import app.presenter.shortcut.ActionItem;
import app.util2.AvatarUtils;

import java.util.List;

public class MoreOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    public MoreOptionsAdapter.OnOptionClickListener listener;
    
    /**
     * Stored without copying, so inserts and removals also change the list the caller passed in.
     */
    public List<ActionItem> items;
    
    public static class MoreOptionsViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.clMoreOptionsItem)
        public ConstraintLayout clItem;
        
        @BindView(R.id.ivMoreOptionsIcon)
        public ImageView ivIcon;
        
        @BindView(R.id.tvMoreOptionsItemName)
        public TextView tvName;
        
        public MoreOptionsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        
        public static void bind(MoreOptionsAdapter.MoreOptionsViewHolder holder, ActionItem item, MoreOptionsAdapter.OnOptionClickListener listener) {
            holder.bindItem(item, listener);
        }
        
        public final void bindItem(ActionItem item, MoreOptionsAdapter.OnOptionClickListener listener) {
            // getCode() is used as a drawable resource ID for the icon.
            ivIcon.setImageResource(item.getCode());
            tvName.setText(item.getTitle());
            // A new listener is set on every bind, replacing the one left from the row's previous
            // item when views are recycled.
            clItem.setOnClickListener(view ->{
                AvatarUtils.handleClick(view);
                listener.onOptionClick(item);
            });
        }
    }
    
    public interface OnOptionClickListener {
        void onOptionClick(ActionItem item);
    }
    
    public MoreOptionsAdapter(MoreOptionsAdapter.OnOptionClickListener listener, List<ActionItem> items) {
        this.listener = listener;
        this.items = items;
    }
    
    /**
     * Inserts only when pos is strictly below the current size and the item is not already present
     * (by equals). For example, with 3 items, pos 3 is ignored rather than appended. A full
     * refresh is notified even when nothing was inserted.
     */
    public void insertItem(int pos, ActionItem item){
        if(items != null && items.size() > pos){
            if(!items.contains(item)){
                items.add(pos, item);
            }
        }
        notifyDataSetChanged();
    }
    
    /**
     * Removes only the first item whose target value equals accessKey, and notifies only when a
     * match was found. A null or empty list does nothing.
     */
    public void removeItemById(String accessKey) {
        int removeIndex = -1;
        if(items != null && !items.isEmpty()){
            for(int i = 0; i < items.size(); i++){
                if(items.get(i).getTarget().getValue().equals(accessKey)){
                    removeIndex = i;
                    break;
                }
            }

            if(removeIndex != -1){
                items.remove(removeIndex);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position <= items.size() && !items.isEmpty()){
            ActionItem item = items.get(position);
            // A null item is skipped, so that row keeps whatever content its view held before.
            if(item != null){
                MoreOptionsAdapter.MoreOptionsViewHolder.bind((MoreOptionsViewHolder) holder, item, listener);
            }
         }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. viewType is ignored
        // since every row uses the same layout.
        return new MoreOptionsAdapter.MoreOptionsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.more_options_item, parent, false));
    }
}
