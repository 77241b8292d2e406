package app.dav;

import cl.Intrinsics;

/**
 * Each function takes the receiver as an explicit first argument, followed by tag, method and
 * message.
 */
public abstract class LogKt {

    public static final void logError(String receiver, String locationTAG, String method, String printMessage) {
        Intrinsics.f(receiver, "<this>");
        Intrinsics.f(locationTAG, "locationTAG");
        Intrinsics.f(method, "method");
        Intrinsics.f(printMessage, "printMessage");
    }

    public static final void logWarn(String receiver, String locationTAG, String method, String printMessage) {
        Intrinsics.f(receiver, "<this>");
        Intrinsics.f(locationTAG, "locationTAG");
        Intrinsics.f(method, "method");
        Intrinsics.f(printMessage, "printMessage");

    }

    public static final void logInfo(String receiver, String locationTAG, String method, String printMessage) {
        Intrinsics.f(receiver, "<this>");
        Intrinsics.f(locationTAG, "locationTAG");
        Intrinsics.f(method, "method");
        Intrinsics.f(printMessage, "printMessage");
    }
}
