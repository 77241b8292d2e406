package composables;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Wraps onDismiss so DismissButton can reuse one instance; invoke() calls it and then returns
 * Unit.a.
 */
public final class ConfirmExitDialogDismissAction extends Lambda implements Function0 {
    public final Function0 $onDismiss;

    public ConfirmExitDialogDismissAction(Function0 onDismiss) {
        super(0);
        this.$onDismiss = onDismiss;
    }

    public final void dismiss() {
        this.$onDismiss.invoke();
    }

    @Override
    public Object invoke() {
        dismiss();
        return Unit.INSTANCE;
    }
}
