/*
 * Looks up fragments in the list that getFragments() returns on a FragmentManager, either by tag or by visibility, and
 * returns null when nothing matches.
 */
package app.fragment.util;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

import java.util.List;

/** Helper for {@link Fragment} related operations */
public class FragmentUtils {

    public static Fragment findFragmentByTag(FragmentManager fragmentManager, String tag) {
        List<Fragment> fragments = fragmentManager.getFragments();
        Fragment out = null;

        // The loop never breaks, so when several fragments share the tag the last one in list
        // order wins. Null entries and null tags are skipped, and a null tag argument never
        // matches.
        for (int i = 0, len = fragments.size(); i < len; ++i) {
            Fragment fragment = fragments.get(i);
            String fragTag;
            if (fragment != null && (fragTag = fragment.getTag()) != null && fragTag.equals(tag)) {
                out = fragment;
            }
        }

        return out;
    }

    public static Fragment findVisibleFragment(FragmentManager fragmentManager) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

}
