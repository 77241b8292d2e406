/*
 * Presenter that hands its FileDataAccess to BaseFilesPresenter and adds nothing else.
 */
package base;

import app.repository.FileDataAccess;

import app.base2.BaseFilesPresenter;

public class BasePresenter extends BaseFilesPresenter implements BaseView {

    public BasePresenter(FileDataAccess manager) {
        super(manager);
    }

}
