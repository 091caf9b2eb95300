package group.detail2

import android.net.Uri
import app.branding.BrandingColorizer
import app.image.loader.ImageRequestBuilder
import app.image.loader.ImageRequestBuilder.ImageFallback
import app.photo.crop.PhotoPresenter
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.InitialsDrawable

// The settings page's calls in the forms it calls them by.

fun EventBus.accept(event: Any) = post(event)

val BrandingColorizer.primaryTextColor: Int get() = avatarTextColor

val BrandingColorizer.primaryColor: Int get() = avatarColor

fun InitialsDrawable.Factory.builder() = newBuilder()

fun InitialsDrawable.Finisher.beginConfig() = configure()

fun InitialsDrawable.Configurer.textColor(color: Int) = setTextColor(color)

fun InitialsDrawable.Configurer.endConfig() = asFinisher()

fun InitialsDrawable.Finisher.buildRoundRect(text: String?, color: Int, radius: Float) = buildRounded(text, color, radius)

fun ImageRequestBuilder.builder() = this

/** The request with the app's defaults, showing [fallback] while there is no image to show. */
fun ImageRequestBuilder.loadWithDefaults(fallback: ImageFallback) = useDefaults().setPlaceholderImage(fallback).setFailureImage(fallback)

fun ImageRequestBuilder.loadDefault(photoId: String?) = load(photoId)

fun GenericListItemView.clearState() = reset()

fun GenericListItemView.setPrimaryText(titleRes: Int) = setTitle(titleRes)

fun GenericListItemView.setSubtext(text: String?) = setSubtitle(text)

fun GenericListItemView.setSecondaryText(textRes: Int, colorRes: Int?, iconRes: Int?) = setSubtitle(textRes, colorRes, iconRes)

/** Uploads [photoUri] as the photo of the group [groupId]. */
fun PhotoPresenter.uploadPhoto(photoUri: Uri?, groupId: String) = uploadToGroup(photoUri, groupId)
