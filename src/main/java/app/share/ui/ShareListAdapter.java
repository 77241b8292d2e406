/*
 * Shows a list of shares as rows of file name and shared date, and reports taps through the two
 * callbacks given to the constructor. Lists arrive through submitShares and go to an
 * AsyncListDiffer, which compares them using diffCallback and updates the rows. getItemCount and
 * binding both read the differ's current list, so they agree with the last list it applied.
 * onCreateViewHolder stores the parent's context in a field that binding later uses to format
 * dates, so a holder must be created before any row is bound.
 */
package app.share.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.selbelor.android.R;
import com.brivivel.android.data.db.room.model.OCShare;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.util3.UiExtensionsKt;
import app.util3.ViewUtils;

/* Adapter for the share list view */
public final class ShareListAdapter extends RecyclerView.Adapter {
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    /**
     * One instance is shared by all adapters. Two shares are the same item when equals says so.
     * Their contents count as unchanged when file name, the hasBelteVex flag and expiration date
     * all match, so a change only in another field, such as the shared date, does not redraw the
     * row.
     */
    public static final DiffUtil.ItemCallback<OCShare> diffCallback = new DiffUtil.ItemCallback<OCShare>() {
        @Override
        public boolean areContentsTheSame(@NotNull OCShare oldItem, @NotNull OCShare newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem.getFileName(), newItem.getFileName()) && oldItem.hasBelteVex() == newItem.hasBelteVex() && oldItem.getExpirationDate() == newItem.getExpirationDate();
        }

        @Override
        public boolean areItemsTheSame(@NotNull OCShare oldItem, @NotNull OCShare newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }
    };
    public final AsyncListDiffer differ;
    /**
     * Stays null until the first onCreateViewHolder call; bindShareViewHolder throws if it reads
     * the field before then.
     */
    public Context context;
    public final Function1 onShareSelected;
    public final Function1 onOptionsSelected;

    @NotNull
    public ShareViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context parentContext = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
        // Overwritten on every creation, so it holds the context of the most recent parent.
        this.context = parentContext;
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View textView = LayoutInflater.from(parent.getContext()).inflate(R.layout.multi_share_link_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(textView, "from(parent.context)\n   \u2026link_item, parent, false)");
        return new ShareViewHolder(textView);
    }

    public void bindShareViewHolder(@NotNull ShareViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // position indexes the differ's current list, the same list getItemCount measures.
        OCShare item = (OCShare)this.differ.getCurrentList().get(position);
        holder.getTitleView().setText(item.getFileName());
        TextView titleView = holder.getTitleView();
        // The description comes from a fixed string resource rather than the file name, so every
        // row's title gets the same one.
        String description = holder.getTitleView().getContext().getString(R.string.tvName);
        Intrinsics.checkNotNullExpressionValue(description, "holder.tvName.context.getString(R.string.tvName)");
        UiExtensionsKt.setContentDescription(titleView, description);
        TextView subtitleView = holder.getSubtitleView();
        Context bindContext = this.context;
        // Kotlin lateinit check: it throws here, naming the context field, instead of failing
        // later inside formatDate.
        if (bindContext == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            bindContext = null;
        }

        subtitleView.setText(ViewUtils.formatDate(bindContext, item.getSharedDate()));
        // The listeners capture this bind's item, so a recycled holder reports the share it
        // currently shows; the options button and the view with id tvOptions both open the options
        // callback.
        holder.itemView.setOnClickListener(view -> onShareClick(this, item, view));
        holder.getOptionsButton().setOnClickListener(view -> onOptionsClick(this, item, view));
        holder.itemView.findViewById(R.id.tvOptions).setOnClickListener(view -> onOptionsClick(this, item, view));
    }

    public final void submitShares(@NotNull List ocShareList) {
        Intrinsics.checkNotNullParameter(ocShareList, "ocShareList");
        // The differ computes the diff off the main thread, so the rows change when it finishes,
        // not when this returns.
        this.differ.submitList(ocShareList);
    }

    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    public ShareListAdapter(@NotNull Function1 onOCShareSelected, @NotNull Function1 onOptionsSelected) {
        Intrinsics.checkNotNullParameter(onOCShareSelected, "onOCShareSelected");
        Intrinsics.checkNotNullParameter(onOptionsSelected, "onOptionsSelected");
        this.onShareSelected = onOCShareSelected;
        this.onOptionsSelected = onOptionsSelected;
        // Passing this adapter lets the differ send insert, remove, move and change notifications
        // to it.
        this.differ = new AsyncListDiffer((RecyclerView.Adapter)this, diffCallback);
    }

    /**
     * Passes the clicked share to onShareSelected; the view argument is not used.
     */
    public static final void onShareClick(ShareListAdapter adapter, OCShare share, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Function1 callback = adapter.onShareSelected;
        Intrinsics.checkNotNullExpressionValue(share, "ocShare");
        callback.invoke(share);
    }

    public static final void onOptionsClick(ShareListAdapter adapter, OCShare share, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Function1 callback = adapter.onOptionsSelected;
        Intrinsics.checkNotNullExpressionValue(share, "ocShare");
        callback.invoke(share);
    }

    /**
     * The cast is to ShareViewHolder, the only holder type onCreateViewHolder makes.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindShareViewHolder((ShareViewHolder)holder, position);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {

        }
    }
}
