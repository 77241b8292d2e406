/*
 * Shorthands that either hide a view so it takes no layout space or make it visible again.
 */
package app.imaging;

import android.view.View;

public abstract class ViewVisibilityKt {

    public static final void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static final void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
