/*
 * Four share permission levels, each carrying an int code equal to its declaration position, 0 to
 * 3. getValue gives the code and Companion.fromValue maps it back, so CAN_ADD_FILES gives 2 and
 * fromValue(2) gives CAN_ADD_FILES.
 */
package app.share;

public enum SharePermission {
    CAN_EDIT(0),
    READ_ONLY(1),
    CAN_ADD_FILES(2),
    CAN_EDIT_AND_ADD_FILES(3);

    public int value;

    SharePermission(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    // Maps a stored value to its permission; unknown values fall back to READ_ONLY.
    public static final class Companion {
        public final SharePermission fromValue(int value) {
            switch (value) {
                case 0:
                    return CAN_EDIT;
                case 1:
                    return READ_ONLY;
                case 2:
                    return CAN_ADD_FILES;
                case 3:
                    return CAN_EDIT_AND_ADD_FILES;
                default:
                    return READ_ONLY;
            }
        }
    }

    public static final Companion companion = new Companion();

    // All permissions in declaration order.
    public static final SharePermission[] allValues() {
        // A new array is built on each call, so a caller may change it without affecting other
        // callers.
        return new SharePermission[] {CAN_EDIT, READ_ONLY, CAN_ADD_FILES, CAN_EDIT_AND_ADD_FILES};
    }
}
