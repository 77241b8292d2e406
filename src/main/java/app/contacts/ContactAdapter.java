/*
 * RecyclerView adapter that shows parsed vCards as checkable rows with an avatar and tracks which
 * positions the user has checked. Row taps toggle a position in the selected set and post a
 * ProgressEvent on the event bus. selectAll and updateData replace the set wholesale and rebind
 * every row. getSelectedPositions turns the set into the int array the presenter's importContacts
 * takes.
 */
package app.contacts;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.avatar.TextDrawable;
import app.util3.DrawableUtils;

import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;

import ezvcard.VCard;
import ezvcard.property.Photo;

import hf.ProgressEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import vl.EventBus;

public final class ContactAdapter extends RecyclerView.Adapter {
    public ContactListContract presenter;
    /**
     * Holds VCard objects in display order; the positions in selected index into this list.
     */
    public List vCards;
    /**
     * Holds Integer row positions; being a set, each position appears at most once.
     */
    public Set selected;

    public ContactAdapter(ContactListContract contactListContract) {
        this.presenter = contactListContract;
        this.vCards = new ArrayList();
        this.selected = new HashSet();
    }

    /**
     * The check mark is flipped first and then read back, so its new state decides whether
     * position i is added or removed. When checking, an event is posted only when the set reaches
     * size 1. Unchecking always posts one: false when the set is now empty, true otherwise.
     * Example: checking rows 2 then 5 posts true once; unchecking 5 posts true, then unchecking 2
     * posts false.
     */
    public static final void onItemClick(ContactViewHolder contactViewHolder, ContactAdapter contactAdapter,
                                         int i, View view) {
        Intrinsics.f(contactViewHolder, "$holder");
        Intrinsics.f(contactAdapter, "this$0");
        contactViewHolder.getNameView().setChecked(!contactViewHolder.getNameView().isChecked());
        if (contactViewHolder.getNameView().isChecked()) {
            Set set = contactAdapter.selected;
            Intrinsics.c(set);
            if (!set.contains(Integer.valueOf(i))) {
                Set set2 = contactAdapter.selected;
                Intrinsics.c(set2);
                set2.add(Integer.valueOf(i));
            }
            Set set3 = contactAdapter.selected;
            Intrinsics.c(set3);
            if (set3.size() == 1) {
                EventBus.c().k(new ProgressEvent(true));
                return;
            }
            return;
        }
        Set set4 = contactAdapter.selected;
        Intrinsics.c(set4);
        if (set4.contains(Integer.valueOf(i))) {
            Set set5 = contactAdapter.selected;
            Intrinsics.c(set5);
            set5.remove(Integer.valueOf(i));
        }
        Set set6 = contactAdapter.selected;
        Intrinsics.c(set6);
        if (set6.isEmpty()) {
            EventBus.c().k(new ProgressEvent(false));
        } else {
            EventBus.c().k(new ProgressEvent(true));
        }
    }

    /**
     * Positions come out in HashSet iteration order, not sorted. A null or empty set gives a
     * zero-length array.
     */
    public final int[] getSelectedPositions() {
        int[] positions;
        Set set = this.selected;
        if (set != null && !set.isEmpty()) {
            Set set2 = this.selected;
            Intrinsics.c(set2);
            positions = new int[set2.size()];
            int i = 0;
            Set set3 = this.selected;
            Intrinsics.c(set3);
            for (Object num : set3) {
                int next = i + 1;
                positions[i] = ((Number) num).intValue();
                i = next;
            }
        } else {
            positions = new int[0];
        }
        return positions;
    }

    /**
     * The VCard is read at getAdapterPosition() while the check state is looked up with i. The
     * click listener captures the adapterPosition value taken at this bind.
     */
    public void bind(ContactViewHolder contactViewHolder, final int i) {
        Intrinsics.f(contactViewHolder, "holder");
        final int adapterPosition = contactViewHolder.getAdapterPosition();
        final ContactAdapter contactAdapter = this;
        VCard vCard = (VCard) this.vCards.get(adapterPosition);
        contactViewHolder.getNameView().setChecked(this.selected.contains(Integer.valueOf(i)));
        contactViewHolder.getNameView().setText(VCardNameComparator.displayName(vCard));
        // Uses the raw bytes of the first photo when present. Otherwise it draws a text avatar
        // from the name, falling back to the ic_user drawable if creating the avatar throws.
        if (!vCard.getPhotos().isEmpty() && ((Photo) vCard.getPhotos().get(0)).getData() != null) {
            byte[] data = ((Photo) vCard.getPhotos().get(0)).getData();
            Bitmap bitmap = BitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
            contactViewHolder.getIcon().setImageDrawable(DrawableUtils.createDrawable(contactViewHolder.itemView.getResources(), bitmap));
        } else {
            try {
                // The avatar text is read back from the name view, so the setText call above must
                // run before this line.
                contactViewHolder.getIcon().setImageDrawable(TextDrawable.createAvatar(contactViewHolder.getNameView().getText().toString(), contactViewHolder.itemView.getResources().getDimension(R.dimen.list_item_avatar_icon_radius)));
            } catch (Exception e) {
                contactViewHolder.getIcon().setImageResource(R.drawable.ic_user);
            }
        }
        contactViewHolder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onItemClick(contactViewHolder, contactAdapter, adapterPosition, view);
            }
        });
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.f(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contactlist_list_item, viewGroup, false);
        Intrinsics.e(view, "from(parent.context).inf…rent, false\n            )");
        return new ContactViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.vCards.size();
    }

    /**
     * A null set keeps the current selection, so swapping in new data alone does not clear checks.
     * notifyDataSetChanged rebinds all rows.
     */
    public final void updateData(List list, Set set) {
        Intrinsics.f(list, "vCards");
        this.vCards = list;
        if (set != null) {
            this.selected = set;
        }
        notifyDataSetChanged();
    }

    /**
     * Always starts from a fresh set, so select=false clears every check. Example: with 3 vCards
     * and select=true the set becomes {0,1,2} and true is posted. With no vCards the set stays
     * empty and false is posted even when select is true.
     */
    public final void selectAll(boolean select) {
        this.selected = new HashSet();
        if (select) {
            int size = this.vCards.size();
            for (int i = 0; i < size; i++) {
                Set set = this.selected;
                if (set != null) {
                    set.add(i);
                }
            }
        }
        Set set2 = this.selected;
        Intrinsics.c(set2);
        if (!set2.isEmpty()) {
            EventBus.c().k(new ProgressEvent(true));
        } else {
            EventBus.c().k(new ProgressEvent(false));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates ContactViewHolder instances.
        bind((ContactViewHolder) viewHolder, i);
    }
}
