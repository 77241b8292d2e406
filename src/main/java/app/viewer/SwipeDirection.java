/*
 * Turns a swipe angle in degrees into one of four directions, with FORBIDDEN for angles that fall
 * between their bands.
 */
package app.viewer;

public enum SwipeDirection
{
    UP,
    DOWN,
    LEFT,
    RIGHT,
    FORBIDDEN;

    SwipeDirection()
    {
    }

    public static SwipeDirection[] getAll()
    {
        return new SwipeDirection[] {UP, DOWN, LEFT, RIGHT, FORBIDDEN};
    }

    /**
     * Bands include their start and exclude their end: 80–100 is DOWN, 0–45 and 330–360 are RIGHT,
     * 260–280 is UP and 150–210 is LEFT. For example 90 gives DOWN, 340 gives RIGHT, and both 100
     * and 50 give FORBIDDEN.
     */
    public static SwipeDirection fromAngle(double angle)
    {
        if (inRange(angle, 80f, 100f))
        {
            return DOWN;
        }
        else if (inRange(angle, 0f, 45f) || inRange(angle, 330f, 360f))
        {
            return RIGHT;
        }
        else if (inRange(angle, 260f, 280f))
        {
            return UP;
        }
        else if (inRange(angle, 150f, 210f))
        {
            return LEFT;
        }
        else
        {
            return FORBIDDEN;
        }
    }

    public static boolean inRange(double angle, float init, float end)
    {
        return (angle >= init) && (angle < end);
    }
}
