/*
 * Media load error policy whose override of b returns a 5000 ms delay when loadErrorInfo.c is a
 * u_2 and 0 otherwise, logging c on each call.
 */
package app.publicshare;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import e5.u_2;

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public final class RetryDelayPolicy extends DefaultLoadErrorHandlingPolicy {
    @Override
    public long b(LoadErrorHandlingPolicy.a_2 loadErrorInfo) {
        Intrinsics.checkNotNullParameter(loadErrorInfo, "loadErrorInfo");
        Log.i(MediaPreviewFragment.getLogTag(), "getRetryDelayMsFor: " + loadErrorInfo.c);
        // instanceof is false for null, so a null c also yields 0.
        if (!(loadErrorInfo.c instanceof u_2)) {
            return 0L;
        }
        long j = 5000;
        Log.i(MediaPreviewFragment.getLogTag(), "MILLIS: 60000");
        return j;
    }
}
