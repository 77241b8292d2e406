/*
 * Shows a RecyclerView list of people, where each row has an avatar, an email, a type icon, an
 * owner label and a remove link. The adapter creates one PersonViewHolder per row and passes it
 * the model, the listener and the position. The holder picks icons and visibility from the model's
 * share type and editable flag. A tap on the remove link reports the model and position to
 * OnPersonClickListener. The flag that hides the remove link is static, so the value set by the
 * last three-argument constructor applies to every adapter and holder.
 */
package com.brivivel.android.ui.share.personsdetail;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.PersonsDetailItemBinding;
import app.persons.PersonDetailModel;
import app.share.ShareType;
import app.ui.progress.GlideProvider;
import app.util3.FileUiHelper;
import app.util3.ViewUtils;

import com.selbelor.android.R;

import java.util.List;

public class PersonsDetailAdapter extends RecyclerView.Adapter {

   public OnPersonClickListener listener;
   public List< PersonDetailModel > persons;
   /**
    * Written only by the three-argument constructor and read by each holder through
    * isRemoveActionHidden().
    */
   public static boolean isRemoveActionHidden;

   public interface OnPersonClickListener {
      void onPersonClick(PersonDetailModel personDetailModel, int position);
   }

   /**
    * Constructor
    *
    * @param listener The listener of the person item
    * @param persons The persons
    * @param isRemoveActionHidden Flag to indicate if remove action is hidden or not
    */
   public PersonsDetailAdapter(OnPersonClickListener listener, List< PersonDetailModel > persons,
      boolean isRemoveActionHidden) {
      this(listener, persons);
      PersonsDetailAdapter.isRemoveActionHidden = isRemoveActionHidden;
   }

   /**
    * Constructor
    *
    * @param listener The listener of the person item
    * @param persons The persons
    */
   public PersonsDetailAdapter(OnPersonClickListener listener, List< PersonDetailModel > persons) {
      super();
      this.listener = listener;
      this.persons = persons;
   }

   public static boolean isRemoveActionHidden() {
      return isRemoveActionHidden;
   }

   /**
    * Changes the list given at construction in place, so that list must support clear and addAll;
    * the whole list is then redrawn.
    */
   public void replaceItems(List< PersonDetailModel > persons) {
      this.persons.clear();
      this.persons.addAll(persons);
      notifyDataSetChanged();
   }

   @Override public int getItemCount() {
      return persons.size();
   }

   @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
      PersonDetailModel person = persons.get(position);
      // Null entries are skipped, and their holder is not rebound.
      if (person != null) {
         PersonViewHolder.bindPerson((PersonViewHolder) holder, person, listener, position);
      }
   }

   @NonNull @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new PersonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.share_persons_detail_item, parent, false));
   }

   public static class PersonViewHolder extends RecyclerView.ViewHolder {
      public PersonsDetailItemBinding binding;

      public PersonViewHolder(View itemView) {
         super(itemView);
         binding = PersonsDetailItemBinding.bind(itemView);
      }

      public static void bindPerson(@NonNull PersonViewHolder holder, @NonNull PersonDetailModel person,
         OnPersonClickListener listener, int position) {
         holder.bindItem(person, listener, position);
      }

      public final void bindItem(@NonNull PersonDetailModel person, OnPersonClickListener listener, int position) {
         // Groups get a fixed icon. Other types load through GlideProvider with a circular crop,
         // and a text avatar is used if loading fails.
         if (person.getType() == ShareType.GROUP) {
            binding.ivPersonsDetailItemAvatar.setImageResource(R.drawable.ic_share_group);
         } else {
            GlideProvider.with(binding.ivPersonsDetailItemAvatar)
                  .load(person)
                  .circleCrop()
                  .error(createAvatar(person))
                  .into(binding.ivPersonsDetailItemAvatar);
         }
         TextView removeView = binding.tvPersonsDetailItemRemove;
         removeView.setText(FileUiHelper.underlineText(removeView.getContext()
               .getString(R.string.remove_person)));
         setIconVisibility(person.getType(), person.isEditable());
         binding.tvPersonsDetailItemEmail.setText(person.getEmail());
         setActionsVisible(person.isEditable());
         // Without a listener the row is disabled. With a listener, only the remove text reacts to
         // taps, and it reports the position captured at bind time.
         if (listener == null) {
            binding.itemLayout.setOnClickListener(null);
            binding.itemLayout.setEnabled(false);
         } else {
            binding.tvPersonsDetailItemRemove.setOnClickListener(view -> onItemClick(listener, person, position, view));
         }
      }

      public static void onItemClick(@NonNull OnPersonClickListener listener, @NonNull PersonDetailModel person,
         int position, View view) {
         listener.onPersonClick(person, position);
      }

      public final void setIconVisibility(ShareType shareType, boolean isEditable) {
         // For example, a GROUP row that is not editable hides the type icon, while a USER row
         // shows it whether or not it is editable.
         if ((shareType == ShareType.FEDERATED) || (shareType == ShareType.USER) || isEditable) {
            binding.ivPersonsDetailTypeIcon.setVisibility(View.VISIBLE);
         } else {
            binding.ivPersonsDetailTypeIcon.setVisibility(View.GONE);
         }
      }

      public final void setActionsVisible(boolean isEditable) {
         binding.tvPersonsDetailOwnerLabel.setVisibility(isEditable ? View.VISIBLE : View.GONE);
         // The remove link shows only for rows that are not editable and only while the shared
         // flag is false; an editable row shows the owner label instead.
         binding.tvPersonsDetailItemRemove.setVisibility(!isEditable && !isRemoveActionHidden() ? View.VISIBLE : View.GONE);
      }

      private BitmapDrawable createAvatar(PersonDetailModel person) {
         if (person != null) {
            // Uses up to two leading characters of the email, so "ab@x" gives "ab" and "a" gives
            // "a". An editable person with an empty email gets "None", while one that is not
            // editable gets an empty string.
            String placeholderText = person.isEditable() ? (!person.getEmail()
                  .isEmpty() ? person.getEmail().substring(0, Math.min(2, person.getEmail().length())) : "None")
                  : person.getEmail().substring(0, Math.min(2, person.getEmail().length()));
            return ViewUtils.createAvatarDrawable(placeholderText, 34f);
         }
         return null;
      }

   }
}
