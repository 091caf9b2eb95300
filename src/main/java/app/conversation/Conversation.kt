/*
 * Conversation is a mutable conversation model that is built from a ConversationItemResource by
 * fromResource and later patched in place by applyUpdate. fromResource reads each resource wrapper
 * through .value and turns timestamp strings into DateTime with DateTimeConverter. Nested
 * resources become model objects through their own fromResource or from functions. applyUpdate
 * passes each wrapper to a private apply method through ifPresent and returns the same instance.
 * equals, hashCode and toString cover the same set of properties, and they read permissions
 * through conversationPermissions; the companion also creates placeholder rows whose ids come from
 * loadingId.
 */
package app.conversation

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.core.data.model.remote.conversation.ActionResource
import com.welleno.android.core.data.model.remote.conversation.ConversationItemResource
import com.welleno.android.core.data.model.remote.conversation.LatestMessageResource
import com.welleno.android.core.data.model.remote.conversation.RecipientResource
import com.welleno.android.core.data.model.ui.search.Match
import org.joda.time.DateTime

/**
 * A conversation with its key details, e.g. subject, messages etc.
 */
class Conversation(
    var id: String,

    var createdAt: DateTime? = null,

    /**
     * The subject of the conversation.
     */
    var subject: String? = null,

    /**
     * The description of the conversation.
     */
    var description: String? = null,

    var profilePhotoId: String? = null,

    var read: Boolean? = false,

    var positionDate: DateTime? = null,

    var volumeFrequency: String? = null,

    var messengerList: String? = null,

    var firstReplyId: String? = null,

    var messagePreview: String? = null,

    /**
     * Returns true is the conversation is not read
     */
    var unread: Boolean? = false,

    /**
     * Returns True is the conversation is marked as important, False otherwise
     */
    var important: Boolean? = false,

    /**
     * Returns True is the conversation is marked as archived, False otherwise
     */
    var archived: Boolean? = false,

    /**
     * Returns true is the conversation is a group conversation.
     */
    var group: Boolean? = false,

    var matches: List<Match>? = null,

    var messages: List<Message>? = null,

    var latestError: Boolean? = false,

    /**
     * The latest message for the conversation
     */
    var latestMessage: LatestMessage? = null,

    /**
     * Returns the number of unread messages in the conversation.
     */
    var unreadMessagesCount: Int? = 0,

    /**
     * Returns the number of unread mentions in the conversation.
     */
    var unreadMentionsCount: Int? = 0,

    var updatedAt: DateTime? = null,

    var permissions: List<String>? = null,

    var directChat: String? = null,

    var lastRead: DateTime? = null,

    var favourite: Boolean? = null,

    var actions: List<Action2>? = null,

    override var state: String? = null,

    override var restricted: Boolean? = null,

    override var type: String? = null,

    override var recipient: Recipient? = null,

     ) : ConversationBase {
    /**
     * Calls the primary constructor with an empty id, so every other property keeps its default:
     * read, unread, important, archived, group and latestError start false, both counts start at
     * 0, and the rest start null.
     */
    constructor() : this("")

    // The setter only stores the value; reads always return [permissions].
    override var conversationPermissions: List<String>? = null
        get() = permissions

    /**
     * Has no backing field here; each read recomputes the value by calling hasGroup().
     */
    override val isChannel: Boolean
        get() = hasGroup()

    //Patchable setters
    private fun applySubject(subject: String?) {
        this.subject = subject
    }

    private fun applyDescription(description: String?) {
        this.description = description
    }

    private fun applyProfilePhotoId(profilePhotoId: String?) {
        this.profilePhotoId = profilePhotoId
    }

    private fun applyRead(read: Boolean?) {
        this.read = read
    }

    /**
     * The patch carries positionDate as a timestamp string, and it goes through the same
     * DateTimeConverter.fromTimestamp call that fromResource uses, so patched and freshly built
     * dates are parsed the same way.
     */
    private fun applyPositionDate(positionDate: String?) {
        this.positionDate = DateTimeConverter.fromTimestamp(positionDate)
    }

    private fun applyVolumeFrequency(volumeFrequency: String?) {
        this.volumeFrequency = volumeFrequency
    }

    private fun applyMessengerList(messengerList: String?) {
        this.messengerList = messengerList
    }

    private fun applyFirstReplyId(firstReplyId: String?) {
        this.firstReplyId = firstReplyId
    }

    /**
     * A null resource clears latestMessage instead of leaving the old one; a non-null resource is
     * rebuilt through LatestMessage.fromResource.
     */
    private fun applyLatestMessage(latestMessageResource: LatestMessageResource?) {
        latestMessage = if (latestMessageResource != null) LatestMessage.fromResource(latestMessageResource) else null
    }

    /**
     * A null count is stored as null, not reset to the 0 default, so readers of
     * unreadMessagesCount must handle null after a patch.
     */
    private fun applyUnreadMessagesCount(unreadMessagesCount: Int?) {
        this.unreadMessagesCount = unreadMessagesCount
    }

    private fun applyUnreadMentionsCount(unreadMentionsCount: Int?) {
        this.unreadMentionsCount = unreadMentionsCount
    }

    private fun applyMessagePreview(messagePreview: String?) {
        this.messagePreview = messagePreview
    }

    /**
     * updatedAt arrives as a string, like positionDate and lastRead, and is parsed here instead of
     * being stored raw.
     */
    private fun applyUpdatedAt(updatedAt: String?) {
        this.updatedAt = DateTimeConverter.fromTimestamp(updatedAt)
    }

    private fun applyUnread(unread: Boolean?) {
        this.unread = unread
    }

    private fun applyArchived(isArchived: Boolean?) {
        this.archived = isArchived
    }

    private fun applyImportant(isImportant: Boolean?) {
        this.important = isImportant
    }

    /**
     * Assigns permissions directly, which conversationPermissions reads back.
     */
    private fun applyPermissions(permissions: List<String>?) {
        this.permissions = permissions
    }

    private fun applyDirectChat(directChatId: String?) {
        this.directChat = directChatId
    }

    private fun applyLastRead(lastRead: String?) {
        this.lastRead = DateTimeConverter.fromTimestamp(lastRead)
    }

    private fun applyDirectChatUpdate(directChatId: String?) {
        this.directChat = directChatId
    }

    private fun applyLastReadUpdate(directChatId: String?) {
        this.lastRead = DateTimeConverter.fromTimestamp(directChatId)
    }

    /**
     * Unlike important or archived, favourite defaults to null, so a patch that carries false is
     * distinguishable from one that never set it.
     */
    private fun applyFavourite(isFavourite: Boolean?) {
        this.favourite = isFavourite
    }

    /**
     * A null list clears actions; an empty list gives an empty actions list; otherwise each
     * ActionResource is mapped in order through Action2.fromResource.
     */
    private fun applyActions(actionResources: List<ActionResource>?) {
        actions = actionResources?.map { Action2.fromResource(it) }
    }

    private fun applyState(state: String?) {
        this.state = state
    }

    private fun applyType(type: String?) {
        this.type = type
    }

    private fun applyRestricted(isRestricted: Boolean?) {
        restricted = isRestricted
    }

    /**
     * Follows the same rule as applyLatestMessage: null clears recipient, and a resource is
     * converted through Recipient.fromResource.
     */
    private fun applyRecipient(recipientResources: RecipientResource?) {
        recipient = if (recipientResources != null) Recipient.fromResource(recipientResources) else null
    }

    /**
     * Mutates the receiver and returns it, so callers that still hold this reference see the new
     * values at once, and equals between the result and the original reference is true through the
     * identity check. The calls run in a fixed order, and later calls write after earlier ones.
     * createdAt, group, matches, messages and latestError have no apply step here, so they keep
     * whatever fromResource or the constructor gave them.
     */
    fun applyUpdate(updated: ConversationItemResource): Conversation {
        updated.subject.ifPresent(::applySubject)
        updated.description.ifPresent(::applyDescription)
        updated.profilePhotoId.ifPresent(::applyProfilePhotoId)
        updated.isRead.ifPresent(::applyRead)
        // positionDate is handed to the patch as a string and converted inside applyPositionDate,
        // not here.
        updated.positionDate.ifPresent(::applyPositionDate)
        updated.volumeFrequency.ifPresent(::applyVolumeFrequency)
        updated.messengerList.ifPresent(::applyMessengerList)
        updated.firstReplyId.ifPresent(::applyFirstReplyId)
        updated.latestMessageResource.ifPresent(::applyLatestMessage)
        updated.unreadMessagesCount.ifPresent(::applyUnreadMessagesCount)
        updated.unreadMentionsCount.ifPresent(::applyUnreadMentionsCount)
        updated.messagePreview.ifPresent(::applyMessagePreview)
        updated.updatedAt.ifPresent(::applyUpdatedAt)
        updated.isUnread.ifPresent(::applyUnread)
        updated.archived.ifPresent(::applyArchived)
        updated.isImportant.ifPresent(::applyImportant)
        // Goes through applyPermissions, which writes permissions; conversationPermissions then
        // reads that value back.
        updated.permissions.ifPresent(::applyPermissions)
        updated.directChat.ifPresent(::applyDirectChat)
        updated.lastRead.ifPresent(::applyLastRead)
        updated.directChat.ifPresent(::applyDirectChatUpdate)
        updated.lastRead.ifPresent(::applyLastReadUpdate)
        updated.isFavourite.ifPresent(::applyFavourite)
        updated.actionResources.ifPresent(::applyActions)
        updated.state.ifPresent(::applyState)
        updated.type.ifPresent(::applyType)
        updated.isRestricted.ifPresent(::applyRestricted)
        updated.recipientResources.ifPresent(::applyRecipient)
        return this
    }

    /**
     * Two conversations are equal only when every constructor property matches, with lists
     * compared element by element as Kotlin List equality does. Permissions are compared through
     * conversationPermissions, whose getter returns permissions, so a value written to the
     * conversationPermissions setter has no effect on the result.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Conversation) return false

        val c = other as Conversation
        if (id != c.id) return false
        if (createdAt != c.createdAt) return false
        if (subject != c.subject) return false
        if (description != c.description) return false
        if (profilePhotoId != c.profilePhotoId) return false
        if (read != c.read) return false
        if (positionDate != c.positionDate) return false
        if (volumeFrequency != c.volumeFrequency) return false
        if (messengerList != c.messengerList) return false
        if (firstReplyId != c.firstReplyId) return false
        if (messagePreview != c.messagePreview) return false
        if (unread != c.unread) return false
        if (important != c.important) return false
        if (archived != c.archived) return false
        if (group != c.group) return false
        if (matches != c.matches) return false
        if (messages != c.messages) return false
        if (latestError != c.latestError) return false
        if (latestMessage != c.latestMessage) return false
        if (unreadMessagesCount != c.unreadMessagesCount) return false
        if (unreadMentionsCount != c.unreadMentionsCount) return false
        if (updatedAt != c.updatedAt) return false
        // Reads permissions through the getter; the conversationPermissions backing field is never
        // consulted.
        if (conversationPermissions != c.conversationPermissions) return false
        if (directChat != c.directChat) return false
        if (lastRead != c.lastRead) return false
        if (favourite != c.favourite) return false
        if (actions != c.actions) return false
        if (state != c.state) return false
        if (restricted != c.restricted) return false
        if (type != c.type) return false
        return recipient == c.recipient
    }

    /**
     * Combines the same properties in the same order as equals, which keeps equal conversations on
     * equal hashes. Each step multiplies the running value by 31 and adds the next hash, with null
     * adding 0. For example, a running value of 2 followed by a null property gives 62. Int
     * arithmetic wraps silently on overflow.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (subject?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (profilePhotoId?.hashCode() ?: 0)
        result = 31 * result + (read?.hashCode() ?: 0)
        result = 31 * result + (positionDate?.hashCode() ?: 0)
        result = 31 * result + (volumeFrequency?.hashCode() ?: 0)
        result = 31 * result + (messengerList?.hashCode() ?: 0)
        result = 31 * result + (firstReplyId?.hashCode() ?: 0)
        result = 31 * result + (messagePreview?.hashCode() ?: 0)
        result = 31 * result + (unread?.hashCode() ?: 0)
        result = 31 * result + (important?.hashCode() ?: 0)
        result = 31 * result + (archived?.hashCode() ?: 0)
        result = 31 * result + (group?.hashCode() ?: 0)
        result = 31 * result + (matches?.hashCode() ?: 0)
        result = 31 * result + (messages?.hashCode() ?: 0)
        result = 31 * result + (latestError?.hashCode() ?: 0)
        result = 31 * result + (latestMessage?.hashCode() ?: 0)
        result = 31 * result + (unreadMessagesCount?.hashCode() ?: 0)
        result = 31 * result + (unreadMentionsCount?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + (conversationPermissions?.hashCode() ?: 0)
        result = 31 * result + (directChat?.hashCode() ?: 0)
        result = 31 * result + (lastRead?.hashCode() ?: 0)
        result = 31 * result + (favourite?.hashCode() ?: 0)
        result = 31 * result + (actions?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (restricted?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (recipient?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels group as isGroup and actions as action, and prints permissions through
     * conversationPermissions.
     */
    override fun toString(): String {
        return "Conversation(id=$id, createdAt=$createdAt, subject=$subject, description=$description, profilePhotoId=$profilePhotoId, " +
                "read=$read, positionDate=$positionDate, volumeFrequency=$volumeFrequency, messengerList=$messengerList, firstReplyId=$firstReplyId, " +
                "messagePreview=$messagePreview, unread=$unread, important=$important, archived=$archived, isGroup=$group, matches=$matches, messages=$messages, " +
                "latestError=$latestError, latestMessage=$latestMessage, unreadMessagesCount=$unreadMessagesCount, unreadMentionsCount=$unreadMentionsCount, " +
                "updatedAt=$updatedAt, permissions=$conversationPermissions, directChat=$directChat, lastRead=$lastRead, favourite=$favourite, " +
                "action=$actions, state=$state, restricted=$restricted, type=$type, recipient=$recipient)"
    }

    companion object {
        /**
         * Only id is read directly; every other input is read through .value. Timestamps are
         * parsed by DateTimeConverter.fromTimestamp. latestMessage and recipient are built only
         * when their resource is non-null. Lists are mapped element by element, so null stays null
         * and an empty list stays empty. latestError is not read from the resource and keeps its
         * false default.
         */
        fun fromResource(conversationItemResource: ConversationItemResource): Conversation {
            return Conversation(
                id = conversationItemResource.id,
                createdAt = DateTimeConverter.fromTimestamp(conversationItemResource.createdAt.value),
                subject = conversationItemResource.subject.value,
                description = conversationItemResource.description.value,
                profilePhotoId = conversationItemResource.profilePhotoId.value,
                read = conversationItemResource.isRead.value,
                positionDate = DateTimeConverter.fromTimestamp(conversationItemResource.positionDate.value),
                volumeFrequency = conversationItemResource.volumeFrequency.value,
                messengerList = conversationItemResource.messengerList.value,
                firstReplyId = conversationItemResource.firstReplyId.value,
                messagePreview = conversationItemResource.messagePreview.value,
                unread = conversationItemResource.isUnread.value,
                important = conversationItemResource.isImportant.value,
                latestMessage = (conversationItemResource.latestMessageResource.value)?.let { LatestMessage.fromResource(it) },
                unreadMessagesCount = conversationItemResource.unreadMessagesCount.value,
                unreadMentionsCount = conversationItemResource.unreadMentionsCount.value,
                group = conversationItemResource.isGroup.value,
                messages = conversationItemResource.messages.value?.map { message -> Message.from(message) },
                archived = conversationItemResource.archived.value,
                updatedAt = DateTimeConverter.fromTimestamp(conversationItemResource.updatedAt.value),
                permissions = conversationItemResource.permissions.value,
                directChat = conversationItemResource.directChat.value,
                lastRead = DateTimeConverter.fromTimestamp(conversationItemResource.lastRead.value),
                favourite = conversationItemResource.isFavourite.value,
                actions = conversationItemResource.actionResources.value?.map { action -> Action2.fromResource(action) },
                state = conversationItemResource.state.value,
                type = conversationItemResource.type.value,
                restricted = conversationItemResource.isRestricted.value,
                matches = conversationItemResource.matches.value?.map { matchResource ->
                    Match.from(matchResource)
                },
                recipient = conversationItemResource.recipientResources.value?.let { Recipient.fromResource(it) },
            )
        }

        /**
         * A null input list returns null rather than an empty list; otherwise each item goes
         * through fromResource in order.
         */
        fun fromResources(list: List<ConversationItemResource>?): List<Conversation>? {
            return list?.map {
                fromResource(it)
            }
        }

        /**
         * Builds the result by calling fromResource with the same resource, so both paths give the
         * same result.
         */
        fun fromItem(conversationItemResource: ConversationItemResource): Conversation {
            return fromResource(conversationItemResource)
        }

        /**
         * Appends the type straight after the prefix with no separator; for example, type "inbox"
         * gives "loading_idinbox".
         */
        fun loadingId(type: String): String = "loading_id$type"

        /**
         * Each list type gets one fixed id, and createdAt and positionDate both take the given
         * time. permissions is set to listOf("empty") and state is set to "active". Two
         * placeholders made with the same time, listType and archived flag compare equal and hash
         * alike, because every other property keeps its default.
         */
        fun placeholder(time: DateTime?, listType: String, archived: Boolean): Conversation {
            return Conversation(
                id = loadingId(listType),
                createdAt = time,
                archived = archived,
                positionDate = time,
                permissions = listOf("empty"),
                state = "active",
            )
        }
    }
}
