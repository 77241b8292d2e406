/*
 * Empty extension of ViewModelContract with no members, implemented by BasePresenter.
 */
package base;

import app.base2.ViewModelContract;

public interface BaseView extends ViewModelContract {
}
