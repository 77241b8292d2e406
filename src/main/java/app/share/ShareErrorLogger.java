/*
 * Single-argument function object that logs a Throwable as a warning under BaseFilesPresenter's
 * tag with the label "start()". SharePresenter.loadShares passes INSTANCE as its error handler.
 */
package app.share;

import app.util3.FileUtils2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.base2.BaseFilesPresenter;

import kotlin.Unit;

public final class ShareErrorLogger extends Lambda implements Function1 {
    public static final ShareErrorLogger INSTANCE = new ShareErrorLogger();

    public ShareErrorLogger() {
        super(1);
    }

    public final void logError(Throwable e) {
        FileUtils2.Companion logger = FileUtils2.companion;
        String tag = BaseFilesPresenter.TAG;
        // String.valueOf turns a null message into the text "null" instead of passing null on.
        logger.logWarning(tag, "start()", String.valueOf(e.getMessage()));
    }

    @Override
    public Object invoke(Object e) {
        this.logError((Throwable) e);
        return Unit.INSTANCE;
    }
}
