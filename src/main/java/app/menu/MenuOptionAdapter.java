/*
 * RecyclerView adapter that shows TitledItem entries as rows with an icon and a label, and passes
 * a tapped entry to the callback given at construction. setMenuOptions replaces the whole list and
 * redraws it. onCreateViewHolder inflates a row and records the parent's Context, which
 * bindMenuOption later needs to resolve a tint colour. Each bound row loads its icon with Glide
 * from the item's tag, showing a folder placeholder until it loads. The row then either tints the
 * icon with the item's colour resource or clears any tint left on a recycled view.
 */
package app.menu;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.TitledItem;

import com.selbelor.android.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MenuOptionAdapter extends RecyclerView.Adapter {

    /**
     * Set in onCreateViewHolder, and bindMenuOption reads it to resolve colour resources, so a row
     * must be created before it is bound.
     */
    public Context context;

    public Function1 onMenuOptionSelected;
    public List<TitledItem> items;

    public MenuOptionAdapter(Function1 onMenuOptionSelected) {
        Intrinsics.checkNotNullParameter(onMenuOptionSelected, "onMenuOptionSelected");
        // Starts empty, so getItemCount returns 0 until setMenuOptions is called.
        this.items = CollectionsKt.emptyList();
        this.onMenuOptionSelected = onMenuOptionSelected;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MenuOptionViewHolder instances.
        MenuOptionAdapter.this.bindMenuOption((MenuOptionViewHolder) holder, position);
    }
    public MenuOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        this.context = context;
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_option_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context)\n   …tion_item, parent, false)");
        return new MenuOptionViewHolder(inflate);
    }

    public final void setMenuOptions(List<TitledItem> menuOptionList) {
        Intrinsics.checkNotNullParameter(menuOptionList, "menuOptionList");
        // The list is stored by reference, so later changes made to it by the caller show only
        // after another notify.
        this.items = menuOptionList;
        // Redraws every row; no per-item difference is computed.
        notifyDataSetChanged();
    }

    public void bindMenuOption(final MenuOptionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final TitledItem menuOption = this.items.get(position);
        com.bumptech.glide.Glide.with(holder.getIcon()).load(menuOption.getTag()).placeholder(R.drawable.ic_folder).into(holder.getIcon());
        holder.getLabel().setText(menuOption.getTitle());
        holder.itemView.setOnClickListener(view -> onOptionClick(MenuOptionAdapter.this, menuOption, view));
        Number iconColor = menuOption.getIconRes();
        // A null icon resource means no tint, and the else branch clears the filter so a recycled
        // view does not keep a previous row's colour.
        if (iconColor != null) {
            int colorRes = iconColor.intValue();
            ImageView icon = holder.getIcon();
            Context context = this.context;
            // Throws if context has not been set yet, because only onCreateViewHolder sets it.
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                context = null;
            }
            // SRC_IN keeps the icon's shape and replaces its colour with the resolved one.
            icon.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
        } else {
            holder.getIcon().clearColorFilter();
        }
    }

    /**
     * Forwards the tapped item to the callback given at construction.
     */
    private static void onOptionClick(MenuOptionAdapter adapter, TitledItem menuOption, View v) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(menuOption, "$menuOption");
        adapter.onMenuOptionSelected.invoke(menuOption);
    }
}
