/*
 * Models every click a feed card can report as a closed set of action classes, so a `when` over
 * them can be exhaustive without an else branch. The FeedCardClick branch always carries a card
 * id, either passed in directly or taken from the event's eventId. The CardClick branch has no
 * shared field, and each action carries only the data it needs.
 */
package com.welleno.android.core.data.model.ui.feed

import actions.LightboxAction
import android.view.View
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.data.model.ui.translation.TranslateUiRequest

sealed class CardClickAction {
    /**
     * The id is fixed when the object is built, so replacing `event` later on a subclass does not
     * change `id`. ReactionAction and OpenLikes override it because they take a raw id rather than
     * an event.
     */
    sealed class FeedCardClick(open var id: String) : CardClickAction() {
        /**
         * A null reaction is allowed by the type, so handlers must treat null as its own case.
         */
        class ReactionAction(override var id: String, var reaction: Reaction?) :
            FeedCardClick(id = id)

        class Audience(var event: FeedEventModel) : FeedCardClick(id = event.eventId)
        class BoostPost(var event: FeedEventModel) : FeedCardClick(id = event.eventId)
        class OpenLikes(override var id: String) : FeedCardClick(id = id)
        class OpenAliasPicker(var event: FeedEventModel) : FeedCardClick(id = event.eventId)
        class OpenComments(
            var event: FeedEventModel,
            var extra: Extra? = null
        ) : FeedCardClick(id = event.eventId) {
            /**
             * Selects the mode in which comments open. When `extra` is left at its null default,
             * no mode is given.
             */
            sealed class Extra {
                class Reply(var quote: BasicConversationItem) : Extra()
                class Edit(var quote: BasicConversationItem) : Extra()
                /**
                 * This is a singleton because a plain comment needs no quote or report id.
                 */
                object Comment : Extra()
                class Moderate(var reportId: String) : Extra()
            }
        }

        class Translate(
            var event: FeedEventModel,
            var translateUiRequest: TranslateUiRequest
        ) : FeedCardClick(id = event.eventId)

        class OpenMenu(var event: FeedEventModel, var isDismissible: Boolean) :
            FeedCardClick(id = event.eventId)

        class PendingPostClicked(var event: FeedEventModel) :
            FeedCardClick(id = event.eventId)
    }

    sealed class CardClick : CardClickAction() {
        /**
         * postClientAction defaults to null, so callers that pass only `value` get no follow-up
         * action.
         */
        class ClientAction(val value: String, val postClientAction: String? = null) : CardClick()
        class OpenProfile(val entityId: String) : CardClick()

        class OpenUrl(val url: String, val eventId: String? = null) : CardClick()

        class OpenPage(
            val id: String?,
            val title: String?,
            val trackingProps: Map<String, String>
        ) : CardClick()

        class Lightbox(
            val data: List<LightboxAction.LightboxSource>,
            val title: String?,
            val sharedView: View,
        ) : CardClick()

        class DownloadAttachment(
            val eventId: String,
            val id: String,
            val fileName: String,
            val fileExt: String?,
            val mimeType: String? = null,
        ) : CardClick()

        object Upgrade : CardClick()

        class OpenMicroApp(
            val id: String?,
            val title: String?,
            val headerPrimaryColor: String? = null,
            val headerSecondaryColor: String? = null,
            val shouldAddBaseUrl: Boolean = false,
            val trackingProps: Map<String, String>
        ) : CardClick()

        class Dismiss(val eventId: String) : CardClick()

        /**
         * Each Dismiss variant holds the whole section of one CardSection type, so the handler can
         * tell which kind of content to remove from the variant alone.
         */
        class DismissVimeo(val section: CardSection.Vimeo) : CardClick()

        class DismissVimeoEvent(val section: CardSection.VimeoEvent) : CardClick()

        class DismissYouTube(val section: CardSection.YouTube) : CardClick()

        class DismissVideo(val section: CardSection.Video) : CardClick()

        class DismissAttachment(val section: CardSection.Attachment) : CardClick()

        class DismissLink(val section: CardSection.Link) : CardClick()

        class DismissGalleryItem(val section: CardSection.Gallery.GalleryItem) : CardClick()

        class OpenFolder(
            val id: String,
            val title: String?,
            val hasDefaultContent: Boolean
        ) : CardClick()
    }
}
