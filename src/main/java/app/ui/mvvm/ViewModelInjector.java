/*
 * Static helper that writes a view model into an MvpFragment's viewModel field.
 */
package app.ui.mvvm;

import dagger.MembersInjector;

public abstract class ViewModelInjector<VM extends FileViewModel> implements MembersInjector<MvpFragment<VM>> {

    public static <VM extends FileViewModel> void injectViewModel(MvpFragment<VM> instance, VM viewModel) {
        instance.viewModel = viewModel;
    }
}
