package ui.handwriting

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.IntSize

/**
 * Takes over stylus and eraser drags once handwriting is enabled. Touch and mouse gestures pass
 * through untouched.
 */
open class StylusHandwritingNode(
  var handwritingEnabledProvider: () -> Boolean
) : DelegatingNode(), PointerInputModifierNode, FocusEventModifierNode {
  private val delegate =
    delegate(
      SuspendingPointerInputModifierNode {
        awaitEachGesture {
          // Only stylus and eraser gestures can start handwriting.
          val down =
            awaitFirstDown(
              requireUnconsumed = true,
              pass = PointerEventPass.Initial
            )
          if (down.type != PointerType.Stylus && down.type != PointerType.Eraser) {
            return@awaitEachGesture
          }

          // Bounds are half-open: with width 100, x from 0 up to but not including 100 counts as
          // inside.
          val isInBounds =
            down.position.x >= 0f && down.position.x < size.width &&
              down.position.y >= 0f && down.position.y < size.height
          // Listen ahead of the children when focused or when the gesture starts inside the node.
          val pass =
            if (!isFocused && !isInBounds) PointerEventPass.Main else PointerEventPass.Initial

          // Wait for the pointer to move past the slop; give up when it is lifted or held too long.
          var dragChange: PointerInputChange?
          while (true) {
            val event = awaitPointerEvent(pass)
            dragChange =
              event.changes.firstOrNull { change ->
                !change.isConsumed && change.id == down.id && change.pressed
              }
            // The wait ends if the pointer lifts, is consumed elsewhere, or stays down for too
            // long. Time is measured from the down event.
            if (dragChange == null ||
              dragChange.uptimeMillis - down.uptimeMillis >= viewConfiguration.c()
            ) {
              dragChange = null
              break
            }
            // The check is strictly greater, so a move exactly at the threshold keeps waiting.
            if ((dragChange.position - down.position).getDistance() > viewConfiguration.d()) {
              break
            }
          }

          // The provider is checked only after the slop is passed, so a disabled node leaves the
          // gesture unconsumed for its children.
          if (dragChange == null || !handwritingEnabledProvider()) {
            return@awaitEachGesture
          }

          // Consume the rest of the gesture while the pointer stays down.
          dragChange.consume()
          while (true) {
            // Uses the Initial pass so children never see the rest of the stroke.
            val event = awaitPointerEvent(PointerEventPass.Initial)
            val change =
              event.changes.firstOrNull { change ->
                !change.isConsumed && change.id == down.id && change.pressed
              } ?: return@awaitEachGesture
            change.consume()
          }
        }
      }
    )
  /**
   * Updated by onFocusEvent and read at each gesture start to choose the pass.
   */
  private var isFocused: Boolean = false

  override fun onPointerEvent(
    pointerEvent: PointerEvent,
    pass: PointerEventPass,
    bounds: IntSize
  ) {
    // The delegate gets pointer events only through this forwarding.
    delegate.onPointerEvent(pointerEvent, pass, bounds)
  }

  override fun onCancelPointerInput() {
    delegate.onCancelPointerInput()
  }

  override fun onFocusEvent(focusState: FocusState) {
    isFocused = focusState.isFocused
  }

  /** Whether siblings under the pointer get its events too; q1 is the name subclasses override. */
  override fun sharePointerInputWithSiblings(): Boolean = q1()

  open fun q1(): Boolean = false
}
