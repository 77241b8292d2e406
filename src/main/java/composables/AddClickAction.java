package composables;

import cl.Lambda;

import ok.Unit;

/**
 * Zero-argument wrapper. It calls the stored onAddClick and returns Unit.INSTANCE.
 */
public final class AddClickAction extends Lambda implements bl.a_2 {
    public final bl.a_2 $onAddClick;

    public AddClickAction(bl.a_2 $onAddClick) {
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
