/*
 * Builds the bottom bar. BottomBar takes a composer keyed 1825724858, hands p0_2.a a
 * BottomBarContent lambda, and registers BottomBarRestart so the scope can rerun BottomBar with
 * the same callback and view model. BottomBarContent emits a box node holding a row node, and both
 * follow the same sequence: measure policy, hash and locals read, node created or reused, then
 * updates applied. Inside the row it emits the add control, whose click handler is cached in a
 * composer slot, and a DragDropRow fed by the view model's items, whose moves return to the view
 * model through MoveItemAction.
 */
package composables;

import androidx.compose.material3.p0_2;
import androidx.compose.material3.r_2;

import kotlin.jvm.internal.Lambda;

import com.selbelor.android.scanner.R;

import g1.c2_2;
import g1.j2_2;
import g1.l2_2;
import g1.p3_2;
import g1.w_2;

import j2.f0_2;

import kotlin.Unit;

import app.ui.dragdrop.DragDropRowKt;

import u0.h0_2;
import u0.k0_2;

import vb.DragDropViewModel;

public abstract class BottomBarKt {
    /**
     * Both arguments must be non-null, as checked first. $changed is the caller's mask, and it is
     * reused with bit 0 set when the restart lambda reruns this function.
     */
    public static final void BottomBar(kotlin.jvm.functions.Function0 onAddClick, DragDropViewModel viewModel, g1.m restartableComposable, final int $changed) {
        cl.Intrinsics.f(onAddClick, "onAddClick");
        cl.Intrinsics.f(viewModel, "viewModel");
        // Everything below uses the composer returned for key 1825724858, not the one passed in.
        // The same key appears in the guarded g1.o_2.T call.
        g1.m composer = restartableComposable.j(1825724858);
        if (g1.o_2.I()) {
            g1.o_2.T(1825724858, $changed, -1, "com.selbelor.android.scanner.composables.BottomBar (BottomBar.kt:34)");
        }
        // Surface content: a box holding a row with the add button and the draggable items
        final class BottomBarContent extends Lambda implements kotlin.jvm.functions.Function2 {
            public BottomBarContent() {
                super(2);
            }

            public final void Content(g1.m $composer, int $flags) {
                // With $flags 2 or 6, the masked value is 2. If $composer.k() also returns true,
                // the whole layout is skipped and only $composer.I() runs.
                if (($flags & 11) == 2 && $composer.k()) {
                    $composer.I();
                } else {
                    if (g1.o_2.I()) {
                        g1.o_2.T(-1696749803, $flags, -1,
                                "com.selbelor.android.scanner.composables.BottomBar.<anonymous> (BottomBar.kt:38)");
                    }
                    // This base modifier is reused for the background, the row, the add control
                    // and the drag row padding.
                    androidx.compose.ui.e_2.a_2 modifier = androidx.compose.ui.e_2.a_5;
                    androidx.compose.ui.e_2 boxModifier = androidx.compose.foundation.c_2.b(modifier,
                            p2.b_2.a(R.color.background, $composer, 0), null, 2, null);
                    // These are captured copies of the outer parameters, read by the handler cache
                    // check and by DragDropRow below.
                    kotlin.jvm.functions.Function0 onAdd = onAddClick;
                    DragDropViewModel model = viewModel;
                    // Box layout node
                    $composer.z(733328855);
                    r1.b_2.a_2 alignment = r1.b_2.a;
                    // The box measure policy is built from alignment.j(). The row below uses
                    // alignment.f() instead.
                    f0_2 boxMeasurePolicy = u0.e_2.h(alignment.j(), false, $composer, 0);
                    $composer.z(-1323940314);
                    // boxHash is read before the node is emitted. It is compared later with the
                    // value held by the updater to decide whether node.b() must run again.
                    int boxHash = g1.j_2.a($composer, 0);
                    w_2 boxLocals = $composer.p();
                    l2.g_2.a_2 node = l2.g_2.u;
                    kotlin.jvm.functions.Function0 boxFactory = node.a();
                    kotlin.jvm.functions.Function3 boxContent = j2.w_2.b(boxModifier);
                    // If $composer.l() is not a g1.f_2, g1.j_2.b() is called before any node work.
                    // The row repeats this check.
                    if (!($composer.l() instanceof g1.f_2)) {
                        g1.j_2.b();
                    }
                    $composer.F();
                    // $composer.h() picks the branch: when it is true, boxFactory is passed to
                    // $composer.D; otherwise $composer.q() is called. The updates below run in
                    // both cases.
                    if ($composer.h()) {
                        $composer.D(boxFactory);
                    } else {
                        $composer.q();
                    }
                    g1.m boxUpdater = p3_2.a($composer);
                    // The measure policy and the locals are handed to p3_2.b with node.e() and
                    // node.g() respectively.
                    p3_2.b(boxUpdater, boxMeasurePolicy, node.e());
                    p3_2.b(boxUpdater, boxLocals, node.g());
                    kotlin.jvm.functions.Function2 setBoxHash = node.b();
                    // The hash step runs only when boxUpdater.h() is true or the stored value
                    // differs. For example, stored 5 with boxHash 5 skips it, while stored 5 with
                    // boxHash 7 stores 7 and calls f with node.b().
                    if (boxUpdater.h() || !cl.Intrinsics.a(boxUpdater.A(), boxHash)) {
                        boxUpdater.r(boxHash);
                        boxUpdater.f(boxHash, setBoxHash);
                    }
                    // The content built from boxModifier is applied after the node is set up and
                    // before any children are emitted.
                    boxContent.t0(l2_2.a(l2_2.b($composer)), $composer, 0);
                    $composer.z(2058660585);
                    androidx.compose.foundation.layout.a_2 boxScope = androidx.compose.foundation.layout.a_2.a;
                    // Row layout node inside the box
                    androidx.compose.ui.e_2 rowModifier = androidx.compose.foundation.layout.c_2.i(androidx.compose.foundation.layout.d_2.f(modifier,
                            0.0F, 1, null), e3.h_2.f(20));
                    r1.b_2.c_2 verticalAlignment = alignment.f();
                    u0.a_2.d_2 horizontalArrangement = u0.a_2.a.f();
                    $composer.z(693286680);
                    // The row policy uses u0.a_2.a.f() and alignment.f(), and the lines that
                    // follow mirror the box sequence with the same node accessors. The row
                    // modifier applies e3.h_2.f(20) over d_2.f(modifier).
                    f0_2 rowMeasurePolicy = h0_2.a(horizontalArrangement, verticalAlignment, $composer, 54);
                    $composer.z(-1323940314);
                    int rowHash = g1.j_2.a($composer, 0);
                    w_2 rowLocals = $composer.p();
                    kotlin.jvm.functions.Function0 rowFactory = node.a();
                    kotlin.jvm.functions.Function3 rowContent = j2.w_2.b(rowModifier);
                    if (!($composer.l() instanceof g1.f_2)) {
                        g1.j_2.b();
                    }
                    $composer.F();
                    if ($composer.h()) {
                        $composer.D(rowFactory);
                    } else {
                        $composer.q();
                    }
                    g1.m rowUpdater = p3_2.a($composer);
                    p3_2.b(rowUpdater, rowMeasurePolicy, node.e());
                    p3_2.b(rowUpdater, rowLocals, node.g());
                    kotlin.jvm.functions.Function2 setRowHash = node.b();
                    // Same rule as the box: rowHash is written only when the updater reports h()
                    // or holds a different value.
                    if (rowUpdater.h() || !cl.Intrinsics.a(rowUpdater.A(), rowHash)) {
                        rowUpdater.r(rowHash);
                        rowUpdater.f(rowHash, setRowHash);
                    }
                    rowContent.t0(l2_2.a(l2_2.b($composer)), $composer, 0);
                    $composer.z(2058660585);
                    k0_2 rowScope = k0_2.a;
                    // The colour comes from R.color.add_button. The elevation is built from p_2.a
                    // with four 0.0F values and 15, and the modifier passes e3.h_2.f(64) to d_2.n.
                    long addButtonColor = p2.b_2.a(R.color.add_button, $composer, 0);
                    androidx.compose.material3.q_2 fabElevation = androidx.compose.material3.p_2.b(androidx.compose.material3.p_2.a,
                            0.0F, 0.0F, 0.0F, 0.0F, 15, null);
                    androidx.compose.ui.e_2 fabModifier = androidx.compose.foundation.layout.d_2.n(modifier, e3.h_2.f(64));
                    // Click handler remembered and recreated only when onAdd changes
                    $composer.z(1157296644);
                    boolean changed = $composer.P(onAdd);
                    Object onClick = $composer.A();
                    // A new AddClickAction is built and stored with r only when P reports true or
                    // the slot holds g1.m.a.a(). Otherwise the stored object is reused, so the
                    // handler identity stays the same across recompositions with the same onAdd.
                    if (changed || onClick == g1.m.a.a()) {
                        onClick = new AddClickAction(onAdd);
                        $composer.r(onClick);
                    }
                    // Closes the z(1157296644) opened for the cached handler before the handler is
                    // passed on.
                    $composer.O();
                    // onClick is cast back to Function0 whether it was freshly built or read from
                    // the slot. The content argument is the shared add-icon lambda from
                    // BottomBarSingletons.
                    r_2.a((kotlin.jvm.functions.Function0) onClick, fabModifier, null, addButtonColor, 0L, fabElevation, null,
                            BottomBarSingletons.instance.getAddIcon(), $composer, 12582960, 84);
                    // DragDropRow gets the view model's items, the model and a MoveItemAction, so
                    // each reported (from, to) pair reaches viewModel.moveItem. Its modifier
                    // passes e3.h_2.f(8) as the first value to c_2.m.
                    DragDropRowKt.DragDropRow(model.getItems(), model, new MoveItemAction(model),
                            androidx.compose.foundation.layout.c_2.m(modifier, e3.h_2.f(8), 0.0F, 0.0F, 0.0F, 14, null), $composer,
                            3144, 0);
                    // These calls close the openings in reverse order. First come the row's
                    // z(2058660585), t(), z(-1323940314) and z(693286680), then the same four for
                    // the box, so every z() and F() opened above stays paired.
                    $composer.O();
                    $composer.t();
                    $composer.O();
                    $composer.O();
                    $composer.O();
                    $composer.t();
                    $composer.O();
                    $composer.O();
                    if (g1.o_2.I()) {
                        g1.o_2.S();
                    }
                }
            }

            @Override
            public Object invoke(Object obj, Object obj2) {
                Content((g1.m) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }
        }
        // BottomBarContent is wrapped by n1.c_2.b under key -1696749803, the same key its Content
        // reports. It is passed to p0_2.a as the eighth argument.
        p0_2.a(null, null, 0L, 0L, 0.0F, 0.0F, null, n1.c_2.b(composer, -1696749803, true, new BottomBarContent()), composer, 12582912, 127);
        if (g1.o_2.I()) {
            g1.o_2.S();
        }
        // composer.m() may return null. Only when it does not is a restart lambda registered
        // through scope.a.
        j2_2 scope = composer.m();
        if (scope != null) {
            // Restarts BottomBar on recomposition
            final class BottomBarRestart extends Lambda implements kotlin.jvm.functions.Function2 {
                public BottomBarRestart() {
                    super(2);
                }

                public final void invoke(g1.m $composer, int $force) {
                    // Reruns BottomBar with the captured callback and view model, ignoring $force.
                    // $changed | 1 goes through c2_2.a, so, for example, 6 becomes 7 before
                    // conversion.
                    BottomBarKt.BottomBar(onAddClick, viewModel, $composer, c2_2.a($changed | 1));
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((g1.m) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.a(new BottomBarRestart());
        }
    }
}
