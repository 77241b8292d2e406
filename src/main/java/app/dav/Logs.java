/*
 * Provides the one shared Logger instance through which FileUtils and SearchQueryBuilder log. Each
 * level method null-checks its three arguments and forwards them to the matching LogKt function,
 * passing locationTAG as both the receiver and the tag.
 */
package app.dav;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Logs {

    /**
     * Built through the marker constructor with null; the instance holds no state.
     */
    public static final Logger logger = new Logger(null);


    public static final class Logger {

        /**
         * Ignores the marker argument and delegates to the no-argument constructor.
         */
        public Logger(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Throws on any null argument, so callers that build messages from exceptions prefix them
         * with "" to avoid a null.
         */
        public final void error(String locationTAG, String method, String printMessage) {
            Intrinsics.checkNotNullParameter(locationTAG, "locationTAG");
            Intrinsics.checkNotNullParameter(method, "method");
            Intrinsics.checkNotNullParameter(printMessage, "printMessage");
            LogKt.logError(locationTAG, locationTAG, method, printMessage);
        }

        public final void warn(String locationTAG, String method, String printMessage) {
            Intrinsics.checkNotNullParameter(locationTAG, "locationTAG");
            Intrinsics.checkNotNullParameter(method, "method");
            Intrinsics.checkNotNullParameter(printMessage, "printMessage");
            LogKt.logWarn(locationTAG, locationTAG, method, printMessage);
        }

        public final void info(String locationTAG, String method, String printMessage) {
            Intrinsics.checkNotNullParameter(locationTAG, "locationTAG");
            Intrinsics.checkNotNullParameter(method, "method");
            Intrinsics.checkNotNullParameter(printMessage, "printMessage");
            LogKt.logInfo(locationTAG, locationTAG, method, printMessage);
        }

        public Logger() {}
    }
}
