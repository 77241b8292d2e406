/*
 * Holds the three views of a share row, found by id once in the constructor so that binding does
 * not search the layout again. Each lookup is checked for null, so a layout missing tvName,
 * tvLastModificationAndSize or btnOptions fails as soon as the holder is built. The two text views
 * are cast to TextView, while the options view may be any View.
 */
package app.share.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;

import org.jetbrains.annotations.NotNull;

public final class ShareViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    public final TextView titleView;
    @NotNull
    public final TextView subtitleView;
    @NotNull
    public final View optionsButton;

    @NotNull
    public final TextView getTitleView() {
        return this.titleView;
    }

    @NotNull
    public final TextView getSubtitleView() {
        return this.subtitleView;
    }

    @NotNull
    public final View getOptionsButton() {
        return this.optionsButton;
    }

    public ShareViewHolder(@NotNull View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");

        View foundView = itemView.findViewById(R.id.tvName);
        Intrinsics.checkNotNullExpressionValue(foundView, "itemView.findViewById(R.id.tvName)");
        this.titleView = (TextView)foundView;
        // The share adapter fills this view with the formatted shared date.
        foundView = itemView.findViewById(R.id.tvLastModificationAndSize);
        Intrinsics.checkNotNullExpressionValue(foundView, "itemView.findViewById(R.\u2026vLastModificationAndSize)");
        this.subtitleView = (TextView)foundView;
        foundView = itemView.findViewById(R.id.btnOptions);
        Intrinsics.checkNotNullExpressionValue(foundView, "itemView.findViewById(R.id.btnOptions)");
        this.optionsButton = foundView;
    }
}
