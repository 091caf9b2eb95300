/*
 * Shows six reaction icons from an inflated grid, pops them in with a delayed scale animation when
 * attached, and stores each icon's animation phase in its view tag. Touches reach the bar through
 * onTouchEvent, shifted down by half the bar's height. After a release they also reach it through
 * a touch listener on the card. Moving grows the icon under the finger and shrinks the others, and
 * releasing fires the onReact callback for the icon under the finger. A fully grown icon posts a
 * label popup above itself, and LabelLayoutListener centers that popup once it is measured.
 * Detaching cancels the pending label, closes the popup and drops the callback and the root view.
 */
package app.feed.reaction

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.PopupWindow
import app.ui.binding4.ImageGridBinding
import app.util.areAnimationsEnabled
import app.util.isTouchInsideView
import com.welleno.android.core.data.model.ui.feed.Reaction
import extensions.animateView
import extensions.defaultPaddingPx
import extensions.halfPaddingPx
import extensions.setVisible
import kotlin.math.abs
import logging.Logger

/**
 * Regular reactions bar is a set of icons hooked up to FrameLayout View that
 * users can interact with in order to choose and apply new reactions to the post they
 * are interacting with.
 */
class ReactionBar(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Inflates the grid and attaches it to this bar; every icon view used in createIconMap comes
     * from this binding.
     */
    val binding = ImageGridBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        const val iconSpacing = 8

        // mapOf keeps insertion order, so touch handling visits the icons in this order, starting
        // with Like.
        private fun createIconMap(bar: ReactionBar): Map<Reaction, View> = mapOf(
            Reaction.Like to bar.binding.fourthImage,
            Reaction.Love to bar.binding.fifthImage,
            Reaction.Care to bar.binding.firstImage,
            Reaction.Laugh to bar.binding.thirdImage,
            Reaction.Unsure to bar.binding.sixthImage,
            Reaction.Celebrate to bar.binding.secondImage
        )

        // Marks the icon small before its entry animation starts, so touch handling can grow it
        // while the animation is still running.
        private fun animateIconIn(entry: Map.Entry<Reaction, View>, animationsDuration: Int) {
            entry.value.tag = IconState.IsSmall
            entry.value.animateView(
                1F,
                1F,
                duration = animationsDuration.toLong(),
                repeatCount = 4,
                startLatency = 0,
                animInterpolator = OvershootInterpolator()
            )
        }

        private fun markIconSmall(view: View) {
            view.tag = IconState.IsSmall
        }

        // Computes the anchor and replaces any earlier popup with a new one whose background is
        // removed. The label is shown at the raw anchor first and moved by LabelLayoutListener
        // once its width is known.
        private fun showLabelPopup(bar: ReactionBar, view: View, reaction: Reaction) {
            val anchor = bar.computeAnchor(view)
            bar.popupWindow?.dismiss()
            val popupWindow = PopupWindow(bar.context)
            popupWindow.setBackgroundDrawable(null)
            val labelCard = ReactionLabelCard(bar.context)
            labelCard.setText(reaction.label)
            labelCard.addOnLayoutChangeListener(LabelLayoutListener(popupWindow, anchor, labelCard))
            popupWindow.contentView = labelCard
            popupWindow.showAtLocation(bar.rootView, Gravity.NO_GRAVITY, anchor.first, anchor.second)
            bar.popupWindow = popupWindow
        }

        // Runs when the grow animation ends, so a label is queued only for an icon that finished
        // growing.
        private fun onGrowFinished(view: View, bar: ReactionBar, reaction: Reaction) {
            view.tag = IconState.IsLarge
            bar.scheduleLabelPopup(view, reaction)
        }

        // Card touch listener installed after a release. It consumes every event, null included,
        // so the card keeps the whole gesture.
        private fun onTouchDispatch(bar: ReactionBar, v: View, event: MotionEvent?): Boolean {
            event ?: return true
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN,
                MotionEvent.ACTION_MOVE,
                -> bar.updateIconsForMove(event)

                MotionEvent.ACTION_UP -> bar.handleRelease(event)
            }
            return true
        }
    }

    /**
     * Cleared right after its first call, so one release reports at most one reaction.
     */
    private var onReact: ((Reaction?) -> Unit)? = null

    /**
     * Kept so that onDetachedFromWindow can remove a label that is still queued on the handler.
     */
    private var pendingLabelRunnable: Runnable? = null

    private var popupWindow: PopupWindow? = null

    private var rootView: View? = null

    /**
     * Start point of the drag in shifted coordinates. It is set once an icon has a tag and is
     * cleared on detach.
     */
    var firstXy: Pair<Float, Float>? = null

    private val icons: Map<Reaction, View> by lazy { createIconMap(this) }

    /**
     * The result is the icon's horizontal center at its current scale, half a padding above its
     * top. For example, screen x 100, width 40 and scaleX 1.4 give 100 + 28 = 128.
     */
    private fun computeAnchor(view: View): Pair<Int, Int> {
        val loc = IntArray(2)
        view.getLocationOnScreen(loc)
        val xPos = loc[0] + (view.width * view.scaleX / 2).toInt()
        val yPos = loc[1] - context.halfPaddingPx()
        return Pair(xPos, yPos)
    }

    /**
     * Each icon's phase is kept in its view tag; a null tag means the icon has not been set up
     * yet.
     */
    enum class IconState { Growing, Shrinking, IsLarge, IsSmall }

    private fun allIconsSmall() = icons.map { it.value.tag }.all { it == IconState.IsSmall }

    /**
     * Becomes true once the icons are tagged: at once when animations are off, otherwise after the
     * 50 ms entry delay.
     */
    private fun anyIconTagged() = icons.map { it.value.tag }.filterNotNull().isNotEmpty()

    /**
     * Each icon's hit area is extended by 400 at the top and right. A touched small icon grows
     * with haptic feedback, and an untouched large or growing icon shrinks.
     */
    private fun updateIconsForMove(event: MotionEvent) {
        icons.forEach { (reaction, icon) ->
            val isTouched = event.isTouchInsideView(icon, extraTop = 400, extraRight = 400)
            if (isTouched) {
                if (icon.isIconSmall) {
                    Logger.i("Expanding reaction with ID: ${icon.id}")
                    growIcon(icon, reaction)
                    icon.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                }
            } else {
                if (icon.isIconLarge) {
                    Logger.i("Shrinking reaction with ID: ${icon.id}")
                    shrinkIcon(icon)
                }
            }
        }
    }

    /**
     * Shrinks enlarged icons and reports the icon whose extended area holds the finger. Because
     * the callback is cleared after use, overlapping areas report only the first match in map
     * order. It then closes the label and hands input to the card listener.
     */
    private fun handleRelease(event: MotionEvent) {
        icons.forEach { (reaction, icon) ->
            if (icon.isIconLarge) {
                Logger.i("Shrinking reaction with ID: ${icon.id}")
                shrinkIcon(icon)
            }
            val isTouched = event.isTouchInsideView(icon, extraTop = 400, extraRight = 400)
            if (isTouched) {
                Logger.i("Reacting $reaction")
                onReact?.invoke(reaction)
                onReact = null
            } else {
                Logger.i("Not reacting to $reaction")
            }
        }
        popupWindow?.dismiss()
        installTouchListener()
    }

    /**
     * When the view is not attached, handler is null and nothing is posted, but the runnable is
     * still recorded.
     */
    fun scheduleLabelPopup(selectedView: View, reaction: Reaction) {
        val runnable = Runnable { showLabelPopup(this, selectedView, reaction) }
        handler?.post(runnable)
        pendingLabelRunnable = runnable
    }

    /**
     * Scales the icon back to 1 and marks it small when the animation ends. The label closes only
     * when every other icon is already small.
     */
    private fun shrinkIcon(view: View) {
        view.animateView(
            scale = 1f,
            animationEndAction = { markIconSmall(view) }
        )
        val state = IconState.Growing
        if (icons.values.all { it === view || it.tag == IconState.IsSmall }) {
            popupWindow?.dismiss()
        }
    }

    private fun growIcon(view: View, reaction: Reaction) {
        view.animateView(
            scale = 1.4f,
            animationEndAction = { onGrowFinished(view, this, reaction) }
        )
        // Tagging the icon Growing makes isIconSmall false, so later MOVE events do not restart
        // the animation.
        view.tag = IconState.Growing
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun installTouchListener() {
        binding.card.setOnTouchListener { v, event -> onTouchDispatch(this, v, event) }
    }

    /**
     * A growing icon counts as large, so it shrinks if the finger leaves before the animation
     * ends.
     */
    private val View.isIconLarge
        get() = (tag == IconState.IsLarge && tag != IconState.Shrinking) ||
            tag == IconState.Growing

    private val View.isIconSmall
        get() = tag == IconState.IsSmall && tag != IconState.Growing

    fun setOnReact(onReact: ((Reaction?) -> Unit)) {
        this.onReact = onReact
    }

    fun setRootView(view: View) {
        rootView = view
    }

    @SuppressLint("CheckResult")
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With animations off, the icons are shown at full size and marked small right away.
        if (!context.areAnimationsEnabled()) {
            icons.forEach {
                it.value.setVisible(true)
                it.value.tag = IconState.IsSmall
            }
            return
        }
        // Each icon starts invisible at scale 0 and animates in after 50 ms, using the platform's
        // short animation time.
        icons.forEach {
            it.value.scaleX = 0F
            it.value.scaleY = 0F
            it.value.alpha = 0F
            val animationsDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
            postDelayed({
                animateIconIn(it, animationsDuration)
            }, 50)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a queued label from showing after the bar has left the window.
        pendingLabelRunnable?.let { handler.removeCallbacks(it) }
        onReact = null
        rootView = null
        popupWindow?.dismiss()
        popupWindow = null
        firstXy = null
    }

    /**
     * Shifts y down by half the height; with a height of 120, y 50 becomes 110. Events are handled
     * only after the point moves more than the default padding from firstXy on either axis, which
     * ignores small jitter during the long press. Every MotionEvent copy is recycled on each
     * return path.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event ?: return false
        val targetEvent = MotionEvent.obtain(event).apply { setLocation(event.x, event.y + height / 2) }
        if (firstXy == null && anyIconTagged()) {
            firstXy = Pair(targetEvent.x, targetEvent.y)
        }
        firstXy?.let {
            val threshold = context.defaultPaddingPx().toFloat()
            if (abs(it.first - targetEvent.x) > threshold || abs(it.second - targetEvent.y) > threshold) {
                if (anyIconTagged()) {
                    when (targetEvent.actionMasked) {
                        MotionEvent.ACTION_DOWN,
                        MotionEvent.ACTION_MOVE,
                        -> updateIconsForMove(targetEvent)

                        MotionEvent.ACTION_UP -> handleRelease(targetEvent)
                    }
                    // While dragging, the return value says whether the shifted point lies inside
                    // this bar.
                    return targetEvent.isTouchInsideView(this).also { targetEvent.recycle() }
                }
            }
        }
        if (targetEvent.actionMasked == MotionEvent.ACTION_UP) {
            installTouchListener()
        }
        targetEvent.recycle()
        return false
    }

    /**
     * Aligns [window] with [anchor] once [label] has been measured and animates the
     * PopupWindow's content view to full alpha.
     */
    class LabelLayoutListener(
        private val window: PopupWindow,
        private val anchor: Pair<Int, Int>,
        private val label: ReactionLabelCard
    ) : View.OnLayoutChangeListener {
        /**
         * Removes itself so it runs only once. It then moves the window so the label is centered
         * on the anchor, keeping its size with -1, and fades the label in. For example, anchor x
         * 128 and a label width of 80 give a left edge of 88.
         */
        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            v.removeOnLayoutChangeListener(this)
            window.update(anchor.first - label.width / 2, anchor.second, -1, -1)
            window.contentView.animateView(1F)
        }
    }
}
