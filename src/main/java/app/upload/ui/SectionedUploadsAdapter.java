/*
 * Shows a vertical stack of upload sections, one for each entry in sectionTypes, and each section
 * holds its own nested list. A type of 1 becomes a manual section backed by a
 * ManualUploadsAdapter, and 0 becomes an automatic section backed by a PendingUploadsAdapter; both
 * inflate the same layout. On its first bind a section builds its nested adapter and registers a
 * callback with the presenter. The presenter then pushes lists through that callback, which
 * toggles the empty-state views and submits the list to the nested adapter.
 */
package app.upload.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.UploadsListBinding;
import app.util3.FileUtils2;

import com.selbelor.android.R;
import com.brivivel.android.ui.upload.UploadListView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SectionedUploadsAdapter extends  RecyclerView.Adapter{

    public final UploadListView presenter;
    /**
     * Entries are read as int; the value at position i picks the kind of section shown in row i.
     */
    public ArrayList sectionTypes;
    public Context context;

    public SectionedUploadsAdapter(UploadListView presenter, ArrayList sectionTypes, Context context) {
        this.presenter = presenter;
        this.sectionTypes = sectionTypes;
        this.context=context;
    }

    public static class ManualUploadsHolder extends RecyclerView.ViewHolder {
        public final UploadsListBinding binding;
        /**
         * Null until the holder's first bind; it also marks that the holder has been set up.
         */
        private ManualUploadsAdapter adapter;

        public ManualUploadsHolder(View itemView) {
            super(itemView);
            this.binding = UploadsListBinding.bind(itemView);
        }

        public static UploadsListBinding getBinding(ManualUploadsHolder holder) {
            return holder.binding;
        }
    }

    public static class AutoUploadsHolder extends RecyclerView.ViewHolder {
        public final UploadsListBinding binding;
        private PendingUploadsAdapter adapter;

        public AutoUploadsHolder(View itemView) {
            super(itemView);
            this.binding = UploadsListBinding.bind(itemView);
        }

        public static UploadsListBinding getBinding(AutoUploadsHolder holder) {
            return holder.binding;
        }
    }

    /**
     * The first bind of a holder builds its inner adapter and registers a listener with the
     * presenter; that listener updates this holder's list.
     */
    public void bindAutomaticHolder(@NotNull AutoUploadsHolder holder) {
        // Returning early keeps a rebind from adding a second presenter listener or replacing the
        // nested adapter.
        if (holder.adapter != null) {
            return;
        }
        PendingUploadsAdapter adapter = new PendingUploadsAdapter(presenter, this.context);
        holder.adapter = adapter;

        // The nested list's layout manager uses the presenter's context, while the nested adapter
        // gets this adapter's context.
        AutoUploadsHolder.getBinding(holder).uploadsList.setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager)(new LinearLayoutManager(presenter.getContext())));
        AutoUploadsHolder.getBinding(holder).uploadsList.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)adapter);

        // The lambda captures this holder and adapter, so later lists from the presenter go
        // straight to them without the outer adapter being notified.
        presenter.onUnhandledEvent( list -> bindAutomaticList(holder, adapter, (List) list) );
    }

    public void bindManualHolder(@NotNull ManualUploadsHolder holder) {
        if (holder.adapter != null) {
            return;
        }
        ManualUploadsAdapter adapter = new ManualUploadsAdapter((UploadListView)this.presenter, this.context);
        holder.adapter = adapter;

        ManualUploadsHolder.getBinding(holder).uploadsList.setLayoutManager((androidx.recyclerview.widget.RecyclerView.LayoutManager)(new LinearLayoutManager(presenter.getContext())));
        ManualUploadsHolder.getBinding(holder).uploadsList.setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter)adapter);

        // Manual sections listen through onEvent, while automatic ones listen through
        // onUnhandledEvent.
        presenter.onEvent( list -> bindManualList(holder, adapter, (List) list));
    }

    @Override
    public int getItemCount() {
        return sectionTypes.size();
    }

    /**
     * Only 1 maps to 1001, the manual type; 0 and any other value map to 1003, which
     * onCreateViewHolder turns into an automatic holder.
     */
    public int getItemViewType(int position) {
        int type = (int) sectionTypes.get(position);
        return type==1 ? 1001 : 1003;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int sectionType = (int) sectionTypes.get(position);
        // A value other than 0 or 1 gets an automatic holder from onCreateViewHolder but is not
        // bound here, so that section gets no nested adapter.
        switch (sectionType) {
            case 1:
                this.bindManualHolder((ManualUploadsHolder) holder);
                break;
            case 0:
                this.bindAutomaticHolder((AutoUploadsHolder) holder);
                break;
        }

    }

    /**
     * It uses only the holder and adapter passed in. An empty list shows the empty text and image
     * with the automatic uploads message, and the list is submitted either way, so the nested rows
     * clear when it is empty.
     */
    public static void bindAutomaticList(AutoUploadsHolder holder, PendingUploadsAdapter adapter, List list) {

        if (list.isEmpty()) {
            AutoUploadsHolder.getBinding(holder).emptyContentText.setVisibility(View.VISIBLE);
            AutoUploadsHolder.getBinding(holder).emptyImage.setVisibility(View.VISIBLE);
            AutoUploadsHolder.getBinding(holder).emptyContentText.setText(R.string.upload_automatic_uploads_empty);

        } else {
            AutoUploadsHolder.getBinding(holder).emptyContentText.setVisibility(View.GONE);
            AutoUploadsHolder.getBinding(holder).emptyImage.setVisibility(View.GONE);
        }
        adapter.submitList(list);
    }
    public void bindManualList(ManualUploadsHolder holder, ManualUploadsAdapter adapter, List list) {

        // Content descriptions are set on every push, before visibility is chosen; unlike in the
        // automatic section, the empty text keeps whatever the layout gives it.
        FileUtils2.Companion.setContentDescription(ManualUploadsHolder.getBinding(holder).emptyImage, context.getString(R.string.emptyImageUploads));
        FileUtils2.Companion.setContentDescription(ManualUploadsHolder.getBinding(holder).emptyContentText, context.getString(R.string.emptyContentUploads));
        if (list.isEmpty()) {

            ManualUploadsHolder.getBinding(holder).emptyContentText.setVisibility(View.VISIBLE);
            ManualUploadsHolder.getBinding(holder).emptyImage.setVisibility(View.VISIBLE);
        } else {

            ManualUploadsHolder.getBinding(holder).emptyContentText.setVisibility(View.GONE);
            ManualUploadsHolder.getBinding(holder).emptyImage.setVisibility(View.GONE);
        }

        adapter.submitList(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 1001 makes a manual holder; every other type falls through to an automatic holder.
        switch (viewType) {
            case 1001:
                View viewManual = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.manual_uploads_fragment, parent, false);
                return new ManualUploadsHolder(viewManual);


            default:
                View viewAuto = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.manual_uploads_fragment, parent, false);
                return new AutoUploadsHolder(viewAuto);
        }
    }


}
