/*
 * Stand-in for com.afollestad:sectioned-recyclerview (SectionedRecyclerViewAdapter), which no
 * registry here serves. Only the members the app calls: a RecyclerView adapter whose rows are
 * sections, each a header followed by its items; headers span the whole row of a grid.
 */
package com.afollestad.sectionedrecyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    protected static final int VIEW_TYPE_HEADER = -2;
    protected static final int VIEW_TYPE_ITEM = -1;

    private GridLayoutManager layoutManager;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    /** Makes section headers take a full row of the grid. */
    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        if (layoutManager == null) {
            return;
        }
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isHeader(position)) {
                    return SectionedRecyclerViewAdapter.this.layoutManager.getSpanCount();
                }
                return 1;
            }
        });
    }

    public final boolean isHeader(int position) {
        return positionOf(position)[1] < 0;
    }

    /** {section, relative position in the section (-1 for the header)} of an adapter position. */
    private int[] positionOf(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            if (position == start) {
                return new int[]{section, -1};
            }
            int count = getItemCount(section);
            if (position <= start + count) {
                return new int[]{section, position - start - 1};
            }
            start += count + 1;
        }
        return new int[]{-1, -1};
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += getItemCount(section) + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        int[] sectionAndPosition = positionOf(position);
        if (sectionAndPosition[1] < 0) {
            onBindHeaderViewHolder(holder, sectionAndPosition[0]);
        } else {
            onBindViewHolder(holder, sectionAndPosition[0], sectionAndPosition[1], position);
        }
    }

    @Override
    public final void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        onBindViewHolder(holder, position);
    }
}
