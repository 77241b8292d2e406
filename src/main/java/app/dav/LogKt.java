/*
 * Provides the three level functions that Logs.Logger forwards to. Each uses Kotlin's Intrinsics
 * to check that the receiver, tag, method and message are non-null and has no other effect, so a
 * null argument throws.
 */
package app.dav;

import kotlin.jvm.internal.Intrinsics;

public abstract class LogKt {

    /**
     * Logs.Logger.error passes locationTAG twice, once as receiver and once as tag.
     */
    public static final void logError(String receiver, String locationTAG, String method, String printMessage) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(locationTAG, "locationTAG");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(printMessage, "printMessage");
    }

    public static final void logWarn(String receiver, String locationTAG, String method, String printMessage) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(locationTAG, "locationTAG");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(printMessage, "printMessage");

    }

    public static final void logInfo(String receiver, String locationTAG, String method, String printMessage) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(locationTAG, "locationTAG");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(printMessage, "printMessage");
    }
}
