/*
 * Assigns a view model to a BaseActivity's injectedViewModel field from outside the activity.
 */
package app.base2;

import com.brivivel.android.ui.base.mvvm.BaseActivity;

public abstract class ActivityBinder {
    public static void bindViewModel(BaseActivity activity,
                                     ViewModelContract viewModel) {

        activity.injectedViewModel = viewModel;
    }

}
