/*
 * Holds one shared composable lambda, built at class load from AdjustContrastLabel.instance under
 * key -515910419. getContrastLabel returns that same object on every call.
 */
package composables;

import kotlin.jvm.functions.Function3;

public final class BlackWhiteDropdownSingletons {
    public static final BlackWhiteDropdownSingletons instance = new BlackWhiteDropdownSingletons();
    public static Function3 contrastLabel = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-515910419, false, AdjustContrastLabel.instance);

    public final Function3 getContrastLabel() {
        return contrastLabel;
    }
}
