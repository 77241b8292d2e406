package app.util;

import cl.p_2;

public abstract class LogUtil {
    // Only the arguments are checked; nothing is written to the log.
    public static final void logInfo(String receiver, String locationTAG, String method, String printMessage) {
        p_2.f(receiver, "<this>");
        p_2.f(locationTAG, "locationTAG");
        p_2.f(method, "method");
        p_2.f(printMessage, "printMessage");
    }

    /**
     * Like logInfo, each argument only goes to p_2.f with its parameter name, so error messages
     * are not written either.
     */
    public static final void logError(String receiver, String locationTAG, String method, String printMessage) {
        p_2.f(receiver, "<this>");
        p_2.f(locationTAG, "locationTAG");
        p_2.f(method, "method");
        p_2.f(printMessage, "printMessage");
    }
}
