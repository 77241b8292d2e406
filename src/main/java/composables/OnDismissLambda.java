/*
 * Zero-argument wrapper that DismissButton hands to material3.h_2.b; run() calls the captured
 * onDismiss and invoke() discards its result, returning Unit.
 */
package composables;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class OnDismissLambda extends Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 $onDismiss;

    public OnDismissLambda(kotlin.jvm.functions.Function0 onDismiss) {
        super(0);
        $onDismiss = onDismiss;
    }

    public final void run() {
        $onDismiss.invoke();
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
