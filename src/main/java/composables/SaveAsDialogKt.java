/*
 * Builds a save-as dialog from two state objects made on first use, an expanded flag that starts
 * false and a selected-format string seeded from fileType, and hands material3.c_2.b a
 * dismiss-request callback plus content lambdas. ConfirmButton and DismissButton forward to
 * onConfirm and onDismiss through OnConfirmLambda and OnDismissLambda. DialogText builds a body
 * holding a caption, a row showing the upper-cased selection, and the format menu. OpenMenuLambda
 * sets the flag, while CloseMenuLambda and each FormatItemClick clear it, the latter also writing
 * the selection and fileType. The typed helpers at the bottom cast m1_2 values to Boolean or
 * String.
 */
package composables;

import androidx.compose.material3.s_2;
import androidx.compose.material3.t0_2;

import kotlin.jvm.internal.Lambda;

import com.selbelor.android.scanner.R;

import g1.c2_2;
import g1.c3_2;
import g1.j2_2;
import g1.l2_2;
import g1.m1_2;
import g1.p3_2;
import g1.w_2;

import j2.f0_2;

import java.util.Locale;

import kotlin.Unit;

import u0.h0_2;
import u0.i0_2;
import u0.k0_2;

public abstract class SaveAsDialogKt {
    /**
     * Unboxes the state's value as a Boolean; a value of another type throws ClassCastException,
     * and null throws NullPointerException on unboxing.
     */
    public static final boolean readFlag(m1_2 state) { return ((Boolean) state.getValue_2()).booleanValue(); }

    /**
     * The boolean is autoboxed before storing, so readFlag's cast to Boolean holds for values
     * written here.
     */
    public static final void writeFlag(m1_2 state, boolean value) {
        state.setValue(value);
    }

    /**
     * fileType is shared with the menu: its value seeds selectedFormat once and FormatItemClick
     * writes the chosen extension back into it; i is kept unchanged for the restart block.
     */
    public static final void SaveAsDialog(final kotlin.jvm.functions.Function0 onConfirm, final kotlin.jvm.functions.Function0 onDismiss, final m1_2 fileType, g1.m composer, final int i) {
        int dirty = i;
        cl.p_2.f(onConfirm, "onConfirm");
        cl.p_2.f(onDismiss, "onDismiss");
        cl.p_2.f(fileType, "fileType");
        g1.m composerState = composer.j(1913503386);
        // Each argument adds one of two bits only when its slot in i is zero: onConfirm 4 or 2,
        // onDismiss 32 or 16, fileType 256 or 128.
        if ((i & 14) == 0) {
            dirty = (composerState.C(onConfirm) ? 4 : 2) | i;
        }
        if ((i & 112) == 0) {
            dirty |= composerState.C(onDismiss) ? 32 : 16;
        }
        // Example: i = 0 with all three checks false gives 2|16|128 = 146, and 146 & 731 = 146; if
        // onConfirm's check is true the value is 148, 148 & 731 = 144, and the body runs.
        int dirtyFlags = (i & 896) == 0 ? dirty | (composerState.P(fileType) ? 256 : 128) : dirty;
        // Skip when no argument changed and the composer allows skipping
        if ((dirtyFlags & 731) == 146 && composerState.k()) {
            composerState.I();
        } else {
            if (g1.o_2.I()) {
                g1.o_2.T(1913503386, dirtyFlags, -1, "com.sampleco.android.scanner.composables.SaveAsDialog (SaveAsDialog.kt:40)");
            }
            // Only when A() returns the g1.m.a.a() marker is a new state holding Boolean.FALSE
            // built by c3_2.i and passed to r(); otherwise the returned object is cast and reused.
            composerState.z(-492369756);
            Object it$iv = composerState.A();
            if (it$iv == g1.m.a.a()) {
                it$iv = c3_2.i(Boolean.FALSE, null, 2, null);
                composerState.r(it$iv);
            }
            final m1_2 expanded = (m1_2) it$iv;
            composerState.O();
            composerState.z(-492369756);
            Object it$iv2 = composerState.A();
            if (it$iv2 == g1.m.a.a()) {
                // Seeded with fileType's value only when first built, so later outside changes to
                // fileType do not reset it; the value must be a non-null String, since DialogText
                // casts and upper-cases it.
                it$iv2 = c3_2.i(fileType.getValue_2(), null, 2, null);
                composerState.r(it$iv2);
            }
            final m1_2 selectedFormat = (m1_2) it$iv2;
            composerState.O();
            composerState.z(1157296644);
            boolean onDismissChanged = composerState.P(onDismiss);
            Object onDismissRequest = composerState.A();
            // The dismiss-request callback is rebuilt only when P(onDismiss) is true or the marker
            // is read; otherwise the earlier instance is reused.
            if (onDismissChanged || onDismissRequest == g1.m.a.a()) {
                // Captures onDismiss from the enclosing call and forwards to it, the same effect
                // OnDismissLambda gives the dismiss button.
                final class DismissRequest extends Lambda implements kotlin.jvm.functions.Function0 {
                    public DismissRequest() {
                        super(0);
                    }

                    public final void run() {
                        onDismiss.invoke();
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }
                onDismissRequest = new DismissRequest();
                composerState.r(onDismissRequest);
            }
            composerState.O();
            // Content for the confirm slot; 1546862818 is also the key passed with it to n1.c_2.b
            // below, and each sibling lambda follows the same rule.
            final class ConfirmButton extends Lambda implements kotlin.jvm.functions.Function2 {
                public ConfirmButton() {
                    super(2);
                }

                public final void content(g1.m composer2, int i) {
                    if (((i & 11) ^ 2) == 0 && composer2.k()) {
                        composer2.I();
                        return;
                    }
                    if (g1.o_2.I()) {
                        g1.o_2.T(1546862818, i, -1, "com.sampleco.android.scanner.composables.SaveAsDialog.<anonymous> (SaveAsDialog.kt:102)");
                    }
                    final kotlin.jvm.functions.Function0 onConfirm2 = onConfirm;
                    composer2.z(1157296644);
                    boolean onConfirm$iv$iv = composer2.P(onConfirm2);
                    Object it$iv$iv = composer2.A();
                    // OnConfirmLambda is rebuilt only when P(onConfirm2) is true or the marker is
                    // read, so h_2.b keeps one callback object while onConfirm is unchanged.
                    if (onConfirm$iv$iv || it$iv$iv == g1.m.a.a()) {
                        it$iv$iv = new OnConfirmLambda(onConfirm2);
                        composer2.r(it$iv$iv);
                    }
                    composer2.O();
                    // h_2.b gets the callback first and SaveAsDialogLambdas lambda_1 as its
                    // content argument; DismissButton repeats this with lambda_2.
                    androidx.compose.material3.h_2.b((kotlin.jvm.functions.Function0) it$iv$iv, null, false, null, null, null, null, null, null, SaveAsDialogLambdas.INSTANCE.getLambda_1$app_vanillaRelease(), composer2, 805306368, 510);
                    if (g1.o_2.I()) {
                        g1.o_2.S();
                    }
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    content((g1.m) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            final class DismissButton extends Lambda implements kotlin.jvm.functions.Function2 {
                public DismissButton() {
                    super(2);
                }

                public final void content(g1.m composer2, int i) {
                    if (((i & 11) ^ 2) == 0 && composer2.k()) {
                        composer2.I();
                        return;
                    }
                    if (g1.o_2.I()) {
                        g1.o_2.T(1390882276, i, -1, "com.sampleco.android.scanner.composables.SaveAsDialog.<anonymous> (SaveAsDialog.kt:109)");
                    }
                    final kotlin.jvm.functions.Function0 onDismiss2 = onDismiss;
                    composer2.z(1157296644);
                    boolean onDismiss$iv$iv = composer2.P(onDismiss2);
                    Object it$iv$iv = composer2.A();
                    if (onDismiss$iv$iv || it$iv$iv == g1.m.a.a()) {
                        it$iv$iv = new OnDismissLambda(onDismiss2);
                        composer2.r(it$iv$iv);
                    }
                    composer2.O();
                    androidx.compose.material3.h_2.b((kotlin.jvm.functions.Function0) it$iv$iv, null, false, null, null, null, null, null, null, SaveAsDialogLambdas.INSTANCE.getLambda_2$app_vanillaRelease(), composer2, 805306368, 510);
                    if (g1.o_2.I()) {
                        g1.o_2.S();
                    }
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    content((g1.m) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Dialog body: a column whose modifier carries OpenMenuLambda, holding the caption,
            // then a row with the selection, then the format menu.
            final class DialogText extends Lambda implements kotlin.jvm.functions.Function2 {
                public DialogText() {
                    super(2);
                }

                public final void content(g1.m composer2, int i) {
                    if (((i & 11) ^ 2) == 0 && composer2.k()) {
                        composer2.I();
                        return;
                    }
                    if (g1.o_2.I()) {
                        g1.o_2.T(1156911463, i, -1, "com.sampleco.android.scanner.composables.SaveAsDialog.<anonymous> (SaveAsDialog.kt:51)");
                    }
                    androidx.compose.ui.e_2.a_2 companion = androidx.compose.ui.e_2.a_5;
                    androidx.compose.ui.e_2 fillWidth = androidx.compose.foundation.layout.d_2.f(companion, 0.0f, 1, null);
                    composer2.z(1157296644);
                    boolean expandedChanged = composer2.P(expanded);
                    Object openMenu = composer2.A();
                    if (expandedChanged || openMenu == g1.m.a.a()) {
                        openMenu = new OpenMenuLambda(expanded);
                        composer2.r(openMenu);
                    }
                    composer2.O();
                    // OpenMenuLambda reaches the body through foundation.d_2.e on the full-width
                    // modifier, so one handler covers the caption and the row alike.
                    androidx.compose.ui.e_2 modifier = androidx.compose.foundation.d_2.e(fillWidth, false, null, null, (kotlin.jvm.functions.Function0) openMenu, 7, null);
                    u0.a_2 arrangement = u0.a_2.a;
                    u0.a_2.e_2 spacing = arrangement.n(e3.h_2.f(8));
                    composer2.z(-483455358);
                    r1.b_2.a_2 alignment = r1.b_2.a;
                    f0_2 columnMeasurePolicy = u0.g_2.a(spacing, alignment.h(), composer2, 6);
                    composer2.z(-1323940314);
                    int compositeKeyHash$iv = g1.j_2.a(composer2, 0);
                    w_2 localMap$iv = composer2.p();
                    l2.g_2.a_2 aVar = l2.g_2.u;
                    kotlin.jvm.functions.Function0 factory$iv$iv = aVar.a();
                    kotlin.jvm.functions.Function3 materializerOf$iv = j2.w_2.b(modifier);
                    if (!(composer2.l() instanceof g1.f_2)) {
                        g1.j_2.b();
                    }
                    composer2.F();
                    if (composer2.h()) {
                        composer2.D(factory$iv$iv);
                    } else {
                        composer2.q();
                    }
                    g1.m composer$iv$iv = p3_2.a(composer2);
                    p3_2.b(composer$iv$iv, columnMeasurePolicy, aVar.e());
                    p3_2.b(composer$iv$iv, localMap$iv, aVar.g());
                    kotlin.jvm.functions.Function2 block$iv$iv = aVar.b();
                    // The key hash is stored and f() run with block$iv$iv only when h() is true or
                    // the stored value differs under cl.p_2.a; an unchanged hash skips both. The
                    // row below repeats this sequence with its $iv2 locals.
                    if (composer$iv$iv.h() || !cl.p_2.a(composer$iv$iv.A(), Integer.valueOf(compositeKeyHash$iv))) {
                        composer$iv$iv.r(Integer.valueOf(compositeKeyHash$iv));
                        composer$iv$iv.f(Integer.valueOf(compositeKeyHash$iv), block$iv$iv);
                    }
                    materializerOf$iv.t0(l2_2.a(l2_2.b(composer2)), composer2, 0);
                    composer2.z(2058660585);
                    u0.i_2 columnScope = u0.i_2.a;
                    // The caption comes from R.string.save_as_format through p2.g_2.a, so it
                    // follows the app's string resources.
                    t0_2.b(p2.g_2.a(R.string.save_as_format, composer2, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    r1.b_2.c_2 verticalCenter = alignment.f();
                    u0.a_2.e_2 spaceBetween = arrangement.e();
                    androidx.compose.ui.e_2 modifier2 = androidx.compose.foundation.layout.d_2.f(companion, 0.0f, 1, null);
                    composer2.z(693286680);
                    f0_2 rowMeasurePolicy = h0_2.a(spaceBetween, verticalCenter, composer2, 54);
                    composer2.z(-1323940314);
                    int compositeKeyHash$iv2 = g1.j_2.a(composer2, 0);
                    w_2 localMap$iv2 = composer2.p();
                    kotlin.jvm.functions.Function0 factory$iv$iv2 = aVar.a();
                    kotlin.jvm.functions.Function3 materializerOf$iv2 = j2.w_2.b(modifier2);
                    if (!(composer2.l() instanceof g1.f_2)) {
                        g1.j_2.b();
                    }
                    composer2.F();
                    if (composer2.h()) {
                        composer2.D(factory$iv$iv2);
                    } else {
                        composer2.q();
                    }
                    g1.m composer$iv$iv2 = p3_2.a(composer2);
                    p3_2.b(composer$iv$iv2, rowMeasurePolicy, aVar.e());
                    p3_2.b(composer$iv$iv2, localMap$iv2, aVar.g());
                    kotlin.jvm.functions.Function2 block$iv$iv2 = aVar.b();
                    if (composer$iv$iv2.h() || !cl.p_2.a(composer$iv$iv2.A(), Integer.valueOf(compositeKeyHash$iv2))) {
                        composer$iv$iv2.r(Integer.valueOf(compositeKeyHash$iv2));
                        composer$iv$iv2.f(Integer.valueOf(compositeKeyHash$iv2), block$iv$iv2);
                    }
                    materializerOf$iv2.t0(l2_2.a(l2_2.b(composer2)), composer2, 0);
                    composer2.z(2058660585);
                    k0_2 rowScope = k0_2.a;
                    // Upper-casing here keeps the display the same whatever the stored case: a
                    // seed of "abc" from fileType and a later "ABC" from FormatItemClick both show
                    // ABC.
                    String text$iv = SaveAsDialogKt.getSelectedFormat(selectedFormat).toUpperCase(Locale.ROOT);
                    cl.p_2.e(text$iv, "toUpperCase(...)");
                    long textColor = w1.m1_2.b.a();
                    // The selection text uses w1.m1_2.b.a(), the same value FormatItemContent
                    // passes for the entry matching fileType.
                    t0_2.b(text$iv, i0_2.a(rowScope, companion, 1.0f, false, 2, null), textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 384, 0, 131064);
                    // Which of d1.d_2.a and d1.c_2.a goes to s_2.a depends on the expanded flag,
                    // so this element changes whenever the flag flips; its second argument comes
                    // from R.string.save_as_dropdown.
                    s_2.a(SaveAsDialogKt.isExpanded(expanded) ? d1.d_2.a(c1.a_2.a_3.a) : d1.c_2.a(c1.a_2.a_3.a), p2.g_2.a(R.string.save_as_dropdown, composer2, 0), null, 0L, composer2, 0, 12);
                    // These four calls pair, in reverse order, with z(693286680), z(-1323940314),
                    // F() and z(2058660585) made when the row began; the four after the menu pair
                    // with the column's openers the same way, so each list must change with its
                    // partner.
                    composer2.O();
                    composer2.t();
                    composer2.O();
                    composer2.O();
                    // The flag is read once per run of this lambda and passed to d_2.a as a plain
                    // boolean.
                    boolean isExpanded = SaveAsDialogKt.isExpanded(expanded);
                    composer2.z(1157296644);
                    boolean onExpandedChange$iv$iv4 = composer2.P(expanded);
                    Object it$iv$iv4 = composer2.A();
                    if (onExpandedChange$iv$iv4 || it$iv$iv4 == g1.m.a.a()) {
                        // CloseMenuLambda is rebuilt only when P(expanded) is true or the marker
                        // is read.
                        it$iv$iv4 = new CloseMenuLambda(expanded);
                        composer2.r(it$iv$iv4);
                    }
                    composer2.O();
                    // d_2.a gets the flag, CloseMenuLambda and FormatMenuContent wrapped under key
                    // -1655495601, the key FormatMenuContent uses in its own trace call.
                    androidx.compose.material3.d_2.a(isExpanded, (kotlin.jvm.functions.Function0) it$iv$iv4, null, 0L, null, n1.c_2.b(composer2, -1655495601, true, new FormatMenuContent(selectedFormat, fileType, expanded)), composer2, 196608, 28);
                    composer2.O();
                    composer2.t();
                    composer2.O();
                    composer2.O();
                    if (g1.o_2.I()) {
                        g1.o_2.S();
                    }
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    content((g1.m) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // c_2.b receives the dismiss-request callback first, then ConfirmButton,
            // DismissButton, lambda_3 from SaveAsDialogLambdas, and DialogText.
            androidx.compose.material3.c_2.b((kotlin.jvm.functions.Function0) onDismissRequest, n1.c_2.b(composerState, 1546862818, true, new ConfirmButton()), null,
                    n1.c_2.b(composerState, 1390882276, true, new DismissButton()), null, SaveAsDialogLambdas.INSTANCE.getLambda_3$app_vanillaRelease(),
                    n1.c_2.b(composerState, 1156911463, true, new DialogText()), null, 0L, 0L, 0L, 0L, 0.0f, null, composerState, 1772592, 0, 16276);
            if (g1.o_2.I()) {
                g1.o_2.S();
            }
        }
        // Register a restart block so the dialog can be recomposed with the same arguments
        j2_2 scope = composerState.m();
        // When m() returns null the call ends with no restart block.
        if (scope != null) {
            final class Recompose extends Lambda implements kotlin.jvm.functions.Function2 {
                public Recompose() {
                    super(2);
                }

                public final void content(g1.m composer2, int changed) {
                    // The restart passes the original i, not dirtyFlags, through c2_2.a(i | 1) and
                    // ignores its own changed argument; for example i = 0 gives c2_2.a(1).
                    SaveAsDialogKt.SaveAsDialog(onConfirm, onDismiss, fileType, composer2, c2_2.a(i | 1));
                }

                @Override
                public Object invoke(Object o1, Object o2) {
                    content((g1.m) o1, ((Number) o2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new Recompose());
        }
    }

    /**
     * isExpanded and setExpanded name the flag and delegate to readFlag and writeFlag, so the same
     * cast rules apply.
     */
    public static final boolean isExpanded(m1_2 state) {
        return readFlag(state);
    }

    public static final void setExpanded(m1_2 state, boolean z) {
        writeFlag(state, z);
    }

    /**
     * Casts the stored value to String; null passes the cast and is returned as is, while any
     * other type throws ClassCastException.
     */
    public static final String readText(m1_2 state) { return (String) state.getValue_2(); }

    public static final void writeText(m1_2 state, String value) {
        state.setValue(value);
    }

    /**
     * getSelectedFormat and setSelectedFormat are the String counterparts, used by DialogText to
     * read and FormatItemClick to write.
     */
    public static final String getSelectedFormat(m1_2 state) {
        return readText(state);
    }

    public static final void setSelectedFormat(m1_2 state, String str) {
        writeText(state, str);
    }
}
