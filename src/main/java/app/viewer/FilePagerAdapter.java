/*
 * Supplies ViewPager2 with one fragment per entry of a paged file list. The list and its size are
 * read from differ, which is built from updateCallback and a c_2.a_2 wrapping an
 * OCFileDiffCallback; submitList hands differ each new PagedList. updateCallback's methods forward
 * range inserts, removals, changes and moves to the adapter's notify methods. Item ids come from
 * each file's local id so that FragmentStateAdapter can match existing fragments to files after
 * the list changes, and containsItem answers from the same ids.
 */
package app.viewer;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.c_2;
import androidx.recyclerview.widget.m;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.brivivel.android.data.db.room.model.OCFile;

import app.util3.FileUiHelper;
import app.util3.MimeUtils;
import app.util3.OCFileDiffCallback;

import androidx.paging.PagedList;

public class FilePagerAdapter extends FragmentStateAdapter {
    public static final String TAG = "zg.j0";

    public final FilePresenter presenter;
    public FilePagerAdapter.AdapterUpdateCallback updateCallback = new AdapterUpdateCallback();
    public f7.a_2 differ =
            new f7.a_2(
                    updateCallback,
                    new c_2.a_2(
                            new OCFileDiffCallback()).a());

    public FilePagerAdapter(FragmentActivity fragmentActivity, FilePresenter presenter) {
        super(fragmentActivity);
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        return differ.d();
    }

    /**
     * A null entry falls back to FragmentStateAdapter's default, which uses the position as the
     * id; a loaded file uses its local id, so its fragment keeps the same id when the file moves
     * to another position.
     */
    @Override
    public long getItemId(int position) {
        OCFile file = (OCFile) differ.c(position);
        if (file != null) {
            return file.getLocalId();
        } else {
            return super.getItemId(position);
        }
    }

    /**
     * Scans every position through getItemId, so one lookup costs one differ read per item;
     * FragmentStateAdapter needs this answer to agree with getItemId whenever ids are not
     * positions.
     */
    @Override
    public boolean containsItem(long itemId) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemId(i) == itemId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Fragment createFragment(int position) {
        return buildFragment(position);
    }

    /**
     * Checks run in a fixed order (video, audio, PDF, then general previewability) and the first
     * match wins. For the first three, a file that fails isFileSupported gets UnsupportedFragment
     * instead of falling through to the next check. A null entry gets EmptyFragment, the only
     * fragment built without the presenter and position.
     */
    public Fragment buildFragment(int position) {
        OCFile file = (OCFile) differ.c(position);
        Log.i(TAG, "Create Item:" + position);
        if (file != null) {
            Log.i(TAG, "Item:" + file.getLocalId());
            if (MimeUtils.isVideo(file)) {
                if (FileUiHelper.isFileSupported(file)) {
                    return VideoFragment.create(presenter, position);
                } else {
                    return UnsupportedFragment.create(presenter, position);
                }
            } else if (MimeUtils.isAudio(file)) {
                if (FileUiHelper.isFileSupported(file)) {
                    return AudioFragment.create(presenter, position);
                } else {
                    return UnsupportedFragment.create(presenter, position);
                }
            } else if (MimeUtils.isPdf(file)) {
                if (FileUiHelper.isFileSupported(file)) {
                    Log.e(TAG, "Create Item: PDF: " + position);
                    return PdfFragment.create(presenter, position);
                } else {
                    return UnsupportedFragment.create(presenter, position);
                }
            } else if (FileUiHelper.isFilePreviewable(file)) {
                return ImageFragment.create(presenter, position);
            } else {
                return UnsupportedFragment.create(presenter, position);
            }
        } else {
            Log.i(TAG, "Null Element:" + position);
            return EmptyFragment.create();
        }
    }

    public void submitList(PagedList pagedList) {
        Log.i(TAG, "SubmitList");
        differ.g(pagedList);
    }

    /**
     * Each method logs and passes its pair of ints straight to the matching notify method: a
     * inserts a range, b removes one, c changes one with the payload, and d moves one item from
     * the first index to the second.
     */
    public class AdapterUpdateCallback implements m {
        @Override
        public void a(int i, int i1) {
            Log.i(TAG, "Inserted:" + i + " " + i1);
            notifyItemRangeInserted(i, i1);
        }

        @Override
        public void b(int i, int i1) {
            Log.i(TAG, "onRemoved:" + i + " " + i1);
            notifyItemRangeRemoved(i, i1);
        }

        @Override
        public void c(int i, int i1, Object o) {
            Log.i(TAG, "onChangedWithPayload:" + i + " " + i1);
            notifyItemRangeChanged(i, i1, o);
        }

        @Override
        public void d(int i, int i1) {
            Log.i(TAG, "onMoved:" + i + " " + i1);
            notifyItemMoved(i, i1);
        }
    }
}
