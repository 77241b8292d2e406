/*
 * Adapts DragDropViewModel.moveItem to a two-argument Kotlin function. invoke unboxes both
 * arguments as Numbers and forwards them as the from and to indices, and BottomBar passes one to
 * DragDropRow.
 */
package composables;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import vb.DragDropViewModel;

public final class MoveItemAction extends Lambda implements kotlin.jvm.functions.Function2 {
    public final DragDropViewModel $viewModel;

    public MoveItemAction(DragDropViewModel $viewModel) {
        super(2);
        this.$viewModel = $viewModel;
    }

    public final void moveItem(int fromIndex, int toIndex) {
        this.$viewModel.moveItem(fromIndex, toIndex);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        moveItem(((Number) obj).intValue(), ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
