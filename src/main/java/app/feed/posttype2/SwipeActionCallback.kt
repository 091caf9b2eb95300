/*
 * Paints swipe feedback for an ItemTouchHelper. While a row is being swiped, it erases the
 * uncovered strip, fills it with an optional background colour, and draws an icon with an optional
 * label under it. It then lets the base callback move the row. Subclasses get a callback that
 * swipes only in swipeDirection and never drags or reorders, because the drag flags are 0 and
 * onMove returns false. drawLabel sets the icon's bounds as well as drawing the text, so it must
 * run before the icon is drawn.
 */
package app.feed.posttype2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.di.ColorRes
import app.di.DrawableRes
import extensions.defaultPaddingPx
import extensions.threeQuarterPaddingPx

abstract class SwipeActionCallback(
    context: Context,
    labelRes: Int? = null,
    textColorRes: Int = ColorRes.swipeText,
    backgroundColorRes: Int? = null,
    backgroundColor: Int? = null,
    iconRes: Int = DrawableRes.swipeIcon,
    private val swipeDirection: Int = ItemTouchHelper.RIGHT,
    private val iconSize: Int = context.defaultPaddingPx,
    textSize: Int = context.threeQuarterPaddingPx
) : ItemTouchHelper.SimpleCallback(0, swipeDirection) {

    private var icon: Drawable? = AppCompatResources.getDrawable(context, iconRes)
    /**
     * With no labelRes there is no label, and drawIconAndLabel then centres the icon alone.
     */
    private var label: String? = labelRes?.let { context.getString(it) }
    private val textPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, textColorRes)
        this.textSize = textSize.toFloat()
    }
    /**
     * Kept as a field because the constructor parameter is not a property; drawLabel uses it to
     * place the label baseline.
     */
    private val textSize: Int = textSize
    /**
     * CLEAR erases the pixels it covers to transparent, whatever colour the paint has.
     */
    private val clearPaint: Paint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    /**
     * A colour resource takes precedence over a raw colour; with neither set, backgroundPaint is
     * null and no fill is drawn.
     */
    private val backgroundPaint: Paint? = when {
        backgroundColorRes != null -> Paint().apply { color = ContextCompat.getColor(context, backgroundColorRes) }
        backgroundColor != null -> Paint().apply { color = backgroundColor }
        else -> null
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView
        // Erases the strip from the row's right edge shifted by dX to its right edge; with right
        // 1080 and dX -200 that is 880..1080.
        drawBackground(c, (itemView.right + dX), itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
        val itemHeight = itemView.bottom - itemView.top
        // Zero offset with no touch means the row is at rest, so only the erase and the base
        // translation run, and no icon or fill is drawn.
        if (dX == 0.0F && !isCurrentlyActive) {
            drawDismissBackground(c, itemView, dX, recyclerView, viewHolder, dY, actionState)
        } else {
            drawSwipeBackground(dX, c, itemView)
            drawIconAndLabel(itemView, itemHeight, c)
            // Called last, so the row is moved over the fill and icon drawn above.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    // Clears the given area with a transparent paint
    private fun drawBackground(canvas: Canvas?, left: Float, top: Float, right: Float, bottom: Float) {
        canvas?.drawRect(left, top, right, bottom, clearPaint)
    }

    private fun drawDismissBackground(canvas: Canvas, itemView: View, dX: Float, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dY: Float, actionState: Int) {
        val left = itemView.right + dX
        drawBackground(canvas, left, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, false)
    }

    private fun drawSwipeBackground(dX: Float, canvas: Canvas, itemView: View) {
        backgroundPaint?.also {
            when {
                // left + dX is used as the right edge: with item left 0 and dX 120, the fill spans
                // 0..120. For a leftward swipe with right 1080 and dX -200, it spans 880..1080.
                dX > 0.0f -> canvas.drawRect(itemView.left.toFloat(), itemView.top.toFloat(), itemView.left + dX, itemView.bottom.toFloat(), it)
                else -> canvas.drawRect(itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat(), it)
            }
        }
    }

    /**
     * Returns null when there is no icon, because icon?.draw is skipped.
     */
    private fun drawIconAndLabel(itemView: View, itemHeight: Int, canvas: Canvas): Unit? {
        // Centers the icon vertically, leaving room below it for the label when one is set
        val top = itemView.top + (itemHeight - iconSize - (if (label != null) iconSize else 0)) / 2

        // Worked case: row height 200, iconSize 48 and a label set give top = itemTop + (200 - 48
        // - 48) / 2 = itemTop + 52 and bottom = itemTop + 100. Without a label the offset is (200
        // - 48) / 2 = 76.
        val bottom = top + iconSize

        if (swipeDirection == ItemTouchHelper.LEFT) {
            // Leaves half an icon of margin at the right: width 1080 and iconSize 48 give right
            // 1008 and left 960.
            val right = itemView.width - (iconSize * 1.5).toInt()
            drawLabel(right - iconSize, top, right, bottom, canvas)
        } else {
            // For a rightward swipe the icon sits one icon width in from the left, spanning 48..96
            // when iconSize is 48.
            val left = iconSize
            drawLabel(left, top, iconSize + left, bottom, canvas)
        }
        return icon?.draw(canvas)
    }

    /**
     * The new icon is used from the next frame drawn; passing null draws no icon.
     */
    fun setIcon(icon: Drawable?) = run { this.icon = icon }

    fun drawLabel(left: Int, top: Int, right: Int, bottom: Int, canvas: Canvas?) {
        icon?.setBounds(left, top, right, bottom)
        label?.let { label ->
            val labelY = textSize + bottom
            val labelX = left + (right - left) / 2

            label.let {
                // Sets the alignment and fake bold on the shared textPaint each time; centre
                // alignment makes labelX the middle of the text, not its start.
                textPaint.run {
                    textAlign = Paint.Align.CENTER
                    isFakeBoldText = true
                }
                canvas?.drawText(it, labelX.toFloat(), labelY.toFloat(), textPaint)
            }
        }
    }

    /**
     * A null label removes the text, and the icon is then centred in the full row height.
     */
    fun setLabel(label: String?) = run { this.label = label }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean = false
}
