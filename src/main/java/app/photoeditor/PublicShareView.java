/*
 * Builds the ordered list of filter choices shown to the user, pairing each localized label with
 * its FilterType. A fresh list is created on every call. It starts with NONE and follows its own
 * order rather than the enum's declaration order. FLIP_VERTICAL, FLIP_HORIZONTAL and ROTATE are
 * not among the choices.
 */
package app.photoeditor;

import android.content.res.Resources;
import android.util.Pair;

import app.photoeditor.filter.FilterType;

import static app.photoeditor.filter.FilterType.*;

import java.util.ArrayList;
import java.util.List;

public class PublicShareView {

    /**
     * Each label is resolved through getString when this method runs, so the text follows the
     * resources passed in. Each call returns a new mutable list, so a caller may change it without
     * affecting later calls.
     */
    public static List<Pair<String, FilterType>> getFilterPairs(Resources resources) {
        List<Pair<String, FilterType>> pairList = new ArrayList<>();
        // NONE is added first, so index 0 of the result is always the unfiltered choice.
        pairList.add(new Pair<>(resources.getString(R.string.filter_none), NONE));
        pairList.add(new Pair<>(resources.getString(R.string.filter_auto_fix), AUTO_FIX));
        pairList.add(new Pair<>(resources.getString(R.string.filter_brightness), BRIGHTNESS));
        pairList.add(new Pair<>(resources.getString(R.string.filter_contrast), CONTRAST));
        pairList.add(new Pair<>(resources.getString(R.string.filter_documentary), DOCUMENTARY));
        pairList.add(new Pair<>(resources.getString(R.string.filter_dual_tone), DUE_TONE));
        pairList.add(new Pair<>(resources.getString(R.string.filter_fill_light), FILL_LIGHT));
        pairList.add(new Pair<>(resources.getString(R.string.filter_fish_eye), FISH_EYE));
        pairList.add(new Pair<>(resources.getString(R.string.filter_grain), GRAIN));
        pairList.add(new Pair<>(resources.getString(R.string.filter_gray_scale), GRAY_SCALE));
        pairList.add(new Pair<>(resources.getString(R.string.filter_lomish), LOMISH));
        pairList.add(new Pair<>(resources.getString(R.string.filter_negative), NEGATIVE));
        pairList.add(new Pair<>(resources.getString(R.string.filter_posterize), POSTERIZE));
        pairList.add(new Pair<>(resources.getString(R.string.filter_saturate), SATURATE));
        pairList.add(new Pair<>(resources.getString(R.string.filter_sepia), SEPIA));
        pairList.add(new Pair<>(resources.getString(R.string.filter_sharpen), SHARPEN));
        pairList.add(new Pair<>(resources.getString(R.string.filter_temperature), TEMPERATURE));
        pairList.add(new Pair<>(resources.getString(R.string.filter_tint), TINT));
        pairList.add(new Pair<>(resources.getString(R.string.filter_vignette), VIGNETTE));
        pairList.add(new Pair<>(resources.getString(R.string.filter_cross_process), CROSS_PROCESS));
        pairList.add(new Pair<>(resources.getString(R.string.filter_black_and_white), BLACK_WHITE));

        return pairList;
    }
}
