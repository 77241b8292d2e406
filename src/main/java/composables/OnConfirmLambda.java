/*
 * Zero-argument wrapper that ConfirmButton hands to material3.h_2.b; run() calls the captured
 * onConfirm and invoke() discards its result, returning Unit.
 */
package composables;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class OnConfirmLambda extends Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 $onConfirm;

    public OnConfirmLambda(kotlin.jvm.functions.Function0 onConfirm) {
        super(0);
        $onConfirm = onConfirm;
    }

    public final void run() {
        $onConfirm.invoke();
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
