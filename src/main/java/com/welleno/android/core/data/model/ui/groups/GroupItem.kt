/*
 * Models one group for UI lists and answers permission questions about it. Instances come from
 * remote GroupDataResource objects through the companion's from overloads, which go from an
 * ApiResource to its list and then to each resource, or are made as a loading placeholder. equals
 * and hashCode cover every constructor property, and diffId and diffHash hand them to list diffing
 * through DiffItem. The permission checks look up GroupPermission values in the permissions string
 * list, and SCIM management and the feed posting restriction narrow some of them.
 */
package com.welleno.android.core.data.model.ui.groups

import app.group.GroupConversation
import app.group.GroupPermission.AddTeamMember
import app.group.GroupPermission.AddToConversation
import app.group.GroupPermission.CanJoin
import app.group.GroupPermission.CanLeave
import app.group.GroupPermission.GrantTeamAdmin
import app.group.GroupPermission.RemoveTeamMember
import app.group.GroupPermission.RevokeTeamAdmin
import app.group.GroupPermission.UpdateMetadata
import app.group.GroupType

import com.welleno.android.core.data.local.convertor.FeedPostingRestrictionConverter
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.group.GroupDataResource
import com.welleno.android.core.data.model.ui.base.DiffItem

import java.util.Collections

data class GroupItem(
    var id: String? = null,
    var displayName: String? = null,
    var description: String? = null,
    var profilePhotoId: String? = null,
    var memberCount: Int? = 0,
    var conversationCount: Int? = 0,
    var permissions: List<String>? = emptyList(),
    var groupConversationResources: List<GroupConversation>? = Collections.emptyList(),
    var initials: String? = null,
    var orgName: String? = null,
    var isScimManaged: Boolean? = null,
    var groupType: GroupType? = null,
    var isMember: Boolean? = null,
    var feedPostingRestriction: FeedPostingRestriction? = null,
    ) : DiffItem {

    /**
     * Set only by loading(). It is a body property, so equals, hashCode and diffHash ignore it,
     * and switching it never makes two items differ.
     */
    var isLoading = false

    /**
     * Compares the same fourteen constructor properties that hashCode mixes, so equal items always
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is GroupItem) {
            return false
        }

        if (id != other.id) return false
        if (displayName != other.displayName) return false
        if (description != other.description) return false
        if (profilePhotoId != other.profilePhotoId) return false
        if (memberCount != other.memberCount) return false
        if (conversationCount != other.conversationCount) return false
        if (permissions != other.permissions) return false
        if (groupConversationResources != other.groupConversationResources) return false
        if (initials != other.initials) return false
        if (orgName != other.orgName) return false
        if (isScimManaged != other.isScimManaged) return false
        if (groupType != other.groupType) return false
        if (isMember != other.isMember) return false
        if (feedPostingRestriction != other.feedPostingRestriction) return false

        return true
    }

    override fun hashCode(): Int {
        // The nullable-receiver hashCode gives 0 for a null id, which matches the ?: 0 fallback
        // used for the other fields.
        var result = id.hashCode()
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (profilePhotoId?.hashCode() ?: 0)
        result = 31 * result + (memberCount?.hashCode() ?: 0)
        result = 31 * result + (conversationCount?.hashCode() ?: 0)
        result = 31 * result + (permissions?.hashCode() ?: 0)
        result = 31 * result + (groupConversationResources?.hashCode() ?: 0)
        result = 31 * result + (initials?.hashCode() ?: 0)
        result = 31 * result + (orgName?.hashCode() ?: 0)
        result = 31 * result + (isScimManaged?.hashCode() ?: 0)
        result = 31 * result + (groupType?.hashCode() ?: 0)
        result = 31 * result + (isMember?.hashCode() ?: 0)
        result = 31 * result + (feedPostingRestriction?.hashCode() ?: 0)
        return result
    }

    /**
     * Identity for diffing is only the id's string hash widened to Long. A null id gives 0.
     */
    override fun diffId() = id?.hashCode()?.toLong() ?: 0
    /**
     * Any change to a constructor property changes this value, so the diff redraws the row. A
     * change to isLoading alone does not.
     */
    override fun diffHash(): Int = hashCode()

    /**
     * Each permission check returns false when permissions is null, as well as when the value is
     * missing.
     */
    fun canJoin(): Boolean =
        permissions?.contains(CanJoin.value) ?: false

    fun canLeave(): Boolean =
        permissions?.contains(CanLeave.value) ?: false

    fun canAddChannel(): Boolean =
        permissions?.contains(AddToConversation.value) ?: false

    // Members can only be added to groups that are explicitly not SCIM-managed.
    fun canAddMembers(): Boolean =
        (permissions?.contains(AddTeamMember.value) ?: false).and(isScimManaged?.not() ?: false)

    /**
     * All three of GrantTeamAdmin, RevokeTeamAdmin and RemoveTeamMember must be present. For
     * example, a list holding only the grant and revoke values gives false.
     */
    val isAdmin: Boolean
        get() = permissions?.run {
            contains(GrantTeamAdmin.value)
                .and(contains(RevokeTeamAdmin.value)
                    .and(contains(RemoveTeamMember.value)))
        } ?: false

    fun canUpdateMeta(): Boolean =
        permissions?.contains(UpdateMetadata.value) ?: false

    /**
     * Renaming needs UpdateMetadata and isScimManaged explicitly false. A null SCIM flag blocks
     * it, the same way canAddMembers is blocked.
     */
    fun canUpdateName(): Boolean =
        canUpdateMeta().and(isScimManaged?.not() ?: false)

    /**
     * True in the case where canUpdateMeta holds but canUpdateName is refused because SCIM manages
     * the group.
     */
    fun shouldShowEditingRestrictions(): Boolean =
        isScimManaged == true && canUpdateMeta()

    fun isAdminRestricted() = feedPostingRestriction == FeedPostingRestriction.Admins

    /**
     * Only the Admins restriction gates posting on isAdmin. A null or any other restriction allows
     * posting.
     */
    fun canPost() =
        if (isAdminRestricted()) {
            isAdmin
        } else {
            true
        }

    /**
     * Gives a no-argument constructor whose id is an empty string rather than null. All other
     * fields keep their defaults.
     */
    constructor() : this(id = "")

    companion object {
        @JvmStatic
        fun from(groupDataResources: ApiResource<List<GroupDataResource>>): List<GroupItem> {
            return from(groupDataResources.data)
        }

        @JvmStatic
        fun from(groupDataResources: List<GroupDataResource>): List<GroupItem> {
            return groupDataResources.map { resource ->
                GroupItem.from(resource)
            }
        }

        // Placeholder row that carries only the id, with every other field at its default, until
        // real data arrives.
        fun loading(id: String): GroupItem {
            val group = GroupItem(id = id)
            group.isLoading = true

            return group
        }

        @JvmStatic
        fun from(resource: GroupDataResource): GroupItem {
            // Positional arguments must follow the constructor order up to initials. orgName is
            // not passed, so it stays null. The later fields are named.
            return GroupItem(
                resource.id,
                resource.displayName.orNull(),
                resource.description.orNull(),
                resource.profilePhotoId.orNull(),
                resource.memberCount.orNull(),
                resource.conversationCount.orNull(),
                resource.permissions.orNull(),

                resource.groupConversationResources.orNull()?.map {
                    // Each conversation resource is converted with its own id.
                    GroupConversation.fromResource(
                        it,
                            it.id
                        )
                    },
                resource.initials.orNull(),
                isScimManaged = resource.isScimManaged.orNull(),
                groupType = GroupType.fromValue(resource.type.orNull()),
                isMember = resource.isMember.orNull(),
                feedPostingRestriction = resource.feedPostingRestriction.orNull()
                    ?.let { FeedPostingRestrictionConverter().fromString(it) }

            )
        }
    }
}
