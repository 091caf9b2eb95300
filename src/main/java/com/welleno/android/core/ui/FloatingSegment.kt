/*
 * A card-shaped segmented control. Segment items are inflated into a row, and a separate indicator
 * card slides over the selected one by changing its translationX. The selected index lives in a
 * view tag on the indicator rather than in a field. State save and restore, layout, touch and key
 * handling all read and write the selection through that tag. Indicator size and position depend
 * on measured widths, so that work waits for a one-shot layout listener until the row has been
 * laid out.
 */
package com.welleno.android.core.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import app.binding3.CardListBinding
import extensions.animateColor
import extensions.applyPadding
import extensions.halfPaddingPx
import extensions.mediumRadiusPx
import extensions.pressIn
import extensions.pressOut
import extensions.quarterPaddingPx
import extensions.threeQuarterPaddingPx
import app.util.getColorCompat
import app.util.getScaledDuration
import util.isTouchInsideView

class FloatingSegment(context: Context?, attrs: AttributeSet?) :
  MaterialCardView(context, attrs) {

  interface SegmentListener {
    fun onSegmentSelected(index: Int)
  }

  /**
   * Inflated with this view as parent; segmentList holds the segment items and selectedItem is the
   * sliding indicator.
   */
  private val binding = CardListBinding.inflate(LayoutInflater.from(this.context), this)
  private val segments = mutableListOf<SegmentHolder>()
  private val listeners = mutableListOf<SegmentListener>()
  private val animationDuration = getScaledDuration(this.context, R.integer.transitionAnimationDuration)
  /**
   * Both text colours hold colour resource IDs, not resolved colours; applyTextColor resolves them
   * each time it runs.
   */
  private var selectedTextColor: Int = R.color.white
  private var unselectedTextColor: Int = R.color.black

  init {
    initialize(attrs)
  }

  /**
   * Moves the indicator with animation but does not notify listeners. If the row has not been laid
   * out yet, the move waits for the next layout pass, because the translation needs real segment
   * widths.
   */
  fun setSelectedSegment(position: Int) {
    if (binding.segmentList.isLaidOut && !binding.segmentList.isLayoutRequested) {
      moveIndicatorTo(position, true, false)
    } else {
      binding.segmentList.addOnLayoutChangeListener(object :
        View.OnLayoutChangeListener {
        override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          // Removing the listener first makes it fire once; otherwise every later layout would
          // jump back to this position.
          view.removeOnLayoutChangeListener(this)
          moveIndicatorTo(position, true, false)
        }
      })
    }
  }

  /**
   * The result wraps the parent's state in a Bundle, together with the index read from the tag.
   */
  override fun onSaveInstanceState(): Parcelable {
    val bundle = Bundle()
    bundle.putParcelable("SUPER_STATE", super.onSaveInstanceState())
    bundle.putInt("SELECTED_INDEX", selectedSegmentIndex)
    return bundle
  }

  /**
   * The tag is set before updateIndicatorLayout so that the indicator lands on the restored index.
   * State that is not a Bundle is passed to super unchanged.
   */
  override fun onRestoreInstanceState(state: Parcelable?) {
    var parcelable = state
    if (state is Bundle) {
      parcelable = state.getParcelable("SUPER_STATE")
      setSelectedIndexTag(state.getInt("SELECTED_INDEX", 0))
    }
    updateIndicatorLayout()
    // If the bundle has no SUPER_STATE entry, the bundle itself is passed on.
    super.onRestoreInstanceState(parcelable ?: state)
  }

  fun addListener(listener: SegmentListener) {
    listeners += listener
  }

  fun removeListener(listener: SegmentListener?) {
    listeners.remove(listener)
  }

  /**
   * The background is resolved immediately. The two text colours only take effect on the next
   * addSegment or indicator move, so text that is already shown is not recoloured here.
   */
  fun setSegmentColors(
    @ColorRes backgroundColor: Int,
    @ColorRes selectedTextColor: Int,
    @ColorRes unselectedTextColor: Int
  ) {
    binding.selectedItem.setCardBackgroundColor(context.getColorCompat(backgroundColor))
    this.selectedTextColor = selectedTextColor
    this.unselectedTextColor = unselectedTextColor
  }

  val segmentCount: Int
    get() = segments.size

  val selectedSegmentPosition: Int
    get() = selectedSegmentIndex

  fun addSegment(segment: FloatingSegmentItem) {
    // View.inflate with a root returns the root, segmentList, so its last child is the item just
    // added and that child's index becomes the segment position.
    val view = View.inflate(context, R.layout.floating_segment_item, binding.segmentList) as LinearLayout
    val newSegment = view.getChildAt(view.childCount - 1) as FrameLayout
    val segmentPosition = view.indexOfChild(newSegment)
    val text = newSegment.findViewById<AppCompatTextView>(R.id.segmentText)!!
    text.text = segment.text
    text.compoundDrawablePadding = context.quarterPaddingPx
    text.setCompoundDrawablesWithIntrinsicBounds(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, segment.icon), null, null, null)
    // A segment added at index 0 while the selection is still 0 starts in the selected colour; any
    // other index starts in the unselected colour.
    applyTextColor(text, if (segmentPosition == selectedSegmentIndex) selectedTextColor else unselectedTextColor, animate = false)

    newSegment.layoutParams =
      (newSegment.layoutParams as LinearLayout.LayoutParams).apply {
        // Equal weights give every segment the same width, which lets moveIndicatorTo compute
        // translation as position times one segment's width.
        weight = 1f
        gravity = Gravity.CENTER_VERTICAL
      }
    newSegment.applyPadding(
      context.threeQuarterPaddingPx, context.halfPaddingPx, context.halfPaddingPx,
      context.threeQuarterPaddingPx
    )

    // Adding a segment changes every segment's width, so the indicator is resized and re-placed.
    updateIndicatorLayout()

    androidx.core.view.ViewCompat.setScreenReaderFocusable(newSegment, true)
    segments += SegmentHolder(newSegment)
  }

  /**
   * The selected-index tag and the indicator position are left as they were.
   */
  fun clearSegments() {
    binding.segmentList.removeAllViews()
    segments.clear()
  }

  private val selectedSegmentIndex: Int
    get() = binding.selectedItem.getTag(SELECTED_INDEX_TAG_KEY) as? Int ?: 0

  private fun setSelectedIndexTag(index: Int) {
    binding.selectedItem.setTag(SELECTED_INDEX_TAG_KEY, index)
  }

  fun initialize(attrs: AttributeSet?) {
    setCardBackgroundColor(context.getColorCompat(R.color.cap))
    cardElevation = context.mediumRadiusPx.toFloat()
    shapeAppearanceModel = ShapeAppearanceModel.builder(
      context,
      R.style.CornerShape,
      R.style.CornerShape
    ).build()
    setupTouchListeners()
  }

  /**
   * The indicator is sized from child 0 alone, which holds because all segments share equal
   * weight. It is made half a padding smaller than one segment in width and than the row in
   * height.
   */
  private fun updateIndicatorLayout() {
    if (binding.segmentList.isLaidOut && !binding.segmentList.isLayoutRequested) {
      binding.selectedItem.updateLayoutParams<ViewGroup.LayoutParams> {
        width = binding.segmentList.getChildAt(0).width - context.halfPaddingPx
        height = binding.segmentList.height - context.halfPaddingPx
      }
      // force makes the move run even when the index is already selected, so the new size is
      // paired with a fresh position.
      moveIndicatorTo(selectedSegmentIndex, animate = false, force = true)
    } else {
      binding.segmentList.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
          view: View,
          left: Int,
          top: Int,
          right: Int,
          bottom: Int,
          oldLeft: Int,
          oldTop: Int,
          oldRight: Int,
          oldBottom: Int
        ) {
          view.removeOnLayoutChangeListener(this)
          binding.selectedItem.updateLayoutParams<ViewGroup.LayoutParams> {
            width = binding.segmentList.getChildAt(0).width - context.halfPaddingPx
            height = binding.segmentList.height - context.halfPaddingPx
          }
          moveIndicatorTo(selectedSegmentIndex, animate = false, force = true)
        }
      })
    }
  }

  /**
   * Returns early if the position is already selected, unless force is set. Example: position 2,
   * segment width 100 px and quarter padding 4 px give a translationX of 204 px.
   */
  private fun moveIndicatorTo(position: Int, animate: Boolean, force: Boolean) {
    if (isSegmentSelected(position) && !force) return

    setSelectedIndexTag(position)
    val duration = if (animate) animationDuration else 0L
    val translation = position.toFloat() * segments[position].segment.width + context.quarterPaddingPx
    val interpolator = AccelerateDecelerateInterpolator()
    binding.selectedItem.animate()
      .setInterpolator(interpolator)
      .translationX(translation)
      .setDuration(duration)
      .start()
    // Text colours always animate, even when the indicator move itself has zero duration.
    segments.forEachIndexed { index, segmentHolder ->
      applyTextColor(
        view = segmentHolder.textView,
        color = if (position == index) selectedTextColor else unselectedTextColor,
        animate = true
      )
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private fun setupTouchListeners() {
    // Down, up and move are consumed so the whole gesture reaches this view. Cancel releases the
    // press without selecting.
    setOnTouchListener { v, event ->
      when (event?.actionMasked) {
        MotionEvent.ACTION_DOWN -> onPressDown(event)
        MotionEvent.ACTION_UP -> onPressUp(event)
        MotionEvent.ACTION_MOVE -> onPressMove(event)
        MotionEvent.ACTION_CANCEL -> {
          binding.selectedItem.pressOut()
          binding.selectedItem.setTag(PRESSED_TAG_KEY, null)
          true
        }
        else -> false
      }
    }
    // Only key-up events are handled. Left stops at index 0 and right stops at the last segment,
    // yet both keys are consumed even at the ends. Listeners hear about the change only when the
    // index actually moved.
    setOnKeyListener { v, keyCode, event ->
      val currentSelectedIndex = selectedSegmentIndex
      var consumed = false
      if (event?.action == KeyEvent.ACTION_UP) {
        when (keyCode) {
          KeyEvent.KEYCODE_DPAD_LEFT -> {
            moveIndicatorTo(
              if (currentSelectedIndex == 0) 0 else currentSelectedIndex - 1,
              animate = true,
              force = false
            )
            consumed = true
          }
          KeyEvent.KEYCODE_DPAD_RIGHT -> {
            moveIndicatorTo(
              if (segments.size > currentSelectedIndex + 1) {
                currentSelectedIndex + 1
              } else {
                currentSelectedIndex
              },
              animate = true,
              force = false
            )
            consumed = true
          }
        }
        if (selectedSegmentIndex != currentSelectedIndex) {
          notifySegmentSelected(selectedSegmentIndex)
        }
      }
      consumed
    }
  }

  /**
   * When the press began on the indicator (tag 0), the indicator follows the finger; otherwise
   * only the hover colour of segment text changes.
   */
  private fun onPressMove(event: MotionEvent): Boolean {
    if (hasPendingTap()) {
      highlightTouchedSegment(event)
    } else {
      updateSegmentColors(event)
    }
    return true
  }

  /**
   * The resource ID stored in each text's tag is compared first, so repeated move events do not
   * restart the same colour animation. The selected segment is never touched here.
   */
  private fun updateSegmentColors(event: MotionEvent) {
    segments.forEachIndexed { index, segmentHolder ->
      val segment = segmentHolder.segment
      val text = segmentHolder.textView
      val textColorTagColor = text.getTag(TEXT_COLOR_TAG_KEY)

      if (!isSegmentSelected(index)) {
        when {
          event.isTouchInsideView(segment) &&
            textColorTagColor != R.color.colorPrimary ->
            applyTextColor(text, R.color.colorPrimary, animate = true)
          !event.isTouchInsideView(segment) &&
            textColorTagColor != unselectedTextColor ->
            applyTextColor(text, unselectedTextColor, animate = true)
        }
      }
    }
  }

  /**
   * True only for tag 0. Both null, meaning no press, and 1 give false.
   */
  private fun hasPendingTap(): Boolean {
    return binding.selectedItem.getTag(PRESSED_TAG_KEY) == 0
  }

  private fun isSegmentSelected(position: Int): Boolean {
    return selectedSegmentIndex == position
  }

  /**
   * A press that began on the indicator has already moved it while dragging, so the up event
   * selects nothing new. Any other press selects the unselected segment under the finger, allowing
   * the extra touch padding.
   */
  private fun onPressUp(event: MotionEvent): Boolean {
    val isTapPending = hasPendingTap()
    binding.selectedItem.pressOut()
    segments.forEachIndexed { index, segment ->
      val isTouchInsideView = event.isTouchInsideView(segment.segment, touchPaddingX = 16, touchPaddingY = 16)
      if (isTouchInsideView && !isTapPending && !isSegmentSelected(index)) {
        moveIndicatorTo(index, animate = true, force = false)
      }
    }
    // Only the selection after the loop is reported, so an up that selects nothing new still
    // reports the current selection.
    notifySegmentSelected(selectedSegmentIndex)
    // Clearing the tag ends the gesture, so later move events count as non-drag until the next
    // down.
    binding.selectedItem.setTag(PRESSED_TAG_KEY, null)
    return true
  }

  private fun onPressDown(event: MotionEvent): Boolean {
    val isTouchInsideView = event.isTouchInsideView(binding.selectedItem)
    // 0 marks a touch that started on the selected item, 1 any other touch
    binding.selectedItem.setTag(PRESSED_TAG_KEY, if (isTouchInsideView) 0 else 1)
    // Press feedback is shown only when the touch starts on the indicator.
    if (isTouchInsideView) {
      binding.selectedItem.pressIn()
    }
    return true
  }

  /**
   * During a drag, the indicator jumps to each unselected segment the finger reaches, and each
   * jump animates.
   */
  private fun highlightTouchedSegment(event: MotionEvent) {
    segments.forEachIndexed { index, segment ->
      val isTouchInsideView = event.isTouchInsideView(segment.segment, touchPaddingX = 16, touchPaddingY = 16)
      if (isTouchInsideView && !isSegmentSelected(index)) {
        moveIndicatorTo(index, animate = true, force = false)
      }
    }
  }

  private fun notifySegmentSelected(position: Int) {
    // Callers pass the current selection, so this check passes for them. Any other position is
    // dropped.
    if (isSegmentSelected(position)) {
      listeners.forEach { it.onSegmentSelected(position) }
    }
  }

  private fun applyTextColor(
    view: AppCompatTextView,
    @ColorRes color: Int,
    animate: Boolean
  ) {
    // Starting from the colour currently shown means an interrupted animation continues from where
    // it stopped instead of jumping.
    val startColor = view.textColors.defaultColor
    val endColor = view.context.getColorCompat(color)
    view.animateColor(
      duration = if (animate) animationDuration else 0L,
      startColor = startColor,
      endColor = endColor,
      update = { tintSegmentText(view, it) }
    )
    // The stored resource ID is what updateSegmentColors compares against.
    view.setTag(TEXT_COLOR_TAG_KEY, color)
  }

  private fun tintSegmentText(view: AppCompatTextView, @ColorInt color: Int) {
    view.setTextColor(color)
    // The icon is tinted with the same colour as the text, so both change together.
    TextViewCompat.setCompoundDrawableTintList(view, ColorStateList.valueOf(color))
  }

  private companion object {

    /**
     * setTag with a key requires a resource ID, so the keys are view IDs.
     */
    val SELECTED_INDEX_TAG_KEY = R.id.tagSelectedIndex
    val PRESSED_TAG_KEY = R.id.tagPressed
    val TEXT_COLOR_TAG_KEY = R.id.tagTextColor
  }
}
