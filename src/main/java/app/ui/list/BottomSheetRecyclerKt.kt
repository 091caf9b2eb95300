/*
 * Builds RecyclerView touch listeners that watch gestures without consuming them:
 * onInterceptTouchEvent always returns false, so the list keeps scrolling normally.
 * createTouchListener claims every move from the parent and reports dragging start and end.
 * createDirectionalListener claims a move only while the list can still scroll the way the finger
 * goes.
 */
package app.ui.list

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.bottomsheet.BottomSheetHost
import kotlin.math.abs

fun createTouchListener(onDraggingChanged: ((Boolean) -> Unit)? = null): RecyclerView.OnItemTouchListener {
  return object: RecyclerView.OnItemTouchListener {
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
      when (event.action) {
        MotionEvent.ACTION_MOVE -> {
          onDraggingChanged?.invoke(true)
          // Stops the parent chain from intercepting, so an enclosing sheet or pager does not take
          // over the rest of this gesture.
          recyclerView.parent.requestDisallowInterceptTouchEvent(true)
        }
        // Only ACTION_UP or ACTION_CANCEL reports false here.
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
          onDraggingChanged?.invoke(false)
        }
      }
      return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
  }
}

fun RecyclerView.attachBottomSheetTouchListener(bottomSheetFragment: BottomSheetHost) {
  // Gets the inverse: sheet dragging is disabled while the list is dragged and enabled again on up
  // or cancel.
  addOnItemTouchListener(
    createTouchListener { draggable -> bottomSheetFragment.setDragEnabled(!draggable) }
  )
}

fun createDirectionalListener(onDirectionChanged: ((Boolean) -> Unit)? = null): RecyclerView.OnItemTouchListener {
  return object: RecyclerView.OnItemTouchListener {

    private var startX = 0f
    private var startY = 0f

    private val right = 1
    private val left = -1

    private val up = -1
    private val down = 1

    private fun canScrollUp(view: RecyclerView) = view.canScrollVertically(up)

    private fun canScrollDown(view: RecyclerView) = view.canScrollVertically(down)

    private fun canScrollLeft(view: RecyclerView) = view.canScrollHorizontally(left)

    private fun canScrollRight(view: RecyclerView) = view.canScrollHorizontally(right)

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onInterceptTouchEvent(recyclerView: RecyclerView, event: MotionEvent): Boolean {
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          startX = event.x
          startY = event.y

        }
        MotionEvent.ACTION_MOVE -> {
          val deltaX = abs(startX - event.x)
          val deltaY = abs(startY - event.y)
          // Ties count as vertical: 10px across and 10px down is not horizontal.
          val isHorizontalTouch = deltaX > deltaY
          // Whether the list itself can still scroll in the direction of the gesture
          val result = when {
            recyclerView.layoutManager?.canScrollHorizontally() == true && isHorizontalTouch -> {
              // A finger moving left (x below start) pushes content toward its right end, so
              // rightward room is checked; an upward finger likewise checks downward room.
              if (event.x < startX) {
                canScrollRight(recyclerView)
              } else {
                canScrollLeft(recyclerView)
              }
            }
            recyclerView.layoutManager?.canScrollVertically() == true && !isHorizontalTouch -> {
              if (event.y < startY) {
                canScrollDown(recyclerView)
              } else {
                canScrollUp(recyclerView)
              }
            }
            else -> false
          }
          onDirectionChanged?.invoke(result)
          // Once the list hits its edge, for example the top while pulling down, result is false
          // and the parent may intercept again.
          recyclerView.parent.requestDisallowInterceptTouchEvent(result)
        } MotionEvent.ACTION_UP -> {
          // Only ACTION_UP reports false and clears the start point.
          onDirectionChanged?.invoke(false)
          startX = 0f
          startY = 0f
        }
      }
      return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

  }
}

/** For a nested list: its drags stay with it, with nobody told of the drag. */
fun createDefaultTouchListener(): RecyclerView.OnItemTouchListener = createTouchListener(null)

/**
 * Same as createDefaultTouchListener: every move blocks parent interception and nothing is told.
 */
fun defaultBottomSheetListener(): RecyclerView.OnItemTouchListener = createTouchListener(null)
