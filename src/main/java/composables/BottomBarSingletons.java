package composables;

public final class BottomBarSingletons {
    public static final BottomBarSingletons instance = new BottomBarSingletons();
    /**
     * Built once at class load. Key 1258730409 matches the trace key in BottomBarAddIcon.
     */
    public static bl.p_2 addIcon = n1.c_2.c(1258730409, false, BottomBarAddIcon.instance);

    public final bl.p_2 getAddIcon() {
        return addIcon;
    }
}
