/*
 * Shows a dialog while isLoading is true and nothing otherwise. Its parts come from three
 * LoadingDialogLambdas values, and its dismiss request goes to NoOpAction, which does nothing. The
 * dialog therefore goes away only when the caller passes false. A registered LoadingDialogContent
 * callback lets the function run again with the same flag.
 */
package composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public abstract class LoadingDialogKt {

    /**
     * isLoading is the only input. With false, the body emits no dialog but still registers the
     * re-run callback.
     */
    public static final void LoadingDialog(final boolean isLoading, Composer parentComposer, final int changed) {
        Composer composer = parentComposer.j(-79681351);
        // Skips recomposition when the argument is unchanged and the composer allows skipping.
        if ((((changed & 0xe) == 0 ? (composer.a(isLoading) ? 4 : 2) | changed : changed) & 0xb) == 2 && composer.k()) {
            composer.I();
        } else {
            if (ComposerKt.I()) {
                ComposerKt.T(-79681351, changed, -1, "com.selbelor.android.scanner.composables.LoadingDialog (LoadingDialog.kt:26)");
            }
            if (isLoading) {
                DialogProperties dialogProperties = new DialogProperties(false, false, null, 4, null);
                LoadingDialogLambdas lambdas = LoadingDialogLambdas.INSTANCE;

                // NoOpAction.INSTANCE is passed as the first argument, so this function has no
                // path that changes isLoading itself.
                androidx.compose.material3.c_2.b(
                        NoOpAction.INSTANCE,
                        lambdas.getLoadingDialogLambda1(),
                        null,
                        null,
                        null,
                        lambdas.getLoadingDialogLambda2(),
                        lambdas.getLoadingDialogLambda3(),
                        null,
                        0L,
                        0L,
                        0L,
                        0L,
                        0.0f,
                        dialogProperties,
                        composer,
                        1769526,
                        3072,
                        8092
                );
            }
            if (ComposerKt.I()) {
                ComposerKt.S();
            }
        }
        ScopeUpdateScope scopeUpdateScope = composer.m();
        if (scopeUpdateScope != null) {
            final class LoadingDialogContent extends Lambda implements Function2 {
                public LoadingDialogContent() {
                    super(2);
                }

                public final void invoke(Composer recomposer, int flags) {
                    // flags is ignored. The captured isLoading and the original changed value,
                    // with its lowest bit set, are passed on.
                    LoadingDialogKt.LoadingDialog(isLoading, recomposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.a(new LoadingDialogContent());
        }
    }

    /**
     * Stateless handler shared through one INSTANCE for every dialog shown.
     */
    public static final class NoOpAction extends Lambda implements Function0 {
        public static final NoOpAction INSTANCE = new NoOpAction();
        public NoOpAction() {
            super(0);
        }

        public final void run() {
            // No operation
        }

        @Override
        public Object invoke() {
            run();
            return Unit.INSTANCE;
        }
    }
}
