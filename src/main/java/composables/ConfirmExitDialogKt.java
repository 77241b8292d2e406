/*
 * Shows a dialog through androidx.compose.material3.c_2.b, passing it a dismiss-request callback,
 * two button content lambdas and lambdas from ConfirmExitDialogComposableSingletons. Each callback
 * reaches the dialog through a small wrapper object kept in a composer slot. The wrapper is read
 * back with A() and rebuilt only when P() reports true for the callback or A() returns m.a.a().
 * ConfirmButton and DismissButton repeat that caching for their own action wrapper before calling
 * h_2.b. Afterwards Restart is registered on the scope from m(), so ConfirmExitDialog can run
 * again with the same two callbacks.
 */
package composables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import g1.c2_2;
import g1.j2_2;
import g1.m;
import g1.o_2;

import kotlin.Unit;

public abstract class ConfirmExitDialogKt {
    public static final void ConfirmExitDialog(final Function0 onConfirm, final Function0 onDismiss, m composer, final int i) {
        int i2;
        cl.Function2.f(onConfirm, "onConfirm");
        cl.Function2.f(onDismiss, "onDismiss");
        m dialogComposer = composer.j(-476080971);
        // Bits under mask 14 belong to onConfirm and bits under mask 112 to onDismiss. A group
        // that arrives as zero is filled from C(): 4 or 2 for onConfirm, 32 or 16 for onDismiss.
        // Example: with i = 0, C true for onConfirm and false for onDismiss, i2 = 4 | 16 = 20.
        if ((i & 14) == 0) {
            i2 = (dialogComposer.C(onConfirm) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= dialogComposer.C(onDismiss) ? 32 : 16;
        }
        // 91 keeps bits 1, 2, 8, 16 and 64, and the body is skipped only when the masked value is
        // exactly 18 and k() is true. With i = 0 and C false for both callbacks, i2 = 2 | 16 = 18,
        // so k() decides. The i2 = 20 from the example above masks to 16 and always runs the body.
        if ((i2 & 91) != 18 || !dialogComposer.k()) {
            if (o_2.I()) {
                o_2.T(-476080971, i2, -1, "com.selbelor.android.scanner.composables.ConfirmExitDialog (ConfirmExitDialog.kt:18)");
            }
            dialogComposer.z(1157296644);
            // The wrapper built below is stored with r() and read back with A() on later runs. It
            // is replaced only when P(onDismiss) is true or A() returns m.a.a(). The z(1157296644)
            // above pairs with the O() after this branch.
            boolean changed = dialogComposer.P(onDismiss);
            Object cached = dialogComposer.A();
            if (changed || cached == m.a.a()) {
                // Captures onDismiss as it was when the wrapper was built. Because it is rebuilt
                // only in the branch above, it keeps invoking that captured callback until then.
                final class DismissRequest extends Lambda implements Function0 {
                    public DismissRequest() {
                        super(0);
                    }

                    public final void dismiss() {
                        onDismiss.invoke();
                    }

                    @Override
                    public Object invoke() {
                        dismiss();
                        return Unit.INSTANCE;
                    }
                }
                cached = new DismissRequest();
                dialogComposer.r(cached);
            }
            dialogComposer.O();
            Function0 onDismissRequest = (Function0) cached;
            final class ConfirmButton extends Lambda implements Function2 {
                public ConfirmButton() {
                    super(2);
                }

                public final void content(m composer, int i) {
                    // Same kind of mask test as the outer one, for this lambda's own flag. 11
                    // keeps bits 1, 2 and 8, so i = 2 leaves the choice to k(), while i = 0 or i =
                    // 3 always emits.
                    if ((i & 11) != 2 || !composer.k()) {
                        if (o_2.I()) {
                            o_2.T(675968877, i, -1, "com.selbelor.android.scanner.composables.ConfirmExitDialog.<anonymous> (ConfirmExitDialog.kt:26)");
                        }
                        Function0 action = onConfirm;
                        composer.z(1157296644);
                        boolean changed = composer.P(action);
                        Object cached = composer.A();
                        if (changed || cached == m.a.a()) {
                            cached = new ConfirmExitDialogConfirmAction(action);
                            composer.r(cached);
                        }
                        composer.O();
                        // The cached ConfirmExitDialogConfirmAction is the first argument and
                        // lambda1 from ConfirmExitDialogComposableSingletons is the tenth; the
                        // slots between are null or false.
                        androidx.compose.material3.h_2.b((Function0) cached, null, false, null, null, null, null, null, null, ConfirmExitDialogComposableSingletons.INSTANCE.getLambda1$app_debug(), composer, 805306368, 510);
                        if (o_2.I()) {
                            o_2.S();
                        }
                    } else {
                        composer.I();
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    content((m) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The key 675968877 given to n1.c_2.b is the same key that ConfirmButton passes to
            // o_2.T.
            n1.Function0 confirmContent = n1.c_2.b(dialogComposer, 675968877, true, new ConfirmButton());
            // Mirrors ConfirmButton, using onDismiss, a ConfirmExitDialogDismissAction, lambda2
            // and key -1459914325.
            final class DismissButton extends Lambda implements Function2 {
                public DismissButton() {
                    super(2);
                }

                public final void content(m composer, int i) {
                    if ((i & 11) != 2 || !composer.k()) {
                        if (o_2.I()) {
                            o_2.T(-1459914325, i, -1, "com.selbelor.android.scanner.composables.ConfirmExitDialog.<anonymous> (ConfirmExitDialog.kt:33)");
                        }
                        Function0 action = onDismiss;
                        composer.z(1157296644);
                        boolean changed = composer.P(action);
                        Object cached = composer.A();
                        if (changed || cached == m.a.a()) {
                            cached = new ConfirmExitDialogDismissAction(action);
                            composer.r(cached);
                        }
                        composer.O();
                        androidx.compose.material3.h_2.b((Function0) cached, null, false, null, null, null, null, null, null, ConfirmExitDialogComposableSingletons.INSTANCE.getLambda2$app_debug(), composer, 805306368, 510);
                        if (o_2.I()) {
                            o_2.S();
                        }
                    } else {
                        composer.I();
                    }
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    content((m) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            n1.Function0 dismissContent = n1.c_2.b(dialogComposer, -1459914325, true, new DismissButton());
            ConfirmExitDialogComposableSingletons confirmExitDialogComposableSingletons = ConfirmExitDialogComposableSingletons.INSTANCE;
            // onDismissRequest goes first, the confirm content second and the dismiss content
            // fourth, with lambda3 and lambda4 sixth and seventh. The remaining slots are null,
            // zero or 0L.
            androidx.compose.material3.c_2.b(onDismissRequest, confirmContent, null, dismissContent, null, confirmExitDialogComposableSingletons.getLambda3$app_debug(), confirmExitDialogComposableSingletons.getLambda4$app_debug(), null, 0L, 0L, 0L, 0L, 0.0f, null, dialogComposer, 1772592, 0, 16276);
            if (o_2.I()) {
                o_2.S();
            }
        } else {
            dialogComposer.I();
        }
        // Re-runs this composable with the same arguments when its scope is invalidated
        j2_2 scope = dialogComposer.m();
        // When m() returns null, no Restart is registered.
        if (scope != null) {
            final class Restart extends Lambda implements Function2 {
                public Restart() {
                    super(2);
                }

                public final void recompose(m composer, int i3) {
                    // Passes the original i, not i2, with bit 1 forced on, so i = 0 becomes 1. The
                    // incoming i3 is not used.
                    ConfirmExitDialogKt.ConfirmExitDialog(onConfirm, onDismiss, composer, c2_2.a(i | 1));
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    recompose((m) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Restart());
        }
    }
}
