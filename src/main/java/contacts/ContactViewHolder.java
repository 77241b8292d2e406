/*
 * Holds the avatar and checkable name views of one contact row, looked up once when the row is
 * created. The holder is stored as the row view's tag. setOnItemClickListener replaces any
 * listener set by an earlier bind.
 */
package contacts;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;

public class ContactViewHolder extends RecyclerView.ViewHolder {
  public ImageView avatar;
  public CheckedTextView nameView;

  public ContactViewHolder(View itemView) {
    super(itemView);
    avatar = itemView.findViewById(R.id.contactlist_item_icon);
    nameView = itemView.findViewById(R.id.contactlist_item_name);
    itemView.setTag(this);
  }

  public ImageView getAvatar() {
    return avatar;
  }

  public CheckedTextView getNameView() {
    return nameView;
  }

  public void setOnItemClickListener(View.OnClickListener listener) {
    itemView.setOnClickListener(listener);
  }
}
