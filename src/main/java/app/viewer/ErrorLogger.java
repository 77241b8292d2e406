package app.viewer;

import b5.r_2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Single shared instance. It logs only the throwable's toString, under the audio fragment's tag.
 */
public final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void logError(Throwable throwable) {
        r_2.c(AudioFragment.getLogTag(), throwable.toString());
    }

    @Override
    public Object invoke(Object throwable) {
        this.logError((Throwable)throwable);
        return Unit.INSTANCE;
    }

    public ErrorLogger() {
        super(1);
    }
}
