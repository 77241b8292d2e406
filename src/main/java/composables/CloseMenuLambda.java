/*
 * Menu-dismiss callback passed to material3.d_2.a: when invoked it writes false into the captured
 * expanded state via SaveAsDialogKt.setExpanded and returns Unit.
 */
package composables;

import kotlin.jvm.internal.Lambda;

import g1.m1_2;

import kotlin.Unit;

public final class CloseMenuLambda extends Lambda implements kotlin.jvm.functions.Function0 {
    public final m1_2 $expanded$delegate;

    public CloseMenuLambda(m1_2 expanded) {
        super(0);
        $expanded$delegate = expanded;
    }

    public final void run() {
        SaveAsDialogKt.setExpanded($expanded$delegate, false);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
