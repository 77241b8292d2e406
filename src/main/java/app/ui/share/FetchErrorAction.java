/*
 * Stateless error callback for the share list stream: its one shared instance logs the Throwable
 * at error level under the presenter tag and returns Unit, so the failure goes no further.
 */
package app.ui.share;

import android.util.Log;

import app.base2.BaseFilesPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FetchErrorAction extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final FetchErrorAction INSTANCE = new FetchErrorAction();

    FetchErrorAction() {
        super(1);
    }

    public final Unit invoke(Throwable error) {
        Log.e(BaseFilesPresenter.TAG, "GetOCShareByType", error);
        return Unit.INSTANCE;
    }
}
