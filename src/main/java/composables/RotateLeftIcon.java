/*
 * Two-argument lambda that draws the rotate-left icon. Content loads R.drawable.rotate_left
 * through p2.e_2.d, takes its description from R.string.rotate_left and its tint from m1_2.b.g(),
 * then passes all three to s_2.b with a modifier from d_2.n at e3.h_2.f(11).
 * ImageWithActionsSingletons wraps INSTANCE as rotateLeftIcon.
 */
package composables;

import androidx.compose.material3.s_2;

import kotlin.jvm.internal.Lambda;

import com.selbelor.android.scanner.R;

import kotlin.Unit;

import w1.m1_2;

/* compiled from: ImageWithActions.kt */
public final class RotateLeftIcon extends Lambda implements kotlin.jvm.functions.Function2 {
    public static final RotateLeftIcon INSTANCE = new RotateLeftIcon();

    public RotateLeftIcon() {
        super(2);
    }

    public final void Content(g1.m $composer, int $changed) {
        // Masking with 11: both 2 and 6 give 2, and skip when $composer.k() is true, while 10
        // gives 10 and always draws.
        if (($changed & 11) != 2 || !$composer.k()) {
            if (g1.o_2.I()) {
                g1.o_2.T(646187865, $changed, -1, "com.selbelor.android.scanner.composables.ComposableSingletons$ImageWithActionsKt.lambda-2.<anonymous> (ImageWithActions.kt:71)");
            }
            z1.c_2 painter = p2.e_2.d(R.drawable.rotate_left, $composer, 0);
            String description = p2.g_2.a(R.string.rotate_left, $composer, 0);
            long tint = m1_2.b.g();
            // Same arguments as RotateRightIcon apart from the drawable and string, with 3464 as
            // the trailing integer.
            s_2.b(painter, description, androidx.compose.foundation.layout.d_2.n(androidx.compose.ui.e_2.a_5, e3.h_2.f(11)), tint, $composer, 3464, 0);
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
