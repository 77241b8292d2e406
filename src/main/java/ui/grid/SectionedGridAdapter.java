package ui.grid;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;
import java.util.Set;

/**
 * Flattens sections into one adapter list: each shown section is a header row followed by its
 * items. The header map is rebuilt only in getItemCount, so every other position lookup uses the
 * layout from the last count.
 */
public abstract class SectionedGridAdapter extends RecyclerView.Adapter {
    // header adapter position -> section index
    public final androidx.collection.ArrayMap sections = new androidx.collection.ArrayMap();

    public GridLayoutManager layoutManager;
    public boolean showEmptySections;
    //-- Subclasses may override these methods to provide their own service on special rows.

    /**
     * Prepare internal data structures artificially increasing the adapter item count by adding
     * the number of shown sections to it.
     *
     * @return The number of items in the adapter including one header per shown section.
     */
    @Override
    public final int getItemCount() {
        // Rebuilt from scratch on every count so headers from earlier data never remain. Example:
        // section sizes 3, 0, 2 with showEmptySections off give headers {0: 0, 4: 2} and a count
        // of 7.
        this.sections.clear();
        int sectionOffset = 0;
        final int nSections = this.getSectionCount();
        for (int i = 0; i < nSections; i++) {
            final int sectionSize = this.getSectionItemCount(i);
            // With showEmptySections set, an empty section still takes one position, its header.
            if (this.showEmptySections || sectionSize > 0) {
                this.sections.put(sectionOffset, i); // header position -> section index
                sectionOffset += sectionSize + 1; // sectionSize + 1 header
            }
        }

        return sectionOffset;
    }

    /**
     * Provide the item type of the specified adapter {@code position}.
     *
     * @param position The item position to query.
     * @return The data type.
     */
    @Override
    public final int getItemViewType(final int position) {
        if (this.isHeader(position)) {
            return this.getHeaderViewType((Integer) this.sections.get(position));
        } else {
            final int[] quadri = this.locateItem(position);
            final int sectionIndex = quadri[0];
            // With headers {0: 0, 4: 2}, position 5 gives 5 - 2 - 1 = 2.
            final int splitItemPosition = position - sectionIndex - 1;
            return this.getSectionItemViewType(sectionIndex, quadri[1], splitItemPosition);
        }
    }
    /**
     * Returns the span size of an item of a section.
     *
     * @param spanCount         The number of spans of the grid layout.
     * @param section           The section index of the item.
     * @param sectionItem       The index of the item within its section.
     * @param splitItemPosition The adapter position minus the section index and one.
     * @return The number of spans the item occupies.
     */
    public int getSpanSize(int spanCount, final int section, final int sectionItem, final int splitItemPosition) {
        // Default is one span per item; override for wider cells.
        return 1;
    }

    /**
     * Returns the section index and the index within that section of a non-header position.
     */
    public final int[] locateItem(final int position) {
        Integer lastKey = -1;
        synchronized (this.sections) {
            // Finds the last header key below position. The early break is right only when keys
            // iterate in ascending order. Example: keys 0 and 4 with position 5 give section 2,
            // index 5 - 4 - 1 = 0. Position must not be a header, or the previous section is
            // reported.
            for (final Integer key : (Set<Integer>) this.sections.keySet()) {
                if (position > key) {
                    lastKey = key;
                } else {
                    break;
                }
            }

            return new int[]{(Integer) this.sections.get(lastKey), position - lastKey - 1};
        }
    }

    public final boolean isHeader(final int position) {
        return (this.sections.get(position) != null);
    }

    public final void setLayoutManager(final GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;

        // A null manager is stored, but no span lookup is installed.
        if (this.layoutManager == null) {
            return;
        }

        // Headers take the same value that is passed as spanCount to item lookups, so they fill a
        // whole row; items get their size from getSpanSize.
        this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                return SectionedGridAdapter.this.isHeader(position) ?
                    SectionedGridAdapter.this.layoutManager.getSpanCount() :
                    SectionedGridAdapter.this.getSpanSize(
                        SectionedGridAdapter.this.layoutManager.getSpanCount(),
                        SectionedGridAdapter.this.locateItem(position)[0], // section index
                        SectionedGridAdapter.this.locateItem(position)[1], // index within section
                        position - SectionedGridAdapter.this.locateItem(position)[0] - 1 // split position
                    );
            }
        });
    }

    public abstract int getSectionCount();

    public abstract int getSectionItemCount(int sectionIndex);

    /**
     * -2 and -1 keep headers and items in distinct view types unless overridden.
     */
    public int getHeaderViewType(final int sectionIndex) {
        return -2;
    }

    public int getSectionItemViewType(final int sectionIndex, final int sectionItemIndex, final int splitItemPosition) {
        return -1;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Grid params are replaced by new staggered params, match-parent wide and wrap-content
        // high; existing staggered params are reused and only their full-span flag changes.
        StaggeredGridLayoutManager.LayoutParams layoutParams = null;
        if (holder.itemView.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            // fix for GridLayoutManager
            layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
        } else if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        }

        if (this.isHeader(position)) {
            if (layoutParams != null) {
                layoutParams.setFullSpan(true);
            }

            this.onBindHeaderViewHolder(holder, (Integer) this.sections.get(position));
        } else {
            if (layoutParams != null) {
                // Cleared explicitly so a recycled holder never keeps full span from an earlier
                // bind.
                layoutParams.setFullSpan(false);
            }

            final int[] quadri = this.locateItem(position);
            final int sectionIndex = quadri[0];
            final int sectionItemIndex = quadri[1];

            final int splitItemPosition = position - sectionIndex - 1;

            this.onBindItemViewHolder(holder, sectionIndex, sectionItemIndex, splitItemPosition);
        }

        if (layoutParams != null) {
            holder.itemView.setLayoutParams(layoutParams);
        }
    }

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int sectionIndex);

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position, final List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int sectionIndex, int sectionItemIndex, int splitItemPosition);
}
