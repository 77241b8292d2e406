/*
 * Three colour filter choices, each carrying the string resource id of its label.
 */
package app.export;

import com.selbelor.android.scanner.R;

public enum ColorFilter2 {
    ORIGINAL(R.string.filter_original),
    GRAYSCALE(R.string.filter_grayscale),
    BLACK_WHITE(R.string.filter_bw);

    /**
     * Builds a new array on each call in declared order, so callers may change it without
     * affecting others.
     */
    public static final ColorFilter2[] all() {
        return new ColorFilter2[]{ORIGINAL, GRAYSCALE, BLACK_WHITE};
    }

    public final int getLabelRes() {
        return this.labelRes;
    }
    public final int labelRes;

    ColorFilter2(int labelRes) {
        this.labelRes = labelRes;
    }
}
