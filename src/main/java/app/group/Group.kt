/*
 * Models a group built from a remote GroupDataResource, whose fields each may be absent.
 * fromResource builds a new instance, with absent fields becoming null. applyResource later
 * overlays only the fields present in an update onto an existing instance. State lives in private
 * mutable backing fields behind read-only getters, so after construction only applyResource
 * changes them in place, apart from the public isDirty. Both paths convert nested conversations,
 * the connection and the feed-posting restriction the same way, and both leave isDirty false.
 */
package app.group

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.local.convertor.FeedPostingRestrictionConverter
import com.welleno.android.core.data.model.remote.group.GroupDataResource
import com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction
import org.joda.time.DateTime

/**
 * A representation of a group.
 */
data class Group(

    val id: String,
    private var _displayName: String? = null,
    private var _description: String? = null,
    private var _profilePhotoId: String? = null,
    private var _isProtected: Boolean? = false,
    private var _isOrganisation: Boolean? = false,
    private var _isScimManaged: Boolean? = false,
    private var isDefault: Boolean? = false,
    private var createdAt: DateTime? = null,
    private var updatedAt: DateTime? = null,
    private var _memberCount: Int? = null,
    private var _permissions: List<String>? = null,
    private var _groupConversationResources: List<GroupConversation>? = null,
    private var _conversationCount: Int? = null,
    private var _initials: String? = null,
    private var isMember: Boolean? = null,
    private var type: GroupType? = null,
    var isDirty: Boolean? = null,
    private var _connectionResource: Connection? = null,
    private var _feedPostingRestriction: FeedPostingRestriction? = null,

    ) {

    /**
     * Creates a group with an empty id and every other field at its declared default.
     */
    constructor() : this("")

    /**
     * Each getter returns its private backing field unchanged, so callers can read but not assign
     * these values.
     */
    val displayName: String? get() = _displayName
    val description: String? get() = _description
    val profilePhotoId: String? get() = _profilePhotoId
    val isProtected: Boolean? get() = _isProtected
    val isOrganisation: Boolean? get() = _isOrganisation
    val isScimManaged: Boolean? get() = _isScimManaged
    /**
     * applyResource never touches isDefault, so this keeps the value set at construction.
     */
    val isDefaultGroup: Boolean? get() = isDefault
    val memberCount: Int? get() = _memberCount
    val permissions: List<String>? get() = _permissions
    val groupConversationResources: List<GroupConversation>? get() = _groupConversationResources
    val conversationCount: Int? get() = _conversationCount
    val initials: String? get() = _initials
    val isGroupMember: Boolean? get() = isMember
    val groupType: GroupType? get() = type
    val connectionResource: Connection? get() = _connectionResource
    val feedPostingRestriction: FeedPostingRestriction? get() = _feedPostingRestriction

    /**
     * createdAt and updatedAt are likewise set only at construction; applyResource leaves both
     * dates alone.
     */
    val dateCreated: DateTime?
        get() = createdAt

    val dateUpdated: DateTime?
        get() = updatedAt

    /**
     * An absent field keeps its current value, while a present field overwrites it, and where the
     * value can be null, as for conversations, connection and restriction, a present null clears
     * it. isDefault, the dates and type are never updated here.
     */
    fun applyResource(group: GroupDataResource) {
        group.displayName.ifPresent { _displayName = it }
        group.description.ifPresent { _description = it }
        group.profilePhotoId.ifPresent { _profilePhotoId = it }
        group.isProtected.ifPresent { _isProtected = it }
        group.isOrganisation.ifPresent { _isOrganisation = it }
        group.isScimManaged.ifPresent { _isScimManaged = it }
        group.memberCount.ifPresent { _memberCount = it }
        group.isMember.ifPresent { isMember = it }
        group.permissions.ifPresent { _permissions = it }
        // Each conversation is tagged with the id from the incoming resource rather than this
        // group's own id.
        group.groupConversationResources.ifPresent {
            _groupConversationResources = it?.map {
                GroupConversation.fromResource(it, group.id)
            }
        }
        group.conversationCount.ifPresent { _conversationCount = it }
        group.initials.ifPresent { _initials = it }
        group.connectionResource.ifPresent {
            _connectionResource = it?.let{ Connection.fromResource(it)}
        }
        // The restriction arrives as a string and is parsed by FeedPostingRestrictionConverter; a
        // null string clears the field.
        group.feedPostingRestriction.ifPresent {
            _feedPostingRestriction = it?.let{
                FeedPostingRestrictionConverter().fromString(it)
            }
        }
        // Runs after every apply, even when the update carried no fields.
        isDirty = false
    }

    /**
     * Prints the private backing fields, including type and isDirty, rather than going through the
     * public getters.
     */
    override fun toString(): String =
        "Group(id=$id, displayName=$_displayName, description=$_description, profilePhotoId=$_profilePhotoId, " +
            "isIsProtected=$_isProtected, isIsOrganisation=$_isOrganisation, isScimManaged=$_isScimManaged, " +
            "isIsDefault=$isDefault, createdAt=$createdAt, updatedAt=$updatedAt, memberCount=$_memberCount, " +
            "permissions=$_permissions, groupConversationResources=$_groupConversationResources, " +
            "conversationCount=$_conversationCount, initials=$_initials, isMember=$isMember, type=$type, " +
            "isDirty=$isDirty, connectionResource=$_connectionResource, " +
            "feedPostingRestriction=$_feedPostingRestriction)"

    companion object {
        /**
         * Absent fields become null, not the constructor defaults, so a resource without
         * isProtected gives isProtected null rather than false.
         */
        fun fromResource(groupDataResource: GroupDataResource): Group {
            // A missing timestamp is passed as null to DateTimeConverter.fromTimestamp.
            val createdAt = DateTimeConverter.fromTimestamp(groupDataResource.createdAt.getOrNull())
            val updatedAt = DateTimeConverter.fromTimestamp(groupDataResource.updatedAt.getOrNull())
            val connectionResource = groupDataResource.connectionResource.getOrNull()?.let{Connection.fromResource(it)}
                val feedPostingRestriction = groupDataResource.feedPostingRestriction.getOrNull()?.let{
                    FeedPostingRestrictionConverter().fromString(it)
                }

            // type is resolved by GroupType.fromValue from the raw value or null, and isDirty
            // starts false, as after applyResource.
            return Group(
                id = groupDataResource.id,
                _displayName = groupDataResource.displayName.getOrNull(),
                _description = groupDataResource.description.getOrNull(),
                _profilePhotoId = groupDataResource.profilePhotoId.getOrNull(),
                _isProtected = groupDataResource.isProtected.getOrNull(),
                _isOrganisation = groupDataResource.isOrganisation.getOrNull(),
                _isScimManaged = groupDataResource.isScimManaged.getOrNull(),
                isDefault = groupDataResource.isDefault.getOrNull(),
                createdAt = createdAt,
                updatedAt = updatedAt,
                _memberCount = groupDataResource.memberCount.getOrNull(),
                _permissions = groupDataResource.permissions.getOrNull(),
                _groupConversationResources = groupDataResource.groupConversationResources.getOrNull()?.map { GroupConversation.fromResource(it, groupDataResource.id) },
                _conversationCount = groupDataResource.conversationCount.getOrNull(),
                _initials = groupDataResource.initials.getOrNull(),
                isMember = groupDataResource.isMember.getOrNull(),
                type = GroupType.fromValue(groupDataResource.type.getOrNull()),
                isDirty = false,
                _connectionResource = connectionResource,
                _feedPostingRestriction = feedPostingRestriction
                )
        }

        /**
         * Yields one Group per resource in the same order; an empty list gives an empty list.
         */
        fun fromResources(groups: List<GroupDataResource>): List<Group> =
            groups.map { fromResource(it) }
    }
}
