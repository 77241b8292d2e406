/*
 * Holds global tuning values as mutable statics: nested min and max limits for floats and ints,
 * plus a flag, threshold, size and count.
 */
package app.util2;

public abstract class Tuning {
    public abstract static class FloatLimits {
        public static float maxValue = 10.0f;
        public static float minValue = 1.0f;
    }

    public abstract static class IntLimits {
        public static int maxCount = 120;
        public static int minCount = 6;
    }

    public static boolean enabled = false;
    public static float threshold = 0.3f;
    public static float maxSize = 256.0f;
    public static int minCount = 1;
}
