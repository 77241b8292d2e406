/*
 * Tracks a single item being dragged through a lazily laid-out list. onDragStart picks the visible
 * item under the touch position and records it with its index. Each onDrag call adds to the offset
 * and, once the dragged span has passed a neighbouring item, reports the move through onMove and
 * adopts that item's index. The getters turn this state into drawing values, and reset returns
 * everything to idle. Callers must call onDragStart first: until an item is recorded, onDrag only
 * accumulates offset.
 */
package app.ui.dragdrop;

import bl.p_2;

import g1.c3_2;
import g1.h1_2;
import g1.m1_2;
import g1.t1_2;

import java.util.ArrayList;
import java.util.Iterator;

import ml.w1_2;

import ok.o_2;

import pk.q_2;

import v0.l_2;
import v0.z_2;

import v1.f_2;

public final class DragDropRowState {

  /**
   * Total drag distance since the drag began. It is added to the recorded item's starting offset
   * to get the drawn position, and reset sets it back to 0.
   */
  public final h1_2 offsetAnimatable;
  public final z_2 lazyListState;
  public final p_2 onMove;
  /**
   * Snapshot of the item taken at drag start. It is not replaced when items swap, so its offset
   * stays the fixed reference point for the accumulated offset.
   */
  public final m1_2 draggingItem = c3_2.i(null, null, 2, null);
  /**
   * Current list index of the dragged item. It moves to each target index during onDrag, while
   * draggingItem keeps the snapshot from the start.
   */
  public final m1_2 draggingIndex = c3_2.i(null, null, 2, null);

  /**
   * reset cancels any job held here.
   */
  public final m1_2 autoScrollJob = c3_2.i(null, null,
    2, null);

  public DragDropRowState(z_2 lazyListState, p_2 onMove) {
    cl.p_2.f(lazyListState, "lazyListState");
    cl.p_2.f(onMove, "onMove");
    this.lazyListState = lazyListState;
    this.onMove = onMove;
    offsetAnimatable = t1_2.a(0f);
  }

  public final Integer getDraggingIndex() {
    return (Integer) draggingIndex.getValue_2();
  }

  public final float getOffset() {
    return offsetAnimatable.a();
  }

  /**
   * Shift to apply when drawing the item now at draggingIndex: the snapshot's start offset plus
   * the accumulated drag, minus that item's current offset. For example, a snapshot at 100 with
   * 130 dragged and the item now at 200 gives 30. Returns null when nothing is dragged or that
   * index is not among the visible items.
   */
  public final Float getTargetOffset() {
    Number number2;
    Integer it = getDraggingIndex();
    if (it != null) {
      int i = it;
      l_2 currentItem = findItemByIndex(lazyListState, i);
      if (currentItem != null) {
        l_2 draggingItem = getDraggingItem();
        if (draggingItem != null) {
          number2 = (Number) Integer.valueOf(draggingItem.getOffset());
        } else {
          number2 = Float.valueOf(0.0f);
        }
        float first = number2.floatValue();
        float second = getOffset();
        float third = currentItem.getOffset();
        return first + second - third;
      }
    }
    return null;
  }

  /**
   * Start and end (offset plus size) of the snapshot without the drag offset, or null when idle.
   */
  public final o_2<Integer, Integer> getDraggingRange() {
    l_2 item = getDraggingItem();
    if (item != null) {
      Integer first = Integer.valueOf(item.getOffset());
      Integer second = Integer.valueOf(getItemEnd(item));
      return new o_2<>(first, second);
    }
    return null;
  }


  /**
   * Returns how far the dragged item's shifted edge lies beyond the bounds from lazyListState.o().
   * When the offset is positive, it is the bottom edge minus o().a(), kept only if positive. When
   * the offset is negative, it is the top edge minus o().c(), kept only if negative. Otherwise it
   * is 0. For example, an end of 500 plus an offset of 60 against 520 gives 40.
   */
  public final float calculateOverscroll() {
    l_2 draggingItem = getDraggingItem();
    float overscrollValue = 0.0f;
    if (draggingItem != null) {
      float draggedTop = draggingItem.getOffset() + getOffset();
      float draggedBottom = getItemEnd(draggingItem) + getOffset();
      float offset = getOffset();
      Float result = null;

      if (offset > 0.0f) {
        Float overscroll = draggedBottom - lazyListState.o().a();
        if (overscroll.floatValue() > 0.0f) {
          result = overscroll;
        }
      } else if (getOffset() < 0.0f) {
        Float overscroll2 = draggedTop - lazyListState.o().c();
        if (overscroll2.floatValue() < 0.0f) {
          result = overscroll2;
        }
      }
      if (result != null) {
        overscrollValue = result;
      }
    }
    return overscrollValue;
  }

  public final l_2 findItemAtDraggingIndex() {
    l_2 it;
    Integer index = getDraggingIndex();
    if (index != null) {
      int i = index;
      l_2 invoke = findItemByIndex(lazyListState, i);
      it = invoke;
    } else {
      it = null;
    }
    return it;
  }

  public final l_2 getDraggingItem() {
    return (l_2) draggingItem.getValue_2();
  }

  public final z_2 getLazyListState() {
    return lazyListState;
  }

  public final int getItemEnd(l_2 item) {
    return item.getOffset() + item.getSize();
  }

  public final w1_2 getAutoScrollJob() {
    return (w1_2) autoScrollJob.getValue_2();
  }

  // Visible items are addressed relative to the index of the first visible one.
  public final l_2 findItemByIndex(z_2 lazyListState, int index) {
    // The subtraction turns a list index into a position among the visible items, so index 12 with
    // the first visible index at 10 gives position 2.
    l_2 item = (l_2) q_2.N(lazyListState.o().d(),
        index - ((l_2) q_2.K(lazyListState.o().d())).getIndex());
    return item;
  }

  public final void onDrag(long offset) {
    // Adds the new drag delta, so the offset is always the total displacement since the drag
    // began.
    setOffset(getOffset() + f_2.o(offset));
    o_2<Integer, Integer> itemRange = getDraggingRange();

    if (itemRange != null) {
      int i = ((Number) itemRange.a()).intValue();
      int i2 = ((Number) itemRange.b()).intValue();
      // The dragged item's current span is the snapshot span shifted by the total offset.
      float draggedTop = i + getOffset();
      float draggedBottom = i2 + getOffset();
      // Uses the item now at draggingIndex rather than the snapshot, so the overlap search
      // excludes the slot the dragged item currently occupies and the direction test measures from
      // that slot.
      l_2 draggingItem = findItemAtDraggingIndex();
      if (draggingItem != null) {
        // Visible items overlapping the dragged range, other than the dragged one.
        Iterable iterable = lazyListState.o().d();
        ArrayList list = new ArrayList<>();
        for (Object element : iterable) {
          l_2 item = (l_2) element;
          if (!(getItemEnd(item) < draggedTop) && !(item.getOffset() > draggedBottom)
              && draggingItem.getIndex() != item.getIndex()) {
            list.add(element);
          }
        }
        // First of them that the dragged item has passed in the drag direction.
        l_2 targetItem = null;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
          l_2 item = (l_2) iterator.next();
          // A positive draggedTop minus the current slot's offset means moving forward: a
          // neighbour counts as passed once the dragged bottom goes beyond its end. Otherwise it
          // counts as passed once the dragged top goes above its start. For example, with a slot
          // at 100 of size 50 and an offset of 60, the span is 160 to 210, which passes a
          // neighbour spanning 150 to 200.
          boolean passed = draggedTop - draggingItem.getOffset() > 0.0f
              ? draggedBottom > getItemEnd(item)
              : draggedTop < item.getOffset();
          if (passed) {
            targetItem = item;
            break;
          }
        }
        // The old and new indices go to onMove before draggingIndex is updated, so each swap is
        // reported once and the next onDrag measures from the new slot.
        if (targetItem != null) {
          Integer index = getDraggingIndex();
          if (index != null) {
            onMove.invoke(index.intValue(), targetItem.getIndex());
          }
          setDraggingIndex(targetItem.getIndex());
        }
      }
    }
  }

  /**
   * Records the first visible item whose span contains the touch position. If no item contains it,
   * the state is left unchanged and later onDrag calls only accumulate offset.
   */
  public final void onDragStart(long offset) {
    Object item;
    Iterator iterator = lazyListState.o().d().iterator();
    while (true) {
      boolean hasNext = iterator.hasNext();
      if (hasNext) {
        Object next = iterator.next();
        l_2 info = (l_2) next;
        int x = info.getOffset();
        int y = info.getOffset() + info.getSize();
        // The cast truncates a fractional position toward zero.
        int position = (int) f_2.o(offset);
        // Both ends are inclusive, so on a shared boundary between adjacent items the earlier one
        // wins because the search stops at the first match.
        boolean contains = x <= position && position <= y;
        if (!contains) continue;
        item = next;
        break;
      } else {
        item = null;
        break;
      }
    }
    l_2 found = (l_2) item;
    if (found != null) {
      setDraggingIndex(Integer.valueOf(found.getIndex()));
      setDraggingItem(found);
    }
  }

  public final void setDraggingIndex(Integer num) {
    draggingIndex.setValue(num);
  }

  public final void setOffset(float f) {
    offsetAnimatable.n(f);
  }

  /**
   * Returns to idle: offset 0 and null index and item, so every getter reports no drag. Any held
   * auto-scroll job is then passed to w1_2.a_2.a.
   */
  public final void reset() {
    setOffset(0.0f);
    setDraggingIndex(null);
    setDraggingItem(null);
    w1_2 job = getAutoScrollJob();

    if (job != null) {
      w1_2.a_2.a(job, null, 1, null);
    }
  }

  public final void setDraggingItem(l_2 item) {
    draggingItem.setValue(item);
  }
}
