/*
 * Turns a feed event resource into a mutable UI model and builds the card sections a feed post
 * displays. from() copies each wrapped resource value, attaches live data, then calls prepareCard,
 * which parses the raw card JSON into a CardKit and fills the translations map. The raw JSON's
 * "live" sections are swapped for matching live-data sections. augmentCard and augmentComments
 * later insert header, avatar, social, footer and comment sections into that parsed CardKit.
 * liveData must be set before prepareCard, and the augment methods do nothing useful until
 * prepareCard has produced cardBody. The accessors turn the state strings, counts and permission
 * lists into display decisions.
 */
package com.welleno.android.core.data.model.ui.feed.base

import timber.log.Timber
import com.github.salomonbrys.kotson.fromJson
import com.github.salomonbrys.kotson.get
import com.github.salomonbrys.kotson.set
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.entity.feed.CreatorMetaData
import com.welleno.android.core.data.model.entity.feed.LiveData
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.remote.feed.Translation
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.feed.PostType
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import org.joda.time.DateTime
import app.registration.model.Permission
import app.util.IdPrefix
import app.util.isUserId

/**
 * _cardBody holds the raw card JSON read from the "cardBody" key, and cardBody holds its parsed
 * form. Equality and hashCode cover only these constructor properties, so every mutable field
 * here, cardBody included, affects them.
 */
data class FeedEventModel(
    var eventId: String = "",
    var storyId: String? = null,
    var userId: String? = null,
    var aliasId: String? = null,
    var reportId: String? = null,
    var eventType: String? = null,
    var createdAt: DateTime? = null,
    var creatorId: String? = null,
    var archived: Boolean? = null,
    var commentsId: String? = null,
    var commentCount: Int? = null,
    var totalReactionCount: Int? = null,
    var reaction: ReactionType? = null,
    var reactionsEnabled: Boolean? = null,
    var reactionCounts: Map<ReactionType, Int>? = null,
    var dataType: String? = null,
    var liveDataType: String? = null,
    var archivable: Boolean? = null,
    var creatorMetadata: CreatorMetaData? = null,
    var tags: List<String>? = emptyList(),
    var recipients: List<String>? = emptyList(),
    var postType: PostType? = null,
    var story: Boolean? = false,
    var imageFirst: Boolean? = false,
    var deleted: Boolean? = false,
    var featured: Boolean? = false,
    var preview: Boolean = false,
    var state: String? = null,
    var bodyState: String? = null,
    var dirty: Boolean? = null,
    @SerializedName("cardBody") var _cardBody: String? = null,
    var cardBody: CardKit? = null,
    var canModerate: Boolean? = false,
    var canEditAllValreLio: Boolean? = false,
    var canModerateComments: Boolean? = false,
    var canExpandAudience: Boolean? = false,
    var canFeatureFeedEvent: Boolean? = false,
    var latestComments: List<ConversationItem>? = emptyList(),
    var latestCommentsHasMore: Boolean = false,
    var extrasAdded: Boolean = false,
    var recipientsText: String? = null,
    var featureSchedule: FeatureSchedule? = null,
    var deliverySchedule: DeliverySchedule? = null,
    var organisationPermissions: List<String>? = emptyList(),
    var commentsDirty: Boolean = true,
    var followStatus: String? = null,
    var translationText: String? = null,
    var translationHash: String? = null,
    var translationLanguage: String? = null,
    var translationDirection: String? = null,
    var translations: MutableMap<String, Translation> = mutableMapOf(),
    var commentsClosed: Boolean = false
) : DiffItem {

    // Declared in the body, so it is left out of equals and hashCode; a change only to liveData
    // does not change diffHash.
    var liveData: LiveData? = null

    // Distinct event ids can share a hash, so two different events may get the same diff id.
    override fun diffId(): Long {
        return eventId.hashCode().toLong()
    }

    // Covers every constructor property, including the mutable cardBody and sections list, so
    // augmenting the card changes this value.
    override fun diffHash(): Int {
        return hashCode()
    }

    companion object {
        const val FEED_EVENT_STATE_PENDING = "pending"
        const val FEED_EVENT_STATE_DELIVERED = "delivered"
        const val FEED_EVENT_STATE_ARCHIVED = "archived"
        const val FEED_EVENT_STATE_ABORTED = "aborted"

        const val FEED_EVENT_BODY_STATE_PENDING = "pending"
        const val FEED_EVENT_BODY_STATE_ERROR = "error"

        /**
         * Each resource field is read through .value and may be null. In reactionCounts, if two
         * raw keys map to the same ReactionType, the later entry wins. tags is always reset to
         * empty here.
         */
        fun from(event: FeedEventResource, gson: Gson): FeedEventModel {
            val model = FeedEventModel(
                eventId = event.eventId,
                storyId = event.storyId.value,
                userId = event.userId.value,
                aliasId = event.aliasId.value,
                reportId = event.reportId.value,
                eventType = event.eventType.value,
                createdAt = DateTimeConverter.fromTimestamp(event.createdAt.value),
                creatorId = event.creatorId.value,
                archived = event.isArchived.value,
                commentsId = event.conversationId.value,
                commentCount = event.commentCount.value,
                totalReactionCount = event.totalReactionCount.value,
                reaction = ReactionType.from(event.reaction.value?.reactionType),
                reactionCounts = event.reactionCounts.value?.entries?.associateBy({ ReactionType.from(it.key) }, { it.value }),
                dataType = event.dataType.value,
                archivable = event.isArchivable.value,
                creatorMetadata = CreatorMetaData.fromResource(event.creatorMetadata.value),
                tags = emptyList(),
                recipients = event.recipients.value,
                postType = event.postType.value?.let { PostType.from(it) },
                deleted = event.isDeleted.value,
                story = event.isStory.value,
                featured = event.isFeatured.value,
                state = event.state.value,
                bodyState = event.bodyState.value,
                latestCommentsHasMore = event.latestComments.value?.hasMore == true,
                recipientsText = event.recipientsText.value,
                followStatus = event.followStatus.value,
                _cardBody = event.cardBody.value,
                commentsClosed = event.commentsClosed.value == true,
                featureSchedule = event.featureSchedule.value,
                deliverySchedule = event.deliverySchedule.value
            )
            // Set after construction because liveData is not a constructor parameter; it must be
            // in place before prepareCard, which reads it to merge live sections.
            model.liveData = event.liveData.value?.let { LiveData.fromResource(it) }
            model.prepareCard(gson)

            return model
        }

        /**
         * Keeps the input order, one model per resource.
         */
        fun from(apiResource: List<FeedEventResource>, gson: Gson): List<FeedEventModel> = apiResource.map { from(it, gson) }
    }

    // Each call re-parses cardBody from _cardBody, replacing any sections added by augmentation,
    // and re-adds translations over existing keys.
    fun prepareCard(gson: Gson) {
        generateCardBody(gson)
        generateTranslations()
    }

    fun hasVideo(): Boolean {
        return this.cardBody?.hasVideo() == true
    }

    fun hasAttachment(): Boolean {
        return this.cardBody?.hasAttachment() == true
    }

    fun isImportant(): Boolean = eventType == "important"

    // Yields "To: " plus the recipients text, or an empty string when that text is null or empty.
    val augmentedRecipientsText: String
        get() {
            return if (!recipientsText.isNullOrEmpty()) {
                "To: $recipientsText"
            } else {
                ""
            }
        }

    // Does nothing when _cardBody is null or empty, so cardBody keeps its earlier value (null for
    // a new model).
    private fun generateCardBody(gson: Gson) {
        _cardBody?.let {
            if (it.isNotEmpty()) {
                liveDataType = liveData?.dataType
                // The merged JSON tree is serialised back to a string for Gson. Kotson's get
                // throws NoSuchElementException for a missing key, such as a card without
                // "sections" or a live section without "id". Only that exception is caught, and
                // the raw card string is parsed without live data instead.
                cardBody = try {
                    gson.fromJson<CardKit>(this.getSections().toString())
                } catch (e: NoSuchElementException) {
                    Timber.Forest.e(e, "Card live data could not be parsed. Ignoring liveData. $eventId")

                    // Fall back to the card body without live data.
                    gson.fromJson<CardKit>(_cardBody.toString())
                }
            }
        }
    }

    // The translation fields hold parallel lists joined by a separator, keyed by hash.
    private fun generateTranslations() {
        // The hash list sets the entry count, and the other lists are read by the same index; a
        // null hash string adds nothing.
        val hashes = translationHash?.split("___,___")
        val texts = translationText?.split("___,___") ?: emptyList()
        val languages = translationLanguage?.split("___,___") ?: emptyList()
        val directions = translationDirection?.split("___,___") ?: emptyList()

        if (hashes != null) {
            try {
                // Entries before a short list's end are kept. Example: hashes "a___,___b" with a
                // single text puts "a" into translations, then index 1 throws and "b" is skipped.
                hashes.forEachIndexed { index, hash ->
                    translations[hash] = Translation(hash, texts[index], languages[index], directions[index])
                }
            } catch (e: IndexOutOfBoundsException) {
                Timber.Forest.w(e, "Failed to deserialise translations. Continuing. This can happen whilst in loading state.")
            }
        }
    }

    // An exact string match on creatorId; a null creatorId gives false.
    fun isFromSystemUser(): Boolean {
        return creatorId == "u-00000000-0000-0000-0000-000000000000"
    }

    // Parses _cardBody afresh on each call, so the merge below mutates a new tree and never the
    // stored string. The tree comes back unchanged when there is no "sections" array or no live
    // data. csections is non-null inside the if because sections was read from it.
    private fun getSections(): JsonElement? {
        val csections = _cardBody?.let { JsonParser().parse(it) }
        val dsections = liveData?.data

        val sections = csections?.get("sections")

        if (sections is JsonArray && !dsections.isNullOrEmpty()) {
            mapLiveDataIntoSections(dsections, sections, csections!!)
        }

        return csections
    }

    // Rebuilds the array in order and puts it back under "sections". Example: [A, live x, B] with
    // live data x = [L1, L2] becomes [A, L1, L2, B].
    private fun mapLiveDataIntoSections(dsections: List<LiveData.LiveDataBody>, sections: JsonArray, csections: JsonElement) {
        val newSections = JsonArray()

        val pairs = toLiveDataMap(dsections)

        sections.forEach { section ->
            addSectionOrLiveData(newSections, section, pairs)
        }

        csections["sections"] = newSections
    }

    // A live section is replaced by every element of its live array, or dropped entirely when no
    // live data matches its id. Any other section is copied as is.
    private fun addSectionOrLiveData(newSections: JsonArray, section: JsonElement, pairs: Map<String, JsonElement>) {
        if (section.isLive()) {
            getLiveDataForSection(section, pairs)?.let {
                newSections.addAll(it)
            }
        } else {
            newSections.add(section)
        }
    }

    // Reads "id" as a string, which throws if the key is missing; the mapped element must be a
    // JSON array.
    private fun getLiveDataForSection(section: JsonElement, pairs: Map<String, JsonElement>): JsonArray? {
        val sectionId = section["id"].asString

        return if (pairs.containsKey(sectionId)) {
            pairs[sectionId]?.asJsonArray
        } else {
            null
        }
    }

    // Skips items lacking an id or sections; with duplicate ids, the last item's sections are
    // kept.
    private fun toLiveDataMap(dsections: List<LiveData.LiveDataBody>): Map<String, JsonElement> {
        return dsections.mapNotNull { item ->
            val id = item.id
            val sections = item.sections
            if (id != null && sections != null) {
                Pair(id, sections)
            } else {
                null
            }
        }.toMap()
    }

    // A section without a "type" key makes Kotson throw, which generateCardBody catches.
    private fun JsonElement.isLive(): Boolean = this["type"].asString == "live"

    // -----------------------------------------------------------------------------------------------------------------
    //      CARD AUGMENTATION
    // -----------------------------------------------------------------------------------------------------------------

    fun augmentCard(isPreview: Boolean = false, showTranslation: Boolean = false) {
        // extrasAdded makes this run once per model; it is set even when cardBody is null or the
        // card is a preview, so later calls never add sections.
        if (extrasAdded) {
            return
        }

        augmentHeaderSection()

        // A null deleted flag also skips the social and footer sections, because only an explicit
        // false passes.
        if (cardBody != null && deleted == false && !isPreview) {
            if (hasReactionsOrComments()) {
                cardBody?.sections?.add(CardSection.SocialState(this))
            }
            if (shouldShowReactionsButton() || canComment() || canBoostPost()) {
                cardBody?.sections?.add(CardSection.FooterButtons(this, showTranslation))
            }
        }

        extrasAdded = true
    }

    // Has no run-once guard, so each call appends another title, comment and reply set. Nothing is
    // added when commentsId is null.
    fun augmentComments(isPreview: Boolean, account: Account) {
        if (cardBody != null && latestComments != null && !isPreview) {
            val conversationId = commentsId ?: return

            if (latestCommentsHasMore) {
                cardBody?.sections?.add(CardSection.CommentTitle(this, conversationId))
            }
            // Iterates a copy of the list. Sections go after whatever is already there: the title
            // only when more comments exist, then one section per comment in list order.
            latestComments?.toList()?.forEach { message ->
                val comment = FeedCommentListItem.Comment.from(message, this)
                cardBody?.sections?.add(CardSection.Comment(this, conversationId, comment))
            }
            if (canViewComments()) {
                // The reply area gets a disabled flag when the organisation permissions lack
                // CanSendFeedComments.
                cardBody?.sections?.add(CardSection.CommentReplyArea(this, conversationId, account, !hasPermission(Permission.CanSendFeedComments.instance), commentsClosed))
            }
        }
    }

    // The first section is captured before any insertion. The background colour falls back from
    // the post type colour to the card ribbon colour. Text colour is set only for featured posts.
    // A user or alias creator gets an Avatar section, and any other creator gets a header-style
    // section.
    fun augmentHeaderSection() {
        val section = cardBody?.sections?.firstOrNull()
        val backgroundColor = postType?.color ?: this.cardBody?.ribbonColor
        val textColor = if (featured == true) postType?.color else null
        val avatarAdded = creatorMetadata?.isUser == true || creatorMetadata?.isAlias == true

        // don't add a header for a deleted post
        if (deleted == true) {
            Timber.Forest.i("Not adding header or avatar as event is deleted or is from system user.")
            return
        }

        // Preview or error cards get PostPreview at index 0 and the avatar at index 1, ahead of
        // the existing sections; an existing Header is left in place.
        if (isPreviewOrError()) {
            cardBody?.sections?.add(0, CardSection.PostPreview(this))
            generateAvatarSection(avatarAdded, backgroundColor, textColor, 1)?.let {
                cardBody?.sections?.add(1, it)
            }
            return
        }

        // An existing header is wrapped using the card's ribbon colour rather than the post type
        // colour. System-user posts keep the header but get no avatar.
        if (section is CardSection.Header) {
            cardBody?.sections?.set(0, CardSection.FeedCardHeader(section, cardBody?.ribbonColor, augmentedRecipientsText, textColor))
            if (!isFromSystemUser()) {
                generateAvatarSection(avatarAdded, backgroundColor, textColor, 1)?.let {
                    cardBody?.sections?.add(1, it)
                }
            }
            return
        }
        // if the created by is a system user, and there's no alias, we don't add the header, so we return
        if (isFromSystemUser() && creatorMetadata?.alias == null) {
            Timber.Forest.i("Not adding avatar, feed post sent by system user without alias.")
            return
        }

        // With a post type name, the result is, for example, [Body] → [FeedCardHeader(name),
        // avatar, Body]; without one, the avatar section goes first.
        if (!postType?.name.isNullOrEmpty()) {
            cardBody?.sections?.add(
                0,
                CardSection.FeedCardHeader(
                    CardSection.Header(postType?.name, icon = postType?.getIcon(), bgColor = postType?.color),
                    backgroundColor,
                    augmentedRecipientsText,
                    textColor
                )
            )
            generateAvatarSection(avatarAdded, backgroundColor, textColor, 1)?.let {
                cardBody?.sections?.add(1, it)
            }
        } else {
            generateAvatarSection(avatarAdded, backgroundColor, textColor, 0)?.let {
                cardBody?.sections?.add(0, it)
            }
        }
    }

    // Returns null when there is no creator metadata. sectionId only picks the subtitle: at
    // position 0 no other header shows the recipients, so the recipients text is used; elsewhere
    // the creator's subtitle is used.
    private fun generateAvatarSection(
        avatarAdded: Boolean,
        backgroundColor: String?,
        textColor: String?,
        sectionId: Int?
    ): CardSection? {
        return creatorMetadata?.let { creatorMetaData ->
            if (avatarAdded) {
                CardSection.Avatar(
                    title = creatorMetaData.title,
                    subtitle = creatorMetaData.subtitle,
                    entityId = creatorMetaData.id,
                    avatarUrl = creatorMetaData.avatar,
                    pronouns = creatorMetaData.pronounName
                )
            } else {
                val header = CardSection.Header(
                    creatorMetaData.title,
                    iconUrl = creatorMetaData.avatar
                )
                val subtitle = when (sectionId) {
                    0 -> augmentedRecipientsText
                    else -> creatorMetaData.subtitle
                }

                CardSection.FeedCardHeader(header, backgroundColor, subtitle, textColor)
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    //      ACCESSORS
    // -----------------------------------------------------------------------------------------------------------------

    val categoryColor: String?
        get() = postType?.color

    val categoryName: String?
        get() = postType?.name

    // A null count counts as zero; any non-zero count, even a negative one, counts as having
    // reactions.
    fun hasReactions(): Boolean = (totalReactionCount ?: 0) != 0

    // Only a positive count counts; null or zero gives false.
    fun hasComments(): Boolean = commentCount != null && commentCount!! > 0

    fun hasReactionsOrComments(): Boolean = hasReactions() || hasComments()

    fun hasConversationId(): Boolean = commentsId != null

    // Kotlin's nullable equals returns false for a null bodyState rather than throwing; the state
    // checks below behave the same way.
    fun hasBodyStateError(): Boolean = bodyState.equals(FEED_EVENT_BODY_STATE_ERROR)

    fun hasBodyStatePending(): Boolean = bodyState.equals(FEED_EVENT_BODY_STATE_PENDING)

    // An archived event also counts as delivered.
    fun isDelivered(): Boolean = state.equals(FEED_EVENT_STATE_DELIVERED) || state.equals(FEED_EVENT_STATE_ARCHIVED)

    fun isAborted(): Boolean = state.equals(FEED_EVENT_STATE_ABORTED)

    fun isPreviewOrError(): Boolean = preview || hasBodyStateError()

    fun isFollowing(): Boolean = followStatus == "followed"

    fun hasReportLiveData(): Boolean {
        return liveDataType == "report"
    }

    // A null permission list grants nothing.
    fun hasPermission(permission: Permission): Boolean {
        return organisationPermissions?.contains(permission.key) == true
    }

    fun shouldShowReactionsButton(): Boolean {
        return reactionsEnabled == true
    }

    fun canComment(): Boolean {
        return hasConversationId() && !commentsClosed
    }

    // A thread with closed comments is still viewable when it already has comments.
    fun canViewComments(): Boolean {
        return hasConversationId() && (canComment() || hasComments())
    }

    fun canNotifyUnreadAudience(): Boolean = hasPermission(Permission.CanNotifyUnreadAudience.instance)

    // Both capability flags must be explicitly true and the creator id must pass isUserId; null
    // values fail.
    fun canBoostPost(): Boolean {
        return canExpandAudience == true && canFeatureFeedEvent == true && this.creatorId?.isUserId() == true
    }

    fun hasGroupRecipients(): Boolean {
        // Matches on any recipient id containing the group prefix; null recipients give false.
        return this.recipients?.any { it.contains(IdPrefix.Group.prefix) } ?: false
    }
}
