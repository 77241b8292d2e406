/*
 * Supplies the fragments and titles for a file-details pager. There is one tab per title, and each
 * position maps to a details, activity or comments fragment for the same file.
 */
package file.details;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brivivel.android.data.db.room.model.OCFile;

import file.details.activity.ActivityListFragment;
import app.comments.details.CommentsDetailsFragment;
import app.details.filedetails.FileDetailsFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FileDetailsPagerAdapter extends FragmentPagerAdapter {
    public final OCFile ocFile;
    public final List<String> tabTitles;

    /**
     * Tab count follows the title list, so titles must be given in the position order that getItem
     * uses.
     */
    @Override
    public int getCount() {
        return this.tabTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.tabTitles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment newInstance;
        // Position 0, and any position other than 1 or 2, gives the details fragment; 1 gives the
        // activity list and 2 the comments. For example, four titles make position 3 a second
        // details tab.
        if (position == 0) {
            newInstance = FileDetailsFragment.FACTORY.newInstance(this.ocFile);
        } else if (position != 1) {
            newInstance = position != 2 ? FileDetailsFragment.FACTORY.newInstance(this.ocFile) : CommentsDetailsFragment.Companion.newInstance(this.ocFile);
        } else {
            newInstance = ActivityListFragment.COMPANION.newInstance(this.ocFile);
        }
        return newInstance;
    }

    public FileDetailsPagerAdapter(FragmentManager fragmentManager, OCFile ocFile, List<String> tabTitles) {
        super(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        Intrinsics.checkNotNullExpressionValue(ocFile, "ocFile");
        Intrinsics.checkNotNullExpressionValue(tabTitles, "tabTitles");
        Intrinsics.checkNotNull(fragmentManager);
        this.ocFile = ocFile;
        this.tabTitles = tabTitles;
    }
}
