package composables;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * lambda1 and lambda2 take three arguments (Function3) and lambda3 takes two (Function2). Each is built once
 * at class load with a fixed key.
 */
public final class SaveAsDialogLambdas {
    public static final SaveAsDialogLambdas INSTANCE = new SaveAsDialogLambdas();
    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(-699092769, false, SaveAsDialogLambda1.INSTANCE);
    public static Function3 lambda2 = ComposableLambdaKt.composableLambdaInstance(-855073311, false, SaveAsDialogLambda2.INSTANCE);
    public static Function2 lambda3 = ComposableLambdaKt.composableLambdaInstance(1234901734, false, SaveAsDialogLambda3.INSTANCE);

    public final Function3 getLambda1$app_debug() {
        return lambda1;
    }

    public final Function3 getLambda2$app_debug() {
        return lambda2;
    }

    public final Function2 getLambda3$app_debug() {
        return lambda3;
    }
}
