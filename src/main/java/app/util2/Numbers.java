/*
 * Float and int helpers: offset-based floor and round, clamping, and two-argument min and max.
 */
package app.util2;

public abstract class Numbers {
    /**
     * Adding 16384 makes the truncating cast act as floor for values above -16384: -1.5 becomes
     * 16382.5, which truncates to 16382, giving -2.
     */
    public static int floor(float value) {
        return ((int)(value + 16384.0)) - 16384;
    }

    public static int round(float value) {
        // Truncating after adding 16384.5 rounds to the nearest, halves up, for values above -16384:
        // 1.7 gives 2, 1.5 gives 2, and -1.5 gives -1.
        return ((int)(value + 16384.5)) - 16384;
    }

    public static float clamp(float value, float min, float max) {
        if (value <= min) return min;
        if (value >= max) return max;
        return value;
    }

    /**
     * Returns the smaller of the two; when they are equal, target is returned.
     */
    public static float minFloat(float target, float reference) {
        if (target > reference) return reference;
        return target;
    }

    public static int minInt(int target, int reference) {
        if (target > reference) return reference;
        return target;
    }

    public static int maxInt(int target, int reference) {
        if (target < reference) return reference;
        return target;
    }
}
