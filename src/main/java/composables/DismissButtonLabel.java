/*
 * Three-argument lambda that emits the exit dialog's dismiss label. ConfirmExitDialogSingletons
 * exposes it as dismissLabel under key -1867558194. invoke goes through t0, which unboxes the mask
 * and calls Content.
 */
package composables;

import androidx.compose.material3.t0_2;

import kotlin.jvm.internal.Lambda;

import com.selbelor.android.scanner.R;

import kotlin.Unit;

import u0.j0_2;

/* compiled from: ConfirmExitDialog.kt */
public final class DismissButtonLabel extends Lambda implements kotlin.jvm.functions.Function3 {
    public static final DismissButtonLabel INSTANCE = new DismissButtonLabel();

    public DismissButtonLabel() {
        super(3);
    }

    public final void Content(j0_2 $this$TextButton, g1.m $composer, int $changed) {
        cl.Intrinsics.f($this$TextButton, "$this$TextButton");
        // With $changed 16 the masked value is 16, so drawing is skipped only if $composer.k() is
        // true. Values of 0 or 17 mask to 0 and 17 and always draw.
        if (($changed & 81) != 16 || !$composer.k()) {
            if (g1.o_2.I()) {
                g1.o_2.T(-1867558194, $changed, -1, "com.selbelor.android.scanner.composables.ComposableSingletons$ConfirmExitDialogKt.lambda-2.<anonymous> (ConfirmExitDialog.kt:36)");
            }
            // The text argument is the result for R.string.exit_dialog_dismiss; all other
            // arguments match ConfirmButtonLabel.
            t0_2.b(p2.g_2.a(R.string.exit_dialog_dismiss, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
            if (g1.o_2.I()) {
                g1.o_2.S();
            }
        } else {
            $composer.I();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        return t0(obj, obj2, obj3);
    }

    /**
     * A null or non-numeric third argument fails at the Number cast or unboxing before Content
     * runs.
     */
    public Object t0(Object obj, Object obj2, Object obj3) {
        Content((j0_2) obj, (g1.m) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }
}
