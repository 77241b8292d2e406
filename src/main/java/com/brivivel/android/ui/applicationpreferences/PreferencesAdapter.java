/*
 * Shows a list of external menu sections in a RecyclerView, one row per section, and forwards row
 * taps to a listener. onCreateViewHolder inflates the preferences_item layout into a
 * SectionViewHolder. onBindViewHolder fetches the section at the position and passes it, with the
 * listener given at construction, to bind, which sets the row title and click handler. Every row
 * shares the same section list and listener.
 */
package com.brivivel.android.ui.applicationpreferences;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PreferenceItemBinding;

import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;

import java.util.List;

import menu.ExternalMenuSection;

public final class PreferencesAdapter extends RecyclerView.Adapter {
    public final PreferencesAdapter.ItemClickListener clickListener;
    /**
     * Kept by reference, not copied, so getItemCount follows later changes to the caller's list;
     * elements are cast to ExternalMenuSection when bound.
     */
    public final List sections;

    @Override
    public int getItemCount() {
        return this.sections.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Nothing is bound while the list is empty.
        if (position <= this.sections.size() && !this.sections.isEmpty()) {
            // This cast holds because onCreateViewHolder returns a SectionViewHolder for every
            // view type.
            PreferencesAdapter.SectionViewHolder sectionViewHolder = (PreferencesAdapter.SectionViewHolder) viewHolder;
            ExternalMenuSection section = (ExternalMenuSection) this.sections.get(position);
            sectionViewHolder.bind(section, this.clickListener);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself when it lays out
        // the list.
        View itemView = inflater.inflate(R.layout.preferences_item, viewGroup, false);
        return new PreferencesAdapter.SectionViewHolder(itemView);
    }

    public PreferencesAdapter(PreferencesAdapter.ItemClickListener clickListener, List externalMenuSections) {
        super();
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        Intrinsics.checkNotNullParameter(externalMenuSections, "externalMenuSections");
        this.clickListener = clickListener;
        this.sections = externalMenuSections;
    }

    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final PreferenceItemBinding binding;

        public SectionViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNull(itemView);
            PreferenceItemBinding itemBinding = PreferenceItemBinding.bind(itemView);
            Intrinsics.checkNotNullExpressionValue(itemBinding, "bind(itemView!!)");
            this.binding = itemBinding;
        }

        public final void bind(ExternalMenuSection externalMenuSection, PreferencesAdapter.ItemClickListener clickListener) {
            Intrinsics.checkNotNullParameter(externalMenuSection, "externalMenuSection");
            Intrinsics.checkNotNullParameter(clickListener, "clickListener");
            this.binding.tvTitle.setText(externalMenuSection.getName());
            // The handler is replaced on every bind, so a recycled row reports the section it now
            // shows rather than the one it showed before.
            this.binding.itemLayout.setOnClickListener(view -> onItemClick(clickListener, externalMenuSection, view));
        }

        /**
         * The clicked view is ignored; only the section captured at bind time reaches the
         * listener.
         */
        public static final void onItemClick(PreferencesAdapter.ItemClickListener clickListener, ExternalMenuSection externalMenuSection, View it) {
            Intrinsics.checkNotNullParameter(clickListener, "$clickListener");
            Intrinsics.checkNotNullParameter(externalMenuSection, "$externalMenuSection");
            clickListener.onSectionClick(externalMenuSection);
        }
    }

    public interface ItemClickListener {
        void onSectionClick(ExternalMenuSection externalMenuSection);
    }
}
