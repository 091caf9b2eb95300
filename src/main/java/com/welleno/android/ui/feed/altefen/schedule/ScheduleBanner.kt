/*
 * Banner view that inflates its own layout into itself, paints the schedule banner background and
 * keeps the title view so that setTitle can change its text later; if the layout has no view with
 * that id, setTitle does nothing.
 */
package com.welleno.android.ui.feed.altefen.schedule

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import resources.Colors
import resources.Ids
import resources.Layouts

class ScheduleBanner(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    private var titleView: AppCompatTextView? = null

    init {
        inflate(context, Layouts.scheduleBanner, this)
        setBackgroundResource(Colors.scheduleBannerBackground)
        titleView = findViewById(Ids.title)
    }
    
    fun setTitle(titleString: String) {
        titleView?.text = titleString
    }
}
