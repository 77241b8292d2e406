package composables;

import kotlin.jvm.functions.Function0;

import cl.q_2;

import ok.a0_2;

/**
 * Wraps onConfirm so ConfirmButton can reuse one instance; invoke() calls it and then returns
 * a0_2.a.
 */
public final class ConfirmExitDialogConfirmAction extends q_2 implements a_2 {
    public final a_2 $onConfirm;

    public ConfirmExitDialogConfirmAction(a_2 onConfirm) {
        super(0);
        this.$onConfirm = onConfirm;
    }

    public final void confirm() {
        this.$onConfirm.invoke();
    }

    @Override
    public Object invoke() {
        confirm();
        return a0_2.a;
    }
}
