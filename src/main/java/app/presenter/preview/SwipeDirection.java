/*
 * Maps a drag angle in degrees to a direction using half-open ranges [init, end): DOWN 80 to 100,
 * RIGHT 0 to 45 or 330 to 360, UP 260 to 280, LEFT 150 to 210; anything else, such as 60 or 120,
 * is FORBIDDEN.
 */
package app.presenter.preview;

public enum SwipeDirection {
    UP,
    DOWN,
    LEFT,
    RIGHT,
    FORBIDDEN;


    public static SwipeDirection fromAngle(double angle) {
        if (isInRange(angle, 80f, 100f)) {
            return DOWN;
        } else if (isInRange(angle, 0f, 45f) || isInRange(angle, 330f, 360f)) {
            return RIGHT;
        } else if (isInRange(angle, 260f, 280f)) {
            return UP;
        } else if (isInRange(angle, 150f, 210f)) {
            return LEFT;
        }else {
            return FORBIDDEN;
        }
    }

    public static boolean isInRange(double angle, float init, float end) {
        return (angle >= init) && (angle < end);
    }
}
