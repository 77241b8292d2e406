/*
 * Places the R.string.please_wait text above a c0_2.a item using two nested layout nodes. The
 * outer node uses the measure policy from u0.g_2.a, and the inner one is sized from 64 with the
 * policy from u0.e_2.h. Each node follows the same sequence: open groups with z(), read the
 * measure policy, locals and composite key hash, call D(constructor) or q(), write those values
 * through p3_2.b, run the modifier's materializer, then open the content group. The closing calls
 * at the end unwind these openings in reverse.
 */
package composables;

import androidx.compose.material3.c0_2;
import androidx.compose.material3.t0_2;
import androidx.compose.material3.v_2;

import kotlin.jvm.functions.Function2;

import com.selbelor.android.scanner.R;

import g1.l2_2;
import g1.m;
import g1.o_2;
import g1.p3_2;
import g1.w_2;

import j2.f0_2;

import kotlin.Unit;

public final class LoadingDialogLambda3 extends cl.q_2 implements Function2 {
    public static final LoadingDialogLambda3 INSTANCE = new LoadingDialogLambda3();

    public LoadingDialogLambda3() {
        super(2);
    }

    public final void invoke(m composer, int i) {
        if ((i & 11) != 2 || !composer.k()) {
            if (o_2.I()) {
                o_2.T(-923804185, i, -1, "com.selbelor.android.scanner.composables.ComposableSingletons$LoadingDialogKt.lambda-3.<anonymous> (LoadingDialog.kt:33)");
            }
            androidx.compose.ui.e_2.a_2 modifierCompanion = androidx.compose.ui.e_2.a_5;
            // The outer modifier passes the companion through d_2.f and then c_2.m, with 16 from
            // e3.h_2.f in the second float slot. The inner modifier built later repeats that c_2.m
            // step after d_2.n with 64.
            androidx.compose.ui.e_2 modifier = androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.d_2.f(modifierCompanion, 0.0f, 1, null), 0.0f, e3.h_2.f((float) 16), 0.0f, 0.0f, 13, null);
            r1.b_2.a_2 alignments = r1.b_2.a;
            r1.b_2.b_3 alignment = alignments.d();
            // Column holding the message and the progress indicator below it
            composer.z(-483455358);
            f0_2 columnMeasurePolicy = u0.g_2.a(u0.a_2.a.g(), alignment, composer, 48);
            composer.z(-1323940314);
            int compositeKeyHash = g1.j_2.a(composer, 0);
            w_2 locals = composer.p();
            l2.g_2.a_2 uiNode = l2.g_2.u;
            kotlin.jvm.functions.Function0 constructor = uiNode.a();
            kotlin.jvm.functions.Function3 materializerOf = j2.w_2.b(modifier);
            // g1.j_2.b() is called only when composer.l() is not a g1.f_2; either way the node is
            // then started with F().
            if (!(composer.l() instanceof g1.f_2)) {
                g1.j_2.b();
            }
            composer.F();
            // D(constructor) is used when h() is true and q() otherwise, so the factory from
            // uiNode.a() is consumed only in the first branch.
            if (composer.h()) {
                composer.D(constructor);
            } else {
                composer.q();
            }
            m updater = p3_2.a(composer);
            p3_2.b(updater, columnMeasurePolicy, uiNode.e());
            p3_2.b(updater, locals, uiNode.g());
            kotlin.jvm.functions.Function2 setCompositeKeyHash = uiNode.b();
            // The composite key hash is written with r() and passed with setCompositeKeyHash to
            // f() only when h() is true or cl.Function2.a(A(), hash) is false.
            if (updater.h() || !cl.Function2.a(updater.A(), compositeKeyHash)) {
                updater.r(compositeKeyHash);
                updater.f(compositeKeyHash, setCompositeKeyHash);
            }
            // The materializer for this modifier runs with l2_2.a(l2_2.b(composer)) before the
            // content group opens at z(2058660585).
            materializerOf.t0(l2_2.a(l2_2.b(composer)), composer, 0);
            composer.z(2058660585);
            u0.i_2 columnScope = u0.i_2.a;
            t0_2.b(p2.g_2.a(R.string.please_wait, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            androidx.compose.ui.e_2 size = androidx.compose.foundation.layout.c_2.m(androidx.compose.foundation.layout.d_2.n(modifierCompanion, e3.h_2.f((float) 64)), 0.0f, e3.h_2.f((float) 16), 0.0f, 0.0f, 13, null);
            // Box centering the progress indicator
            composer.z(733328855);
            f0_2 boxMeasurePolicy = u0.e_2.h(alignments.j(), false, composer, 0);
            composer.z(-1323940314);
            int compositeKeyHash2 = g1.j_2.a(composer, 0);
            w_2 locals2 = composer.p();
            kotlin.jvm.functions.Function0 constructor2 = uiNode.a();
            kotlin.jvm.functions.Function3 materializerOf2 = j2.w_2.b(size);
            if (!(composer.l() instanceof g1.f_2)) {
                g1.j_2.b();
            }
            composer.F();
            if (composer.h()) {
                composer.D(constructor2);
            } else {
                composer.q();
            }
            m updater2 = p3_2.a(composer);
            p3_2.b(updater2, boxMeasurePolicy, uiNode.e());
            p3_2.b(updater2, locals2, uiNode.g());
            kotlin.jvm.functions.Function2 setCompositeKeyHash2 = uiNode.b();
            if (updater2.h() || !cl.Function2.a(updater2.A(), compositeKeyHash2)) {
                updater2.r(compositeKeyHash2);
                updater2.f(compositeKeyHash2, setCompositeKeyHash2);
            }
            materializerOf2.t0(l2_2.a(l2_2.b(composer)), composer, 0);
            composer.z(2058660585);
            androidx.compose.foundation.layout.a_2 boxScope = androidx.compose.foundation.layout.a_2.a;
            // c0_2.a gets v() and C() from two separate v_2.a.a(composer, v_2.b) reads, with 21 as
            // its last argument.
            c0_2.a(null, v_2.a.a(composer, v_2.b).v(), 0.0f, v_2.a.a(composer, v_2.b).C(), 0, composer, 0, 21);
            // These eight calls unwind both nodes in reverse. For the inner node, O closes
            // z(2058660585), t follows its F(), and two O calls close z(-1323940314) and
            // z(733328855). The same four calls then close the outer node and z(-483455358). Any
            // group added above needs its own closing call here, in the matching position.
            composer.O();
            composer.t();
            composer.O();
            composer.O();
            composer.O();
            composer.t();
            composer.O();
            composer.O();
            if (o_2.I()) {
                o_2.S();
            }
        } else {
            composer.I();
        }
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((m) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
