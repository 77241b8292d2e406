/*
 * Supplies a fixed two-page list: position 0 is an uploads page and position 1 an errors page,
 * both inflated from the manual_uploads_fragment layout but held by different holder classes.
 * Binding a page creates a fresh UploadAdapter for its inner RecyclerView and registers a callback
 * through the AutoUploadContract. Each list that callback receives toggles the empty placeholder
 * and is passed to the inner adapter. getItemViewType, onCreateViewHolder and onBindViewHolder
 * must agree on the position-to-type mapping, because onBindViewHolder casts the holder by
 * position.
 */
package com.brivivel.android.ui.upload;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selbelor.android.R;

import app.search.model.UploadTask;
import app.autoupload.ui.AutoUploadContract;

import java.util.List;

public class ManualUploadsPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Shared by both pages: it gives the context for the layout managers, offers the observe
     * methods that feed the inner lists, and is handed to each UploadAdapter.
     */
    public AutoUploadContract manager;

    public ManualUploadsPagerAdapter(AutoUploadContract manager) {
        this.manager = manager;
    }

    public static class UploadsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rvUploads)
        public RecyclerView rvUploads;
        @BindView(R.id.emptyContentUploads)
        public TextView emptyContent;
        @BindView(R.id.emptyImageUploads)
        public ImageView emptyImage;

        public UploadsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Binds the same ids as UploadsViewHolder, since both pages inflate one layout; only the list
     * field is named rvErrors.
     */
    public static class ErrorsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rvUploads)
        public RecyclerView rvErrors;
        @BindView(R.id.emptyContentUploads)
        public TextView emptyContent;
        @BindView(R.id.emptyImageUploads)
        public ImageView emptyImage;

        public ErrorsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each call creates a new UploadAdapter, so this page's rows come only from lists delivered to
     * the callback registered in this call.
     */
    public final void bindUploadsPage(final UploadsViewHolder holder) {
        UploadAdapter videoPicturesAdapter = new UploadAdapter(this.manager);
        holder.rvUploads.setLayoutManager(new LinearLayoutManager(this.manager.getContext()));
        holder.rvUploads.setAdapter(videoPicturesAdapter);

        this.manager.observePictureUploads(new io.reactivex.functions.Consumer<List<UploadTask>>() {
            @Override
            public void accept(List<UploadTask> uploadTasks) throws Exception {
                // An empty list shows the placeholder text and image, and any other list hides
                // them; in both cases the list is then passed to the inner adapter.
                if (uploadTasks.isEmpty()) {
                    holder.emptyContent.setVisibility(View.VISIBLE);
                    holder.emptyImage.setVisibility(View.VISIBLE);
                } else {
                    holder.emptyContent.setVisibility(View.GONE);
                    holder.emptyImage.setVisibility(View.GONE);
                }
                videoPicturesAdapter.updateUploads(uploadTasks);
            }
        });
    }

    public final void bindErrorsPage(final ErrorsViewHolder holder) {
        UploadAdapter videoPicturesAdapter = new UploadAdapter(this.manager);
        holder.rvErrors.setLayoutManager(new LinearLayoutManager(this.manager.getContext()));
        holder.rvErrors.setAdapter(videoPicturesAdapter);

        // The errors page takes its lists from observeVideoUploads rather than
        // observePictureUploads.
        this.manager.observeVideoUploads(new io.reactivex.functions.Consumer<List<UploadTask>>() {
            @Override
            public void accept(List<UploadTask> uploadTasks) throws Exception {
                if (uploadTasks.isEmpty()) {
                    holder.emptyContent.setVisibility(View.VISIBLE);
                    holder.emptyImage.setVisibility(View.VISIBLE);
                    // Only the errors page replaces the placeholder text, using
                    // upload_errors_empty; the uploads page keeps whatever text the layout sets.
                    holder.emptyContent.setText(R.string.upload_errors_empty);
                } else {
                    holder.emptyContent.setVisibility(View.GONE);
                    holder.emptyImage.setVisibility(View.GONE);
                }
                videoPicturesAdapter.updateUploads(uploadTasks);
            }
        });
    }

    // 1001: uploads page, 1002: errors page
    @Override
    public int getItemViewType(int position) {
        // Any position other than 0 maps to 1002; that is only the errors page because
        // getItemCount returns 2.
        if (position == 0) {
            return 1001;
        }
        return 1002;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches the holder from onCreateViewHolder only while position 0 is type 1001
        // and position 1 is type 1002; any other position binds nothing.
        if (position == 0) {
            bindUploadsPage((UploadsViewHolder) holder);
        } else if (position == 1) {
            bindErrorsPage((ErrorsViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types inflate the same layout; only the holder class differs, and that decides
        // which bind method onBindViewHolder uses.
        if (viewType == 1001) {
            return new UploadsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.manual_uploads_fragment, parent, false));
        }
        return new ErrorsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.manual_uploads_fragment, parent, false));
    }
}
