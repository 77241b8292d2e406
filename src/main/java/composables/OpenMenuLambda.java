/*
 * Writes true into the captured expanded state via SaveAsDialogKt.setExpanded; DialogText attaches
 * it to the body's modifier through foundation.d_2.e.
 */
package composables;

import kotlin.jvm.internal.Lambda;

import g1.m1_2;

import kotlin.Unit;

public final class OpenMenuLambda extends Lambda implements kotlin.jvm.functions.Function0 {
    public final m1_2 $expanded$delegate;

    public OpenMenuLambda(m1_2 expanded) {
        super(0);
        $expanded$delegate = expanded;
    }

    public final void run() {
        SaveAsDialogKt.setExpanded($expanded$delegate, true);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
