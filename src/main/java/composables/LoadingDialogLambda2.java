/*
 * Emits one text item: R.string.loading goes through p2.g_2.a and the result goes to t0_2.b, with
 * null, zero or false in the other slots. It runs only when (i & 11) != 2 or k() is false, and I()
 * is called otherwise. The key -631418360 passed to o_2.T matches the one LoadingDialogLambdas
 * uses for this lambda.
 */
package composables;

import androidx.compose.material3.t0_2;

import kotlin.jvm.functions.Function2;

import com.selbelor.android.scanner.R;

import g1.m;
import g1.o_2;

import kotlin.Unit;

public final class LoadingDialogLambda2 extends cl.q_2 implements Function2 {
    public static final LoadingDialogLambda2 INSTANCE = new LoadingDialogLambda2();

    public LoadingDialogLambda2() {
        super(2);
    }

    public final void invoke(m composer, int i) {
        if ((i & 11) != 2 || !composer.k()) {
            if (o_2.I()) {
                o_2.T(-631418360, i, -1, "com.selbelor.android.scanner.composables.ComposableSingletons$LoadingDialogKt.lambda-2.<anonymous> (LoadingDialog.kt:32)");
            }
            t0_2.b(p2.g_2.a(R.string.loading, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (o_2.I()) {
                o_2.S();
            }
        } else {
            composer.I();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((m) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
