/*
 * Creates three shared composable lambdas at class load, wrapping RotateRightIcon, RotateLeftIcon
 * and RemoveIcon under the same keys their Content methods pass to g1.o_2.T. Every getter returns
 * its field's single object, so callers get one instance per icon.
 */
package composables;

import kotlin.jvm.functions.Function2;

/* compiled from: ImageWithActions.kt */
public final class ImageWithActionsSingletons {
    public static final ImageWithActionsSingletons INSTANCE = new ImageWithActionsSingletons();
    public static Function2 rotateRightIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-698760656, false, RotateRightIcon.INSTANCE);
    public static Function2 rotateLeftIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(646187865, false, RotateLeftIcon.INSTANCE);
    public static Function2 removeIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1010920392, false, RemoveIcon.INSTANCE);

    public final Function2 getRotateRightIcon() {
        return rotateRightIcon;
    }

    public final Function2 getRotateLeftIcon() {
        return rotateLeftIcon;
    }

    public final Function2 getRemoveIcon() {
        return removeIcon;
    }
}
