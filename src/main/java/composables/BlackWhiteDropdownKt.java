/*
 * Builds a black-and-white adjustment menu with Jetpack Compose. BlackWhiteDropdown lays out a row
 * holding the material3 h_2.b control and a themed menu, and keeps the menu's open flag in one
 * boolean state. ToggleExpanded flips that flag from the control, and DismissMenu clears it when
 * the menu asks to close. The menu body is SliderMenuItems, which calls BlackWhiteSliders with the
 * outer arguments and change flags. BlackWhiteSliders seeds its own contrast, brightness,
 * threshold and inverted states from its arguments on first composition. Each of its controls
 * writes that local state before forwarding the value to the matching caller listener.
 */
package composables;

import android.content.res.Configuration;

import androidx.compose.material3.j0_2;
import androidx.compose.material3.l0_2;
import androidx.compose.material3.q0_2;
import androidx.compose.material3.r0_2;
import androidx.compose.material3.s0_2;
import androidx.compose.material3.t0_2;
import androidx.compose.material3.v_2;
import androidx.compose.ui.platform.d0_2;

import kotlin.jvm.functions.Function3;

import com.selbelor.android.scanner.R;

import g1.c2_2;
import g1.c3_2;
import g1.h1_2;
import g1.j1_2;
import g1.j2_2;
import g1.l2_2;
import g1.m1_2;
import g1.p3_2;
import g1.r2_2;
import g1.t1_2;
import g1.w_2;

import j2.f0_2;

import kotlin.Unit;

import s2.g0_2;

import u0.h0_2;
import u0.k0_2;

/**
 * Only static members live here. The local and nested lambda classes capture the final parameters
 * and state objects of the method that creates them, and reach the state helpers through the
 * access* methods, which only delegate.
 */
public abstract class BlackWhiteDropdownKt {

    /**
     * Button that opens a dropdown menu holding the black-and-white adjustment controls.
     */
    public static final void BlackWhiteDropdown(final kotlin.jvm.functions.Function1 onContrastChange, final kotlin.jvm.functions.Function1 onBrightnessChange,
                                                final kotlin.jvm.functions.Function1 onThresholdChange, final float contrast, final float brightness,
                                                final int threshold, final kotlin.jvm.functions.Function1 onInvertColorsChange, final boolean inverted, g1.m parentComposer,
                                                final int changed){
        // Only the four listener arguments are passed to cl.p_2.f with their parameter names; the
        // float, int and boolean arguments are primitives and are not passed.
        cl.p_2.f(onContrastChange, "onContrastChange");
        cl.p_2.f(onBrightnessChange, "onBrightnessChange");
        cl.p_2.f(onThresholdChange, "onThresholdChange");
        cl.p_2.f(onInvertColorsChange, "onInvertColorsChange");

        // dirty starts from the caller's flags and gains one code per parameter in a three-bit
        // slot: 14 covers the first argument, 112 the second, and so on up to 29360128 for the
        // eighth. A slot is filled only when the caller left it zero. It then gets the higher code
        // (4, 32, 256, ...) when the composer call returns true for that argument, and the lower
        // code (2, 16, 128, ...) otherwise.
        int dirty = changed;

        g1.m composer = parentComposer.j(-1838073332);

        if (((changed & 14) == 0)) {
            dirty |= (composer.C(onContrastChange)
            ? 4
            : 2);
        }
        if (((changed & 112) == 0)) {
            dirty |= (composer.C(onBrightnessChange)
            ? 32
            : 16);
        }
        if (((changed & 896) == 0)) {
            dirty |= (composer.C(onThresholdChange)
            ? 256
            : 128);
        }
        // Floats go through composer.b, the int through d, the boolean through a and listeners
        // through C, but every slot uses the same lower/higher code pattern.
        if (((changed & 7168) == 0)) {
            dirty |= (composer.b(contrast)
            ? 2048
            : 1024);
        }
        if (((changed & 57344) == 0)) {
            dirty |= (composer.b(brightness)
            ? 16384
            : 8192);
        }
        if (((changed & 458752) == 0)) {
            dirty |= (composer.d(threshold)
            ? 131072
            : 65536);
        }
        if (((changed & 3670016) == 0)) {
            dirty |= (composer.C(onInvertColorsChange)
            ? 1048576
            : 524288);
        }
        if (((changed & 29360128) == 0)) {
            dirty |= (composer.a(inverted)
            ? 8388608
            : 4194304);
        }
        // Final copy of the flags, so the MenuContent lambda can hand them to SliderMenuItems,
        // which forwards them to BlackWhiteSliders.
        final int changedFlags = dirty;
        // 4793490 is 2+16+128+1024+8192+65536+524288+4194304, the lower code of all eight slots
        // with bit 0 clear. The body is skipped only when the masked flags equal it and
        // composer.k() is true. For example, if C returned true for onContrastChange, slot one
        // holds 4, the masked value lacks the 2, and the body runs.
        if ((0x16db6db & dirty) == 4793490 && composer.k()) {
            composer.I();
        }
        else {
            if (g1.o_2.I())
                g1.o_2.T(-1838073332, dirty, -1, "com.selbelor.android.scanner.composables.BlackWhiteDropdown (BlackWhiteDropdown.kt:48)");
            // The object read with A() is replaced only when it equals the companion's a() marker.
            // The expanded state, starting at false, is therefore built once and read back on
            // later passes. ToggleExpanded, DismissMenu and MenuContent all share this same
            // object.
            composer.z(-492369756);
            Object rememberedExpanded = composer.A();
            g1.m.a_2 composerCompanion = g1.m.a;
            if (rememberedExpanded == composerCompanion.a()) {
                rememberedExpanded = c3_2.i(Boolean.FALSE, null, 2, null);
                composer.r(rememberedExpanded);
            }
            composer.O();
            final m1_2 expandedState = (m1_2) rememberedExpanded;

            androidx.compose.ui.e_2.a_2 modifierCompanion = androidx.compose.ui.e_2.a_5;
            // The row's background comes from R.color.background, resolved through p2.b_2.a with
            // the current composer.
            androidx.compose.ui.e_2 modifier = androidx.compose.foundation.c_2.b(modifierCompanion, p2.b_2.a(R.color.background, composer, 0), null, 2, null);
            composer.z(693286680);

            u0.a_2.d_2 horizontalArrangement = u0.a_2.a.f();
            r1.b_2.a_2 alignment = r1.b_2.a;
            // The measure policy combines the arrangement from u0.a_2.a.f() with alignment.i() and
            // is written into the row's node further down.
            f0_2 measurePolicy = h0_2.a(horizontalArrangement, alignment.i(), composer, 0);
            composer.z(-1323940314);

            // Node setup: the measure policy and composition locals are written through updater,
            // each paired with its setter from uiNode. The three z calls and the F call opened for
            // this row are matched, in reverse, by the O, t, O, O sequence after the theme call.
            int compositeKeyHash = g1.j_2.a(composer, 0);
            w_2 compositionLocals = composer.p();
            l2.g_2.a_2 uiNode = l2.g_2.u;
            kotlin.jvm.functions.Function0 factory = uiNode.a();
            Function3 materializerOf = j2.w_2.b(modifier);
            if (!(composer.l() instanceof g1.f_2)) {
                g1.j_2.b();
            }
            composer.F();
            if (composer.h()) {
                composer.D(factory);
            }
            else {
                composer.q();
            }
            g1.m updater = p3_2.a(composer);
            p3_2.b(updater, measurePolicy, uiNode.e());
            p3_2.b(updater, compositionLocals, uiNode.g());

            kotlin.jvm.functions.Function2 setCompositeKeyHash = uiNode.b();
            // The key hash is rewritten only when updater.h() is true or the stored value differs,
            // so an unchanged hash costs no write.
            if (updater.h() || !cl.p_2.a(updater.A(), compositeKeyHash)) {
                updater.r(compositeKeyHash);
                updater.f(compositeKeyHash, setCompositeKeyHash);
            }

            // materializerOf was derived from the background modifier and runs with the composer
            // before the row's children are emitted.
            materializerOf.t0(l2_2.a(l2_2.b(composer)), composer, 0);
            composer.z(2058660585);

            k0_2 column = k0_2.a;
            composer.z(1157296644);

            // The toggle is rebuilt only when composer.P(expandedState) is true or the slot still
            // holds the a() marker; otherwise the earlier ToggleExpanded instance is passed again.
            boolean changedExpanded = composer.P(expandedState);
            Object rememberedToggle = composer.A();
            if (changedExpanded || rememberedToggle == composerCompanion.a()) {
                // Opens or closes the menu
                class ToggleExpanded extends cl.Function3 implements kotlin.jvm.functions.Function0 {
                    ToggleExpanded() {
                        super(0);
                    }

                    @Override
                    public Object invoke() {
                        this.toggle();
                        return Unit.INSTANCE;
                    }

                    public final void toggle() {
                        accessWriteExpanded(expandedState, !accessReadExpanded(expandedState));
                    }
                }
                rememberedToggle = new ToggleExpanded();
                composer.r(rememberedToggle);
            }
            composer.O();
            // The remembered toggle is the first argument, and the label content from
            // BlackWhiteDropdownSingletons goes in as the tenth.
            androidx.compose.material3.h_2.b((kotlin.jvm.functions.Function0) rememberedToggle, androidx.compose.foundation.layout.d_2.f(modifierCompanion, 0.0F, 1, null), false, null, null, null, null, null, null, BlackWhiteDropdownSingletons.INSTANCE.getContrastLabel(), composer, 805306416, 508);

            // Theme content holding the dropdown menu
            class MenuContent extends cl.Function3 implements kotlin.jvm.functions.Function2 {
                MenuContent() {
                    super(2);
                }

                @Override
                public Object invoke(Object object, Object object2) {
                    this.invoke((g1.m) object, ((Number) object2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(g1.m composer, int it) {
                    // 0xb keeps bits 0, 1 and 3 of it. The body is skipped only when the result is
                    // exactly 2 and composer.k() is true; for example it = 3 runs the body because
                    // bit 0 is set.
                    if ((it & 0xb) == 2 && composer.k()) {
                        composer.I();
                    } else {
                        if (g1.o_2.I())
                            g1.o_2.T(-1495531452, it, -1, "com.selbelor.android.scanner.composables.BlackWhiteDropdown.<anonymous>.<anonymous> (BlackWhiteDropdown.kt:77)");
                        // The menu's first argument is read from expandedState on every run of
                        // this lambda, so it tracks what the toggle and dismiss handlers wrote.
                        boolean expanded = accessReadExpanded(expandedState);
                        composer.z(1157296644);
                        boolean changedState = composer.P(expandedState);
                        Object rememberedDismiss = composer.A();
                        // DismissMenu is kept across passes like the toggle. It is replaced only
                        // when composer.P(expandedState) is true or the slot holds the a() marker.
                        if (changedState || rememberedDismiss == g1.m.a.a()) {
                            rememberedDismiss = new DismissMenu(expandedState);
                            composer.r(rememberedDismiss);
                        }
                        composer.O();

                        // The modifier argument uses screenWidthDp from the Configuration local
                        // minus 32, so a 360 screen gives 328. The pair 16 and 4 comes next, and
                        // the SliderMenuItems content carries changedFlags.
                        androidx.compose.material3.d_2.a(
                                expanded,
                                (kotlin.jvm.functions.Function0) rememberedDismiss,
                                androidx.compose.foundation.layout.d_2.s(androidx.compose.ui.e_2.a_5,
                                        e3.h_2.f(e3.h_2.f(((Configuration) composer.v(d0_2.f())).screenWidthDp) - e3.h_2.f(32))),
                                e3.i_2.a(e3.h_2.f(16), e3.h_2.f(4)),
                                null,
                                n1.c_2.b(composer, 812962834, true, new SliderMenuItems(onContrastChange, onBrightnessChange,
                                        onThresholdChange, contrast, brightness, threshold, onInvertColorsChange, inverted,
                                        changedFlags)),
                                composer, 199680, 16);
                        if (g1.o_2.I())
                            g1.o_2.S();
                    }
                }
            }
            // The theme receives a color scheme built from v_2.a.a(...) with R.color.background in
            // one position and 0L in the other color positions. The MenuContent body is wrapped
            // through n1.c_2.b under the key -1495531452.
            androidx.compose.material3.w_2.a(androidx.compose.material3.i_2.b(v_2.a.a(composer, v_2.b), 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, p2.b_2.a(R.color.background, composer, 0), 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 536838143, null), null, null, n1.c_2.b(composer, -1495531452, true, new MenuContent()),
                    composer, 3072, 6);
            // Closes the row in reverse order: the 2058660585 call, F via t, -1323940314, then
            // 693286680.
            composer.O();
            composer.t();
            composer.O();
            composer.O();
            if (g1.o_2.I())
                g1.o_2.S();
        }
        // composer.m() can return null, and then no restart lambda is registered. Otherwise
        // RestartDropdown calls this method again with the captured arguments and with changed,
        // bit 0 set, passed through c2_2.a.
        j2_2 endRestartGroup = composer.m();
        if (endRestartGroup != null) {
            class RestartDropdown extends cl.Function3 implements kotlin.jvm.functions.Function2 {
                RestartDropdown() {
                    super(2);
                }

                @Override
                public Object invoke(Object object, Object object2) {
                    this.invoke((g1.m) object, ((Number) object2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(g1.m composer, int it) {
                    BlackWhiteDropdownKt.BlackWhiteDropdown(onContrastChange, onBrightnessChange, onThresholdChange, contrast, brightness, threshold, onInvertColorsChange, inverted, composer, c2_2.a((changed | 1)));
                }
            }
            endRestartGroup.a(new RestartDropdown());
        }
    }

    /**
     * Unboxes the stored Boolean. The cast relies on the state having been created with a Boolean,
     * as c3_2.i(Boolean.FALSE, ...) does.
     */
    public static final boolean readExpanded(m1_2 expandedState) {
        return (Boolean) expandedState.getValue_2();
    }

    /**
     * The boolean is autoboxed before it is stored. ToggleExpanded and DismissMenu reach this only
     * through accessWriteExpanded.
     */
    public static final void writeExpanded(m1_2 expandedState, boolean value) {
        expandedState.setValue(value);
    }

    /**
     * Sliders for brightness, contrast and threshold plus a switch that inverts the colors.
     */
    public static final void BlackWhiteSliders(final kotlin.jvm.functions.Function1 onContrastChange, final kotlin.jvm.functions.Function1 onBrightnessChange,
                                               final kotlin.jvm.functions.Function1 onThresholdChange, final float contrast, final float brightness,
                                               final int threshold, final kotlin.jvm.functions.Function1 onInvertColorsChange, final boolean inverted,
                                               g1.m parentComposer, final int changed) {
        // Uses the same slot layout and codes as BlackWhiteDropdown, but this method does not pass
        // its listeners to cl.p_2.f.
        int dirty = changed;

        g1.m composer = parentComposer.j(710656699);

        if (((changed & 14) == 0)) {
            dirty |= (composer.C(onContrastChange)
            ? 4
            : 2);
        }
        if (((changed & 112) == 0)) {
            dirty |= (composer.C(onBrightnessChange)
            ? 32
            : 16);
        }
        if (((changed & 896) == 0)) {
            dirty |= (composer.C(onThresholdChange)
            ? 256
            : 128);
        }
        if (((changed & 7168) == 0)) {
            dirty |= (composer.b(contrast)
            ? 2048
            : 1024);
        }
        if (((changed & 57344) == 0)) {
            dirty |= (composer.b(brightness)
            ? 16384
            : 8192);
        }
        if (((changed & 458752) == 0)) {
            dirty |= (composer.d(threshold)
            ? 131072
            : 65536);
        }
        if (((changed & 3670016) == 0)) {
            dirty |= (composer.C(onInvertColorsChange)
            ? 1048576
            : 524288);
        }
        if (((changed & 29360128) == 0)) {
            dirty |= (composer.a(inverted)
            ? 8388608
            : 4194304);
        }
        // Same skip test as BlackWhiteDropdown: the body is skipped only when all eight slots hold
        // their lower code, bit 0 is clear and composer.k() is true.
        if ((0x16db6db & dirty) == 4793490 && composer.k()) {
            composer.I();
        }
        else {
            if (g1.o_2.I())
                g1.o_2.T(710656699, dirty, -1, "com.selbelor.android.scanner.composables.BlackWhiteSliders (BlackWhiteDropdown.kt:114)");
            // Four states are created only while their slot holds the a() marker: contrast and
            // brightness as h1_2 via t1_2.a, threshold as j1_2 via r2_2.a, and inverted via
            // c3_2.i. Later changes to those four arguments therefore do not reset the states, and
            // the controls keep showing the local values.
            composer.z(-492369756);
            Object rememberedContrast = composer.A();
            g1.m.a_2 composerCompanion = g1.m.a;
            if (rememberedContrast == composerCompanion.a()) {
                rememberedContrast = t1_2.a(contrast);
                composer.r(rememberedContrast);
            }
            composer.O();
            final h1_2 contrastState = (h1_2) rememberedContrast;
            composer.z(-492369756);
            Object rememberedBrightness = composer.A();
            if (rememberedBrightness == composerCompanion.a()) {
                rememberedBrightness = t1_2.a(brightness);
                composer.r(rememberedBrightness);
            }
            composer.O();
            final h1_2 brightnessState = (h1_2) rememberedBrightness;
            composer.z(-492369756);
            Object rememberedThreshold = composer.A();
            if (rememberedThreshold == composerCompanion.a()) {
                rememberedThreshold = r2_2.a(threshold);
                composer.r(rememberedThreshold);
            }
            composer.O();
            final j1_2 thresholdState = (j1_2) rememberedThreshold;
            composer.z(-492369756);
            Object rememberedInverted = composer.A();
            if (rememberedInverted == composerCompanion.a()) {
                rememberedInverted = c3_2.i(inverted, null, 2, null);
                composer.r(rememberedInverted);
            }
            composer.O();
            final m1_2 invertedState = (m1_2) rememberedInverted;

            // One colors object, built from R.color.item_selected_state, is shared by all three
            // l0_2.a controls. Its fourth color is that same color passed through w1.m1_2.l with
            // 0.5F.
            androidx.compose.material3.h0_2 colors = j0_2.a.c(p2.b_2.a(R.color.item_selected_state, composer, 0),
                    p2.b_2.a(R.color.item_selected_state, composer, 0), 0L,
                    w1.m1_2.l(p2.b_2.a(R.color.item_selected_state, composer, 0), 0.5F, 0.0F, 0.0F, 0.0F, 14, null), 0L, 0L,
                    0L, 0L, 0L, 0L, composer, 0, 6, 1012);

            androidx.compose.ui.e_2.a_2 modifier = androidx.compose.ui.e_2.a_5;
            // The outer column's modifier passes 16 through c_2.i. Its node setup mirrors the row
            // in BlackWhiteDropdown, and its closing calls come after those of the inner column.
            androidx.compose.ui.e_2 paddedModifier = androidx.compose.foundation.layout.c_2.i(modifier, e3.h_2.f(16));
            u0.a_2 arrangement = u0.a_2.a;
            u0.a_2.e_2 verticalArrangement = arrangement.e();
            composer.z(-483455358);
            r1.b_2.a_2 alignment = r1.b_2.a;
            f0_2 columnMeasurePolicy = u0.g_2.a(verticalArrangement, alignment.h(), composer, 6);
            composer.z(-1323940314);
            int compositeKeyHash = g1.j_2.a(composer, 0);
            w_2 localMap = composer.p();
            l2.g_2.a_2 uiNode = l2.g_2.u;
            kotlin.jvm.functions.Function0 factory = uiNode.a();
            Function3 materializerOf = j2.w_2.b(paddedModifier);
            if (!(composer.l() instanceof g1.f_2)) {
                g1.j_2.b();
            }
            composer.F();
            if (composer.h()) {
                composer.D(factory);
            }
            else {
                composer.q();
            }
            g1.m updater = p3_2.a(composer);

            p3_2.b(updater, columnMeasurePolicy, uiNode.e());
            p3_2.b(updater, localMap, uiNode.g());

            kotlin.jvm.functions.Function2 setCompositeKeyHash = uiNode.b();
            if (updater.h() || !cl.p_2.a(updater.A(), compositeKeyHash)) {
                updater.r(compositeKeyHash);
                updater.f(compositeKeyHash, setCompositeKeyHash);
            }

            materializerOf.t0(l2_2.a(l2_2.b(composer)), composer, 0);
            composer.z(2058660585);
            u0.i_2 rowScope = u0.i_2.a;

            // Each control follows a t0_2.b text from a string resource, drawn with
            // colorCompanion.g() and the style from materialTheme.c(...).c(). The order is
            // brightness, contrast, threshold, then the invert switch.
            String brightnessLabel = p2.g_2.a(R.string.adjust_brightness, composer, 0);
            v_2 materialTheme = v_2.a;
            int themeStable = v_2.b;
            g0_2 brightnessStyle = materialTheme.c(composer, themeStable).c();
            w1.m1_2.a_2 colorCompanion = w1.m1_2.b;
            t0_2.b(brightnessLabel,
                    null,
                    colorCompanion.g(),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    brightnessStyle,
                    composer,
                    384,
                    0,
                    65530);

            // The shown value comes from brightnessState, not the brightness argument, so it
            // follows what BrightnessChange last wrote.
            float brightnessValue = BlackWhiteDropdownKt.getBrightness(brightnessState);
            composer.z(511388516);

            // The non-short-circuit | runs both P calls on every pass. The callback is rebuilt
            // when either returns true, so a new onBrightnessChange from the caller replaces the
            // captured one.
            boolean changedBrightness = composer.P(brightnessState) | composer.P(onBrightnessChange);
            Object rememberedBrightnessChange = composer.A();
            if (changedBrightness || rememberedBrightnessChange == composerCompanion.a()) {
                class BrightnessChange extends cl.Function3 implements kotlin.jvm.functions.Function1 {
                    BrightnessChange() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object object) {
                        this.invoke(((Number)object).floatValue());
                        return Unit.INSTANCE;
                    }

                    /**
                     * Writes the local state first, then forwards the same float, boxed, to the
                     * caller; for example 40.5 is stored and then passed to onBrightnessChange.
                     */
                    public final void invoke(float it) {
                        accessSetBrightness(brightnessState, it);
                        onBrightnessChange.invoke(Float.valueOf(it));
                    }
                }
                rememberedBrightnessChange = new BrightnessChange();
                composer.r(rememberedBrightnessChange);
            }
            composer.O();
            // Bounds of -255 and 255 come from il.g_2.b, and the remembered callback object is
            // passed instead of a new one each pass.
            l0_2.a(brightnessValue, (kotlin.jvm.functions.Function1) rememberedBrightnessChange,
                    null,
                    false,
                    il.g_2.b(-255.0F, 255.0F),
                    0,
                    null,
                    colors,
                    null,
                    composer,
                    0,
                    364);
            String contrastLabel = p2.g_2.a(R.string.adjust_contrast, composer, 0);
            g0_2 contrastStyle = materialTheme.c(composer, themeStable).c();
            t0_2.b(contrastLabel, null, colorCompanion.g(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, contrastStyle, composer, 384, 0, 65530);
            // Contrast repeats the brightness pattern, with its own remembered callback and bounds
            // of 0 and 5.
            float contrastValue = BlackWhiteDropdownKt.getContrast(contrastState);
            composer.z(511388516);

            boolean changedContrast = composer.P(contrastState) | composer.P(onContrastChange);
            Object rememberedContrastChange = composer.A();
            if (changedContrast || rememberedContrastChange == composerCompanion.a()) {
                class ContrastChange extends cl.Function3 implements kotlin.jvm.functions.Function1 {
                    ContrastChange() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object object) {
                        this.invoke(((Number)object).floatValue());
                        return Unit.INSTANCE;
                    }

                    /**
                     * Local contrastState is updated before onContrastChange receives the boxed
                     * value, so the local state changes even if the caller ignores the event.
                     */
                    public final void invoke(float it) {
                        accessSetContrast(contrastState, it);
                        onContrastChange.invoke(Float.valueOf(it));
                    }
                }

                rememberedContrastChange = new ContrastChange();
                composer.r(rememberedContrastChange);
            }
            composer.O();

            l0_2.a(contrastValue, (kotlin.jvm.functions.Function1) rememberedContrastChange, null, false, il.g_2.b(0.0F, 5.0F), 0, null, colors, null, composer, 0, 364);
            String thresholdLabel = p2.g_2.a(R.string.adjust_threshold, composer, 0);
            g0_2 thresholdStyle = materialTheme.c(composer, themeStable).c();
            t0_2.b(thresholdLabel, null, colorCompanion.g(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, thresholdStyle, composer, 384, 0, 65530);
            // getThreshold returns an int that widens to float for the control; a stored 128 is
            // shown as 128.0.
            float thresholdValue = BlackWhiteDropdownKt.getThreshold(thresholdState);
            composer.z(511388516);
            boolean changedThreshold = composer.P(thresholdState) | composer.P(onThresholdChange);
            Object rememberedThresholdChange = composer.A();
            if (changedThreshold || rememberedThresholdChange == composerCompanion.a()) {
                class ThresholdChange extends cl.Function3 implements kotlin.jvm.functions.Function1 {
                    ThresholdChange() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object it) {
                        this.invoke(((Number) it).floatValue());
                        return Unit.INSTANCE;
                    }

                    /**
                     * The cast truncates toward zero, so 127.9 becomes 127. That same int goes to
                     * both thresholdState and onThresholdChange, so the two never differ by a
                     * fraction.
                     */
                    public final void invoke(float it) {
                        int value = (int) it;
                        accessSetThreshold(thresholdState, value);
                        onThresholdChange.invoke(Integer.valueOf(value));
                    }
                }

                rememberedThresholdChange = new ThresholdChange();
                composer.r(rememberedThresholdChange);
            }
            composer.O();
            // Bounds of 0 and 255, with 254 in the argument where the other two controls pass 0.
            l0_2.a(thresholdValue, (kotlin.jvm.functions.Function1) rememberedThresholdChange, null, false, il.g_2.b(0.0F, 255.0F), 254, null, colors, null, composer, 196608, 332);
            // The nested column for the invert row is built from d_2.f on the plain modifier. It
            // repeats the outer node setup, and its four closing calls must run before the outer
            // four.
            androidx.compose.ui.e_2 fillMaxWidth = androidx.compose.foundation.layout.d_2.f(modifier, 0.0F, 1, null);
            u0.a_2.e_2 innerArrangement = arrangement.e();
            composer.z(-483455358);
            f0_2 innerMeasurePolicy = u0.g_2.a(innerArrangement, alignment.h(), composer, 6);
            composer.z(-1323940314);
            int innerKeyHash = g1.j_2.a(composer, 0);
            w_2 innerLocalMap = composer.p();
            kotlin.jvm.functions.Function0 innerFactory = uiNode.a();
            Function3 innerMaterializerOf = j2.w_2.b(fillMaxWidth);
            if (!(composer.l() instanceof g1.f_2)) {
                g1.j_2.b();
            }
            composer.F();
            if (composer.h()) {
                composer.D(innerFactory);
            }
            else {
                composer.q();
            }
            g1.m innerUpdater = p3_2.a(composer);

            p3_2.b(innerUpdater, innerMeasurePolicy, uiNode.e());
            p3_2.b(innerUpdater, innerLocalMap, uiNode.g());

            kotlin.jvm.functions.Function2 innerSetCompositeKeyHash = uiNode.b();
            if (innerUpdater.h() || !cl.p_2.a(innerUpdater.A(), innerKeyHash)) {
                innerUpdater.r(innerKeyHash);
                innerUpdater.f(innerKeyHash, innerSetCompositeKeyHash);
            }

            innerMaterializerOf.t0(l2_2.a(l2_2.b(composer)), composer, 0);
            composer.z(2058660585);
            String invertLabel = p2.g_2.a(R.string.invert_color, composer, 0);
            g0_2 invertStyle = materialTheme.c(composer, themeStable).c();
            t0_2.b(invertLabel, null, colorCompanion.g(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, invertStyle, composer, 384, 0, 65530);
            // The switch position comes from invertedState rather than the inverted argument.
            boolean invertSwitchState = BlackWhiteDropdownKt.readInverted(invertedState);
            // Only the second color is taken from R.color.item_selected_state; r0_2.c shifted left
            // by 18 goes among the trailing integers.
            q0_2 switchColors = r0_2.a.a(0L, p2.b_2.a(R.color.item_selected_state, composer, 0), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, composer, 0, r0_2.c << 18, 65533);
            composer.z(511388516);
            boolean changedInverted = composer.P(invertedState) | composer.P(onInvertColorsChange);
            Object rememberedInvertedChange = composer.A();
            if (changedInverted || rememberedInvertedChange == composerCompanion.a()) {
                class InvertedChange extends cl.Function3 implements kotlin.jvm.functions.Function1 {
                    InvertedChange() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object it) {
                        this.invoke(((Boolean) it).booleanValue());
                        return Unit.INSTANCE;
                    }

                    /**
                     * Stores the new flag locally, then forwards it, boxed, to
                     * onInvertColorsChange.
                     */
                    public final void invoke(boolean invert) {
                        accessWriteInverted(invertedState, invert);
                        onInvertColorsChange.invoke(Boolean.valueOf(invert));
                    }
                }
                rememberedInvertedChange = new InvertedChange();
                composer.r(rememberedInvertedChange);
            }
            composer.O();

            s0_2.a(invertSwitchState,
                    (kotlin.jvm.functions.Function1) rememberedInvertedChange,
                    null,
                    null,
                    false,
                    switchColors,
                    null,
                    composer,
                    0,
                    0x5C);

            // The first four calls close the inner column (O, t, O, O) and the next four close the
            // outer column, the reverse of how they were opened.
            composer.O();
            composer.t();
            composer.O();
            composer.O();
            composer.O();
            composer.t();
            composer.O();
            composer.O();
            if (g1.o_2.I()) {
                g1.o_2.S();
            }
        }
        // When composer.m() returns non-null, the restart lambda goes through
        // accessBlackWhiteSliders with the captured arguments and with changed, bit 0 set, passed
        // through c2_2.a.
        j2_2 endRestartGroup = composer.m();
        if (endRestartGroup != null) {
            class RestartSliders extends cl.Function3 implements kotlin.jvm.functions.Function2 {
                RestartSliders() {
                    super(2);
                }

                @Override
                public Object invoke(Object object, Object object2) {
                    this.invoke((g1.m)object, ((Number)object2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(g1.m composer, int it) {
                    BlackWhiteDropdownKt.accessBlackWhiteSliders(onContrastChange, onBrightnessChange, onThresholdChange, contrast, brightness, threshold, onInvertColorsChange, inverted, composer, c2_2.a((changed | 1)));
                }
            }
            endRestartGroup.a(new RestartSliders());
        }
    }

    /**
     * Writes through h1_2.n. BrightnessChange reaches this only via accessSetBrightness.
     */
    public static final void setBrightness(h1_2 brightnessState, float value) {
        brightnessState.n(value);
    }

    /**
     * Reads the int held in the threshold state via j1_2.d; BlackWhiteSliders widens it to float
     * for its control.
     */
    public static final int getThreshold(j1_2 thresholdState) {
        return thresholdState.d();
    }

    /**
     * Writes the already-truncated int from ThresholdChange via j1_2.f.
     */
    public static final void setThreshold(j1_2 thresholdState, int value) {
        thresholdState.f(value);
    }

    /**
     * Unboxes the Boolean seeded from the inverted argument by c3_2.i.
     */
    public static final boolean readInverted(m1_2 invertedState) {
        return (Boolean) invertedState.getValue_2();
    }

    /**
     * Boxes explicitly with Boolean.valueOf; writeExpanded reaches the same result through
     * autoboxing.
     */
    public static final void writeInverted(m1_2 invertedState, boolean value) {
        invertedState.setValue(Boolean.valueOf(value));
    }

    /**
     * Reads the float through h1_2.a(); getBrightness reads its own state the same way.
     */
    public static final float getContrast(h1_2 contrastState) {
        return contrastState.a();
    }

    /**
     * Shares h1_2.n with setBrightness, because both states are h1_2 objects created by t1_2.a.
     */
    public static final void setContrast(h1_2 contrastState, float value) {
        contrastState.n(value);
    }

    public static final float getBrightness(h1_2 brightnessState) {
        return brightnessState.a();
    }

    // Accessors used by the lambda classes

    public static final boolean accessReadExpanded(m1_2 expandedState) {
        // Delegates straight to readExpanded so the lambda classes share one read path.
        return readExpanded(expandedState);
    }

    /**
     * Delegates to writeExpanded; ToggleExpanded writes the negated value here and DismissMenu
     * writes false.
     */
    public static final void accessWriteExpanded(m1_2 expandedState, boolean value) {
        writeExpanded(expandedState, value);
    }

    /**
     * Entry point used by SliderMenuItems and RestartSliders. It forwards all ten arguments
     * unchanged.
     */
    public static final void accessBlackWhiteSliders(kotlin.jvm.functions.Function1 onContrastChange, kotlin.jvm.functions.Function1 onBrightnessChange,
            kotlin.jvm.functions.Function1 onThresholdChange, float contrast, float brightness, int threshold, kotlin.jvm.functions.Function1 onInvertColorsChange,
            boolean inverted, g1.m parentComposer, int changed) {
        BlackWhiteSliders(onContrastChange, onBrightnessChange, onThresholdChange, contrast, brightness, threshold,
                onInvertColorsChange, inverted, parentComposer, changed);
    }

    public static final void accessSetBrightness(h1_2 brightnessState, float value) {
        setBrightness(brightnessState, value);
    }

    public static final void accessSetThreshold(j1_2 thresholdState, int value) {
        setThreshold(thresholdState, value);
    }

    public static final void accessWriteInverted(m1_2 invertedState, boolean value) {
        writeInverted(invertedState, value);
    }

    public static final void accessSetContrast(h1_2 contrastState, float value) {
        setContrast(contrastState, value);
    }

    /**
     * Closes the dropdown menu.
     */
    public static final class DismissMenu extends cl.Function3 implements kotlin.jvm.functions.Function0 {
        /**
         * The same state object created in BlackWhiteDropdown, so writing false here is seen by
         * the toggle and by MenuContent.
         */
        public final m1_2 expandedState;

        public DismissMenu(m1_2 expandedState) {
            super(0);
            this.expandedState = expandedState;
        }

        /**
         * Writes false on every call, so repeated dismiss requests leave the flag false.
         */
        public final void dismiss() {
            BlackWhiteDropdownKt.accessWriteExpanded(expandedState, false);
        }

        @Override
        public Object invoke() {
            dismiss();
            return Unit.INSTANCE;
        }
    }

    /**
     * Content of the dropdown menu: the black-and-white sliders.
     */
    public static final class SliderMenuItems extends cl.Function3 implements Function3 {
        public final kotlin.jvm.functions.Function1 onContrastChange;
        public final kotlin.jvm.functions.Function1 onBrightnessChange;
        public final kotlin.jvm.functions.Function1 onThresholdChange;
        public final float contrast;
        public final float brightness;
        public final int threshold;
        public final kotlin.jvm.functions.Function1 onInvertColorsChange;
        public final boolean inverted;
        /**
         * Holds BlackWhiteDropdown's full dirty flags; content keeps only the eight parameter
         * slots before passing them on.
         */
        public final int changed;

        public SliderMenuItems(kotlin.jvm.functions.Function1 onContrastChange, kotlin.jvm.functions.Function1 onBrightnessChange, kotlin.jvm.functions.Function1 onThresholdChange,
                float contrast, float brightness, int threshold, kotlin.jvm.functions.Function1 onInvertColorsChange, boolean inverted,
                int changed) {
            super(3);
            this.onContrastChange = onContrastChange;
            this.onBrightnessChange = onBrightnessChange;
            this.onThresholdChange = onThresholdChange;
            this.contrast = contrast;
            this.brightness = brightness;
            this.threshold = threshold;
            this.onInvertColorsChange = onInvertColorsChange;
            this.inverted = inverted;
            this.changed = changed;
        }

        /**
         * Checks the receiver scope with cl.p_2.f and otherwise ignores it; the sliders are
         * composed directly with the stored arguments.
         */
        public final void content(u0.h_2 dropdownScope, g1.m composer, int it) {
            cl.p_2.f(dropdownScope, "$this$DropdownMenu");
            // 0x51 keeps bits 0, 4 and 6. The body is skipped only when exactly bit 4 remains and
            // composer.k() is true.
            if ((it & 0x51) == 16 && composer.k()) {
                composer.I();
            } else {
                if (g1.o_2.I())
                    g1.o_2.T(812962834, it, -1, "com.selbelor.android.scanner.composables.BlackWhiteDropdown.<anonymous>.<anonymous>.<anonymous> (BlackWhiteDropdown.kt:83)");
                int i = changed;
                // The OR of the eight slot masks is 33554430, bits 1 through 24, so only bit 0 and
                // bits above 24 are dropped. For example 4793490 passes through unchanged and
                // 4793491 becomes 4793490.
                BlackWhiteDropdownKt.accessBlackWhiteSliders(onContrastChange, onBrightnessChange, onThresholdChange,
                        contrast, brightness, threshold, onInvertColorsChange, inverted, composer,
                        (i & 14) | (i & 112) | (i & 896) | (i & 7168) | (57344 & i)
                                | (i & 458752) | (3670016 & i) | (i & 29360128));
                if (g1.o_2.I())
                    g1.o_2.S();
            }
        }

        /**
         * Function3 entry point: casts the three arguments, runs content and returns Unit.
         */
        @Override
        public Object t0(Object object, Object object2, Object object3) {
            content((u0.h_2) object, (g1.m) object2, ((Number) object3).intValue());
            return Unit.INSTANCE;
        }
    }
}
