/*
 * Shows templates as a RecyclerView list of name-and-thumbnail buttons and reports taps. The owner
 * supplies the list through setTemplates, which redraws every row. onBindViewHolder hands each
 * position's template to its holder. The holder loads the template's content as a thumbnail, using
 * a placeholder chosen by type, and keeps the template so a click can pass it to the listener.
 */
package com.brivivel.android.ui.richdocuments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.NameThumbnailBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selbelor.android.R;
import com.brivivel.android.data.db.model.Template;

import java.util.ArrayList;
import java.util.List;

public final class TemplateAdapter extends RecyclerView.Adapter {
    public final OnTemplateClickListener listener;
    /**
     * Fixed at construction; it picks the placeholder icon for every row.
     */
    public final PickTemplateActivity.TemplateType type;
    /**
     * Starts empty, so no rows show until setTemplates is called; items are cast to Template when
     * bound.
     */
    public List templates;
    public final Context context;

    public interface OnTemplateClickListener {
        void onTemplateClick(Template template);
    }

    public TemplateAdapter(PickTemplateActivity.TemplateType type, OnTemplateClickListener listener, Context context) {
        this.type = type;
        this.listener = listener;
        this.context = context;
        templates = new ArrayList();
    }

    public void bindTemplate(TemplateViewHolder holder, int position) {
        holder.bind((Template) this.templates.get(position));
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.templates_button, parent, false);
        return new TemplateViewHolder(view);
    }

    public int getItemCount() {
        return this.templates.size();
    }

    /**
     * Stores the given list itself, not a copy, and redraws all rows.
     */
    public final void setTemplates(List templateList) {
        this.templates = templateList;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTemplate((TemplateViewHolder) holder, position);
    }

    public final class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;
        public ImageView thumbnail;
        /**
         * Set on each bind, so a recycled holder reports the template of its current row on click.
         */
        public Template template;

        public TemplateViewHolder(View itemView) {
            super(itemView);
            NameThumbnailBinding binding = NameThumbnailBinding.bind(itemView);
            TextView nameView = binding.name;
            this.name = nameView;
            ImageView imageView = binding.thumbnail;
            this.thumbnail = imageView;
            itemView.setOnClickListener(this);
        }

        public final void bind(Template template) {
            this.template = template;

            // A null or unlisted type falls back to the generic file icon; for example,
            // SPREADSHEET gives ic_file_xls.
            int placeholderResId;
            if (TemplateAdapter.this.type == null) {
                placeholderResId = R.drawable.file;
            } else {
                switch (TemplateAdapter.this.type) {
                    case DOCUMENT:
                        placeholderResId = R.drawable.ic_file_doc;
                        break;
                    case SPREADSHEET:
                        placeholderResId = R.drawable.ic_file_xls;
                        break;
                    case PRESENTATION:
                        placeholderResId = R.drawable.ic_file_ppt;
                        break;
                    default:
                        placeholderResId = R.drawable.file;
                        break;
                }
            }
            // The same icon shows while the thumbnail loads and when loading fails.
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(TemplateAdapter.this.context)
                    .load(template.getContent())
                    .placeholder(placeholderResId)
                    .error(placeholderResId);

            drawableRequestBuilder.into(this.thumbnail);
            this.name.setText(template.getDescription());
        }

        @Override
        public void onClick(View v) {
            // With no listener, a tap does nothing.
            if (listener != null) {
                listener.onTemplateClick(this.template);
            }
        }
    }
}
