/*
 * Models each kind of section a feed card can hold as one sealed hierarchy. Server-sent kinds are
 * Gson-mapped through @SerializedName keys and listed in SupportedTypes. Client-built kinds
 * (FeedCardHeader, FooterButtons, PostPreview, SocialState, the comment rows) wrap a
 * FeedEventModel and are left out of that list. SupportedTypes pairs each wire name with the
 * class's reflect Type, and typeFor resolves a name to that pair. Several kinds override equals
 * and hashCode so that equality rests on an event id, a list's contents or chosen fields instead
 * of the data-class defaults.
 */
package com.welleno.android.core.data.model.remote.feed.sections

import app.result.StringRes
import android.net.Uri
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import java.lang.reflect.Type

/**
 * Being sealed, every subclass is declared below, so a when over CardSection can cover them all
 * without an else branch.
 */
sealed class CardSection {

    /**
     * Each constant is a wire name. Each one is paired with exactly one class in SupportedTypes,
     * 25 names in all, and no two are equal.
     */
    companion object {

        const val LoadingName = "droid_loading"
        const val PanelName = "panel"
        const val LabelledTextName = "labelled_text"
        const val ButtonsName = "buttons"
        const val ImageButtonsName = "image_buttons"
        const val GroupName = "group"
        const val LinkName = "link"
        const val ImageName = "image"
        const val MicroAppName = "micro_app"
        const val YouTubeName = "youtube"
        const val VimeoName = "vimeo"
        const val VimeoEventName = "vimeo_event"
        const val VideoName = "video"
        const val UpgradeName = "upgrade"
        const val AttachmentName = "attachment"
        const val AttachmentsName = "attachments"
        const val FolderName = "folder"
        const val EventName = "event"
        const val TextName = "text"
        const val PageName = "page"
        const val HorizontalBarChartName = "horizontal_bar_chart"
        const val GalleryName = "gallery"
        const val TableName = "table"
        const val HeaderName = "header"
        const val AvatarName = "avatar"

        /**
         * Order doesn't affect lookup, because names are unique and typeFor stops at the first
         * match. A new server-sent kind needs both a name constant and an entry here, or typeFor
         * won't find it.
         */
        val SupportedTypes = listOf(
            SupportedType(Attachment::class.java, AttachmentName),
            SupportedType(Attachments::class.java, AttachmentsName),
            SupportedType(Avatar::class.java, AvatarName),
            SupportedType(Buttons::class.java, ButtonsName),
            SupportedType(Event::class.java, EventName),
            SupportedType(Folder::class.java, FolderName),
            SupportedType(Header::class.java, HeaderName),
            SupportedType(Gallery::class.java, GalleryName),
            SupportedType(Group::class.java, GroupName),
            SupportedType(HorizontalBarChart::class.java, HorizontalBarChartName),
            SupportedType(Image::class.java, ImageName),
            SupportedType(ImageButtons::class.java, ImageButtonsName),
            SupportedType(LabelledText::class.java, LabelledTextName),
            SupportedType(Loading::class.java, LoadingName),
            SupportedType(Link::class.java, LinkName),
            SupportedType(MicroApp::class.java, MicroAppName),
            SupportedType(Page::class.java, PageName),
            SupportedType(Panel::class.java, PanelName),
            SupportedType(Table::class.java, TableName),
            SupportedType(Text::class.java, TextName),
            SupportedType(Upgrade::class.java, UpgradeName),
            SupportedType(Video::class.java, VideoName),
            SupportedType(Vimeo::class.java, VimeoName),
            SupportedType(VimeoEvent::class.java, VimeoEventName),
            SupportedType(YouTube::class.java, YouTubeName)
        )

        /**
         * Runs a linear scan over the 25 pairs. A null or unknown name matches nothing, since
         * every registered name is non-null, so the result is null and callers must handle that.
         * For example, typeFor("image") gives the pair holding Image::class.java.
         */
        fun typeFor(name: String?) = SupportedTypes.firstOrNull { it.name == name }

    }

    /**
     * Holds the type as java.lang.reflect.Type, the form accepted by Gson's fromJson overloads
     * that take a Type.
     */
    class SupportedType(val type: Type, val name: String)

    /**
     * Equality comes from the data class and covers only isUpdating, so two Loading sections with
     * the same flag are equal. Because isUpdating is a var, flipping it also changes the hash
     * code.
     */
    data class Loading(var isUpdating: Boolean) : CardSection()

    class Panel(

        @SerializedName("list") var list: List<CardSection>? = null

    ) : CardSection() {
        // Panels are considered equal when they hold equal sections in the same order
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as Panel

            // List equality checks element by element using each section's own equals, so nested
            // Panels and Groups are compared recursively. Two null lists count as equal.
            if (list != other.list) return false

            return true
        }

        /**
         * The hash covers the whole list, matching what equals compares.
         */
        override fun hashCode(): Int {
            // A null list hashes to 0 while an empty list hashes to 1 under the List contract,
            // which matches equals treating null and empty as different.
            return list?.hashCode() ?: 0
        }

    }

    /**
     * Client-built header row. The data class compares all four properties, including the nested
     * Header by its own data-class equality.
     */
    data class FeedCardHeader(
        var header: Header,
        var titleColor: String?,
        var subtitle: String?,
        var featuredColor: String? = null
    ) : CardSection() {

        /**
         * Computed on each read. Only a non-null featuredColor makes it true, and the default of
         * null leaves it false.
         */
        val isFeatured: Boolean
            get() = featuredColor != null

    }

    /**
     * Not a data class. Two instances with the same event id are equal even when isReadOnly or
     * other event fields differ.
     */
    class FooterButtons(
        var feedEvent: FeedEventModel,
        val isReadOnly: Boolean
    ) : CardSection() {

        // Identity is the id of the underlying feed event
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as FooterButtons

            // Compares only eventId, so a refreshed event model with the same id still counts as
            // the same footer.
            if (feedEvent.eventId != other.feedEvent.eventId) return false

            return true
        }

        /**
         * Hashes the same single field equals uses, keeping equal instances in the same hash
         * bucket.
         */
        override fun hashCode(): Int {
            return feedEvent.eventId.hashCode()
        }

    }

    /**
     * As a data class it still gets copy, componentN and toString. The generated equals and
     * hashCode are replaced, so only the event id decides identity.
     */
    data class PostPreview(
        var event: FeedEventModel
    ) : CardSection() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as PostPreview

            if (event.eventId != other.event.eventId) return false

            return true
        }

        override fun hashCode(): Int {
            return event.eventId.hashCode()
        }

    }

    /**
     * Same identity rule as FooterButtons: two social rows are equal exactly when their events
     * share an eventId.
     */
    class SocialState(
        var feedEvent: FeedEventModel
    ) : CardSection() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as SocialState

            if (feedEvent.eventId != other.feedEvent.eventId) return false

            return true
        }

        override fun hashCode(): Int {
            return feedEvent.eventId.hashCode()
        }

    }

    /**
     * title holds an Int string-resource id, defaulting to StringRes.commentsTitle, not display
     * text.
     */
    data class CommentTitle(
        var event: FeedEventModel,
        var commentsId: String,
        var title: Int = StringRes.commentsTitle
    ) : CardSection() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as CommentTitle

            // Compares the whole event through FeedEventModel's equals, while hashCode below folds
            // in only event.eventId.
            if (event != other.event) return false
            if (commentsId != other.commentsId) return false
            if (title != other.title) return false

            return true
        }

        /**
         * Uses the usual 31-multiplier chain. With eventId hash h, commentsId hash c and title t,
         * the result is (h*31 + c)*31 + t. Int overflow wraps silently.
         */
        override fun hashCode(): Int {
            var result = event.eventId.hashCode()
            result = 31 * result + commentsId.hashCode()
            result = 31 * result + title
            return result
        }

    }

    data class Comment(
        var event: FeedEventModel,
        var commentsId: String,
        var conversationItem: FeedCommentListItem.Comment
    ) : CardSection() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as Comment

            // Compares the whole event and the whole conversationItem. The hash below uses only
            // event.eventId and conversationItem.id.
            if (event != other.event) return false
            if (commentsId != other.commentsId) return false
            if (conversationItem != other.conversationItem) return false

            return true
        }

        override fun hashCode(): Int {
            var result = event.eventId.hashCode()
            result = 31 * result + commentsId.hashCode()
            result = 31 * result + conversationItem.id.hashCode()
            return result
        }

    }

    /**
     * Client-built reply box. The account may be null, and isRestricted and commentsClosed are
     * carried alongside it.
     */
    data class CommentReplyArea(
        var event: FeedEventModel,
        var commentsId: String,
        var account: Account?,
        var isRestricted: Boolean,
        var commentsClosed: Boolean
    ) : CardSection() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as CommentReplyArea

            if (event != other.event) return false
            if (commentsId != other.commentsId) return false
            // A null account equals only another null account.
            if (account != other.account) return false
            if (isRestricted != other.isRestricted) return false
            if (commentsClosed != other.commentsClosed) return false

            return true
        }

        override fun hashCode(): Int {
            var result = event.eventId.hashCode()
            result = 31 * result + commentsId.hashCode()
            // A null account adds 0. The Boolean hashes below follow java.lang.Boolean, giving
            // 1231 for true and 1237 for false, so toggling commentsClosed changes the hash.
            result = 31 * result + (account?.hashCode() ?: 0)
            result = 31 * result + isRestricted.hashCode()
            result = 31 * result + commentsClosed.hashCode()
            return result
        }

    }

    /**
     * A single instance with no payload, so every Upgrade section is the same object and compares
     * equal by identity. It is registered in SupportedTypes through Upgrade::class.java.
     */
    object Upgrade : CardSection()

    /**
     * Same equality and hashing as Panel, but the child list is read from the JSON key "sections"
     * instead of "list".
     */
    class Group(
        @SerializedName("sections") var list: List<CardSection>? = null
    ) : CardSection() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as Group

            if (list != other.list) return false

            return true
        }

        override fun hashCode(): Int {
            return list?.hashCode() ?: 0
        }

    }

    /**
     * Every parameter has a default, so Kotlin emits a no-arg constructor and absent JSON keys
     * keep these defaults. compressed is the only one defaulting to false instead of null.
     */
    data class LabelledText(
        @SerializedName("type") var type: String? = null,
        @SerializedName("label") var label: String? = null,
        @SerializedName("value") var value: String? = null,
        @SerializedName("is_markdown") var isMarkdown: Boolean? = null,
        @SerializedName("icon_url") var iconUrl: String? = null,
        @SerializedName("compressed") var compressed: Boolean? = false,
    ) : CardSection()

    /**
     * fileSize is a Long?, so a missing size stays null rather than 0.
     */
    data class Attachment(
        @SerializedName("attachment_id") var id: String? = null,
        @SerializedName("file_name") var fileName: String? = null,
        @SerializedName("file_ext") var fileExtension: String? = null,
        @SerializedName("file_size") var fileSize: Long? = null,
        @SerializedName("open_url") var openUrl: String? = null,
        @SerializedName("download_url") var downloadUrl: String? = null,
        @SerializedName("client_action") var clientAction: String? = null,
        @SerializedName("post_client_action") var postClientAction: String? = null,
        @SerializedName("source_name") var sourceName: String? = null
    ) : CardSection()

    data class Text(
        @SerializedName("value") var value: String? = null,
        @SerializedName("detected_language") var detectedLanguage: String? = null,
        @SerializedName("hash") var hash: String? = null,
        @SerializedName("is_markdown") var isMarkdown: Boolean? = null,
        @SerializedName("align") var align: String? = null
    ) : CardSection() {

        /**
         * Computed once, when the constructor runs, as hash, else value, else "unknown". Later
         * writes to hash or value don't update it. For example, Text(value = "hi") gives "hi", and
         * adding hash = "h1" gives "h1". The property sits in the class body, so it is outside
         * data-class equals and copy; copy recomputes it from the copied constructor values.
         */
        val textId = hash ?: value ?: "unknown"

    }

    /**
     * A wrapper whose data key holds a list of Attachment sections.
     */
    data class Attachments(
        @SerializedName("data") var data: List<Attachment>? = null
    ) : CardSection()

    data class Link(
        @SerializedName("title") var title: String? = null,
        @SerializedName("subtitle") var subtitle: String? = null,
        @SerializedName("url") var url: String? = null,
        @SerializedName("client_action") var clientAction: String? = null,
        @SerializedName("post_client_action") var postClientAction: String? = null,
        @SerializedName("image_url") var imageUrl: String? = null,
        @SerializedName("image_placement") var imagePlacement: String? = null
    ) : CardSection()

    /**
     * rows is a list of rows, each a list of cells, and each cell is a String-to-String map.
     * columns gives per-column header text and an optional Int width.
     */
    data class Table(
        @SerializedName("rows") var rows: List<List<Map<String, String>>>?,
        @SerializedName("alt_color") var altColor: Boolean?,
        @SerializedName("columns") var columns: List<FeedCardTableColumn>?
    ) : CardSection() {

        data class FeedCardTableColumn(
            @SerializedName("header") var header: String? = null,
            @SerializedName("width") var width: Int? = null
        )

    }

    data class Image(
        @SerializedName("image_url") var imageUrl: String? = null,
        @SerializedName("attachment_id") var attachmentId: String? = null,
        @SerializedName("fit_image") var fitImage: Boolean? = null,
        @SerializedName("client_action") var clientAction: String? = null,
        @SerializedName("post_client_action") var postClientAction: String? = null,
        @SerializedName("height") val height: Float? = null,
        @SerializedName("width") val width: Float? = null
    ) : CardSection() {

        /**
         * Recomputed on every read. It splits imageUrl on "/" and takes the last piece, so
         * "a/b/c.png" gives "c.png" and "a/b.png?s=1" keeps "b.png?s=1". split always returns at
         * least one element, so the "" fallback applies only when imageUrl is null. A URL ending
         * in "/" also yields "".
         */
        val fileName: String
            get() = imageUrl
                ?.split("/")
                ?.lastOrNull()
                ?: ""

    }

    data class MicroApp(
        @SerializedName("name") var name: String? = null,
        @SerializedName("image_url") var imageUrl: String? = null,
        @SerializedName("url") var url: String? = null,
        @SerializedName("client_action") var clientAction: String? = null,
        @SerializedName("post_client_action") var postClientAction: String? = null,
        @SerializedName("frame_size") var frameSize: String? = null,
        @SerializedName("nav_type") var navType: String? = null,
        @SerializedName("header_primary_color") var headerPrimaryColor: String? = null,
        @SerializedName("header_secondary_color") var headerSecondaryColor: String? = null
    ) : CardSection()

    /**
     * The total is kept as a String, while each bar's rawValue is an Int? with a separate
     * displayValue for showing.
     */
    data class HorizontalBarChart(
        @SerializedName("total_raw_value") var totalRawValue: String?,
        @SerializedName("data") var data: List<HorizontalBar>? = null
    ) : CardSection() {

        /**
         * name and attachmentId have no defaults, unlike rawValue and displayValue.
         */
        data class HorizontalBar(
            @SerializedName("raw_value") var rawValue: Int? = null,
            @SerializedName("display_value") var displayValue: String? = null,
            @SerializedName("name") var name: String?,
            @SerializedName("attachment_id") var attachmentId: String?
        )

    }

    data class YouTube(
        @SerializedName("video_id") var videoId: String,
        @SerializedName("post_client_action") var postClientAction: String? = null
    ) : CardSection()

    data class Vimeo(
        @SerializedName("video_id") var videoId: String,
        @SerializedName("post_client_action") var postClientAction: String? = null
    ) : CardSection()

    data class VimeoEvent(
        @SerializedName("event_id") var eventId: String,
        @SerializedName("post_client_action") var postClientAction: String? = null
    ) : CardSection()

    data class Video(
        @SerializedName("attachment_id") var attachmentId: String,
        @SerializedName("width") var width: Int,
        @SerializedName("height") var height: Int,
        @SerializedName("error") var error: Boolean?,
        @SerializedName("post_client_action") var postClientAction: String? = null,
        var previewUri: Uri? = null
    ) : CardSection() {
        /**
         * Checks every constructor property, previewUri included, in declaration order, returning
         * false at the first mismatch.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as Video

            if (attachmentId != other.attachmentId) return false
            if (width != other.width) return false
            if (height != other.height) return false
            if (error != other.error) return false
            if (postClientAction != other.postClientAction) return false
            if (previewUri != other.previewUri) return false

            return true
        }

        /**
         * Adds width and height as raw Ints into the 31-multiplier chain. Null error,
         * postClientAction and previewUri each contribute 0.
         */
        override fun hashCode(): Int {
            var result = attachmentId.hashCode()
            result = 31 * result + width
            result = 31 * result + height
            result = 31 * result + (error?.hashCode() ?: 0)
            result = 31 * result + (postClientAction?.hashCode() ?: 0)
            result = 31 * result + (previewUri?.hashCode() ?: 0)
            return result
        }

    }

    /**
     * Defaults to an empty list instead of null when built in code, though the property stays
     * nullable.
     */
    data class ImageButtons(
        @SerializedName("data") var buttons: List<ImageButton>? = emptyList()
    ) : CardSection() {

        data class ImageButton(
            @SerializedName("label") var label: String? = null,
            @SerializedName("client_action") var clientAction: String? = null,
            @SerializedName("attachment_id") var attachmentId: String? = null
        )

    }

    /**
     * All fields are optional strings, so a Page may arrive with only some of them.
     */
    data class Page(
        @SerializedName("id") var id: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("client_action") var clientAction: String? = null,
        @SerializedName("post_client_action") var postClientAction: String? = null,
        @SerializedName("image_url") var imageUrl: String? = null
    ) : CardSection()

    /**
     * hasDefaultContent is a nullable Boolean, so absent, true and false are three distinct
     * states.
     */
    data class Folder(
        @SerializedName("name") var name: String? = null,
        @SerializedName("subtitle") var subtitle: String? = null,
        @SerializedName("folder_id") var folderId: String? = null,
        @SerializedName("client_action") var clientAction: String? = null,
        @SerializedName("post_client_action") var postClientAction: String? = null,
        @SerializedName("has_default_content") var hasDefaultContent: Boolean? = null,
        @SerializedName("source_icon") var sourceIcon: String? = null,
        @SerializedName("source_name") var sourceName: String? = null
    ) : CardSection()

    /**
     * Reads both "icon_url" and "icon" into separate fields, plus an optional nested button.
     */
    data class Header(
        @SerializedName("title") var title: String? = null,
        @SerializedName("subtitle") var subtitle: String? = null,
        @SerializedName("title_color") var titleColor: String? = null,
        @SerializedName("background_color") var bgColor: String? = null,
        @SerializedName("icon_url") var iconUrl: String? = null,
        @SerializedName("icon") var icon: String? = null,
        @SerializedName("icon_background_color") var iconBackgroundColor: String? = null,
        @SerializedName("button") var button: HeaderButton? = null
    ) : CardSection() {

        // The JSON key "icon" fills the property named iconUrl.
        data class HeaderButton(
            @SerializedName("label") var label: String? = null,
            @SerializedName("client_action") var clientAction: String? = null,
            @SerializedName("post_client_action") var postClientAction: String? = null,
            @SerializedName("icon") var iconUrl: String? = null
        )

    }

    /**
     * start and end are kept as raw strings, not parsed into dates here.
     */
    data class Event(
        @SerializedName("title") var title: String? = null,
        @SerializedName("subtitle") var subtitle: String? = null,
        @SerializedName("start") var start: String? = null,
        @SerializedName("end") var end: String? = null,
        @SerializedName("all_day") var allDay: Boolean? = null
    ) : CardSection()

    /**
     * clientAction and postClientAction apply to the gallery as a whole, alongside the per-item
     * data list.
     */
    data class Gallery(
        @SerializedName("data") var data: List<GalleryItem>? = null,
        @SerializedName("client_action") var clientAction: String? = null,
        @SerializedName("post_client_action") var postClientAction: String? = null,
    ) : CardSection() {

        data class GalleryItem(
            @SerializedName("type") var type: String? = null,
            @SerializedName("image_url") var imageUrl: String? = null,
            @SerializedName("attachment_id") var attachmentId: String? = null,
            @SerializedName("height") val height: Float? = null,
            @SerializedName("width") val width: Float? = null,
            @SerializedName("error") val error: Boolean? = null,
            val fileName: String? = null,
            val fileExt: String? = null,
        ) {

            /**
             * True only when type equals IMAGE or VIDEO. A null or any other type gives false.
             */
            fun isSupportedType(): Boolean {
                return type in SUPPORTED_TYPES
            }

            /**
             * Compares against VIDEO only, so an unsupported type reports false here too.
             */
            fun isVideo() = type == VIDEO

            companion object {
                const val IMAGE = "gallery_image"
                const val VIDEO = "gallery_video"
                /**
                 * The array holds exactly the two constants above, so adding a kind means adding
                 * it here for isSupportedType to accept it.
                 */
                val SUPPORTED_TYPES = arrayOf(IMAGE, VIDEO)
            }

        }

    }

    data class Avatar(
        @SerializedName("title") var title: String? = null,
        @SerializedName("subtitle") var subtitle: String? = null,
        @SerializedName("entity_id") var entityId: String? = null,
        @SerializedName("avatar_url") var avatarUrl: String? = null,
        @SerializedName("compressed") var compressed: Boolean? = null,
        var pronouns: String? = null,
    ) : CardSection()

    /**
     * Buttons read from the JSON key "data"; the list defaults to empty when built in code.
     */
    data class Buttons(
        @SerializedName("data") var buttons: List<Button>? = emptyList()
    ) : CardSection() {

        /**
         * disabled is a nullable Boolean, and the JSON key "las_auth" fills lasAuth.
         */
        data class Button(
            @SerializedName("label") var label: String? = null,
            @SerializedName("client_action") var clientAction: String? = null,
            @SerializedName("post_client_action") var postClientAction: String? = null,
            @SerializedName("icon_url") var iconUrl: String? = null,
            @SerializedName("background_color") var backgroundColor: String? = null,
            @SerializedName("label_color") var labelColor: String? = null,
            @SerializedName("align") var align: String? = null,
            @SerializedName("disabled") var disabled: Boolean? = null,
            @SerializedName("las_auth") var lasAuth: String? = null
        )

    }

}
