/*
 * Static helper that assigns a view model to a BaseActivity's mViewModel field; the class keeps no
 * state.
 */
package app.ui.mvvm;

import com.brivivel.android.ui.base.mvvm.BaseActivity;

import dagger.MembersInjector;

public abstract class ActivityViewModelInjector<VM extends FileViewModel> implements MembersInjector<BaseActivity<VM>> {

    public static <VM extends FileViewModel> void injectViewModel(BaseActivity<VM> instance, VM viewModel) {
        instance.mViewModel = viewModel;
    }
}
