/*
 * Two-argument lambda that draws the remove icon. Content builds an image from d1.b_2.a, a
 * description from R.string.remove and a tint from m1_2.b.g(), then passes them to s_2.a with a
 * modifier from d_2.n at e3.h_2.f(14). ImageWithActionsSingletons wraps INSTANCE as removeIcon.
 */
package composables;

import androidx.compose.material3.s_2;

import kotlin.jvm.internal.Lambda;

import com.selbelor.android.scanner.R;

import kotlin.Unit;

import w1.m1_2;

/* compiled from: ImageWithActions.kt */
public final class RemoveIcon extends Lambda implements kotlin.jvm.functions.Function2 {
    public static final RemoveIcon INSTANCE = new RemoveIcon();

    public RemoveIcon() {
        super(2);
    }

    public final void Content(g1.m $composer, int $changed) {
        // Drawing is skipped only when $changed & 11 equals 2 and $composer.k() is true; every
        // other mask draws.
        if (($changed & 11) != 2 || !$composer.k()) {
            if (g1.o_2.I()) {
                g1.o_2.T(-1010920392, $changed, -1, "com.selbelor.android.scanner.composables.ComposableSingletons$ImageWithActionsKt.lambda-3.<anonymous> (ImageWithActions.kt:86)");
            }
            a2.f_2 icon = d1.b_2.a(c1.a_2.a.a());
            String description = p2.g_2.a(R.string.remove, $composer, 0);
            long tint = m1_2.b.g();
            // Unlike the rotate icons, this goes through s_2.a with an image from d1.b_2.a instead
            // of s_2.b with a drawable, and passes 3456 rather than 3464.
            s_2.a(icon, description, androidx.compose.foundation.layout.d_2.n(androidx.compose.ui.e_2.a_5, e3.h_2.f(14)), tint, $composer, 3456, 0);
            if (g1.o_2.I()) {
                g1.o_2.S();
            }
        } else {
            $composer.I();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((g1.m) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
