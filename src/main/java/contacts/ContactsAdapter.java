/*
 * Shows parsed vCards as checkable rows and tracks which row indices are selected. Each bind draws
 * the name and avatar and installs a click handler that toggles the row and updates
 * selectedPositions. Selection changes are reported by handing a ResultFlag to EventBus.getDefault().post, with
 * true while anything is selected. setData and selectAll replace the data or the selection and
 * redraw every row.
 */
package contacts;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import ezvcard.VCard;

import app.ui.avatar.AvatarDrawable;
import app.model2.ResultFlag;
import app.util2.AvatarFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Instrumented
public class ContactsAdapter extends RecyclerView.Adapter<ContactViewHolder> {

  public List<VCard> contacts = new ArrayList<>();
  /**
   * Holds indices into contacts. setData may replace this with the caller's own set, which the
   * adapter then changes in place.
   */
  public Set<Integer> selectedPositions = new HashSet<>();
  public ContactListPresenterContract presenter;

  public ContactsAdapter(ContactListPresenterContract presenter){
    this.presenter = presenter;
  }

  public int[] getSelectedPositionsArray(){
    // The order follows the set's iteration, not ascending position. With no selection the result
    // is an empty array.
    int[] result;
    if(selectedPositions != null && !selectedPositions.isEmpty()){
      result = new int[selectedPositions.size()];
      int i = 0;
      for(Integer integer : selectedPositions){
        result[i++] = integer;
      }
    }else{
      result = new int[0];
    }
    return result;
  }

  @Override
  public void onBindViewHolder(ContactViewHolder holder, int position) {
    final int adapterPosition = holder.getAdapterPosition();
    VCard contact = contacts.get(adapterPosition);
    if (contact != null) {
      if (selectedPositions.contains(position)) {
        holder.getNameView().setChecked(true);
      } else {
        holder.getNameView().setChecked(false);
      }
      holder.getNameView().setText(VCardNameComparator.getDisplayName(contact));
      if (!contact.getPhotos().isEmpty() && contact.getPhotos().get(0).getData() != null) {
        byte[] data = contact.getPhotos().get(0).getData();
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
        RoundedBitmapDrawable avatar = AvatarFactory.createRoundedDrawable(
            holder.itemView.getResources(), bitmap
        );
        holder.getAvatar().setImageDrawable(avatar);
      } else {
        try {
          // Without a photo, the avatar is built from the name just set on the row. Any failure
          // falls back to the ic_user image.
          holder.getAvatar().setImageDrawable(AvatarDrawable.createFromName(
              holder.getNameView().getText().toString(),
              holder.itemView.getResources().getDimension(R.dimen.list_item_avatar_icon_radius)
          ));
        } catch (Exception ex) {
          holder.getAvatar().setImageResource(R.drawable.ic_user);
        }
      }
      // The listener captures the position from bind time, so it toggles the entry that row showed
      // when it was bound.
      holder.setOnItemClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          holder.getNameView().setChecked(!holder.getNameView().isChecked());
          ResultFlag resultFlag;
          if (holder.getNameView().isChecked()) {
            if (!selectedPositions.contains(adapterPosition)) {
              selectedPositions.add(adapterPosition);
            }
            // Checking reports true only when it makes the first selection. Adding a second or
            // later selection reports nothing, because the state is already true.
            if (selectedPositions.size() == 1) {
              resultFlag = new ResultFlag(true);
              org.greenrobot.eventbus.EventBus.getDefault().post(resultFlag);
            }
          } else {
            if (selectedPositions.contains(adapterPosition)) {
              selectedPositions.remove(adapterPosition);
            }
            // Unchecking always reports. For example, with rows 2 and 5 selected, unchecking 5
            // leaves {2} and reports true; unchecking 2 after that reports false.
            if (selectedPositions.isEmpty()) {
              resultFlag = new ResultFlag(false);
              org.greenrobot.eventbus.EventBus.getDefault().post(resultFlag);
            } else {
              resultFlag = new ResultFlag(true);
              org.greenrobot.eventbus.EventBus.getDefault().post(resultFlag);
            }
          }
        }
      });
    }
  }

  @Override
  public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ContactViewHolder(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.contactlist_list_item, parent, false)
    );
  }

  public void setData(List<VCard> data, Set<Integer> selectedItems) {
    this.contacts = data;
    // A null selection keeps the current one, so reloading the data alone does not clear the
    // checks.
    if (selectedItems != null) {
      this.selectedPositions = selectedItems;
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return contacts.size();
  }

  public void selectAll(boolean isChecked) {
    selectedPositions = new HashSet<>();
    if (isChecked) {
      for (int i = 0; i < contacts.size(); i++) {
        selectedPositions.add(i);
      }
    }

    // The flag reflects the resulting set, so selecting all with no contacts still reports false.
    if (!selectedPositions.isEmpty()) {
      ResultFlag resultFlag = new ResultFlag(true);
      org.greenrobot.eventbus.EventBus.getDefault().post(resultFlag);
    } else {
      ResultFlag resultFlag = new ResultFlag(false);
      org.greenrobot.eventbus.EventBus.getDefault().post(resultFlag);
    }
    notifyDataSetChanged();
  }
}
