/*
 * Shows a list of share options, each row with a label and an icon, in a RecyclerView.
 * onBindViewHolder hands each row to bindItem. A tap on a row reports the option's id to the
 * OptionSelectListener given at construction.
 */
package app.share2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sharing.ResId;
import sharing.ResLayout;

import java.util.List;

public final class ShareOptionsAdapter
    extends RecyclerView.Adapter<ShareOptionsAdapter.ShareOptionViewHolder> {
  /**
   * Used as given, not copied, so later changes to the list show up in getItemCount and binding.
   */
  public final List<ShareOption> items;
  public final OptionSelectListener listener;

  public ShareOptionsAdapter(List<ShareOption> saveOptionModelList, OptionSelectListener listener) {
    items = saveOptionModelList;
    this.listener = listener;
  }

  @Override
  public ShareOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
    View view =
        LayoutInflater.from(parent.getContext())
            .inflate(ResLayout.save_option_item, parent, false);

    return new ShareOptionViewHolder(view);
  }

  public void bindItem(ShareOptionViewHolder holder, int position) {
    ShareOption model = this.items.get(position);
    holder.getTitle().setText("" + model.getLabel());
    holder.getIcon().setImageDrawable(model.getIcon());

    // Captures this row's model, so a tap reports the id bound here and not an id derived from the
    // position later.
    holder.itemView.setOnClickListener(view -> {
      listener.onOptionSelected(model.getId());
    });
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

  @Override
  public void onBindViewHolder(ShareOptionViewHolder holder, int position) {
    bindItem(holder, position);
  }

  public static interface OptionSelectListener {

    /**
     * Receives the id of the tapped option, which may be a sentinel id such as the one used for
     * the share entry.
     */
    public void onOptionSelected(int optionId);
  }

  public static final class ShareOptionViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public ImageView iconView;

    /**
     * Looks up the title and icon views once, so binding does not search the row again.
     */
    public ShareOptionViewHolder(View itemView) {
      super(itemView);
      View findViewById = itemView.findViewById(ResId.tvTitle);
      titleView = (TextView)findViewById;
      findViewById = itemView.findViewById(ResId.ivIcon);
      iconView = (ImageView)findViewById;
    }

    public final ImageView getIcon() {
      return this.iconView;
    }

    public final TextView getTitle() {
      return this.titleView;
    }
  }
}
