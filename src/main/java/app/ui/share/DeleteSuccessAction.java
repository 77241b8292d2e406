/*
 * Stateless success callback for a share delete: its one shared instance ignores the Boolean
 * result, writes an info log line under the presenter tag and returns Unit.
 */
package app.ui.share;

import android.util.Log;

import app.base2.BaseFilesPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeleteSuccessAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final DeleteSuccessAction INSTANCE = new DeleteSuccessAction();

    DeleteSuccessAction() {
        super(1);
    }

    public final Unit invoke(Boolean ignored) {
        Log.i(BaseFilesPresenter.TAG, "Delete Success");
        return Unit.INSTANCE;
    }
}
