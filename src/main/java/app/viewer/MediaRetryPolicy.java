/*
 * Overrides h_2's b so that a loadErrorInfo whose c is an e5.u_2 yields 5000 and any other error
 * yields 0, logging each error under VideoFragment's tag.
 */
package app.viewer;

import b5.r_2;

import r5.h_2;
import r5.j_2;

public final class MediaRetryPolicy extends h_2 {
    @Override
    public long b(j_2.a_2 loadErrorInfo) {
        r_2.f(VideoFragment.getLogTag(), "getRetryDelayMsFor: " + loadErrorInfo.c);
        if (loadErrorInfo.c instanceof e5.u_2) {
            r_2.f(VideoFragment.getLogTag(), "MILLIS: 60000");
            return 5000L;
        } else {
            return 0L;
        }
    }
}
