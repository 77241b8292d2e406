/*
 * Holds one menu row's icon and label views, looked up by id once when the holder is built, so
 * binding does not repeat findViewById. A missing id fails early: the not-null checks throw during
 * construction rather than later during binding.
 */
package app.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selbelor.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class MenuOptionViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView label;

    public MenuOptionViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        View findViewById = itemView.findViewById(R.id.ivIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.ivIcon)");
        this.icon = (ImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.tvText);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.tvText)");
        this.label = (TextView) findViewById2;
    }

    public final ImageView getIcon() {
        return this.icon;
    }

    public final TextView getLabel() {
        return this.label;
    }
}
