/*
 * Holds the three loading-dialog lambdas as static Function2 values, each built once at class load
 * by ComposableLambdaKt.composableLambdaInstance with tracking off. Each key equals the one its
 * body passes to o_2.T; for example, 538124940 belongs to LoadingDialogLambda1. The getters return
 * these fields unchanged.
 */
package composables;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class LoadingDialogLambdas {
    public static final LoadingDialogLambdas INSTANCE = new LoadingDialogLambdas();
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(538124940, false, LoadingDialogLambda1.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-631418360, false, LoadingDialogLambda2.INSTANCE);
    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(-923804185, false, LoadingDialogLambda3.INSTANCE);

    public final Function2 getLambda1$app_debug() {
        return lambda1;
    }

    public final Function2 getLambda2$app_debug() {
        return lambda2;
    }

    public final Function2 getLambda3$app_debug() {
        return lambda3;
    }
}
