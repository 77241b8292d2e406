package app.base;

import com.brivivel.android.ui.base.mvvm.BaseActivity;

import app.base2.ViewModelContract;

/**
 * Hands a line-B screen its presenter: writes it into the activity's viewModel field, which
 * getPresenter() returns.
 */
public final class ActivityMembersInjector {

    public static void injectViewModel(BaseActivity<?> activity, ViewModelContract viewModel) {
        activity.injectedViewModel = viewModel;
    }
}
