package app.viewer;

import b5.r_2;

import bl.l_2;

import cl.q_2;

import ok.a0_2;

/**
 * Single shared instance. It logs only the throwable's toString, under the audio fragment's tag.
 */
public final class ErrorLogger extends q_2 implements l_2 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void logError(Throwable throwable) {
        r_2.c(AudioFragment.getLogTag(), throwable.toString());
    }

    @Override
    public Object invoke(Object throwable) {
        this.logError((Throwable)throwable);
        return a0_2.a;
    }

    public ErrorLogger() {
        super(1);
    }
}
