/*
 * Same shape as SaveAsDialogLambda1, but it shows the R.string.save_as_dismiss text through
 * p2.g_2.a and t0_2.b, and uses key -855073311 for o_2.T and in SaveAsDialogLambdas. The j0_2
 * receiver is checked with cl.p_2.f before anything else runs.
 */
package composables;

import androidx.compose.material3.t0_2;

import kotlin.jvm.functions.Function3;

import com.selbelor.android.scanner.R;

import g1.m;
import g1.o_2;

import kotlin.Unit;

import u0.j0_2;

public final class SaveAsDialogLambda2 extends cl.Function3 implements Function3 {
    public static final SaveAsDialogLambda2 INSTANCE = new SaveAsDialogLambda2();

    public SaveAsDialogLambda2() {
        super(3);
    }

    public final void invoke(j0_2 TextButton, m composer, int i) {
        cl.p_2.f(TextButton, "$this$TextButton");
        // i = 80 masks to 80 and always emits. i = 18 masks to 16, so k() decides whether I() runs
        // instead.
        if ((i & 81) != 16 || !composer.k()) {
            if (o_2.I()) {
                o_2.T(-855073311, i, -1, "com.selbelor.android.scanner.composables.ComposableSingletons$SaveAsDialogKt.lambda-2.<anonymous> (SaveAsDialog.kt:112)");
            }
            t0_2.b(p2.g_2.a(R.string.save_as_dismiss, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (o_2.I()) {
                o_2.S();
            }
        } else {
            composer.I();
        }
    }

    @Override
    public Object t0(Object obj, Object obj2, Object obj3) {
        invoke((j0_2) obj, (m) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
