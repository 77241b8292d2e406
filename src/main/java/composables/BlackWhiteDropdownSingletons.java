package composables;

import bl.q_2;

public final class BlackWhiteDropdownSingletons {
    public static final BlackWhiteDropdownSingletons instance = new BlackWhiteDropdownSingletons();
    /**
     * Built once at class load. Key -515910419 matches the trace key in AdjustContrastLabel.
     */
    public static q_2 contrastLabel = n1.c_2.c(-515910419, false, AdjustContrastLabel.instance);

    public final q_2 getContrastLabel() {
        return contrastLabel;
    }
}
