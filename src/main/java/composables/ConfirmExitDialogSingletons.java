/*
 * Creates four shared composable lambdas when the class loads, each from a label singleton under
 * its own key, and exposes them through getters that return the same objects every time. The two
 * Function3 fields wrap the confirm and dismiss labels, which also take a j0_2 receiver. The two
 * Function2 fields wrap the title and message labels, which take only the composer and mask.
 */
package composables;

import kotlin.jvm.functions.Function3;

/* compiled from: ConfirmExitDialog.kt */
public final class ConfirmExitDialogSingletons {
    public static final ConfirmExitDialogSingletons INSTANCE = new ConfirmExitDialogSingletons();
    public static Function3 confirmLabel = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(268325008, false, ConfirmButtonLabel.INSTANCE);
    public static Function3 dismissLabel = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1867558194, false, DismissButtonLabel.INSTANCE);
    public static kotlin.jvm.functions.Function2 titleLabel = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(699169769, false, ExitDialogTitleLabel.INSTANCE);
    public static kotlin.jvm.functions.Function2 messageLabel = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1778711816, false, ExitDialogMessageLabel.INSTANCE);

    public final Function3 getConfirmLabel() {
        return confirmLabel;
    }

    public final Function3 getDismissLabel() {
        return dismissLabel;
    }

    public final kotlin.jvm.functions.Function2 getTitleLabel() {
        return titleLabel;
    }

    public final kotlin.jvm.functions.Function2 getMessageLabel() {
        return messageLabel;
    }
}
