/*
 * Fills an AvatarView with a folder's image: the URL from displayImage is loaded if present,
 * otherwise its fallback icon drawable, and if both are null the view stays reset. The three
 * public variants differ only in request options. They are a plain square crop, a rounded-corner
 * version whose icon path can be tinted for branded folder types, and an always-branded icon
 * version. The private loadImage holds the shared URL request settings.
 */
package ui.avatar

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.loader.ImageRequestBuilder
import app.util.getColor
import app.util.isDarkMode
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.data.model.ui.folder.FolderType
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.ErrorStringIds
import com.welleno.android.core.ui.UiColorIds
import com.welleno.android.core.ui.UiResourceIdsOne
import com.welleno.android.core.ui.image.AvatarView
import extensions.ViewUtils
import extensions.fixedPaddingPx
import extensions.loadMutableDrawable
import extensions.loadTintedDrawable

/** Load avatar with logo or cover image */
fun AvatarView.setFolderImage(folder: FolderItem) {
    // Clears the previous image first, so a reused view whose folder yields neither URL nor icon
    // shows nothing stale.
    reset()
    // Destructures the pair returned by displayImage into an image URL and a fallback icon
    // resource.
    val (imgUrl, fallbackIcon) = folder.displayImage(context)

    if (imgUrl != null) {
        loadImage(this, imgUrl)
    } else if (fallbackIcon != null) {
        avatarRequest()
            .setScaleType2(ImageView.ScaleType.FIT_CENTER)
            .loadDrawable(context.loadMutableDrawable(fallbackIcon))
    }
}

/** Load avatar with logo or cover image, force rounded corners */
fun AvatarView.setFolderImageWithCorners(folder: FolderItem, cornerRadius: Float = context.fixedPaddingPx()) {
    reset()
    // Asks for the preview variant of the display image, unlike the other two functions.
    val (imgUrl, fallbackIcon) = folder.displayImage(context, isPreview = true)

    if (imgUrl != null) {
        avatarRequest()
            .setMaxRetries(getColor(context, UiColorIds.colorCapM))
            .setCacheTimeout(UiResourceIdsOne.folderImageCacheTimeout)
            .setAspectRatio(ImageRequestBuilder.AspectRatio.Square)
            .disableFade()
            .setOutline(ImageRequestBuilder.Outline2.CornerOutline(cornerRadius))
            .setScaleType2(ImageView.ScaleType.CENTER_CROP)
            .load(imgUrl, size = ImageSize.MEDIUM)
    } else if (fallbackIcon != null) {
        // Only Shortcut and Page folders count as branded; they get the accent tint, while other
        // types load the icon untinted.
        val isBranded = folder.contentType == FolderType.Shortcut || folder.contentType == FolderType.Page
        avatarRequest()
            .setCacheTimeout(UiResourceIdsOne.folderIconCacheTimeout)
            .setScaleType2(ImageView.ScaleType.FIT_CENTER)
            .setPadding(UiResourceIdsOne.folderIconPadding)
            .setOutline(ImageRequestBuilder.Outline2.CornerOutline(cornerRadius))
            .apply {
                // In dark mode the setMaxRetries call is skipped entirely. In light mode a branded
                // folder passes the primary brand value and an unbranded one passes -1.
                if (!context.isDarkMode()) {
                    setMaxRetries(if (isBranded) brandingService.getPrimary() else -1)
                }
            }
            .loadDrawable(
                context.loadTintedDrawable(
                    fallbackIcon,
                    tint = if (isBranded) brandingService.getAccent() else null
                )
            )
    }
}

/** Load branded avatar with logo or cover image */
fun AvatarView.setFolderIconBranded(folder: FolderItem) {
    reset()
    val (imgUrl, fallbackIcon) = folder.displayImage(context)

    if (imgUrl != null) {
        // The URL path is the same as in setFolderImage; branding applies only to the fallback
        // icon.
        loadImage(this, imgUrl)
    } else if (fallbackIcon != null) {
        avatarRequest()
            .setBorderColor(ViewUtils.dpToPx(4))
            .setScaleType2(ImageView.ScaleType.FIT_CENTER)
            .setCrossFadeDuration(ErrorStringIds.errorTwelve)
            .setMaxRetries(brandingService.getPrimary())
            .loadDrawable(context.loadTintedDrawable(fallbackIcon, tint = brandingService.getAccent()))
    }
}

/** Standard avatar loader logic */
private fun loadImage(view: AvatarView, url: String, errorOverlay: Drawable? = null, size: ImageSize = ImageSize.SMALL) {
    // Resets again so the helper also starts from a clean view when called on its own.
    view.reset()
    view.avatarRequest()
        .setAspectRatio(ImageRequestBuilder.AspectRatio.Square)
        .disableFade()
        .setScaleType2(ImageView.ScaleType.CENTER_CROP)
        .setCrossFadeDuration(ErrorStringIds.errorTwelve)
        .apply {
            // A placeholder is set only when an overlay drawable is passed; with the default null,
            // no placeholder is configured.
            errorOverlay?.let { setPlaceholderImage(ImageRequestBuilder.ImageFallback.DrawableFallback(it)) }
        }
        .load(url, size = size)
}
