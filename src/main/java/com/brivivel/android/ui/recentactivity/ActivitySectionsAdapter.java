/*
 * Shows a list of DrawerItem entries as tappable rows, each with an icon and a title, and reports
 * a tap through SectionClickListener. The adapter only holds the list and the listener:
 * onCreateViewHolder inflates the same row layout for every position, and onBindViewHolder hands
 * the item and listener to SectionsViewHolder, which fills the views and wires the click.
 */
package com.brivivel.android.ui.recentactivity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.R;

import app.recentactivity.DrawerItem;

import java.util.List;

public class ActivitySectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Implemented by the host to learn which row was tapped; it receives the same DrawerItem
   * instance that was bound to that row.
   */
  public interface SectionClickListener {
    void onSectionClicked(DrawerItem item);
  }

  /**
   * Kept as passed in, so changes to this list appear only after the owner notifies the adapter.
   */
  public List<DrawerItem> sections;
  public SectionClickListener sectionListener;

  public ActivitySectionsAdapter(SectionClickListener listener, List<DrawerItem> items) {
    this.sectionListener = listener;
    this.sections = items;
  }

  @Override
  public int getItemCount() {
    return sections.size();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // On an empty list or a null entry nothing is bound, so a recycled row keeps the content it
    // showed before.
    if (position <= sections.size() && !sections.isEmpty()) {
      DrawerItem item = sections.get(position);
      if (item != null) {
        // The cast holds because onCreateViewHolder builds a SectionsViewHolder for every view
        // type.
        SectionsViewHolder.bindHolder((SectionsViewHolder) holder, item, sectionListener);
      }
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.more_options_item, parent, false);

    return new SectionsViewHolder(view);
  }

  public static class SectionsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.clMoreOptionsItem) public ConstraintLayout clItem;
    @BindView(R.id.ivMoreOptionsIcon) public ImageView ivIcon;
    @BindView(R.id.tvMoreOptionsItemName) public TextView tvName;

    public SectionsViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public static void bindHolder(SectionsViewHolder holder, DrawerItem item, SectionClickListener listener) {
      holder.bind(item, listener);
    }

    public final void bind(DrawerItem item, SectionClickListener listener) {
      ivIcon.setImageResource(item.getIconRes());
      tvName.setText(item.getTitle());
      // The lambda captures this item, so rebinding the row for another position replaces the
      // listener, and a tap always reports the item bound last.
      clItem.setOnClickListener(view -> listener.onSectionClicked(item));
    }
  }
}
