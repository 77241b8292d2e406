/*
 * Holds one contact row's avatar image and checkable name text. Both views are looked up once when
 * the row is created and reused on every bind.
 */
package app.contacts;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;

public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public CheckedTextView nameView;

    public ContactViewHolder(View view) {
        super(view);
        // The null checks throw as soon as the layout lacks either id, so a missing view id fails
        // when the holder is created rather than later during bind.
        Intrinsics.checkNotNullParameter(view, "itemView");
        View iconView = view.findViewById(R.id.contactlist_item_icon);
        Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.contactlist_item_icon)");
        this.icon = (ImageView) iconView;
        View nameTextView = view.findViewById(R.id.contactlist_item_name);
        Intrinsics.checkNotNullExpressionValue(nameTextView, "itemView.findViewById(R.id.contactlist_item_name)");
        this.nameView = (CheckedTextView) nameTextView;
        // Stores the holder as the row's tag so code holding only the row View can get back to it.
        view.setTag(this);
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final CheckedTextView getNameView() {
        return this.nameView;
    }

    /**
     * The listener goes on the whole row, so a tap anywhere in it toggles the check. Each bind
     * replaces the previous listener.
     */
    public final void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.itemView.setOnClickListener(onClickListener);
    }
}
