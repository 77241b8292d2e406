/*
 * Shows the presenter's scanned pages as a reorderable list of thumbnails and forwards taps on a
 * row, its delete icon and its rotate icon to the presenter. updateDocuments replaces the whole
 * list and updateDocument refreshes a single row. Drag moves reported by the item-touch helper
 * reorder the list in place. Each row loads its image from the page URI with a per-page
 * transformation and skips the memory cache.
 */
package com.selbelor.android.scanner.preview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selbelor.android.scanner.R;
import com.selbelor.android.scanner.custom.helper.ItemTouchHelperAdapter;
import com.selbelor.android.scanner.custom.helper.ItemTouchHelperViewHolder;
import com.selbelor.android.scanner.preview.PreviewDocumentViewModelInterface;
import com.selbelor.android.scanner.utils.ScannerUtils;

import app.files.preview.ImageEditState;
import app.preview.loader.GlideHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder>
    implements ItemTouchHelperAdapter {

  /**
   * Minimum gap, in milliseconds, between two rotate taps that are both accepted.
   */
  private final static long CLICK_TIME_INTERVAL = 300L;

  private final PreviewDocumentViewModelInterface presenter;
  private List<ImageEditState> documentList = new ArrayList<>();

  /**
   * Starts at construction time, so a rotate tap within 300 ms of creating the adapter is also
   * ignored.
   */
  private long lastClickTime = System.currentTimeMillis();

  public DocumentAdapter(PreviewDocumentViewModelInterface presenter) {
    this.presenter = presenter;
  }

  private void selectDocument(ImageEditState photo, View view) {
    presenter.setCurrentDocument(photo);
  }

  private void onDeleteClick(ImageEditState photo, View view) {
    presenter.deleteDocument(photo);
  }

  private void onRotateClick(ImageEditState photo, View view) {
    long measureTime = System.currentTimeMillis();
    // Only accepted taps move lastClickTime. For example, with the last accepted tap at 1000, a
    // tap at 1200 gives a gap of 200, which is under 300, so it is dropped. A tap at 1350 gives
    // 350, so it passes and becomes the new reference.
    if (measureTime - lastClickTime < CLICK_TIME_INTERVAL) {
      return;
    }

    this.lastClickTime = measureTime;
    presenter.rotateDocument(photo);
  }

  @Override
  public int getItemCount() {
    return documentList.size();
  }

  @Override
  public boolean onItemMove(int fromPosition, int toPosition) {
    // Swaps just the two positions in the list passed to updateDocuments, so the caller's list is
    // reordered too; an out-of-range position makes swap throw IndexOutOfBoundsException.
    Collections.swap(documentList, fromPosition, toPosition);
    notifyItemMoved(fromPosition, toPosition);
    // Returning true tells the touch helper that the move was applied.
    return true;
  }

  @Override
  public void onItemDismiss(int position) {
    // Do nothing
  }

  public void updateDocument(ImageEditState photo) {
    // indexOf matches by ImageEditState equality; a page not in the list gives -1 and triggers no
    // refresh.
    int index = documentList.indexOf(photo);
    if (index >= 0) {
      notifyItemChanged(index);
    }
  }

  public void updateDocuments(List<ImageEditState> documentList) {
    // The list is kept by reference, not copied, so later changes the caller makes to it are only
    // shown after another notify call.
    this.documentList = documentList;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(DocumentViewHolder holder, int position) {
    ImageEditState documentImage = documentList.get(position);
    GlideHelper.glideWith(holder.ivDocument)
        .load(documentImage.getUri())
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .skipMemoryCache(true)
        .transform(ScannerUtils.getTransformation(documentImage))
        .into(holder.ivDocument);

    // The listeners capture this position's page and are reset on every bind, so a recycled holder
    // always acts on the page it currently shows.
    holder.itemView.setOnClickListener((view) -> selectDocument(documentImage, view));
    holder.btnDelete.setOnClickListener((view) -> onDeleteClick(documentImage, view));
    holder.btnRotate.setOnClickListener((view) -> onRotateClick(documentImage, view));
  }

  @Override
  public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DocumentViewHolder(
        LayoutInflater.from(parent.getContext()).inflate(R.layout.document_item, parent, false));
  }

  /**
   * Class to include references between code and the view
   */
  public static class DocumentViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    @BindView(R.id.ivDocument)
    public ImageView ivDocument;
    @BindView(R.id.btnDelete)
    public ImageView btnDelete;
    @BindView(R.id.btnRotate)
    public ImageView btnRotate;

    public DocumentViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      itemView.findViewById(R.id.tvDelete).setOnClickListener((view) -> btnDelete.performClick());
      itemView.findViewById(R.id.tvRotate).setOnClickListener((view) -> btnRotate.performClick());
    }

    @Override
    public void onItemSelected() {
      // Do nothing
    }

    @Override
    public void onItemClear() {
      // Do nothing
    }
  }
}
