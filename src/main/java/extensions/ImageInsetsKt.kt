package extensions

import android.view.View
import com.google.android.material.imageview.ShapeableImageView

/**
 * Pads the view on each side.
 */
fun View.applyInsets(left: Int, top: Int, right: Int, bottom: Int) = setPaddings(left, top, right, bottom)

/**
 * Pads the image inside the shape's stroke on each side.
 */
fun ShapeableImageView.applyContentInsets(left: Int, top: Int, right: Int, bottom: Int) =
    setContentPadding(left, top, right, bottom)
