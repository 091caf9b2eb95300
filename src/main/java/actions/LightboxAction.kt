/*
 * Describes a lightbox request as a list of image or video sources, plus an optional view, a title
 * and tracking properties. The FACTORY helpers build single-source requests for a feed photo or a
 * message attachment, always with viewOnly false and empty tracking properties. Each source passes
 * two values up to its sealed base.
 */
package actions

import android.view.View

data class LightboxAction(
    val data: List<LightboxSource>,
    val view: View? = null,
    val title: String?,
    val viewOnly: Boolean = false,
    val postponeEnterTransition: Boolean = true,
    val trackingProps: Map<String, String> = emptyMap()
) : Action2 {

    companion object FACTORY {
        /**
         * Wraps photoId as a FeedImage's imageUrl, and the title stays null.
         */
        fun ofPhoto(
            photoId: String,
            view: View? = null,
            postponeEnterTransition: Boolean = true,
            placeholderUrl: String? = null
        ) =
            LightboxAction(
                data = listOf(LightboxSource.FeedImage(photoId, placeholderUrl)),
                view = view,
                title = null,
                viewOnly = false,
                postponeEnterTransition = postponeEnterTransition
            )

        /**
         * Unlike ofPhoto, this keeps the title; the attachment id becomes the source's primary
         * value.
         */
        fun ofMessageAttachment(
            messageId: String,
            attachmentId: String,
            title: String?,
            view: View? = null,
            postponeEnterTransition: Boolean = true,
            placeholderUrl: String? = null
        ) =
            LightboxAction(
                data = listOf(LightboxSource.MessageImage(messageId, attachmentId, placeholderUrl)),
                view = view,
                title = title,
                viewOnly = false,
                postponeEnterTransition = postponeEnterTransition
            )
    }

    sealed class LightboxSource(private val primaryValue: String?, private val secondaryValue: String?) {
        data class FeedImage(val imageUrl: String, val placeholderUrl: String? = null) : LightboxSource(imageUrl, placeholderUrl)
        /**
         * Passes no secondary value; width, height and autoPlay stay on the subclass only.
         */
        data class FeedVideo(val attachmentId: String, val width: Float, val height: Float, val autoPlay: Boolean = false) : LightboxSource(attachmentId, null)
        data class MessageImage(val messageId: String, val attachmentId: String, val placeholderUrl: String?) : LightboxSource(attachmentId, placeholderUrl)
    }
}
