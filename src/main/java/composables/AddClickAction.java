/*
 * Wraps a Function0 so that invoking this zero-argument lambda calls the wrapped callback once and
 * returns Unit; BottomBar builds one as the click handler for its add control.
 */
package composables;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AddClickAction extends Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 $onAddClick;

    public AddClickAction(kotlin.jvm.functions.Function0 $onAddClick) {
        super(0);
        this.$onAddClick = $onAddClick;
    }

    public final void InvokeMethod() {
        this.$onAddClick.invoke();
    }

    @Override
    public Object invoke() {
        InvokeMethod();
        return Unit.INSTANCE;
    }
}
