/*
 * Emits the R.string.save_as_title text through p2.g_2.a and t0_2.b as a two-argument lambda with
 * no receiver, unlike SaveAsDialogLambda1 and SaveAsDialogLambda2. Its key 1234901734 matches the
 * one SaveAsDialogLambdas passes to composableLambdaInstance.
 */
package composables;

import androidx.compose.material3.t0_2;

import kotlin.jvm.functions.Function2;

import com.selbelor.android.scanner.R;

import g1.m;
import g1.o_2;

import kotlin.Unit;

public final class SaveAsDialogLambda3 extends cl.q_2 implements Function2 {
    public static final SaveAsDialogLambda3 INSTANCE = new SaveAsDialogLambda3();

    public SaveAsDialogLambda3() {
        super(2);
    }

    public final void invoke(m composer, int i) {
        // Mask 11 keeps bits 1, 2 and 8. i = 10 masks to 10 and emits, while i = 6 masks to 2 and
        // leaves the choice to k().
        if ((i & 11) != 2 || !composer.k()) {
            if (o_2.I()) {
                o_2.T(1234901734, i, -1, "com.selbelor.android.scanner.composables.ComposableSingletons$SaveAsDialogKt.lambda-3.<anonymous> (SaveAsDialog.kt:50)");
            }
            t0_2.b(p2.g_2.a(R.string.save_as_title, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
