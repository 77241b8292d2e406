package composables;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * lambda1 and lambda2 take three arguments (q_2) and lambda3 takes two (p_2). Each is built once
 * at class load with a fixed key.
 */
public final class SaveAsDialogLambdas {
    public static final SaveAsDialogLambdas INSTANCE = new SaveAsDialogLambdas();
    public static q_2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-699092769, false, SaveAsDialogLambda1.INSTANCE);
    public static q_2 lambda2 = ComposableLambdaKt.composableLambdaInstance(-855073311, false, SaveAsDialogLambda2.INSTANCE);
    public static p_2 lambda3 = ComposableLambdaKt.composableLambdaInstance(1234901734, false, SaveAsDialogLambda3.INSTANCE);

    public final q_2 getLambda1$app_debug() {
        return lambda1;
    }

    public final q_2 getLambda2$app_debug() {
        return lambda2;
    }

    public final p_2 getLambda3$app_debug() {
        return lambda3;
    }
}
