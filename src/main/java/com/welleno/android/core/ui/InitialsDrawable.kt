/*
 * Draws a filled circle or rounded rectangle with centered text on top, such as initials.
 * newBuilder returns the Finisher stage. From there configure() gives a Configurer for font size,
 * bold, text color and typeface, and asFinisher() leads back. buildCircle or buildRounded sets the
 * shape, then build uppercases the text and constructs the drawable. The constructor reads every
 * setting from the builder once. draw then fills the shape through ShapeDrawable, adds a border
 * only when the border width is positive, and paints the text centered in the bounds.
 */
package com.welleno.android.core.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.RoundRectShape
import java.util.Arrays
import java.util.Locale
import logging.Logger

/**
 * The shape passed to ShapeDrawable is the builder's shape at the moment of construction, so it
 * must be chosen before build is called.
 */
class InitialsDrawable private constructor(builder: Builder) :
    ShapeDrawable(builder.getShape()) {

    interface Configurer {
        fun asFinisher(): Finisher

        fun setFontSize(fontSize: Int): Configurer

        fun setBold(bold: Boolean): Configurer

        fun setTextColor(textColor: Int): Configurer

        fun setTypeface(typeface: Typeface): Configurer
    }

    interface ShapeSpec {}

    /**
     * Entry stage: either finish with a shape right away, or call configure() first to adjust text
     * styling.
     */
    interface Finisher {
        fun buildRounded(uppercase: String?, color: Int, cornerRadius: Float): InitialsDrawable

        fun configure(): Configurer

        fun buildCircle(uppercase: String?, color: Int): InitialsDrawable
    }

    /**
     * A single instance implements every stage, so each stage method returns this and its declared
     * type limits which calls come next.
     */
    class Builder : Configurer, Finisher, ShapeSpec {
        private var color: Int = Color.GRAY
        private var textColor: Int = Color.WHITE
        private var borderWidth: Int = 0
        /**
         * -1 means unset: draw then uses the bounds' width, and getIntrinsicWidth reports -1,
         * which Drawable treats as having no intrinsic size.
         */
        private var width: Int = -1
        private var height: Int = -1
        private var shape: RectShape = RectShape()
        private var typeface: Typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        /**
         * -1 means draw picks half the smaller side of the drawn area, e.g. 96x64 bounds give a
         * text size of 32.
         */
        private var fontSize: Int = -1
        private var cornerRadius: Float = 0f
        private var text: String? = ""
        private var upperCase: Boolean = false
        private var bold: Boolean = false

        fun getBorderWidth(): Int {
            return borderWidth
        }

        fun getColor(): Int {
            return color
        }

        fun getTypeface(): Typeface {
            return typeface
        }

        fun getFontSize(): Int {
            return fontSize
        }

        fun getHeight(): Int {
            return height
        }

        fun getCornerRadius(): Float {
            return cornerRadius
        }

        fun getShape(): RectShape {
            return shape
        }

        fun getText(): String? {
            return text
        }

        fun getTextColor(): Int {
            return textColor
        }

        fun isUpperCase(): Boolean {
            return upperCase
        }

        fun getWidth(): Int {
            return width
        }

        fun isBold(): Boolean {
            return bold
        }

        override fun setFontSize(fontSize: Int): Configurer {
            this.fontSize = fontSize
            return this
        }

        /**
         * RoundRectShape takes eight radii, an x and a y for each of the four corners. Filling all
         * eight with one value rounds every corner equally, and the null inset gives a solid
         * shape.
         */
        fun setCornerRadius(cornerRadius: Float): ShapeSpec {
            Logger.log("width $width)")
            this.cornerRadius = cornerRadius
            val radius = FloatArray(8)
            Arrays.fill(radius, cornerRadius)

            shape = RoundRectShape(radius, null, null)
            return this
        }

        override fun setBold(bold: Boolean): Configurer {
            this.bold = bold
            return this
        }

        fun setCircleShape(): ShapeSpec {
            shape = OvalShape()
            return this
        }

        override fun setTextColor(textColor: Int): Configurer {
            this.textColor = textColor
            return this
        }

        override fun setTypeface(font: Typeface): Configurer {
            this.typeface = font
            return this
        }

        /**
         * Text is uppercased with the default locale, e.g. "ab" becomes "AB". A null stays null,
         * and then draw skips the text.
         */
        fun build(uppercase: String?, color: Int): InitialsDrawable {
            this.color = color
            this.text = uppercase?.uppercase(Locale.getDefault())

            return InitialsDrawable(this)
        }

        override fun buildCircle(uppercase: String?, color: Int): InitialsDrawable {
            // return shaped by circle
            setCircleShape()
            return build(uppercase, color)
        }

        override fun buildRounded(
            uppercase: String?,
            color: Int,
            cornerRadius: Float
        ): InitialsDrawable {
            // return shaped by rounded rect
            setCornerRadius(cornerRadius)
            return build(uppercase, color)
        }

        override fun configure(): Configurer {
            return this
        }

        override fun asFinisher(): Finisher {
            return this
        }
    }

    companion object Factory {
        /**
         * darken multiplies each RGB channel by this, keeping 90% of its value.
         */
        private const val SHADE_FACTOR = 0.9f

        /**
         * Creates a builder to configure the styles and build the initials drawable.
         */
        fun newBuilder(): Finisher {
            return Builder()
        }

    }

    private val shape: RectShape = builder.getShape()
    private val height: Int = builder.getHeight()
    private val width: Int = builder.getWidth()
    private val cornerRadius: Float = builder.getCornerRadius()
    /**
     * upperCase is false unless set, and build has already uppercased the text, so this usually
     * passes the text through unchanged.
     */
    private val text: String? = if (builder.isUpperCase()) builder.getText()?.uppercase(Locale.getDefault()) else builder.getText()
    private val color: Int = builder.getColor()
    private val fontSize: Int = builder.getFontSize()
    private val borderWidth = builder.getBorderWidth()

    private val textPaint: Paint = Paint().apply {
        color = builder.getTextColor()
        isAntiAlias = true
        isFakeBoldText = builder.isBold()
        style = Paint.Style.FILL
        typeface = builder.getTypeface()
        textAlign = Paint.Align.CENTER
        strokeWidth = builder.getBorderWidth().toFloat()
    }

    private val borderPaint: Paint = Paint().apply {
        // These initializers run in declaration order, so color and borderWidth above are already
        // set when this reads them. Moving them below would read 0.
        color = darken(this@InitialsDrawable.color)
        style = Paint.Style.STROKE
        strokeWidth = this@InitialsDrawable.borderWidth.toFloat()
    }

    /**
     * ShapeDrawable fills its shape with its own paint, so setting that color gives the background
     * fill.
     */
    init {
        val state = paint
        state.color = color
    }

    /**
     * A stroke is centered on its outline, so insetting by half the width keeps it inside the
     * bounds; e.g. a width of 4 insets 2 on each side.
     */
    private fun drawShape(canvas: Canvas) {
        val rect = RectF(bounds)
        rect.inset((borderWidth / 2).toFloat(), (borderWidth / 2).toFloat())

        when (shape) {
            is OvalShape -> {
                canvas.drawOval(rect, borderPaint)
            }

            is RoundRectShape -> {
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
            }

            else -> {
                canvas.drawRect(rect, borderPaint)
            }

        }
    }


    /**
     * The result is always opaque, because Color.rgb sets alpha to full. E.g. (200, 100, 50)
     * becomes (180, 90, 45).
     */
    private fun darken(color: Int): Int {
        return Color.rgb(
            (Color.red(color) * SHADE_FACTOR).toInt(),
            (Color.green(color) * SHADE_FACTOR).toInt(),
            (Color.blue(color) * SHADE_FACTOR).toInt()
        )
    }

    /**
     * The order sets the layering: the fill comes first, then the border over it, then the text on
     * top.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val r: Rect = bounds
        if (borderWidth > 0) {
            drawShape(canvas)
        }

        // The translate makes the text coordinates relative to the bounds' top-left corner, and
        // restoreToCount undoes it so later drawing on this canvas is not shifted.
        val count: Int = canvas.save()
        canvas.translate(r.left.toFloat(), r.top.toFloat())

        // draw text
        val width: Int = this.width.takeIf { it >= 0 } ?: r.width()
        val height: Int = this.height.takeIf { it >= 0 } ?: r.height()
        val fontSize: Int = this.fontSize.takeIf { it >= 0 } ?: (kotlin.math.min(width, height) / 2)
        textPaint.textSize = fontSize.toFloat()
        text?.let {
            // With center alignment, x is the middle of the area. For y, ascent is negative, so
            // subtracting the mean of descent and ascent moves the baseline down until the glyphs
            // sit centered vertically.
            canvas.drawText(
                it,
                (width / 2).toFloat(),
                (height / 2 - (textPaint.descent() + textPaint.ascent()) / 2),
                textPaint
            )
        }

        canvas.restoreToCount(count)
    }

    override fun getIntrinsicHeight(): Int {
        return height
    }

    override fun getIntrinsicWidth(): Int {
        return width
    }

    /**
     * Only the text is affected. The fill and the border keep their own alpha.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    /**
     * Reported the same whatever the colors are, including fully opaque fills.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Like setAlpha, this reaches only the text paint.
     */
    override fun setColorFilter(cf: ColorFilter?) {
        textPaint.colorFilter = cf
    }
}
