package app.data.remote;

import oj.u_2;
import oj.v_2;

/**
 * toSingle wraps getSource(), and each successful item passes through transform before reaching
 * the emitter.
 */
public abstract class SingleLoader {
    public abstract void deliver(Object value);

    public abstract u_2 getSource();

    public abstract Object transform(Object value);

    public void onStart() { }

    public u_2 toSingle() {
        return u_2.b(this::subscribeTo);
    }

    public final void emitSuccess(v_2 emitter, Object item) {
        Object v = transform(item);
        emitter.onSuccess(v);
    }

    public static void notifyError(v_2 emitter, Throwable error) {
        emitter.a(error);
    }

    public final void subscribeTo(v_2 emitter) {
        // onStart runs once per subscription, before getSource() is called.
        onStart();
        getSource()
                .o(kk.a_2.c())
                .j(kk.a_2.c())
                .m(
                        item -> this.emitSuccess(emitter, item),
                        error -> notifyError(emitter, (Throwable) error)
                );
    }
}
