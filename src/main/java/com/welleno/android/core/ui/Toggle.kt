/*
 * Two-state switch built on a MaterialCardView: tapping the off or on area sets isChecked, and
 * setChecked then recolours both labels, slides the thumb and notifies the listener. The thumb
 * position is derived from isChecked and the current width, and a layout listener re-places it
 * without animation when the width changes. The checked state is saved in a Bundle beside the
 * card's own state and restored through setChecked, which also fires the listener.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Checkable
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import app.binding3.ToggleBinding
import extensions.setTextColorRes

/**
 * A custom toggle UI element placed inside a material card.
 *
 * Each state is marked with a text; the text of the current state gets
 * [R.color.toggleTextSelected], the other one [R.color.toggleTextUnselected].
 */
class Toggle(
  context: Context,
  attrs: AttributeSet?
) : MaterialCardView(context, attrs), Checkable {

  /**
   * Supplies the thumb, the two label views and the two click areas, inflated into this card.
   */
  private val binding = ToggleBinding.inflate(LayoutInflater.from(context), this)
  /**
   * Invoked with the resulting value after every setChecked, including calls that repeat the
   * current value or come from state restore.
   */
  private var toggleListener: ((Boolean) -> Unit)? = null
  /**
   * Read by toggle() to tell whether the call comes from inside super.setChecked.
   */
  private var settingChecked = false

  init {
    initAttributes(attrs)
  }

  private fun observeLayoutChanges() {
    addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
      if (right - left != oldRight - oldLeft) {
        animateThumb(isChecked, animate = false)
      }
    }
  }

  private fun initAttributes(attrs: AttributeSet?) {
    setCardBackgroundColor(ContextCompat.getColor(context, R.color.toggleBackground))
    isCheckable = true
    shapeAppearanceModel = ShapeAppearanceModel.builder(
      context,
      R.style.toggleShapeAppearance,
      R.style.toggleShapeAppearance
    ).build()
    observeLayoutChanges()
    setupClickListeners()
    setupColors(isChecked)
    // A missing attribute yields -1, so a label keeps its layout text unless a text resource is
    // given.
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.toggleStyleable)
    val offTextId = typedArray.getResourceId(R.styleable.toggleStyleable_offText, -1)
    val onTextId = typedArray.getResourceId(R.styleable.toggleStyleable_onText, -1)
    if (offTextId != -1) {
      setOffText(offTextId)
    }
    if (onTextId != -1) {
      setOnText(onTextId)
    }
    typedArray.recycle()
  }

  private fun animateThumb(isOn: Boolean, animate: Boolean = true) {
    // When on, the thumb is moved by half the width.
    val translation = if (isOn) (width.toFloat() / 2) else 0f
    // Skipping an unchanged translation avoids restarting the animator. For example, repeated
    // setChecked(true) at width 200 leaves translationX at 100.
    if (binding.thumb.translationX != translation) {
      val animator = binding.thumb.animate()
        .setInterpolator(AccelerateDecelerateInterpolator())
        .translationX(translation)
      if (animate) {
        animator.duration = context.resources.getInteger(R.integer.animationDuration).toLong()
      } else {
        animator.duration = 0
      }
      animator.start()
    }
  }

  /**
   * isActivated is set together with the colours so that activated-state styling on the labels
   * follows the same state.
   */
  private fun setupColors(isOn: Boolean) {
    binding.toggleOffText.isActivated = !isOn
    binding.toggleOnText.isActivated = isOn
    when (isOn) {
      true -> {
        binding.toggleOffText.setTextColorRes(R.color.toggleTextUnselected)
        binding.toggleOnText.setTextColorRes(R.color.toggleTextSelected)
      }
      else -> {
        binding.toggleOffText.setTextColorRes(R.color.toggleTextSelected)
        binding.toggleOnText.setTextColorRes(R.color.toggleTextUnselected)
      }
    }
  }

  private fun setupClickListeners() {
    binding.toggleOffArea.setOnClickListener { onOffClicked() }
    binding.toggleOnArea.setOnClickListener { onOnClicked() }
  }

  /**
   * This is what happens when the off area of the toggle is clicked
   */
  private fun onOffClicked() { isChecked = false }

  /**
   * This is what happens when the on area of the toggle is clicked
   */
  private fun onOnClicked() { isChecked = true }

  override fun onRestoreInstanceState(state: Parcelable?) {
    val bundleState = state as? Bundle?
    if (bundleState != null) {
      // This setChecked runs before the card's own restore and fires the listener and an animated
      // thumb move.
      setChecked(bundleState.getBoolean(TOGGLE_STATE_KEY))
    }
    // Falls back to the raw state when it is not a Bundle produced by onSaveInstanceState.
    super.onRestoreInstanceState(
      bundleState?.getParcelable<Parcelable?>(SUPER_STATE_KEY)
        ?: state
    )
  }

  override fun onSaveInstanceState(): Parcelable? {
    val bundle = Bundle()
    bundle.putParcelable(
      SUPER_STATE_KEY,
      super.onSaveInstanceState()
    )
    bundle.putBoolean(TOGGLE_STATE_KEY, isChecked)
    return bundle
  }

  override fun setChecked(value: Boolean) {
    // The card's setChecked flips its state through toggle(); while it runs, toggle() only flips.
    settingChecked = true
    super.setChecked(value)
    settingChecked = false
    setupColors(isChecked)
    animateThumb(isChecked)
    toggleListener?.invoke(isChecked)
  }

  override fun toggle() {
    // Outside setChecked, the call is routed through setChecked so the colours, thumb and listener
    // all update. Inside it, super.toggle only flips the card's state, which avoids endless
    // recursion.
    if (settingChecked) super.toggle() else setChecked(!isChecked)
  }

  fun setOffText(value: CharSequence) {
    binding.toggleOffText.text = value
  }

  fun setOnText(value: CharSequence) {
    binding.toggleOnText.text = value
  }

  fun setOffText(@StringRes resId: Int) {
    binding.toggleOffText.setText(resId)
  }

  fun setOnText(@StringRes resId: Int) {
    binding.toggleOnText.setText(resId)
  }

  fun setToggleListener(listener: (Boolean) -> Unit) {
    toggleListener = listener
  }

  companion object {
    private const val SUPER_STATE_KEY = "SUPER_STATE"
    private const val TOGGLE_STATE_KEY = "TOGGLE_STATE"
  }
}
