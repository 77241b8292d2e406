/*
 * Builds one shared composable lambda at class load from BottomBarAddIcon.instance under key
 * 1258730409. getAddIcon returns it to BottomBar for the add control.
 */
package composables;

public final class BottomBarSingletons {
    public static final BottomBarSingletons instance = new BottomBarSingletons();
    public static kotlin.jvm.functions.Function2 addIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1258730409, false, BottomBarAddIcon.instance);

    public final kotlin.jvm.functions.Function2 getAddIcon() {
        return addIcon;
    }
}
