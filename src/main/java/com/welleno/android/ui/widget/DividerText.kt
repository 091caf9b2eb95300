/*
 * A labelled divider whose text must come from the textRes attribute. Inflating it without that
 * attribute throws IllegalStateException from the constructor.
 */
package com.welleno.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding4.TextAndDividersBinding
import res.R

class DividerText(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = TextAndDividersBinding.inflate(LayoutInflater.from(context), this)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.DividerText)

        val textRes = a.getResourceId(R.styleable.DividerText_textRes, -1)
        if (textRes == -1) {
            throw IllegalStateException("You must specify divider text")
        }

        setText(textRes)

        a.recycle()
    }

    fun setText(text: Int) {
        binding.title.setText(text)
    }
}
