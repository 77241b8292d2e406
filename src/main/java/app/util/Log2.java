package app.util;

import cl.g_2;
import cl.p_2;

public abstract class Log2 {
    public static final Logger logger = new Logger((g_2) null);

    public static final class Logger {
        /**
         * The marker is ignored, which is why the shared logger can pass null.
         */
        public Logger(g_2 marker) {
            this();
        }

        public Logger() {
        }

        public final void info(String locationTAG, String method, String printMessage) {
            p_2.f(locationTAG, "locationTAG");
            p_2.f(method, "method");
            p_2.f(printMessage, "printMessage");
            // locationTAG fills both the receiver and the tag slot.
            LogUtil.logInfo(locationTAG, locationTAG, method, printMessage);
        }

        public final void error(String locationTAG, String method, String printMessage) {
            p_2.f(locationTAG, "locationTAG");
            p_2.f(method, "method");
            p_2.f(printMessage, "printMessage");
            LogUtil.logError(locationTAG, locationTAG, method, printMessage);
        }
    }
}
