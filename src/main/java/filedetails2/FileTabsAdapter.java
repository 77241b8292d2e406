/*
 * Supplies the file details pager with one fragment per tab title, all built for the same file.
 * The tab count and titles come from the list given at construction, and c, e and p read it by
 * position. The position picks the fragment: 0 map details, 1 recent activity, 2 comments, and any
 * other position falls back to map details.
 */
package filedetails2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.w_2;

import app.activity.RecentActivityFragment;

import comments.CommentsFragment;

import app.details.MapDetailsFragment;

import com.brivivel.android.data.db.room.model.OCFile;

import java.util.List;
import java.util.Objects;

/**
 * Pager adapter for the file details tabs
 */
public final class FileTabsAdapter extends w_2 {

    public static final Companion companion = new Companion();
    public final OCFile file;
    public final List tabTitles;

    public FileTabsAdapter(FragmentManager fragmentManager, OCFile ocFile, List tabTitles) {
        // requireNonNull throws at once if no fragment manager is passed.
        super(Objects.requireNonNull(fragmentManager), 1);
        this.file = ocFile;
        this.tabTitles = tabTitles;
    }

    @Override
    public int c() {
        // The count follows the title list, so positions past 2 exist only when more titles are
        // passed, and those show map details.
        return this.tabTitles.size();
    }

    @Override
    public CharSequence e(int position) {
        // Throws IndexOutOfBoundsException for a position outside the title list.
        return (CharSequence) tabTitles.get(position);
    }

    @Override
    public Fragment p(int position) {
        Fragment fragment;
        if (position == 0){
            fragment = MapDetailsFragment.Companion.newInstance(file);
        } else if (position == 1){
            fragment = RecentActivityFragment.Companion.newInstance(file);
        } else if (position == 2){
            fragment = CommentsFragment.Companion.newInstance(file);
        } else fragment = MapDetailsFragment.Companion.newInstance(file);
        return fragment;
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
