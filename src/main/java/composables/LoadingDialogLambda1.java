/*
 * Acts as a two-argument composable lambda whose active branch holds only the o_2.I()-guarded T
 * and S calls, so it emits no content of its own. The test (i & 11) != 2 || !k() selects that
 * branch, and I() runs otherwise. invoke(Object, Object) unboxes the int and returns
 * Unit.INSTANCE.
 */
package composables;

import kotlin.jvm.functions.Function2;

import g1.m;
import g1.o_2;

import kotlin.Unit;

public final class LoadingDialogLambda1 extends cl.q_2 implements Function2 {
    public static final LoadingDialogLambda1 INSTANCE = new LoadingDialogLambda1();

    public LoadingDialogLambda1() {
        super(2);
    }

    public final void invoke(m composer, int i) {
        if ((i & 11) != 2 || !composer.k()) {
            if (o_2.I()) {
                o_2.T(538124940, i, -1, "com.selbelor.android.scanner.composables.ComposableSingletons$LoadingDialogKt.lambda-1.<anonymous> (LoadingDialog.kt:53)");
            }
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
