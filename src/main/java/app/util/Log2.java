/*
 * Exposes one shared static logger. Its info and error methods reject null arguments and then
 * forward to LogUtil, passing locationTAG both as the receiver and as the tag.
 */
package app.util;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Log2 {
    public static final Logger logger = new Logger((DefaultConstructorMarker) null);

    public static final class Logger {
        public Logger(DefaultConstructorMarker marker) {
            this();
        }

        public Logger() {
        }

        public final void info(String locationTAG, String method, String printMessage) {
            // A null argument fails here with an exception that names the parameter, before
            // LogUtil is reached.
            Intrinsics.checkNotNullParameter(locationTAG, "locationTAG");
            Intrinsics.checkNotNullParameter(method, "method");
            Intrinsics.checkNotNullParameter(printMessage, "printMessage");
            // locationTAG fills both of LogUtil's first two parameters, so it is checked under
            // both names.
            LogUtil.logInfo(locationTAG, locationTAG, method, printMessage);
        }

        public final void error(String locationTAG, String method, String printMessage) {
            Intrinsics.checkNotNullParameter(locationTAG, "locationTAG");
            Intrinsics.checkNotNullParameter(method, "method");
            Intrinsics.checkNotNullParameter(printMessage, "printMessage");
            LogUtil.logError(locationTAG, locationTAG, method, printMessage);
        }
    }
}
