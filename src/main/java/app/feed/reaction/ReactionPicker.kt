/*
 * Adds a long-press reaction picker to any view. Each call builds one focusable popup that holds a
 * ReactionBar, and touches on the host view are forwarded to that bar. A long press places the
 * popup above the view and sets the bar's callback. The chosen reaction becomes a ReactionEvent
 * for the model stored in the view's tag at that moment, and the popup then closes.
 */
package app.feed.reaction

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import app.di.ResourceIds
import app.di.StyleIds
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import logging.Logger

/**
 * Passes host touches to the content view's onTouchEvent, so a drag that starts on the
 * long-pressed view can drive the ReactionBar.
 */
private class ReactionPopupWindow(context: Context) : PopupWindow(context), View.OnTouchListener {
    override fun onTouch(v: View, ev: MotionEvent): Boolean =
        contentView?.onTouchEvent(ev) == true
}

/**
 * Sets up a reaction picker on this view: a long press shows a [ReactionBar] popup and the
 * chosen reaction is passed to [onClick].
 */
@SuppressLint("ClickableViewAccessibility")
fun View.showReactionPicker(
    model: FeedEventModel?,
    onClick: (ReactionEvent) -> Unit,
    onDismiss: (() -> Unit)? = null,
    onVisibility: ((isActive: Boolean) -> Unit)? = null
) {
    setTag(ResourceIds.feedEventTag, model)

    val popupWindow = ReactionPopupWindow(context).apply {
        isFocusable = true
        setBackgroundDrawable(null)
        animationStyle = StyleIds.reactionPopupAnimation
        contentView = ReactionBar(this@showReactionPicker.context).apply { id = ResourceIds.reactionBar }
        setOnDismissListener {
            onVisibility?.invoke(false)
        }
    }

    // Keeps parents from intercepting the gesture, and returns false so the host's long click
    // still fires.
    setOnTouchListener { v: View, event: MotionEvent ->
        v.parent.requestDisallowInterceptTouchEvent(true)
        popupWindow.onTouch(v, event)
        return@setOnTouchListener false
    }
    setOnLongClickListener {
        val reactionBar = popupWindow.contentView as? ReactionBar
        if (reactionBar != null) {
            reactionBar.setRootView(rootView)
            reactionBar.setOnReact { reaction ->
                Logger.i("Reaction $reaction")
                val targetEventId = getTag(ResourceIds.feedEventTag) as? FeedEventModel
                // Choosing the reaction the event already has sends null, which removes it.
                if (targetEventId != null) onClick(ReactionEvent(targetEventId.eventId, if (targetEventId.reaction == reaction?.reactionType) null else reaction))
                onDismiss?.invoke()
                popupWindow.dismiss()
            }
        }

        val location = IntArray(2)
        getLocationOnScreen(location)
        // For example, a view at x 300 with width 100 and height 40 puts the popup at x 250, 80
        // above the view's top.
        popupWindow.showAtLocation(this, 0, location[0] - width / 2, location[1] - 2 * height)
        onVisibility?.invoke(true)
        return@setOnLongClickListener true
    }
}
