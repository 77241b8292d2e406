/*
 * Supplies ViewPager2 with one preview page per entry of a shared file list, choosing the page
 * type from the kind of file. Each page receives only its position and the shared presenter, not
 * the file itself. The list is held by reference, so the page count and ids follow its current
 * contents.
 */
package app.publicshare.preview;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selbelor.android.api.model.response.publicsharelink.PublicShareFile;
import com.brivivel.android.ui.externalnavigation.preview.ExternalPreviewPdfFragment;

import app.util2.FileSelectionRules;
import app.util2.FileUtils;

import java.util.List;

public class PreviewPagerAdapter extends FragmentStateAdapter {
    public static final String TAG = PreviewPagerAdapter.class.getSimpleName();
    public PublicLinkPresenter presenter;
    /**
     * This is the same instance the caller passed in; the hosting fragment also indexes it for
     * titles.
     */
    public List<PublicShareFile> files;

    public PreviewPagerAdapter(Fragment activity,  PublicLinkPresenter presenter, List<PublicShareFile> files) {
        super(activity);
        this.presenter = presenter;
        this.files = files;
    }

    @Override
    public Fragment createFragment(int position) {
        return createFragmentForPosition(position);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * Uses the file's id as the page id so FragmentStateAdapter can match saved page state to a
     * file. A null entry gets a negative id derived from its position, so it stays apart from file ids
     * (and from RecyclerView.NO_ID, -1).
     */
    @Override
    public long getItemId(int position) {
        PublicShareFile file = files.get(position);
        if (file != null) {
            return file.getId();
        }
        else return -2L - position;
    }

    @Override
    public boolean containsItem(long itemId) {
        for (int i = 0; i < files.size(); i++) {
            if (getItemId(i) == itemId) return true;
        }
        return false;
    }

    /**
     * Checks run in a fixed order: image, media, PDF, then the generic other-preview rule, so a
     * file matching several kinds gets the first match. Within image, media and PDF, a failed
     * isPublicShareAllowed yields DefaultPreviewFragment. For example, a PDF failing that check gets
     * DefaultPreviewFragment, not ExternalPreviewPdfFragment.
     */
    public Fragment createFragmentForPosition(int position) {
        PublicShareFile file = files.get(position);
        // getPath is read only for a non-null entry, since the list may hold nulls.
        Log.i("PAGINATION","Create Item:"+position+" "+(file != null ? file.getPath() : null));
        if (file != null) {

            Log.i("PAGINATION","Item:"+file.getId());

            // depending on MIME type, create the right kind of Fragment
            if (FileUtils.isImage(file)) {
                if (FileSelectionRules.isPublicShareAllowed(file)) {
                    return PhotoEditorOptions.newInstance(position,presenter);
                }
                else {
                    return DefaultPreviewFragment.newInstance(position, presenter);
                }
            } else if (FileUtils.isMedia(file)){
                if (FileSelectionRules.isPublicShareAllowed(file)) {
                    return MediaPreviewFragment.newInstance(position, presenter);
                } else {
                    return DefaultPreviewFragment.newInstance(position, presenter);
                }
            }
            else if (FileUtils.isPdf(file)) {
                if (FileSelectionRules.isPublicShareAllowed(file)) {
                    Log.e(TAG,"Create Item: PDF: "+position);
                    return ExternalPreviewPdfFragment.newInstance(position,presenter);
                } else {
                    return DefaultPreviewFragment.newInstance(position, presenter);
                }
            }
            else if (file.hasThumbnail()){
                return OtherPreviewFragment.newInstance(position, presenter);
            }
            else {
                return  DefaultPreviewFragment.newInstance(position,presenter);
            }

        }

        else {
            // A null entry still needs a page, so an empty placeholder fragment is returned
            // instead of throwing.
            Log.i("PAGINATION","Null Element:"+position);
            return new Fragment();
        }

    }


}
