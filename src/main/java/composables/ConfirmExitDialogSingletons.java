package composables;

import bl.q_2;

/* compiled from: ConfirmExitDialog.kt */
public final class ConfirmExitDialogSingletons {
    public static final ConfirmExitDialogSingletons INSTANCE = new ConfirmExitDialogSingletons();
    /**
     * Each label is wrapped once at class load. Each key matches the trace key in that label's
     * Content, so change the two together.
     */
    public static q_2 confirmLabel = n1.c_2.c(268325008, false, ConfirmButtonLabel.INSTANCE);
    public static q_2 dismissLabel = n1.c_2.c(-1867558194, false, DismissButtonLabel.INSTANCE);
    public static bl.p_2 titleLabel = n1.c_2.c(699169769, false, ExitDialogTitleLabel.INSTANCE);
    public static bl.p_2 messageLabel = n1.c_2.c(1778711816, false, ExitDialogMessageLabel.INSTANCE);

    public final q_2 getConfirmLabel() {
        return confirmLabel;
    }

    public final q_2 getDismissLabel() {
        return dismissLabel;
    }

    public final bl.p_2 getTitleLabel() {
        return titleLabel;
    }

    public final bl.p_2 getMessageLabel() {
        return messageLabel;
    }
}
