/*
 * Shows a list of categories as grid items, each with a name, an icon and an optional tint, and
 * sends taps to the category view model. The list is kept by reference and is never copied or
 * changed here, so item count and positions follow the caller's list.
 */
package com.brivivel.android.ui.search.category.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.R;
import com.brivivel.android.ui.search.category.model.Category;

import g.l.a.k.home.category.CategoryContract;

import java.util.List;

public class SearchCategoryAdapter extends RecyclerView.Adapter<SearchCategoryAdapter.SearchViewHolder> {

    public final List<Category> categories;
    public CategoryContract viewModel;

    public SearchCategoryAdapter(CategoryContract viewModel, List<Category> categories) {
        this.viewModel = viewModel;
        this.categories = categories;
    }

    /**
     * Clears the query on the category's SearchObject before passing the category to the view
     * model, so the tap never carries text stored on that object earlier.
     */
    private void onItemClick(Category category, View v) {
        category.getSearchObject().setQuery("");
        viewModel.onCategorySelected(category);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        Category category = categories.get(position);

        holder.fileName.setText(category.getName());
        // The listener is set on every bind because a recycled holder would otherwise keep the
        // category from its earlier position.
        holder.listItem.setOnClickListener((v) -> onItemClick(category, v));
        holder.thumbnail.setImageResource(category.getIcon());

        // A value of -1 keeps the icon's own colors; any other value tints the whole thumbnail.
        if (category.getColor() != -1) {
            holder.thumbnail.setColorFilter(category.getColor());
        } else {
            holder.thumbnail.clearColorFilter();
        }
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_layout, parent, false);
        return new SearchViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.thumbnail_cat)
        public ImageView thumbnail;
        @BindView(R.id.name_cat)
        public TextView fileName;
        @BindView(R.id.ListItemLayoutCat)
        public View listItem;

        public SearchViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
