/*
 * Page animation of the preview pager: the page leaving to the left slides normally, the page
 * coming from the right fades in and grows from 85 % to full size.
 */
package app.presenter.preview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class PreviewPageTransformer implements ViewPager2.PageTransformer {

    public static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position <= 0f || position >= 1f) {
            page.setAlpha(position < -1f || position > 1f ? 0f : 1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            return;
        }
        page.setAlpha(1f - position);
        // Cancels the default slide so the incoming page stays in place while it grows.
        page.setTranslationX(page.getWidth() * -position);
        float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - position);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
