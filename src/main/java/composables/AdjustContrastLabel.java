/*
 * Three-argument lambda that emits the adjust-contrast label. Content takes a j0_2 receiver, the
 * g1.m composer and a change mask, and passes a string resource, a colour and a style to t0_2.b.
 * BlackWhiteDropdownSingletons wraps the shared instance under key -515910419.
 */
package composables;

import androidx.compose.material3.t0_2;
import androidx.compose.material3.v_2;

import kotlin.jvm.internal.Lambda;

import com.selbelor.android.scanner.R;

import kotlin.Unit;

import u0.j0_2;

import w1.m1_2;

public final class AdjustContrastLabel extends Lambda implements kotlin.jvm.functions.Function3 {
    public static final AdjustContrastLabel instance = new AdjustContrastLabel();

    public AdjustContrastLabel() {
        super(3);
    }

    public final void Content(j0_2 $this$TextButton, g1.m $composer, int $changed) {
        cl.Intrinsics.f($this$TextButton, "$this$TextButton");
        // Masking with 81 keeps bits 0, 4 and 6. For example, $changed 16 gives 16, so drawing is
        // skipped only if $composer.k() also returns true, while 17 gives 17 and always draws.
        if (($changed & 81) != 16 || !$composer.k()) {
            if (g1.o_2.I()) {
                // This call runs only when g1.o_2.I() is true and is paired with g1.o_2.S() below.
                // Its key is the same one the singleton wrapper registers.
                g1.o_2.T(-515910419, $changed, -1, "com.selbelor.android.scanner.composables.ComposableSingletons$BlackWhiteDropdownKt.lambda-1.<anonymous> (BlackWhiteDropdown.kt:66)");
            }
            // Unlike the dialog labels, the third argument is m1_2.b.g() rather than 0L, and the
            // style slot gets a value read through v_2.a.
            t0_2.b(p2.g_2.a(R.string.adjust_contrast_brightness, $composer, 0), null, m1_2.b.g(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, v_2.a.c($composer, v_2.b).o(), $composer, 384, 0, 65530);
            if (g1.o_2.I()) {
                g1.o_2.S();
            }
        } else {
            $composer.I();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return t0(obj, obj2, obj3);
    }

    /**
     * invoke delegates here. A null or non-numeric third argument fails at the Number cast or
     * unboxing before Content runs.
     */
    public Object t0(Object obj, Object obj2, Object obj3) {
        Content((j0_2) obj, (g1.m) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
