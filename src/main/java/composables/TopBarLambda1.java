/*
 * Fills a slot that receives a j0_2 named TextButton with a single a0_2.a item. That item is built
 * from d1.b_2.a(c1.a_2.a.a()), the R.string.top_bar_close_content_description text, and a modifier
 * from d_2.n with 24. Like the other three-argument lambdas, it emits only when (i & 81) != 16 or
 * k() is false, and calls I() otherwise.
 */
package composables;

import kotlin.jvm.functions.Function3;

import com.selbelor.android.scanner.R;

import g1.m;
import g1.o_2;

import r0.a0_2;

import u0.j0_2;

import w1.m1_2;
import w1.n1_2;

public final class TopBarLambda1 extends cl.Function3 implements Function3 {
    public static final TopBarLambda1 INSTANCE = new TopBarLambda1();

    public TopBarLambda1() {
        super(3);
    }

    public final void invoke(j0_2 TextButton, m composer, int i) {
        cl.p_2.f(TextButton, "$this$TextButton");
        if ((i & 81) != 16 || !composer.k()) {
            if (o_2.I()) {
                o_2.T(-1289602556, i, -1, "com.selbelor.android.scanner.composables.ComposableSingletons$TopBarKt.lambda-1.<anonymous> (TopBar.kt:52)");
            }
            // The seventh argument is n1_2.a_2.b built from m1_2.b.g(), and 1573248 and 56 are the
            // trailing ints.
            a0_2.a(d1.b_2.a(c1.a_2.a.a()), p2.g_2.a(R.string.top_bar_close_content_description, composer, 0), androidx.compose.foundation.layout.d_2.n(androidx.compose.ui.e_2.a_5, e3.h_2.f((float) 24)), null, null, 0.0f, n1_2.a_2.b(n1_2.b, m1_2.b.g(), 0, 2, null), composer, 1573248, 56);
            if (o_2.I()) {
                o_2.S();
            }
        } else {
            composer.I();
        }
    }

    @Override
    public Object t0(Object obj, Object obj2, Object obj3) {
        invoke((j0_2) obj, (m) obj2, ((Number) obj3).intValue());
        // After the typed invoke, t0 returns ok.a0_2.a rather than Unit.INSTANCE.
        return ok.a0_2.a;
    }
}
