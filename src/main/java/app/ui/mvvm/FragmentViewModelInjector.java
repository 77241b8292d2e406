/*
 * Static helper that writes a view model into a BaseBottomSheetFragment's public viewModel field,
 * matching its binding and view model type parameters.
 */
package app.ui.mvvm;

import androidx.viewbinding.ViewBinding;

import dagger.MembersInjector;

public abstract class FragmentViewModelInjector<VB extends ViewBinding, VM extends FileViewModel> implements MembersInjector<BaseBottomSheetFragment<VB, VM>> {

    public static <VB extends ViewBinding, VM extends FileViewModel> void injectViewModel(BaseBottomSheetFragment<VB, VM> instance, VM viewModel) {
        instance.viewModel = viewModel;
    }
}
