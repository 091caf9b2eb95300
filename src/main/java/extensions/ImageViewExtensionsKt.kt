package extensions

import android.graphics.Color
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.welleno.android.core.ui.ErrorStringIds
import androidx.core.graphics.drawable.DrawableCompat
import app.util.getColorOrDefault

/**
 * The padding and then the completion run on the view's message queue, after this call returns
 * rather than before.
 */
fun ShapeableImageView.setContentPaddingPosted(padding: Int, completion: Runnable?) {
    post {
        setContentPadding(padding, padding, padding, padding)
        completion?.run()
    }
}

/**
 * The drawable is mutated before tinting, so the tint stays on this view. A null color shows it
 * untinted. If the drawable cannot be loaded, the current image is left unchanged.
 */
fun ImageView.setImageResourceTinted(drawable: Int, color: Int? = null) {
    ContextCompat.getDrawable(context, drawable)?.apply {
        mutate()
        color?.let {
            DrawableCompat.setTint(this, it)
        }
        setImageDrawable(this)
    }
}

/**
 * Shows [image] in this [ShapeableImageView], padded by [dp] on every side.
 *
 * @param [image] ID of the drawable to show
 * @param [backgroundColor] color applied as the background of this view, white if null
 * @param [dp] size, in dp, of the content padding
 * @param [imageTint] optional color resource applied as the drawable tint, null for no tint
 */
fun ShapeableImageView.setRoundedImage(
    image: Int,
    backgroundColor: Int?,
    dp: Int,
    imageTint: Int?
) {
    // The dp value is converted once, and the same pixel padding goes on all four sides.
    val padding = dpToPx(dp)
    // The image, background and shape are all set after the posted padding, in one block.
    setContentPaddingPosted(padding) {
        setImageResourceTinted(image, imageTint?.let { ContextCompat.getColor(context, it) })
        setBackgroundColor(backgroundColor ?: Color.WHITE)
        // The same resource is passed as both the shape appearance and its overlay.
        shapeAppearanceModel = ShapeAppearanceModel.builder(
            context,
            ErrorStringIds.errorFourteen,
            ErrorStringIds.errorFourteen
        ).build()
    }
}

/**
 * Convenience method for passing a [colorString] containing a hex color value (Ex: #FFF) as one of the
 * arguments required by [setRoundedImage]
 */
fun ShapeableImageView.setRoundedImageWithColor(
    image: Int,
    colorString: String = "#FFF",
    dp: Int = 4,
    tint: Int? = null
) {
    setRoundedImage(
        image,
        getColorOrDefault(colorString, context),
        dp,
        tint
    )
}
