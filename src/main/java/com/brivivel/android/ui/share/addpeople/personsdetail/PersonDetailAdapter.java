/*
 * Fills a RecyclerView with ShareInfo rows, copying the given entries into its own list so that
 * the caller's later list changes show only after replaceItems. Each bind passes the row's
 * ShareInfo, its position, the adapter's listener and the remove flag to the view holder, which
 * sets the avatar, address, labels and click handlers. A row whose isEnabled is true counts as the
 * owner: it gets the owner label and no remove link, and tapping it does nothing. Remove and edit
 * requests go back to the caller through PersonDetailActions.
 */
package com.brivivel.android.ui.share.addpeople.personsdetail;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.PersonsDetailItemBinding;
import app.share.ShareType;
import app.sharing.model.ShareInfo;
import app.util3.FileUiHelper;
import app.util3.ViewUtils;

/**
 * Rows of the people a file is shared with, as the share presenters list them (ShareInfo: the
 * owner row first, marked enabled). Each row shows the person's address, a type icon and either the
 * owner label or a remove link; tapping a row asks to edit that person's share.
 */
public class PersonDetailAdapter extends RecyclerView.Adapter<PersonDetailAdapter.PersonViewHolder> {

    public interface PersonDetailActions {
        /**
         * Receives the row's ShareInfo together with the position that row had when it was bound.
         */
        void onRemovePerson(ShareInfo personDetailModel, int position);

        void onEditPerson(ShareInfo personDetailModel);
    }

    public final PersonDetailActions listener;
    public final List<ShareInfo> persons = new ArrayList<>();
    /**
     * When true, no row shows the remove link, the owner row included.
     */
    public final boolean removeActionHidden;

    public PersonDetailAdapter(PersonDetailActions listener, List<ShareInfo> persons, boolean removeActionHidden) {
        this.listener = listener;
        this.persons.addAll(persons);
        this.removeActionHidden = removeActionHidden;
    }

    public void replaceItems(List<ShareInfo> items) {
        persons.clear();
        persons.addAll(items);
        // The whole list is rebound at once, with no per-item change notices.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return persons.size();
    }

    @NonNull
    @Override
    public PersonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PersonViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_persons_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PersonViewHolder holder, int position) {
        ShareInfo person = persons.get(position);
        // A null entry is skipped, so its holder keeps whatever it showed before.
        if (person != null) {
            holder.bindItem(person, listener, position, removeActionHidden);
        }
    }

    public static class PersonViewHolder extends RecyclerView.ViewHolder {
        public final PersonsDetailItemBinding binding;

        public PersonViewHolder(View itemView) {
            super(itemView);
            binding = PersonsDetailItemBinding.bind(itemView);
        }

        public final void bindItem(@NonNull ShareInfo person, PersonDetailActions listener, int position,
                                   boolean removeActionHidden) {
            boolean owner = person.isEnabled();
            // A null link becomes an empty string, so the address text and the avatar still get a
            // value.
            String address = person.getLink() == null ? "" : person.getLink();
            // Groups get a fixed group icon; every other type gets a letter avatar made from the
            // address.
            if (person.getType() == ShareType.GROUP) {
                binding.ivPersonsDetailItemAvatar.setImageResource(R.drawable.ic_share_group);
            } else {
                binding.ivPersonsDetailItemAvatar.setImageDrawable(createAvatar(address));
            }
            TextView removeView = binding.tvPersonsDetailItemRemove;
            removeView.setText(FileUiHelper.underlineText(removeView.getContext().getString(R.string.remove_person)));
            // The type icon shows for federated and user shares and for the owner row; other types
            // hide it.
            binding.ivPersonsDetailTypeIcon.setVisibility(person.getType() == ShareType.FEDERATED
                    || person.getType() == ShareType.USER || owner ? View.VISIBLE : View.GONE);
            binding.tvPersonsDetailItemEmail.setText(address);
            binding.tvPersonsDetailOwnerLabel.setVisibility(owner ? View.VISIBLE : View.GONE);
            // The remove link shows only on non-owner rows, and only while removeActionHidden is
            // false.
            removeView.setVisibility(!owner && !removeActionHidden ? View.VISIBLE : View.GONE);
            // With no listener the row loses its tap handler and is disabled.
            if (listener == null) {
                binding.itemLayout.setOnClickListener(null);
                binding.itemLayout.setEnabled(false);
            } else {
                // The remove handler is set on owner rows too, where the link itself is hidden.
                removeView.setOnClickListener(view -> listener.onRemovePerson(person, position));
                // Holders are recycled, so owner rows clear any edit handler left over from a
                // non-owner row they showed before.
                if (!owner) {
                    binding.itemLayout.setOnClickListener(view -> listener.onEditPerson(person));
                } else {
                    binding.itemLayout.setOnClickListener(null);
                }
            }
        }

        private BitmapDrawable createAvatar(String address) {
            String initials = address.length() >= 2 ? address.substring(0, 2) : "None";
            return ViewUtils.createAvatarDrawable(initials, 34f);
        }
    }
}
