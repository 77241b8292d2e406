package composables;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Wraps onConfirm so ConfirmButton can reuse one instance; invoke() calls it and then returns
 * Unit.a.
 */
public final class ConfirmExitDialogConfirmAction extends Lambda implements Function0 {
    public final Function0 $onConfirm;

    public ConfirmExitDialogConfirmAction(Function0 onConfirm) {
        super(0);
        this.$onConfirm = onConfirm;
    }

    public final void confirm() {
        this.$onConfirm.invoke();
    }

    @Override
    public Object invoke() {
        confirm();
        return Unit.INSTANCE;
    }
}
