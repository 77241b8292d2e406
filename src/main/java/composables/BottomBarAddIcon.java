/*
 * Two-argument lambda that draws the add icon. BottomBarSingletons wraps its instance, and
 * BottomBar passes it to r_2.a next to the add-click handler.
 */
package composables;

import androidx.compose.material3.s_2;

import kotlin.jvm.internal.Lambda;

import com.selbelor.android.scanner.R;

import kotlin.Unit;

public final class BottomBarAddIcon extends Lambda implements kotlin.jvm.functions.Function2 {
    public static final BottomBarAddIcon instance = new BottomBarAddIcon();

    public BottomBarAddIcon() {
        super(2);
    }

    public final void Content(g1.m $composer, int $changed) {
        // Mask 11 keeps bits 0, 1 and 3. A $changed of 2 or 6 both give 2, so they skip only when
        // $composer.k() is true; any other masked value draws.
        if (($changed & 11) != 2 || !$composer.k()) {
            if (g1.o_2.I()) {
                g1.o_2.T(1258730409, $changed, -1, "com.selbelor.android.scanner.composables.ComposableSingletons$BottomBarKt.lambda-1.<anonymous> (BottomBar.kt:54)");
            }
            // The tint comes from R.color.item_selected_state and the description from
            // R.string.add_content_description.
            s_2.a(d1.a_2.a(c1.a_2.a_3.a), p2.g_2.a(R.string.add_content_description, $composer, 0), null, p2.b_2.a(R.color.item_selected_state, $composer, 0), $composer, 0, 4);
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
