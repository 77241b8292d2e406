/*
 * Two-argument lambda that emits the exit dialog's message text from R.string.exit_dialog_message.
 * ConfirmExitDialogSingletons wraps INSTANCE as messageLabel under key 1778711816.
 */
package composables;

import androidx.compose.material3.t0_2;

import kotlin.jvm.internal.Lambda;

import com.selbelor.android.scanner.R;

import kotlin.Unit;

/* compiled from: ConfirmExitDialog.kt */
public final class ExitDialogMessageLabel extends Lambda implements kotlin.jvm.functions.Function2 {
    public static final ExitDialogMessageLabel INSTANCE = new ExitDialogMessageLabel();

    public ExitDialogMessageLabel() {
        super(2);
    }

    public final void Content(g1.m $composer, int $changed) {
        // Mask 11 keeps bits 0, 1 and 3. For example, $changed 2 gives 2 and skips only when
        // $composer.k() is true, while 3 gives 3 and always draws.
        if (($changed & 11) != 2 || !$composer.k()) {
            if (g1.o_2.I()) {
                g1.o_2.T(1778711816, $changed, -1, "com.selbelor.android.scanner.composables.ComposableSingletons$ConfirmExitDialogKt.lambda-4.<anonymous> (ConfirmExitDialog.kt:25)");
            }
            // Same argument pattern as the button labels, with defaults in every slot after the
            // text.
            t0_2.b(p2.g_2.a(R.string.exit_dialog_message, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
            if (g1.o_2.I()) {
                g1.o_2.S();
            }
        } else {
            $composer.I();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Content((g1.m) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
