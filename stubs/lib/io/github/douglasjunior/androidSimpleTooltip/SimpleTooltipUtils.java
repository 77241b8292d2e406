/*
 * Stand-in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils (android-simple-tooltip,
 * not served by the registry here): only pxFromDp, which the main screen's welcome guide calls.
 */
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.res.Resources;

public final class SimpleTooltipUtils {

    private SimpleTooltipUtils() {
    }

    public static float pxFromDp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
