/*
 * Wraps an ImageView as a DrawableTarget whose drawable reads and writes the view's image. Two
 * targets are equal when they wrap the same view.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewDrawableTarget(
    override val view: ImageView,
) : DrawableTarget<ImageView>() {
    override var drawable: Drawable?
        get() = view.drawable
        set(value) {
            view.setImageDrawable(value)
        }

    override fun equals(other: Any?): Boolean =
        this === other || other is ImageViewDrawableTarget && view == other.view

    override fun hashCode(): Int =
        view.hashCode()
}
