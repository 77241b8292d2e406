package app.publicshare;

import android.util.Log;

import cl.p_2;

import e5.u_2;

import r5.h_2;
import r5.j_2;

public final class RetryDelayPolicy extends h_2 {
    @Override
    public long b(j_2.a_2 loadErrorInfo) {
        p_2.f(loadErrorInfo, "loadErrorInfo");
        Log.i(MediaPreviewFragment.getLogTag(), "getRetryDelayMsFor: " + loadErrorInfo.c);
        // Only errors whose cause is a u_2 get a fixed 5000 ms delay; all others return 0.
        if (!(loadErrorInfo.c instanceof u_2)) {
            return 0L;
        }
        long j = 5000;
        Log.i(MediaPreviewFragment.getLogTag(), "MILLIS: 60000");
        return j;
    }
}
