package app.viewer;

import b5.r_2;

import bl.l_2;

import cl.q_2;

import ok.a0_2;

/**
 * Single shared instance. It logs the throwable's toString under the video fragment's tag plus "
 * error".
 */
public final class PlayerErrorLogger extends q_2 implements l_2 {
    public static final PlayerErrorLogger INSTANCE = new PlayerErrorLogger();

    public final void logError(Throwable throwable) {
        r_2.c(VideoFragment.getLogTag() + " error", throwable.toString());
    }

    @Override
    public Object invoke(Object throwable) {
        this.logError((Throwable)throwable);
        return a0_2.a;
    }

    public PlayerErrorLogger() {
        super(1);
    }
}
