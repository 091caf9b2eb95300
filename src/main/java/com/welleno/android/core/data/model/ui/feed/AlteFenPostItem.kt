package com.welleno.android.core.data.model.ui.feed

import android.net.Uri
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.feed.FeedPreviewAttachment
import com.welleno.android.core.data.model.remote.feed.FeedPreviewComposeResource
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLiveData
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource
import com.welleno.android.core.data.model.remote.feed.FeedPreviewVideo
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import extensions.buildVimeoUrl
import extensions.buildYoutubeUrl
import extensions.generateId
import app.util.hasRichSpans
import app.util.isGroupId
import app.util.isUserId
import logging.Logger
import org.joda.time.DateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import app.feed.upload.FeedProcessorState

/**
 * Holds the mutable state of a post being composed or edited and turns it into a
 * FeedPreviewResource. The lambdas prepareText, prepareMarkdown and isMarkdown are supplied from
 * outside; this class only ever calls prepareText and prepareMarkdown, when building the message.
 */
data class AlteFenPostItem(
    var isEdit: Boolean = false,
    var isStory: Boolean = false,
    var isAborted: Boolean = false,
    var isDelivered: Boolean = false,
    var eventId: String? = null,
    var text: CharSequence? = null,
    var prepareText: (() -> String)? = null,
    var prepareMarkdown: (() -> String)? = null,
    var isMarkdown: (() -> Boolean)? = null,
    var link: AlteFenLinkPreview? = null,
    var video: AlteFenVideoPreview? = null,
    var media: MutableList<AlteFenMediaAttachment> = mutableListOf(),
    var documents: MutableList<AlteFenDocumentAttachment> = mutableListOf(),
    var pollOptions: MutableMap<Int, AlteFenPollEntry>? = mutableMapOf(
        0 to AlteFenPollEntry(),
        1 to AlteFenPollEntry(),
        2 to AlteFenPollEntry(),
        3 to AlteFenPollEntry(),
        4 to AlteFenPollEntry(),
        5 to AlteFenPollEntry(),
        6 to AlteFenPollEntry()
    ),
    var recipients: MutableSet<PickerItem> = mutableSetOf(),
    var alias: AliasSenderItem? = null,
    var postSettings: PostSettings = PostSettings(),
    var linkAction: AlteFenLinkAction? = null
) {

    /**
     * The setter runs updateSettingsToDefault before the field is assigned, so the defaults it
     * applies follow the type being replaced. init(postType) calls updateSettingsToDefault again
     * afterwards so the new type's defaults also apply.
     */
    var postType: PostType? = null
        set(value) {
            updateSettingsToDefault()
            field = value
        }
    /**
     * Reads true only for a priority type whose settings have pinTop on. Writes are dropped unless
     * the current type has a category and is a priority type, so pinTop cannot be turned on for a
     * normal post.
     */
    var pinTop: Boolean
        get() = postType?.isPriority == true && postSettings.pinTop
        set(value) {
            if (postType?.category == null) return
            if (postType?.isPriority == true) {
                postSettings.pinTop = value
            }
        }
    /**
     * Evaluated once when the object is constructed, when postType is still null, so it starts as
     * "normal". It is not recomputed when postType or pinTop later change.
     */
    var eventType: String = if (pinTop && postType != null && postType!!.isPriority) {
        "important"
    } else {
        "normal"
    }

    /**
     * Only documents count toward this limit; media items are not counted, so the check turns true
     * from the third document on.
     */
    fun attachmentLimitHit(): Boolean {
        return documents.size >= 3
    }

    /**
     * Non-group recipients are ignored, and with no group recipients all() returns true. A null
     * canFeature counts as not allowed.
     */
    fun groupsCanBeFeaturedTo(): Boolean {
        return recipients.filter { it.id.isGroupId() }.all { it.canFeature == true }
    }

    fun hasAttachments(): Boolean {
        return documents.isNotEmpty() || hasMedia()
    }

    fun hasMedia(): Boolean {
        return media.isNotEmpty()
    }

    fun hasSchedule(): Boolean {
        return postSettings.schedule?.from != null
    }

    /**
     * Only options with input are checked. Either none of them has an image or all of them do. For
     * example, two filled options with one image and one without give false; two filled text-only
     * options give true.
     */
    fun imageOptionsValid(): Boolean {
        val pollOptions = pollOptions ?: mapOf()
        val imageOptions = pollOptions.filter { it.value.hasInput() }.values.map {
            it.image
        }

        // This can occur if the user has no optional attachments
        if (imageOptions.none { it != null }) return true
        // Each poll option must have an attachment if image is being used
        if (imageOptions.none { it == null }) return true

        return false
    }

    /**
     * Setting postType runs updateSettingsToDefault with the old type, so the explicit call here
     * applies the new type's defaults. Recipients are replaced only when a set is passed; null
     * keeps the current set.
     */
    fun init(postType: PostType, recipients: MutableSet<PickerItem>? = null) {
        this.postType = postType
        this.updateSettingsToDefault()

        if (recipients != null) {
            this.recipients = recipients
        }
    }

    /**
     * Rebuilds the composer from an existing event. The flags and post type are always copied;
     * content is read from the card body only when there is one. Each kind of section is looked up
     * by its first instance only.
     */
    fun init(event: FeedEventModel, state: FeedProcessorState?) {
        eventId = event.eventId
        // An event that is not a preview is treated as an edit.
        isEdit = event.preview.not()
        isStory = event.story == true
        isAborted = event.isAborted()
        isDelivered = event.isDelivered()
        postType = event.postType

        if (isEdit.not()) {
            // For non-edits, the delivery time is used as both ends of the schedule, so
            // hasSchedule becomes true.
            event.deliverySchedule?.let {
                postSettings.schedule = PostSettings.Schedule(
                    DateTimeConverter.fromTimestamp(it.sendAt),
                    DateTimeConverter.fromTimestamp(it.sendAt)
                )
            }
        }

        // The remaining feature time is converted to whole days, rounded down, with a floor of 1.
        // For example, an end 36 hours away gives 1 day, and so does an end 10 hours away. An end
        // already past leaves the feature setting untouched.
        event.featureSchedule?.let {
            val end = DateTimeConverter.fromTimestamp(it.to)
            if (end?.isAfterNow() == true) {
                postSettings.feature = PostSettings.Feature(
                    Period(
                        DateTime.now(),
                        DateTimeConverter.fromTimestamp(it.to),
                        PeriodType.days()
                    ).days.coerceAtLeast(1)
                )
            }
        }

        val cardKit = event.cardBody

        // The flags and schedules set above are kept even when there is no card body to read.
        if (cardKit == null) {
            Logger.log("Nothing to edit")
            return
        }

        var cardSection: CardSection? = null
        // Locally stored files are matched to sections by attachment id so their content URIs can
        // be restored.
        val previewAttachments: List<FeedPreviewAttachment>? = state?.resource?.previewAttachments

        cardSection = cardKit.sections?.filterIsInstance<CardSection.Gallery>()?.firstOrNull()

        // galleryItems is non-null whenever the gallery section has a data list, even an empty
        // one. In that case the image and video fallbacks below are skipped. Gallery items without
        // an attachment id are silently dropped.
        val galleryItems = if (cardSection != null) {
            val data = cardSection

            media.clear()
            data.data?.map {
                val uri = previewAttachments?.firstOrNull { attachment -> attachment.id == it.attachmentId }
                    ?.fileUri
                    ?.let { uri -> Uri.parse(uri) }
                it.attachmentId?.let { attachmentId ->
                    if (it.isVideo()) {
                        media.add(
                            AlteFenMediaAttachment.Video(
                                attachmentId,
                                it.width,
                                it.height,
                                uri,
                                it.fileName,
                                it.fileExt,
                                it.error
                            )
                        )
                    } else {
                        media.add(
                            AlteFenMediaAttachment.Image(
                                attachmentId,
                                it.width,
                                it.height,
                                it.imageUrl,
                                uri,
                                it.fileName,
                                it.fileExt
                            )
                        )
                    }
                }
            }
        } else {
            null
        }

        // Without gallery items, fall back to an image section, then to a video section
        if (galleryItems == null) {
            cardSection = cardKit.sections?.filterIsInstance<CardSection.Image>()?.firstOrNull()

            // imageAdded is null when there is no Image section or its attachmentId is null; only
            // then does the Video section get a turn. media has already been cleared in the second
            // case.
            val imageAdded = if (cardSection != null) {
                val data = cardSection
                media.clear()
                data.attachmentId?.let {
                    media.add(
                        AlteFenMediaAttachment.Image(
                            it,
                            data.width,
                            data.height,
                            data.imageUrl
                        )
                    )
                }
            } else {
                null
            }

            if (imageAdded == null) {
                cardSection = cardKit.sections?.filterIsInstance<CardSection.Video>()?.firstOrNull()

                if (cardSection != null) {
                    val data = cardSection
                    media.clear()
                    val previewAttachment =
                        previewAttachments?.firstOrNull { it.id == data.attachmentId }
                    val uri = previewAttachment?.fileUri?.let { Uri.parse(it) }
                    media.add(
                        AlteFenMediaAttachment.Video(
                            data.attachmentId,
                            data.width.toFloat(),
                            data.height.toFloat(),
                            uri,
                            previewAttachment?.fileName,
                            previewAttachment?.fileExtension,
                            data.error
                        )
                    )
                }
            }
        }

        // Only the first Text section sets the text. Without one, any text already present is left
        // as it was.
        cardSection = cardKit.sections?.filterIsInstance<CardSection.Text>()?.firstOrNull()

        if (cardSection != null) {
            val data = cardSection
            this.text = data.value
        }

        // Link, Image, YouTube, Vimeo, Attachment and Attachments are tried in that order. Only
        // the first one found is applied.
        cardSection = cardKit.sections?.filterIsInstance<CardSection.Link>()?.firstOrNull()

        if (cardSection != null) {
            val data = cardSection
            val feedPreviewLink = FeedPreviewLink(data.url, data.title, data.subtitle, data.imageUrl)
            this.link = AlteFenLinkPreview(feedPreviewLink)
        } else {
            // This runs whatever the gallery step put into media, so an Image section with an
            // attachment id replaces media with that single image.
            cardSection = cardKit.sections?.filterIsInstance<CardSection.Image>()?.firstOrNull()

            val imageAdded = if (cardSection != null) {
                val data = cardSection
                val attachmentId = data.attachmentId

                if (attachmentId != null) {
                    media.clear()
                    media.add(
                        AlteFenMediaAttachment.Image(
                            attachmentId,
                            data.width,
                            data.height,
                            data.imageUrl
                        )
                    )
                } else {
                    null
                }
            } else {
                null
            }

            if (imageAdded == null) {
                cardSection = cardKit.sections?.filterIsInstance<CardSection.YouTube>()?.firstOrNull()

                if (cardSection != null) {
                    val data = cardSection
                    video = AlteFenVideoPreview(data.videoId.buildYoutubeUrl(), data.videoId, AlteFenVideoPreview.VideoType.YouTube)
                } else {
                    cardSection = cardKit.sections?.filterIsInstance<CardSection.Vimeo>()?.firstOrNull()

                    if (cardSection != null) {
                        val data = cardSection
                        video = AlteFenVideoPreview(data.videoId.buildVimeoUrl(), data.videoId, AlteFenVideoPreview.VideoType.Vimeo)
                    } else {
                        cardSection = cardKit.sections
                            ?.filterIsInstance<CardSection.Attachment>()
                            ?.firstOrNull()

                        if (cardSection != null) {
                            val data = cardSection
                            val previewAttachment = previewAttachments?.firstOrNull {
                                it.id == data.id
                            }
                            val uri = previewAttachment?.fileUri?.let { Uri.parse(it) }

                            // Documents are cleared before the single attachment is added. A
                            // missing id becomes an empty string so the non-null attachmentId is
                            // satisfied.
                            documents.clear()
                            documents.add(AlteFenDocumentAttachment(
                                data.id ?: "",
                                data.downloadUrl,
                                uri,
                                data.fileName,
                                data.fileExtension,
                                data.fileSize
                            ))
                        } else {
                            cardSection = cardKit.sections
                                ?.filterIsInstance<CardSection.Attachments>()
                                ?.firstOrNull()

                            if (cardSection != null) {
                                val data = cardSection

                                // Documents are cleared even if the section's data list is null,
                                // which leaves the post with no documents.
                                documents.clear()
                                data.data?.forEach {
                                    val uri = previewAttachments?.firstOrNull { attachment -> attachment.id == it.id }
                                        ?.fileUri
                                        ?.let { uri -> Uri.parse(uri) }
                                    documents.add(AlteFenDocumentAttachment(
                                        it.id ?: "",
                                        it.downloadUrl,
                                        uri,
                                        it.fileName,
                                        it.fileExtension,
                                        it.fileSize
                                    ))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * An edit only needs some content. A new post also needs a category and at least one recipient
     * before the preview checks run.
     */
    fun isValid(): Boolean {
        return if (isEdit) {
            hasBasicContent()
        } else if (postType?.category == null) {
            false
        } else if (recipients.isNotEmpty()) {
            isValidForPreview()
        } else {
            false
        }
    }

    /**
     * Polls additionally require valid options; other types only need content.
     */
    fun isValidForPreview(): Boolean {
        return if (postType?.isPoll == true) {
            hasBasicContent() && pollOptionsValid()
        } else {
            hasBasicContent()
        }
    }

    /**
     * useRawText sends the text unprocessed via toString instead of the prepared message. Rich
     * text still sends its markdown form alongside.
     */
    fun toFeedPreviewResource(
        currentUserId: String,
        useRawText: Boolean = false
    ): FeedPreviewResource {
        val users = mutableListOf<String>()
        val groups = mutableListOf<String>()
        // all() is true for an empty set, so with no recipients this is true.
        val onlyMembers = recipients.all { it.isMember == true }
        // Ids are sorted by their form. An id that is neither a user nor a group id is left out of
        // both lists.
        recipients.forEach {
            if (it.id.isUserId()) {
                users.add(it.id)
            }
            if (it.id.isGroupId()) {
                groups.add(it.id)
            }
        }

        // The current user is added unless a group is picked and every recipient has them as a member
        if (!onlyMembers || groups.isEmpty()) {
            users.add(currentUserId)
        }
        val isRichText = text?.hasRichSpans() == true

        // When eventId is unset, a new id is generated on every call, so repeated calls can carry
        // different ids. Recipient lists are sent only for new posts; edits send null for both.
        return FeedPreviewResource(
            preview = isPreview(),
            isStory = isStory,
            isEdit = isEdit,
            isAborted = isAborted,
            isDelivered = isDelivered,
            eventId = eventId ?: generateId(),
            aliasId = alias?.aliasId,
            eventType = eventType,
            allowComments = postSettings.allowComments,
            notify = postSettings.shouldNotify,
            userIds = if (isEdit) null else users,
            groupIds = if (isEdit) null else groups,
            postTypeId = postType?.id,
            featureSchedule = postSettings.feature?.toFeatureSchedule(),
            deliverySchedule = postSettings.schedule?.toPreviewSchedule(),
            previewAttachments = toPreviewAttachments(),
            compose = FeedPreviewComposeResource(
                text = if (useRawText) text?.toString() else if (isRichText) null else toPreviewMessage(),
                markdownText = if (isRichText) toMarkdownPreviewMessage() else null,
                attachments = toAttachments(),
                media = toMedia(),
                link = toLinkPreview(),
                video = toVideoPreview(),
                liveData = toLiveData()
            )
        )
    }

    /**
     * Whitespace-only text does not count as content. Media, documents, a link or a video each
     * count on their own.
     */
    private fun hasBasicContent(): Boolean {
        return text?.trim()?.isNotEmpty() == true ||
                media.isNotEmpty() ||
                documents.isNotEmpty() ||
                link != null ||
                video != null
    }

    /**
     * True when any local media, local document or poll option image would be uploaded.
     */
    private fun isPreview(): Boolean {
        return toPreviewAttachments()?.isNotEmpty() == true
    }

    /**
     * Besides consistent images and labels, a poll needs at least two options with input.
     */
    private fun pollOptionsValid(): Boolean {
        val pollOptionsFilled = pollOptions?.filter { it.value.hasInput() }

        return imageOptionsValid() && textOptionsValid() && (pollOptionsFilled?.size ?: 0) > 1
    }

    /**
     * Mirrors imageOptionsValid for labels. Filled options must be all labelled or all unlabelled,
     * where a null or empty label counts as unlabelled.
     */
    private fun textOptionsValid(): Boolean {
        val pollOptions = pollOptions ?: mapOf()

        val textOptions = pollOptions.filter { it.value.hasInput() }.values.map { it.label }

        // No filled option has a label
        if (textOptions.none { it?.isNotEmpty() == true }) return true
        // Every filled option has a label
        if (textOptions.all { it?.isNotEmpty() == true }) return true

        return false
    }

    /**
     * Returns null rather than an empty list when there are no documents; toMedia does the same
     * for media.
     */
    private fun toAttachments(): List<String>? {
        return if (documents.isEmpty()) {
            null
        } else {
            documents.map { it.attachmentId }
        }
    }

    private fun toLinkPreview(): FeedPreviewLink? {
        // Also returns null when postType is null, because the check only passes for an explicit
        // non-poll type.
        if (postType?.isPoll != false) return null
        // Media, documents and an embedded video each take precedence over the link preview.
        if (media.isNotEmpty() || documents.isNotEmpty() || video != null) return null

        return link?.resource?.let {
            FeedPreviewLink(
                url = it.url,
                title = it.title,
                description = it.description,
                imageUrl = it.imageUrl
            )
        }
    }

    private fun toLiveData(): FeedPreviewLiveData? {
        // Poll options are sent only when text is non-null. Only options with input are included,
        // in map order, each carrying its label and the attachment id of its image if any.
        if (postType?.isPoll == true && pollOptions != null && text != null) {
            return FeedPreviewLiveData(
                options = (pollOptions ?: mapOf()).filter { it.value.hasInput() }.values.map {
                    FeedPreviewLiveData.FeedLiveDataPollOption(
                        text = it.label,
                        attachmentId = it.image?.attachmentId
                    )
                }
            )
        } else if (postType?.isPriority == true) {
            // A priority post sends the negation of pinTop.
            return FeedPreviewLiveData(!pinTop)
        } else {
            return null
        }
    }

    /**
     * Null or empty text gives null without calling the callback. An unset callback also gives
     * null.
     */
    private fun toMarkdownPreviewMessage(): String? {
        return if (text?.isEmpty() != false) {
            null
        } else {
            prepareMarkdown?.invoke()
        }
    }

    private fun toMedia(): List<String>? {
        return if (media.isEmpty()) {
            null
        } else {
            media.map { it.attachmentId }
        }
    }

    private fun toPreviewAttachments(): List<FeedPreviewAttachment>? {
        val attachments = mutableListOf<FeedPreviewAttachment>()
        // Only media and documents marked local are listed.
        attachments.addAll(media.filter { it.isLocal }.map {
            FeedPreviewAttachment(
                id = it.attachmentId,
                type = it.externalTypeAsString(),
                width = it.width?.toInt(),
                height = it.height?.toInt(),
                fileUri = it.uri.toString(),
                fileName = it.fileName,
                fileExtension = it.fileExt
            )
        })
        attachments.addAll(documents.filter { it.isLocal }.map {
            FeedPreviewAttachment(
                id = it.attachmentId,
                fileName = it.fileName,
                fileExtension = it.fileExt,
                fileSize = it.fileSize,
                fileUri = it.uri.toString()
            )
        })
        // Poll option images are listed whether or not they are local, and including options
        // without input.
        attachments.addAll(pollOptions?.values?.mapNotNull { it.image }?.map {
            FeedPreviewAttachment(
                id = it.attachmentId,
                type = it.externalTypeAsString(),
                width = it.width?.toInt(),
                height = it.height?.toInt(),
                fileUri = it.uri.toString(),
                fileName = it.fileName,
                fileExtension = it.fileExt
            )
        } ?: listOf())

        // An empty list becomes null, which is what isPreview relies on.
        return if (attachments.isEmpty()) {
            null
        } else {
            attachments
        }
    }

    /**
     * Same rule as toMarkdownPreviewMessage, using prepareText.
     */
    private fun toPreviewMessage(): String? {
        return if (text?.isEmpty() != false) {
            null
        } else {
            prepareText?.invoke()
        }
    }

    private fun toVideoPreview(): FeedPreviewVideo? {
        // Any media or document suppresses the video preview, matching the precedence in
        // toLinkPreview.
        if (media.isNotEmpty() || documents.isNotEmpty()) return null

        return video?.url?.let {
            FeedPreviewVideo(
                url = it
            )
        }
    }

    /**
     * Does nothing until the type has a category. It reads the current postType field, which
     * during the setter is the type being replaced.
     */
    private fun updateSettingsToDefault() {
        if (postType?.category == null) {
            return
        }

        // Goes through the pinTop setter, so it is stored only for priority types.
        pinTop = true

        // Priority posts default to comments off and notification on; other types keep their
        // current settings.
        if (postType?.isPriority == true) {
            postSettings.allowComments = false
            postSettings.shouldNotify = true
        }
    }
}
