/*
 * Sets the viewModel field of a bottom-sheet fragment from outside it.
 */
package app.base2;

public abstract class FragmentBinder {
    public static void injectFragment(BaseBottomSheetFragment<?, ?> fragment, ViewModelContract viewModel) {
        ((BaseBottomSheetFragment) fragment).viewModel = viewModel;
    }
}
