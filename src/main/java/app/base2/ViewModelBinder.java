/*
 * Sets the viewModel field of a BaseListFragment from outside the fragment.
 */
package app.base2;

public abstract class ViewModelBinder {
    public static void injectViewModel(BaseListFragment<?, ?> fragment, ViewModelContract viewModel) {

        ((BaseListFragment) fragment).viewModel = viewModel;
    }
}
