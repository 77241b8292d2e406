package composables;

import cl.q_2;

import ok.a0_2;

/**
 * Forwards a click to onDismiss. It is cached and reused while onDismiss is unchanged.
 */
public final class OnDismissLambda extends q_2 implements kotlin.jvm.functions.Function0 {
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
        return a0_2.a;
    }
}
