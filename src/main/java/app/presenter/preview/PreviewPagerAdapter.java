/*
 * Supplies ViewPager2 with one preview fragment per file in the list held by differ. submitList
 * hands new lists to differ, which was built with listUpdateCallback, and that callback forwards
 * range inserts, removals, changes and moves to the adapter's notify calls. Each fragment is
 * chosen by file type and receives the shared presenter and its position rather than the file.
 * Item ids come from file ids, so fragment state follows a file, not a slot.
 */
package app.presenter.preview;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivivel.android.data.db.room.model.OCFile;
import com.brivivel.android.ui.preview.media.CommonPreviewAudioFragment;
import com.brivivel.android.ui.preview.media.CommonPreviewImageFragment;
import com.brivivel.android.ui.preview.media.CommonPreviewNotSupportedFragment;
import com.brivivel.android.ui.preview.media.CommonPreviewPdfFragment;
import com.brivivel.android.ui.preview.media.CommonPreviewVideoFragment;

import androidx.paging.PagedList;
import androidx.recyclerview.widget.AsyncDifferConfig;

import java.util.List;

import app.util2.FileDiffCallback;
import app.util2.FileSelectionRules;
import app.util2.FileUtils;

/**
 * It holds the view for each object in the list.
 */
public class PreviewPagerAdapter extends FragmentStateAdapter {

    public static final String TAG = PreviewPagerAdapter.class.getSimpleName();

    public final MediaPreviewContract presenter;


    public ListCallback listUpdateCallback = new ListCallback();

    public androidx.paging.AsyncPagedListDiffer<OCFile> differ = new androidx.paging.AsyncPagedListDiffer<>(listUpdateCallback, new AsyncDifferConfig.Builder<OCFile>(new FileDiffCallback()).build());


    public PreviewPagerAdapter(FragmentActivity fragment, MediaPreviewContract presenter) {

        super(fragment);
        this.presenter = presenter;
    }


    public static String getTag() {
        return TAG;
    }

    @Override
    public Fragment createFragment(int i) {
        return createPreviewFragment(i);
    }

    @Override
    public int getItemCount() {
        return differ.getItemCount();
    }

    @Override
    public long getItemId(int position) {
        // FragmentStateAdapter keys fragments and their saved state by this id; when no file is at
        // the position, the position-based default id is used.
        OCFile file = differ.getItem(position);
        if (file != null) {
            return file.getFileId();
        }
        return super.getItemId(position);
    }

    @Override
    public boolean containsItem(long itemId) {
        // Matches the ids given by getItemId, read from a snapshot so no page loads are triggered.
        PagedList<OCFile> list = differ.getCurrentList();
        if (list == null) {
            return false;
        }
        List<OCFile> snapshot = list.snapshot();
        for (int i = 0; i < snapshot.size(); i++) {
            OCFile file = snapshot.get(i);
            long id = file != null ? file.getFileId() : i;
            if (id == itemId) {
                return true;
            }
        }
        return false;
    }

    public Fragment createPreviewFragment(int position) {

        OCFile item = differ.getItem(position);
        Log.i(TAG, "Create Item:" + position);


        // creates a fragment for each tab
        if (item != null) {
            Log.i(TAG, "Item:" + item.getFileId());
            // Checks run in order: video, audio, then PDF, each falling back to the not-supported
            // fragment when FileSelectionRules.canPreview rejects the file. Images get no such
            // check, and anything unmatched is shown as not supported.
            if (FileUtils.isVideo(item)) {

                if (FileSelectionRules.isFileAllowed(item)) {
                    return CommonPreviewVideoFragment.newInstance(
                            presenter, position);

                } else {
                    return CommonPreviewNotSupportedFragment.newInstance(
                            presenter, position);
                }

            } else if (FileUtils.isAudio(item)) {
                if (FileSelectionRules.isFileAllowed(item)) {
                    return CommonPreviewAudioFragment.newInstance(
                            presenter, position);
                } else {
                    return CommonPreviewNotSupportedFragment.newInstance(
                            presenter, position);
                }
            } else if (FileUtils.isPdf(item)) {
                if (FileSelectionRules.isFileAllowed(item)) {
                    Log.e(TAG, "Create Item: PDF: " + position);
                    return CommonPreviewPdfFragment
                            .newInstance(presenter, position);
                } else {
                    return CommonPreviewNotSupportedFragment
                            .newInstance(presenter, position);
                }

            } else if (FileUtils.isImage(item)) {
                return CommonPreviewImageFragment.newInstance(
                        presenter, position);

            } else {
                return CommonPreviewNotSupportedFragment
                        .newInstance(presenter, position);
            }

        } else {
            // When no file is at the position, a PhotoEditorOptions instance fills the page.
            Log.i(TAG, "Null Element:" + position);

            return PhotoEditorOptions.newInstance();
        }

    }


    public void submitList(PagedList<OCFile> files) {

        Log.i(TAG, "SubmitList");
        // The new list goes to differ, and the pager hears about it only through the calls
        // ListCallback forwards.
        differ.submitList(files);
    }


    /**
     * Logs each reported range, then passes it unchanged to the matching notifyItem call, so the
     * pager rebinds only the affected pages.
     */
    public class ListCallback implements androidx.recyclerview.widget.ListUpdateCallback {

        @Override
        public void onInserted(int position, int count) {
            Log.i(getTag(), "Inserted:" + position + " " + count);
            notifyItemRangeInserted(position, count);

        }

        @Override
        public void onRemoved(int position, int count) {
            Log.i(getTag(), "onRemoved:" + position + " " + count);
            notifyItemRangeRemoved(position, count);

        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            Log.i(getTag(), "onChangedWithPayload:" + position + " " + count);
            notifyItemRangeChanged(position, count, payload);

        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            Log.i(getTag(), "onMoved:" + fromPosition + " " + toPosition);
            notifyItemMoved(fromPosition, toPosition);

        }
    }
}
