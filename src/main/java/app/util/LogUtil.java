package app.util;

import kotlin.jvm.internal.Intrinsics;

public abstract class LogUtil {
    // Only the arguments are checked; nothing is written to the log.
    public static final void logInfo(String receiver, String locationTAG, String method, String printMessage) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(locationTAG, "locationTAG");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(printMessage, "printMessage");
    }

    /**
     * Like logInfo, each argument only goes to Intrinsics.checkNotNullParameter with its parameter name, so error messages
     * are not written either.
     */
    public static final void logError(String receiver, String locationTAG, String method, String printMessage) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(locationTAG, "locationTAG");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(printMessage, "printMessage");
    }
}
