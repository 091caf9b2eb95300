package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.View
import android.view.ViewGroup
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

interface FeedItemStateHandler {
    val feedEvent: FeedEventModel?

    fun setItemEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
        if (view is ViewGroup) {
            val count = view.childCount
            for (i in 0 until count) {
                val child = view.getChildAt(i)
                setItemEnabled(child, enabled)
            }
        }
    }

    /** A bound item takes the state of its event. */
    fun onViewAttached(itemView: View) = applyPreviewState(itemView)

    // Items of a preview or failed event are dimmed and disabled.
    fun applyPreviewState(itemView: View) {
        val event = feedEvent
        if (event?.isPreviewOrError() == true) {
            itemView.alpha = 0.66f
            setItemEnabled(itemView, false)
        } else {
            itemView.alpha = 1f
            setItemEnabled(itemView, true)
        }
    }
}
