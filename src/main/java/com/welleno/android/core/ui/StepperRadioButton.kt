package com.welleno.android.core.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * The radio button of a choice whose value is set with a stepper.
 */
class StepperRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs)
