/*
 * Single-argument function object that logs a Throwable at error level under BaseFilesPresenter's
 * tag with the label "UpdatePlaces". SearchFilesPresenter.loadPage passes its shared INSTANCE as
 * the page stream's error handler.
 */
package app.search;

import android.util.Log;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.base2.BaseFilesPresenter;

import kotlin.Unit;

public final class SearchErrorLogger extends Lambda implements Function1 {
    public static final SearchErrorLogger INSTANCE = new SearchErrorLogger();

    public SearchErrorLogger() {
        super(1);
    }

    public final void logError(Throwable e) {
        Log.e(BaseFilesPresenter.TAG, "UpdatePlaces", e);
    }

    @Override
    public Object invoke(Object e) {
        this.logError((Throwable) e);
        return Unit.INSTANCE;
    }
}
