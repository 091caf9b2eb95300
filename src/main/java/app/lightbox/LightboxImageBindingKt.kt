/*
 * Binds a lightbox image view: it sets the shared-element transition name, calls onLoadStart
 * before starting a fit-centre load at the largest size with an optional placeholder, and calls
 * onTap on a confirmed single tap.
 */
package app.lightbox

import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.image.BlinkScaleImageViewImpl

fun BlinkScaleImageViewImpl.bindBlinkImage(
  placeholderUrl: String?,
  key: String,
  transitionName: String?,
  onLoadStart: (() -> Unit)?,
  onTap: (() -> Unit)?
) {
  ViewCompat.setTransitionName(this, transitionName)
  // Called before the load request is built, so it fires even if the load later fails.
  onLoadStart?.invoke()

  imageLoader()
    .request()
    .scaleType(ImageView.ScaleType.FIT_CENTER)
    .placeholder(placeholderUrl)
    .load(key, ImageSize.MASSIVE)

  // Sets callback to get notified when a view is tapped a single time.
  setSingleTapConfirmedListener {
    onTap?.invoke()
  }
}
