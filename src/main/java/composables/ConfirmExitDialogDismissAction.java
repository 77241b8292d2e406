package composables;

import kotlin.jvm.functions.Function0;

import cl.q_2;

import ok.a0_2;

/**
 * Wraps onDismiss so DismissButton can reuse one instance; invoke() calls it and then returns
 * a0_2.a.
 */
public final class ConfirmExitDialogDismissAction extends q_2 implements a_2 {
    public final a_2 $onDismiss;

    public ConfirmExitDialogDismissAction(a_2 onDismiss) {
        super(0);
        this.$onDismiss = onDismiss;
    }

    public final void dismiss() {
        this.$onDismiss.invoke();
    }

    @Override
    public Object invoke() {
        dismiss();
        return a0_2.a;
    }
}
