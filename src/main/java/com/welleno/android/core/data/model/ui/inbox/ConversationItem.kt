/*
 * Holds one inbox or conversation entry as a mutable data class that several UI interfaces read,
 * and sorts it into kinds using its message type and the JSON stored in additionalData. Most
 * classifiers first check a type flag, then wrap additionalData in AdditionalData, parse its data
 * string with the given Gson and ask the parsed object; a null data string gives false or null.
 * retentionString turns the retention minutes for the item's chat type into a plural label.
 * getSpannableWithHighlight builds a search-result snippet that keeps about ten characters of
 * context around each highlight range and paints each range with a background colour.
 */
package com.welleno.android.core.data.model.ui.inbox

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import conversation.LinkItemDelegate
import app.registration.model.MessageRetention
import resources.PluralRes
import app.result.StringRes
import app.util.isNonEmptyRange
import app.util.safeSubstring
import app.util.toSpannableString
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.welleno.android.core.data.model.entity.account.DoNotDisturb
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.CardData
import com.welleno.android.core.data.model.entity.message.CardsData
import com.welleno.android.core.data.model.entity.message.QuickReply
import com.welleno.android.core.data.model.entity.message.QuoteContainer
import com.welleno.android.core.data.model.entity.message.QuoteData
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.remote.message.FromTo
import com.welleno.android.core.data.model.ui.base.ContactDetailsLine
import com.welleno.android.core.data.model.ui.base.ImageItem
import com.welleno.android.core.data.model.ui.base.UserStatus
import org.joda.time.DateTime

/**
 * Every property is a var with a default, so an instance can be built nearly empty and filled in
 * later; equals and copy cover every constructor property, including the lists and timestamps.
 */
data class ConversationItem(
    override var id: String,
    override var conversationId: String? = null,
    var conversationSubject: String? = null,
    override var recipient: String? = null,
    override var photoId: String? = null,
    override var initials: String? = null,
    override var messageType: MessageType? = null,
    override var isUser: Boolean = false,
    override var aliasId: String? = null,
    override var isGroup: Boolean? = false,
    override var type: String? = null,
    override var isConfirmed: Boolean = true,
    override var isError: Boolean = false,
    override var additionalData: String? = null,
    override var internalText: String? = null,
    override var createdAt: DateTime? = null,
    override var updatedAt: DateTime? = null,
    override var userId: String? = null,
    override var appIdentityId: String? = null,
    var unreadCount: Int? = 0,
    override var edited: Boolean? = false,
    override var highlightedAt: DateTime? = null,
    var highlightRanges: List<FromTo>? = null,
    var isFollowOnItem: Boolean? = false,
    var isPrivate: Boolean? = false,
    override var permissions: List<String>? = listOf(),
    var isDirty: Boolean? = false,
    var quickReplies: List<QuickReply>? = listOf(),
    var quotedMessageId: String? = null,
    override var likeCount: Int? = 0,
    override var like: Boolean? = false,
    override var parentMessageId: String? = null,
    override var deletedBy: String? = null,
    override var isDeletedByCurrentUser: Boolean? = null,
    override var hasChildren: Boolean? = null,
    override var translationText: String? = null,
    override var translationHasError: Boolean? = null,
    override var translationIsLoading: Boolean? = null,
    override var translationDirection: String? = null,
    override var messageHash: String? = null,
    override var reportId: String? = null,
    override var detectedLanguage: String? = null,
    override var userPresenceStatus: UserStatus? = null,
    override var userPresenceMessage: String? = null,
    override var doNotDisturbs: List<DoNotDisturb>? = null,
    override var doNotDisturbEnabled: Boolean? = false,
    override var timezone: String? = null,
    override var companyName: String? = null,
    override var departmentName: String? = null,
    override var jobTitle: String? = null,
    var aliasSubtitle: String? = null,
    override var isRelevantComment: Boolean? = null,
    var messageRetention: MessageRetention? = null
) : ImageItem, BasicConversationItem, ContactDetailsLine, LinkItemDelegate {

    // Builds an item with an empty id and every other property at its default, so isConfirmed is
    // true and both counts start at 0.
    constructor() : this("")

    // Image interfaces read the photo id under this name; both return the same value.
    override val imageId: String?
        get() = this.photoId

    // A null isGroup counts as not a channel.
    override val isChannel: Boolean
        get() = this.isGroup == true

    // A private conversation that is not a channel, and a one-to-one conversation.
    val isPrivateChat: Boolean
        get() = this.isPrivate == true && !isChannel

    // Needs isGroup to be exactly false, so an item with a null isGroup is neither a channel nor a
    // direct chat, while a null isPrivate counts as not private. Example: isGroup false and
    // isPrivate null gives true; isGroup null gives false.
    val isDirectChat: Boolean
        get() = this.isGroup == false && this.isPrivate != true

    // Returns the quote object from additionalData, or null for items that are neither message nor
    // rich, for missing data, or when the parsed JSON has no quote; isQuote, and through it
    // canBeForwardedOrReplied, depend on this.
    private fun getQuoteData(gson: Gson): QuoteData? {
        if ((this.isMessage || this.isRich).not()) {
            return null
        }

        val entityData = AdditionalData(this.additionalData)
        val jsonStr = entityData.data
        return if (jsonStr != null) {
            // The parse is not inside a try, so JSON that Gson rejects throws out of this method
            // and out of every caller.
            val quote = gson.fromJson<QuoteContainer>(jsonStr)
            quote?.quote
        } else {
            null
        }
    }

    // Only the first section of the first card decides; later sections are not looked at, and a
    // card without sections is not a link.
    fun isLinkCard(gson: Gson): Boolean {
        if (this.isCard.not()) return false

        val entityData = AdditionalData(this.additionalData)
        val jsonStr = entityData.data
        if (jsonStr != null) {
            val cardData = gson.fromJson<CardData>(jsonStr)
            val cardSectionParent = cardData?.card?.sections?.firstOrNull()
            return cardSectionParent?.isLink ?: false
        }
        return false
    }

    /**
     * Only simple messages, pictures and quotes can be forwarded or replied to.
     */
    fun canBeForwardedOrReplied(gson: Gson): Boolean = isSimpleMessage || isPic || isQuote(gson)

    /**
     * Check if message is a quoted one. The quote is read from the additional data,
     * so it has to be parsed.
     */
    fun isQuote(gson: Gson): Boolean = getQuoteData(gson) != null

    // This check and the rich checks after it up to isCodeBlock share one pattern: false unless
    // the item is rich, then the parsed RichData answers, and a missing data string or a null
    // parse result gives false.
    fun isAddress(gson: Gson): Boolean {
        if (this.isRich.not()) {
            return false
        }
        val entityData = AdditionalData(this.additionalData)
        val jsonStr = entityData.data
        return if (jsonStr != null) {
            val message = gson.fromJson<RichData>(jsonStr)
            message?.isAddress() ?: false
        } else {
            false
        }
    }

    fun isYoutube(gson: Gson): Boolean {
        if (this.isRich.not()) {
            return false
        }
        val entityData = AdditionalData(this.additionalData)
        val jsonStr = entityData.data
        return if (jsonStr != null) {
            val message = gson.fromJson<RichData>(jsonStr)
            message?.isYoutube() ?: false
        } else {
            false
        }
    }

    fun isVimeo(gson: Gson): Boolean {
        if (this.isRich.not()) {
            return false
        }
        val entityData = AdditionalData(this.additionalData)
        val jsonStr = entityData.data
        return if (jsonStr != null) {
            val message = gson.fromJson<RichData>(jsonStr)
            message?.isVimeo() ?: false
        } else {
            false
        }
    }

    fun isConfetti(gson: Gson): Boolean {
        if (this.isRich.not()) {
            return false
        }

        val entityData = AdditionalData(this.additionalData)
        val jsonStr = entityData.data
        return if (jsonStr != null) {
            val message = gson.fromJson<RichData>(jsonStr)
            message?.isConfetti() ?: false
        } else {
            false
        }
    }

    fun isCointoss(gson: Gson): Boolean {
        if (this.isRich.not()) {
            return false
        }

        val entityData = AdditionalData(this.additionalData)
        val jsonStr = entityData.data
        return if (jsonStr != null) {
            val message = gson.fromJson<RichData>(jsonStr)
            message?.isCointoss() ?: false
        } else {
            false
        }
    }

    fun isGoogle(gson: Gson): Boolean {
        if (this.isRich.not()) {
            return false
        }
        val entityData = AdditionalData(this.additionalData)
        val jsonStr = entityData.data
        return if (jsonStr != null) {
            val message = gson.fromJson<RichData>(jsonStr)
            message?.isGoogle() ?: false
        } else {
            false
        }
    }

    fun isTearound(gson: Gson): Boolean {
        if (this.isRich.not()) {
            return false
        }

        val entityData = AdditionalData(this.additionalData)
        val jsonStr = entityData.data
        return if (jsonStr != null) {
            val message = gson.fromJson<RichData>(jsonStr)
            message?.isTearound() ?: false
        } else {
            false
        }
    }

    fun isTimeline(gson: Gson): Boolean {
        if (this.isRich.not()) {
            return false
        }

        val entityData = AdditionalData(this.additionalData)
        val jsonStr = entityData.data
        return if (jsonStr != null) {
            val message = gson.fromJson<RichData>(jsonStr)
            message?.isTimeline() ?: false
        } else {
            false
        }
    }

    fun isCodeBlock(gson: Gson): Boolean {
        if (this.isRich.not()) {
            return false
        }
        val entityData = AdditionalData(this.additionalData)
        val jsonStr = entityData.data
        return if (jsonStr != null) {
            val message = gson.fromJson<RichData>(jsonStr)
            message?.isCodeBlock() ?: false
        } else {
            false
        }
    }

    // True for any non-empty cards list, so a list of one card makes both isCardList and
    // isSingleCard true.
    fun isCardList(gson: Gson): Boolean {
        if (this.isCard.not()) {
            return false
        }
        val entityData = AdditionalData(this.additionalData)
        val jsonStr = entityData.data
        return if (jsonStr != null) {
            val message = gson.fromJson<CardsData>(jsonStr)
            message?.cards?.isNotEmpty() ?: false
        } else {
            false
        }
    }

    // A single card is either a top-level card object or a cards list of exactly one; two or more
    // cards give false unless card is also set.
    fun isSingleCard(gson: Gson): Boolean {
        if (this.isCard.not()) {
            return false
        }

        val entityData = AdditionalData(this.additionalData)
        val jsonStr = entityData.data
        return if (jsonStr != null) {
            val message = gson.fromJson<CardsData>(jsonStr)
            (message?.card != null) || (message?.cards?.size == 1)
        } else {
            false
        }
    }

    // Unlike the other rich checks, the JSON is parsed before isRich is tested, so a non-rich item
    // still has its additionalData parsed even though the result will be false.
    fun isMarkdown(gson: Gson): Boolean {
        val entityData = AdditionalData(this.additionalData)
        val jsonStr = entityData.data
        val message = if (jsonStr != null) {
            gson.fromJson<RichData>(jsonStr)
        } else {
            null
        }
        return this.isRich && message != null && message.isMarkdown()
    }

    fun isHidden(): Boolean =
        this.messageType == MessageType.Hidden

    fun isHeader(): Boolean =
        this.messageType == MessageType.Header

    fun isQuickReply(): Boolean =
        this.messageType == MessageType.QuickReply

    // Private, and used as the gate in isLinkCard, isCardList and isSingleCard.
    private val isCard: Boolean
        get() = this.messageType == MessageType.Card

    // An item starts confirmed by default; it is pending only after isConfirmed is set to false
    // while no error is flagged, and an item with an error is never pending.
    fun isPending(): Boolean =
        !this.isConfirmed && !this.isError

    // Matches only when the internal text equals the command exactly, with case and surrounding
    // whitespace mattering, and only for simple messages; a null internal text gives false.
    fun isShitter(): Boolean {
        if (this.isSimpleMessage.not()) return false
        return this.internalText?.equals("/shitter") ?: false
    }

    /**
     * Retention values are in minutes; a month counts as 30 days and a year as 360 days.
     */
    fun retentionString(context: Context): String? {
        // Any type other than open or direct, or a missing retention setting, gives 0 and so a
        // null result.
        val retentionMinutes = when {
            this.type == "open" -> messageRetention?.openChatRetentionMinutes ?: 0
            this.type == "direct" -> messageRetention?.directChatRetentionMinutes ?: 0
            else -> 0
        }
        if (retentionMinutes <= 0) {
            return null
        }
        // Each branch uses integer division, rounding down in the largest unit that is reached.
        // Example: 100000 minutes is below 518400 but at least 43200, so it shows 2 months; 90
        // minutes shows 1 hour; 30 minutes reaches the hours branch with 0 as the quantity.
        return when {
            retentionMinutes >= 518400 -> {
                val years = retentionMinutes / 518400
                context.resources.getQuantityString(PluralRes.retention_years, years, years)
            }
            retentionMinutes >= 43200 -> {
                val months = retentionMinutes / 43200
                context.resources.getQuantityString(PluralRes.retention_months, months, months)
            }
            retentionMinutes >= 1440 -> {
                val days = retentionMinutes / 1440
                context.resources.getQuantityString(PluralRes.retention_days, days, days)
            }
            else -> {
                val hours = retentionMinutes / 60
                context.resources.getQuantityString(PluralRes.retention_hours, hours, hours)
            }
        }
    }

    // Returns null when text is null; with no highlight ranges the whole text comes back without
    // styling.
    fun getSpannableWithHighlight(color: Int): Spanned? {
        return text?.let { text ->
            stripHighlightRangeToSpannable(text, color, highlightRanges)
        }
    }

    @Suppress("HardCodedStringLiteral")
    private fun stripHighlightRangeToSpannable(text: String, color: Int, ranges: List<FromTo>?): Spanned {
        if (ranges.isNullOrEmpty()) {
            return SpannableStringBuilder(text)
        }

        // Number of characters of context kept on each side of a highlight.
        val contextRange = 10
        var previousHighlightRange: FromTo? = null

        return SpannableStringBuilder().let { builder ->
            ranges.forEachIndexed { index, highlightRange ->
                val (from, to) = highlightRange
                val previous = previousHighlightRange

                val prefixStart = from - contextRange

                // When the trailing context of the previous highlight reaches this one, the prefix
                // starts after what that postfix already emitted. Example with previous.to 25 and
                // from 40: prefixStart is 30, 35 >= 30, partialContext is 10, so the prefix is
                // 35..40 while the previous postfix covered 25..35. With from 30 the partial
                // context is 5 and the prefix is the empty span 30..30, because the previous
                // postfix already ran to 30.
                val prefix = when {
                    // is this the same context as the previous highlight
                    text.isNonEmptyRange(prefixStart, from) && previous != null &&
                            (previous.to + contextRange) >= prefixStart -> {
                        val partialContext = contextRange.coerceAtMost(from - previous.to)
                        text.safeSubstring(previous.to + partialContext, from)
                    }
                    // is this out of the box fresh context
                    text.isNonEmptyRange(prefixStart, from) -> "..." + text.safeSubstring(prefixStart, from)

                    else -> ""
                }

                val highlightText = text.safeSubstring(from, to)

                // Looked up by index so the postfix can tell whether the next highlight is near
                // enough to share context.
                val nextHighlightRange: FromTo? = if (ranges.size > index + 1) {
                    ranges[index + 1]
                } else {
                    null
                }

                val postfixEnd = to + contextRange

                // If the next highlight starts within ten characters after this one ends, the
                // postfix runs right up to it so the gap appears only once; otherwise ten
                // characters follow, with dots only after the last range. Example: to 25 and
                // next.from 30 gives 25..30; next.from 40 gives 25..35 with no dots.
                val postfix = when {
                    text.isNonEmptyRange(to, postfixEnd) && nextHighlightRange != null &&
                            (nextHighlightRange.from - contextRange) <= to -> text.safeSubstring(to, nextHighlightRange.from)
                    text.isNonEmptyRange(to, postfixEnd) -> {
                        val end = text.safeSubstring(to, postfixEnd)
                        val prependDots = if (index != ranges.lastIndex) "" else "..."
                        end + prependDots
                    }
                    else -> ""
                }

                // Stored only after the prefix is built, because the prefix compares against the
                // highlight before this one.
                previousHighlightRange = highlightRange

                // Pieces are appended in list order without sorting, so the snippet follows the
                // order of highlightRanges.
                builder
                    .append(prefix)
                    .append(highlight(highlightText, color))
                    .append(postfix)
            }
            builder
        }
    }

    // Colours the whole given text; the span is inclusive at the start and exclusive at the end.
    private fun highlight(text: CharSequence, color: Int): CharSequence {
        val spannable = text.toSpannableString()
        spannable.setSpan(BackgroundColorSpan(color), 0, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    companion object {
        const val EMPTY_ID = "empty-id"

        /**
         * Returns a one-item list whose id and conversationId are both EMPTY_ID, giving a
         * placeholder row marked by that id.
         */
        fun emptyState(): List<ConversationItem> {
            return listOf(ConversationItem(EMPTY_ID, EMPTY_ID))
        }
    }

    // Ignores the item's own fields and returns the same localized deleted-message text for every
    // item.
    override fun deletedMessage(context: Context): String {
        return context.getString(StringRes.message_deleted)
    }
}
