/*
 * Creates one DragDropRowState per call site and hands back the same instance on every later call.
 * When the value read from the composer equals the m.a.a() marker, a new state is built and
 * stored. Otherwise the stored one is returned, so a later lazyListState or onMove is not picked
 * up.
 */
package app.ui.dragdrop;

import bl.p_2;

import g1.m;
import g1.o_2;

import v0.a0_2;
import v0.z_2;

public abstract class DragDropRowStateKt {

  public static final DragDropRowState rememberDragDropRowState(z_2 lazyListState, p_2 onMove, m composer, int changed, int defaults) {
    cl.p_2.f(onMove, "onMove");
    composer.z(1555028832);
    // Bit 0 of defaults means no lazyListState was passed, so a0_2.a builds one.
    if ((defaults & 1) != 0) {
      lazyListState = a0_2.a(0, 0, composer, 0,
        3);
    }
    if (o_2.I()) {
      o_2.T(1555028832, changed, -1, "com.selbelor.android.scanner.composables.dragDropRow.rememberDragDropRowState (DragDropRowState.kt:24)");
    }
    composer.z(-492369756);
    Object it = composer.A();
    Object obj = it;
    if (obj == m.a.a()) {
      DragDropRowState it2 = new DragDropRowState(lazyListState, onMove);
      composer.r(it2);
      obj = it2;
    }
    composer.O();
    DragDropRowState dragDropRowState = (DragDropRowState) obj;
    if (o_2.I()) {
      o_2.S();
    }
    composer.O();
    return dragDropRowState;
  }
}
