/*
 * Implements j_2 with a and b returning 0 for every input, while c hands its value to r5.i_2.a
 * together with this instance.
 */
package app.viewer;

import r5.j_2;

public final class NoRetryPolicy implements j_2 {
    @Override
    public int a(int value) {
        return 0;
    }

    @Override
    public long b(j_2.a_2 loadErrorInfo) {
        return 0L;
    }

    @Override
    public void c(long value) {
        r5.i_2.a(this, value);
    }
}
