/*
 * A horizontal row of a minus button, the number and a plus button. Every write to value goes
 * through its setter, whether it comes from a button or from code. The setter clamps the value,
 * updates the text and both buttons' enabled state, then calls the listener.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

/**
 * A number with a minus and a plus button. The value stays between [minValue] and [maxValue]; the
 * listener hears of every change, whether from the buttons or from [value].
 */
class StepperView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val decreaseButton = AppCompatButton(context)
    private val valueText = AppCompatTextView(context)
    private val increaseButton = AppCompatButton(context)
    private var valueChangedListener: ((Int) -> Unit)? = null

    /**
     * Changing a bound does not re-clamp the current value; the new bound applies from the next
     * write.
     */
    var minValue: Int = 1
    var maxValue: Int = 30

    var value: Int = minValue
        set(newValue) {
            // With bounds 1..30, a write of 31 stores 30 and disables the plus button.
            field = newValue.coerceIn(minValue, maxValue)
            valueText.text = field.toString()
            decreaseButton.isEnabled = field > minValue
            increaseButton.isEnabled = field < maxValue
            valueChangedListener?.invoke(field)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        decreaseButton.text = "−"
        increaseButton.text = "+"
        valueText.gravity = Gravity.CENTER
        addView(decreaseButton)
        addView(valueText)
        addView(increaseButton)
        decreaseButton.setOnClickListener { value = value - 1 }
        increaseButton.setOnClickListener { value = value + 1 }
        // The property initializer bypasses the setter, so this write is what first fills the text
        // and button states; no listener is set yet.
        value = minValue
    }

    fun setOnValueChangedListener(listener: ((Int) -> Unit)?) {
        valueChangedListener = listener
    }
}
