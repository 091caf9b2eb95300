/*
 * Binds photo messages. bindBase runs first, then the photo parsed from the additional-data JSON
 * is loaded with a medium low-res preview and the largest attachment size. The photo data is then
 * handed to the implementer's bindPhoto. When loading finishes, the photo view's transition name
 * becomes the photo id, which ties it to the SharedElementTransition that bindPhotoClick emits on
 * root-view clicks.
 */
package com.welleno.android.ui.conversation.delegates.binders

import androidx.core.view.ViewCompat
import app.image.loader.ImageRequestBuilder
import app.map.ProgressHolder
import com.jakewharton.rxbinding3.view.clicks
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.jakewharton.rxrelay2.PublishRelay as EventRelay
import extensions.animateAlpha
import inbox.events.SharedElementTransition

interface PhotoBinder : ContextProvider, GsonProvider {

    fun bindBase(viewHolder: ProgressHolder, message: ConversationItem)
    fun bindPhoto(viewHolder: ProgressHolder, message: ConversationItem, photoData: PhotoData, onClickRelay: EventRelay<SharedElementTransition>)

    object PhotoHelper {
        fun bindPhotoMessage(binder: PhotoBinder, viewHolder: ProgressHolder, message: ConversationItem, onClickRelay: EventRelay<SharedElementTransition>) {
            val additionalData = message.additionalData

            binder.bindBase(viewHolder, message)

            // Clearing the image when there is no data keeps a recycled holder from showing the
            // previous message's photo.
            if (additionalData == null) {
                viewHolder.photo.setImageDrawable(null)
            } else {
                val data = AdditionalData(additionalData)
                val photoData = data.data?.let { binder.gson.fromJson<PhotoData>(it) }
                photoData?.let {
                    val builder = viewHolder.photo.imageHolder.useDefaults()
                            .setListener(ImageRequestBuilder.ImageListenerImpl({ _ -> onPhotoLoaded(viewHolder, it) }))

                    // The ratio is applied only when width is known, and a missing height falls
                    // back to 1. For example, width 800 with no height gives an 800:1 ratio.
                    it.width?.let { _ ->
                        builder.setAspectRatio(ImageRequestBuilder.AspectRatio.CustomRatio(it.width?.toFloat() ?: 1.0f, it.height?.toFloat() ?: 1.0f))
                    }

                    builder.disableFade()
                            .setLowResSize(it.id, ImageSize.MEDIUM)
                            .load(it.id, ImageSize.LARGEST_ATTACHMENT)


                    binder.bindPhoto(viewHolder, message, it, onClickRelay)
                }
                        ?: run {
                            viewHolder.photo.setImageDrawable(null)
                        }
            }
        }

        private fun onPhotoLoaded(viewHolder: ProgressHolder, data: PhotoData) {
            ViewCompat.setTransitionName(viewHolder.photo, data.id)
        }

        // Shows the progress bar and dims the photo while the message is pending
        fun applyPendingAlpha(binder: PhotoBinder, viewHolder: ProgressHolder, message: ConversationItem) {
            // While the message is pending, the progress bar is fully shown and the photo is at
            // 33% opacity. Otherwise the progress bar is hidden and the photo is fully opaque.
            viewHolder.progressBar.animateAlpha(if (message.isPending()) 1.0f else 0.0f)
            viewHolder.photo.animateAlpha(if (message.isPending()) 0.33f else 1.0f)
        }

        fun bindPhotoClick(binder: PhotoBinder, view: ProgressHolder, conversationItem: ConversationItem, photoData: PhotoData, onClickRelay: EventRelay<SharedElementTransition>) {
            // Disposing first keeps a recycled holder from sending a transition for its previous
            // item.
            view.disposable4?.dispose()

            view.disposable4 = view.rootView.clicks().subscribe {
                onClickRelay.accept(SharedElementTransition(view.photo, conversationItem, photoData))
            }
        }
    }

}
