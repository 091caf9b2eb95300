package app.image

import android.graphics.drawable.Drawable
import android.view.View

/**
 * Where an image request puts its drawables: the placeholder when it starts, the image when it
 * succeeds and the error drawable when it fails, each in turn shown by [view].
 */
abstract class DrawableTarget<T : View> {
    abstract val view: T

    /** The drawable [view] shows now. */
    abstract var drawable: Drawable?

    open fun onStart(placeholder: Drawable?) {
        drawable = placeholder
    }

    open fun onSuccess(result: Drawable) {
        drawable = result
    }

    open fun onError(error: Drawable?) {
        drawable = error
    }
}
