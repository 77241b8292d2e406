/*
 * Builds TopBarLambda1 once at class load into a static Function3 with key -1289602556, the same
 * key its body passes to o_2.T. The getter returns that field.
 */
package composables;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class TopBarLambdas {
    public static final TopBarLambdas INSTANCE = new TopBarLambdas();
    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(-1289602556, false, TopBarLambda1.INSTANCE);

    public final Function3 getLambda1$app_debug() {
        return lambda1;
    }
}
