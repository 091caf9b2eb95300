/*
 * Describes how an avatar-style image is shaped: a circle, optionally bordered, or a square,
 * optionally with rounded corners, each with an optional size. The companion factories choose the
 * subclass. sizeSpec turns the chosen shape into an outline for the image request builder: a
 * stroke for a circle and a corner radius for a square. Equality and hashing use the size given at
 * construction, but sizeSpec reads the mutable size, so reassigning size changes the outline
 * without changing how shapes compare or hash.
 */
package com.welleno.android.core.ui.image

import com.welleno.android.core.ui.ColorRes
import extensions.dpToPx
import app.image.loader.ImageRequestBuilder
import app.util.IdPrefix

sealed class ImageShape private constructor(var size: Float?) {

    companion object {
        /** An avatar's shape, as the share box names it: a circle, or a square with rounded corners. */
        fun avatar(isCircle: Boolean): ImageShape = createShape(isCircle)

        /**
         * withBorder reaches only a Circle and withRoundedCorners only a Square, so whichever flag
         * does not apply is dropped.
         */
        fun createShape(isCircle: Boolean, size: Float? = null, withBorder: Boolean = false, withRoundedCorners: Boolean = true): ImageShape {
            return if (isCircle) {
                Circle(size, withBorder)
            } else {
                Square(size, withRoundedCorners)
            }
        }

        fun fromChannelId(channelId: String?, size: Float? = null, withBorder: Boolean = false, withRoundedCorners: Boolean = true): ImageShape {
            // A square is chosen only when channelId is non-null and contains the group prefix; a
            // null or any other id gives a circle.
            return createShape(!(channelId != null && channelId.contains(IdPrefix.Group.prefix)), size, withBorder, withRoundedCorners)
        }
    }

    class Circle(
        size: Float? = null,
        val withBorder: Boolean = false,
        val borderColor: Int = ColorRes.colorAvatarBorder) : ImageShape(size) {

        // Size passed at construction; the inherited size may be changed later.
        private val initialSize = size

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Circle) return false

            // Compares the construction-time size, so two circles stay equal and keep their hash
            // codes even if size is reassigned later.
            if (initialSize != other.initialSize) return false
            if (withBorder != other.withBorder) return false
            if (borderColor != other.borderColor) return false

            return true
        }

        override fun hashCode(): Int {
            var result = initialSize?.hashCode() ?: 0

            result = 31 * result + withBorder.hashCode()
            result = 31 * result + borderColor
            return result
        }

        override fun toString(): String {
            return "Circle(size=$initialSize, withBorder=$withBorder, borderColor=$borderColor)"
        }
    }

    class Square(
        size: Float? = null,
        val withRoundedCorners: Boolean) : ImageShape(size) {

        // Size passed at construction; the inherited size may be changed later.
        private val initialSize = size

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Square) return false

            if (initialSize != other.initialSize) return false
            if (withRoundedCorners != other.withRoundedCorners) return false

            return true
        }

        override fun hashCode(): Int {
            var result = initialSize?.hashCode() ?: 0
            result = 31 * result + withRoundedCorners.hashCode()
            return result
        }

        override fun toString(): String {
            return "Square(size=$initialSize, withRoundedCorners=$withRoundedCorners)"
        }
    }

    val sizeSpec: ImageRequestBuilder.Outline2
        get() {
            return when (this) {
                is Circle -> {
                    // Border width is 5% of size, e.g. size 80 gives 4, and falls back to 4 when
                    // size is null; without a border the stroke has zero width and uses the
                    // outline color.
                    val width = if (withBorder) (size?.times(.05F) ?: 4F) else 0F
                    val color = if (withBorder) borderColor else ColorRes.colorAvatarOutline
                    ImageRequestBuilder.Outline2.StrokeOutline(width, color)
                }

                is Square -> {
                    // Radius is size divided by 3.6, e.g. size 72 gives 20; a null size gives 4 dp
                    // converted to pixels, and unrounded corners give 0.
                    val radius = if (withRoundedCorners) (size?.div(3.6F) ?: dpToPx(4F)) else 0F
                    ImageRequestBuilder.Outline2.CornerOutline(radius)
                }
            }
        }
}
