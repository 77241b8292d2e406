/*
 * Renders a full-width row with one text button per ColorFilter2 value, each underlined by a drawn
 * line whose color shows whether that value equals the filter of the view model's selected
 * DragItem. Clicking a button calls applyFilter with its value, and every button is disabled while
 * nothing is selected. When the current filter is BLACK_WHITE, a BlackWhiteDropdown is emitted
 * after the row, fed with the selected item's contrast, brightness, threshold and inverted values.
 * Each dropdown callback writes its new value into the selected item and then calls
 * applyFilter(BLACK_WHITE) again. At the end a FilterBarContent callback is registered so the
 * function can run again with the same view model.
 */
package composables;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Dp;

import com.selbelor.android.scanner.R;

import app.export.ColorFilter2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.DragItem;

import viewmodel.DragDropViewModel;

/**
 * FilterBar is a composable that displays a row of filter buttons
 * and a BlackWhiteDropdown if the black and white filter is selected.
 *
 * @param viewModel The view model that holds the selected scanned file and its filter settings.
 */
public abstract class FilterBarKt {


    /**
     * The filter is read once at the top, and both the loop and the dropdown branch compare
     * against that snapshot, so a filter that changes mid-run takes effect only on the next run of
     * this function.
     */
    public static final void FilterBar(final DragDropViewModel viewModel, Composer parentComposer, final int changed) {
        // A null viewModel fails here with an exception before any composer work starts.
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Composer composer = parentComposer.j(-1222262450);
        if (ComposerKt.I()) {
            ComposerKt.T(-1222262450, changed, -1, "com.selbelor.android.scanner.composables.FilterBar (FilterBar.kt:34)");
        }

        DragItem selectedItem = viewModel.getSelectedItem();
        // With no selection, filter stays null, so no constant compares equal to it and every
        // underline takes the unselected color.
        ColorFilter2 filter = selectedItem != null ? selectedItem.getFilter() : null;
        // The row's modifier carries the background color from R.color.background and reaches the
        // row node through the materializer built from it below.
        Modifier rowModifier = BackgroundKt.b(SizeKt.f(Modifier.Companion, 0.0f, 1, null), ColorResources_androidKt.a(R.color.background, composer, 0), null, 2, null);
        Alignment.Vertical verticalAlignment = Alignment.Companion.f();
        Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.d();
        composer.z(693286680);
        // measurePolicy combines the arrangement and vertical alignment chosen just above and is
        // stored on the node by the first Updater call below.
        MeasurePolicy measurePolicy = RowKt.a(horizontalArrangement, verticalAlignment, composer, 54);
        composer.z(-1323940314);
        int compositeKeyHash = ComposablesKt.a(composer, 0);
        CompositionLocalMap localMap = composer.p();
        ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
        Function0 factory = nodeCompanion.a();
        Function3 materializer = LayoutKt.b(rowModifier);
        if (!(composer.l() instanceof Applier)) {
            ComposablesKt.b();
        }
        composer.F();
        if (composer.h()) {
            composer.D(factory);
        } else {
            composer.q();
        }
        Composer composerForUpdate = Updater.a(composer);
        Updater.b(composerForUpdate, measurePolicy, nodeCompanion.e());
        Updater.b(composerForUpdate, localMap, nodeCompanion.g());
        Function2 setCompositeKeyHash = nodeCompanion.b();
        // compositeKeyHash is written to the node when composerForUpdate.h() holds or when the
        // value stored in the composer differs from it, so an unchanged hash is not set again.
        if (composerForUpdate.h() || !Intrinsics.areEqual(composerForUpdate.A(), Integer.valueOf(compositeKeyHash))) {
            composerForUpdate.r(Integer.valueOf(compositeKeyHash));
            composerForUpdate.f(Integer.valueOf(compositeKeyHash), setCompositeKeyHash);
        }
        // The materializer runs only after the measure policy, the locals and the key hash are in
        // place on the node.
        materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0);
        composer.z(2058660585);
        RowScopeInstance rowScopeInstance = RowScopeInstance.INSTANCE;
        composer.z(-69422021);

        // One button per enum constant, in the order ColorFilter2.values() returns them; a new
        // constant gets a button with no change here.
        for (ColorFilter2 colorFilter2 : ColorFilter2.values()) {
            // Identity comparison is exact for enum constants, and with a null filter selected is
            // false for every constant.
            final boolean selected = colorFilter2 == filter;

            // This re-reads the selection for each button rather than reusing selectedItem, so no
            // button can reach applyFilter while nothing is selected.
            boolean enabled = viewModel.getSelectedItem() != null;
            Modifier.Companion companion = Modifier.Companion;
            composer.z(1157296644);
            boolean keyChanged = composer.P(Boolean.valueOf(selected));
            Object drawHighlight = composer.A();
            // The draw lambda captures selected, so the stored instance is reused only while
            // selected is unchanged; when selected flips, or the stored value equals
            // Composer.Companion.a(), a new DrawHighlight is built and stored.
            if (keyChanged || drawHighlight == Composer.Companion.a()) {
                // Draws a line across the lower part of the button, in another color when this filter is selected.
                final class DrawHighlight extends Lambda implements Function1 {
                    public DrawHighlight() {
                        super(1);
                    }

                    public final void invoke(DrawScope drawScope) {
                        Intrinsics.checkNotNullParameter(drawScope, "$this$drawBehind");
                        float strokeWidth = drawScope.I0(Dp.f(1));
                        // lineY is Size.g of the draw size less a quarter of it; for 40 this gives
                        // 40 - 40/4 = 30.
                        float lineY = Size.g(drawScope.d()) - Size.g(drawScope.d()) / 4;
                        // The color is fixed by the captured selected flag: Color.Companion.g()
                        // when true and Color.Companion.e() otherwise. For this reason the stored
                        // instance must be replaced whenever selected changes.
                        y1.e_2.g(drawScope, selected ? Color.Companion.g() : Color.Companion.e(), OffsetKt.a(0.0F, lineY),
                                OffsetKt.a(Size.i(drawScope.d()), lineY), strokeWidth, 0, null, 0.0F, null, 0, 496, null);
                    }

                    @Override
                    public Object invoke(Object o) {
                        // This generic entry point casts its argument to DrawScope, so any other
                        // argument type throws ClassCastException.
                        invoke((DrawScope) o);
                        return Unit.INSTANCE;
                    }
                }
                drawHighlight = new DrawHighlight();
                composer.r(drawHighlight);
            }
            composer.O();
            // drawnModifier carries the stored draw lambda and is handed to this iteration's
            // button below.
            Modifier drawnModifier = DrawModifierKt.b(companion, (Function1) drawHighlight);

            // Captures the loop's colorFilter2, so each button applies its own constant. Unlike
            // the draw lambda, a fresh instance is created on every run.
            final class SelectFilter extends Lambda implements Function0 {
                public SelectFilter() {
                    super(0);
                }

                public final void onClick() {
                    viewModel.applyFilter(colorFilter2);
                }

                @Override
                public Object invoke() {
                    onClick();
                    return Unit.INSTANCE;
                }
            }

            // The label text comes from colorFilter2.getLabelRes() and uses the MaterialTheme text
            // style. It is drawn in Color.Companion.g(), the same color DrawHighlight uses for a
            // selected line.
            final class ButtonContent extends Lambda implements Function3 {
                public ButtonContent() {
                    super(3);
                }

                public final void invoke(RowScope textButtonScope, Composer contentComposer, int contentChanged) {
                    Intrinsics.checkNotNullParameter(textButtonScope, "$this$TextButton");
                    // Whether to skip is decided only from contentChanged and contentComposer.k();
                    // the label text and style are not compared here.
                    if ((contentChanged & 0x51) == 16 && contentComposer.k()) {
                        contentComposer.I();
                    } else {
                        if (ComposerKt.I()) {
                            ComposerKt.T(207291430, contentChanged, -1,
                                    "com.selbelor.android.scanner.composables.FilterBar.<anonymous>.<anonymous>.<anonymous> (FilterBar.kt:63)");
                        }
                        String label = StringResources_androidKt.a(colorFilter2.getLabelRes(), contentComposer, 0);
                        TextStyle style = MaterialTheme.INSTANCE.c(contentComposer, MaterialTheme.$stable).o();
                        TextKt.b(label, null, Color.Companion.g(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                style, contentComposer, 384, 0, 65530);
                        if (ComposerKt.I()) {
                            ComposerKt.S();
                        }
                    }
                }

                @Override
                public Object invoke(Object o, Object o1, Object o2) {
                    // The third argument is unboxed through Number, so any boxed numeric type is
                    // accepted as the flags.
                    invoke((RowScope) o, (Composer) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }

                // Each button gets its own click handler, the underline modifier and the enabled
                // flag. ButtonContent is wrapped with key 207291430, the same key ButtonContent
                // passes to ComposerKt.T.
                ButtonKt.b(
                        new SelectFilter(),
                        drawnModifier,
                        enabled,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        ComposableLambdaKt.b(composer, 207291430, true, new ButtonContent()),
                        composer,
                        805306368,
                        504
                );

        }

        // These five calls match the four composer.z calls plus composer.F() made before the loop,
        // so any change to those opening calls needs a matching change here.
        composer.O();
        composer.O();
        composer.t();
        composer.O();
        composer.O();

        // The dropdown appears only for BLACK_WHITE, checked against the snapshot taken before the
        // row. Because it is emitted after the row's closing calls, it is not one of the row's
        // children.
        if (filter == ColorFilter2.BLACK_WHITE) {
            final DragItem contrastItem = viewModel.getSelectedItem();
            // Each setting re-reads the selected item. If none is selected, the defaults are
            // contrast 1.0, brightness 0.0, threshold 128 and inverted false, although reaching
            // this branch already required a selected item at the top of the function.
            final float contrast = contrastItem != null ? contrastItem.getContrast() : 1.0f;
            final DragItem brightnessItem = viewModel.getSelectedItem();
            final float brightness = brightnessItem != null ? brightnessItem.getBrightness() : 0.0f;
            final DragItem thresholdItem = viewModel.getSelectedItem();
            final int threshold = thresholdItem != null ? thresholdItem.getThreshold() : 128;
            final DragItem invertedItem = viewModel.getSelectedItem();
            final boolean inverted = invertedItem != null ? invertedItem.isInverted() : false;

            // Writes the new value into the currently selected item, not the one read at the top.
            // If nothing is selected the write is skipped, but applyFilter still runs.
            final class ContrastChange extends Lambda implements Function1 {
                public ContrastChange() {
                    super(1);
                }

                public final void invoke(float value) {
                    DragItem item = viewModel.getSelectedItem();
                    if (item != null) {
                        item.setContrast(value);
                    }
                    // This runs after the setter, so the item already holds the new value when
                    // applyFilter is called.
                    viewModel.applyFilter(ColorFilter2.BLACK_WHITE);
                }

                @Override
                public Object invoke(Object o) {
                    invoke(((Number) o).floatValue());
                    return Unit.INSTANCE;
                }
            }

            // Same pattern as ContrastChange, applied to brightness.
            final class BrightnessChange extends Lambda implements Function1 {
                public BrightnessChange() {
                    super(1);
                }

                public final void invoke(float value) {
                    DragItem item = viewModel.getSelectedItem();
                    if (item != null) {
                        item.setBrightness(value);
                    }
                    viewModel.applyFilter(ColorFilter2.BLACK_WHITE);
                }

                @Override
                public Object invoke(Object o) {
                    invoke(((Number) o).floatValue());
                    return Unit.INSTANCE;
                }
            }

            // Same pattern as ContrastChange, applied to the integer threshold.
            final class ThresholdChange extends Lambda implements Function1 {
                public ThresholdChange() {
                    super(1);
                }

                public final void invoke(int value) {
                    DragItem item = viewModel.getSelectedItem();
                    if (item != null) {
                        item.setThreshold(value);
                    }
                    viewModel.applyFilter(ColorFilter2.BLACK_WHITE);
                }

                @Override
                public Object invoke(Object o) {
                    // Unboxing through Number.intValue truncates a boxed float toward zero, so
                    // 127.9 becomes 127.
                    invoke(((Number) o).intValue());
                    return Unit.INSTANCE;
                }
            }

            // Same pattern as ContrastChange, applied to the inverted flag.
            final class InvertedChange extends Lambda implements Function1 {
                public InvertedChange() {
                    super(1);
                }

                public final void invoke(boolean value) {
                    DragItem item = viewModel.getSelectedItem();
                    if (item != null) {
                        item.setInverted(value);
                    }
                    viewModel.applyFilter(ColorFilter2.BLACK_WHITE);
                }

                @Override
                public Object invoke(Object o) {
                    // A non-Boolean argument throws ClassCastException at this cast.
                    invoke(((Boolean) o).booleanValue());
                    return Unit.INSTANCE;
                }
            }

            // The argument order differs from the local order: the three change callbacks come
            // first, then the three current values, then the inverted callback and its value.
            BlackWhiteDropdownKt.BlackWhiteDropdown(
                    new ContrastChange(),
                    new BrightnessChange(),
                    new ThresholdChange(),
                    contrast,
                    brightness,
                    threshold,
                    new InvertedChange(),
                    inverted,
                    composer,
                    0
            );
        }

        if (ComposerKt.I()) {
            ComposerKt.S();
        }

        // When composer.m() returns a scope, FilterBarContent is registered on it so the whole
        // function can run again with the captured viewModel.
        ScopeUpdateScope scopeUpdateScope = composer.m();
        if (scopeUpdateScope != null) {
            final class FilterBarContent extends Lambda implements Function2 {
                public FilterBarContent() {
                    super(2);
                }

                public final void invoke(Composer recomposer, int flags) {
                    // flags is ignored. What gets passed on is the original changed value with its
                    // lowest bit set, run through RecomposeScopeImplKt.a.
                    FilterBarKt.FilterBar(viewModel, recomposer, RecomposeScopeImplKt.a(changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    invoke((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.a(new FilterBarContent());
        }
    }

}
