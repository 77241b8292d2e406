/*
 * Shows a horizontal list whose items can be reordered by long-press dragging. Gestures over the
 * whole LazyRow feed the drag state from rememberDragDropRowState, which is handed onMove. Each
 * item reads that state to decide whether to shift itself. While a drag is near an edge, a nonzero
 * overscroll launches a coroutine that scrolls the list.
 */
package app.ui.dragdrop

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import composables.ImageWithActions
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Composable
fun DragDropRow(
    items: List<DragItem>,
    viewModel: DragDropViewModel,
    onMove: (Int, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val scope = rememberCoroutineScope()
    // Remembered across recompositions so onDrag can see whether an earlier auto-scroll is still
    // running and skip launching another.
    val autoScrollJob = remember { mutableStateOf<Job?>(null) }
    val lazyListState = rememberDragDropRowState(
        onMove = onMove
    )

    LazyRow(
        modifier = modifier
            .pointerInput(Unit) {
                // Drags begin only after a long press, so short swipes are not treated as drags.
                detectDragGesturesAfterLongPress(
                    onDragStart = { offset ->
                        lazyListState.onDragStart(offset)
                    },
                    onDrag = { change, offset ->
                        change.consume()
                        lazyListState.onDrag(offset)
                        if (autoScrollJob.value?.isActive == true) return@detectDragGesturesAfterLongPress
                        lazyListState.calculateOverscroll().takeIf { it != 0f }?.let { delta ->
                            autoScrollJob.value = scope.launch {
                                // scrollBy suspends, hence the coroutine; while it is active,
                                // later onDrag calls return before checking overscroll again.
                                lazyListState.lazyListState.scrollBy(delta)
                            }
                        } ?: run {
                            // Reached when calculateOverscroll returns exactly 0f.
                            autoScrollJob.value?.cancel()
                        }
                    },
                    onDragEnd = { lazyListState.reset() },
                    onDragCancel = { lazyListState.reset() }
                )
            },
        state = lazyListState.lazyListState
    ) {
        itemsIndexed(items) { index, item ->
            Row(
                modifier = Modifier
                    .composed {
                        // Only the item being dragged gets shifted
                        val offsetOrNull = lazyListState.targetOffset.takeIf {
                            // The offset is kept only for the item whose index matches the dragged
                            // index; every other item gets null.
                            index == lazyListState.draggingIndex
                        }
                        Modifier.graphicsLayer {
                            // For example, if item 2 is dragged with targetOffset 40f, item 2
                            // draws 40 pixels to the right and the others stay at 0f;
                            // graphicsLayer moves only the drawing, not the layout.
                            translationX = offsetOrNull ?: 0f
                        }
                    }
                    .fillMaxWidth()
                    .padding(start = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                ImageWithActions(
                    dragItem = item,
                    viewModel = viewModel
                )
            }
        }
    }
}
