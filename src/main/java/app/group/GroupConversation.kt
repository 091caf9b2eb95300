/*
 * Holds one group conversation for display, made from a remote resource or as a loading
 * placeholder. The list converter runs each resource through the single-item one, which tags it
 * with the caller's group id.
 */
package app.group

import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.group.GroupConversationResource

data class GroupConversation(
    val groupId: String,
    val id: String,
    val subject: String? = null,
    val profilePhotoId: String? = null,
    val state: String? = null,
    val unread: Boolean? = false,

    val isDirty: Boolean? = false,
    val isFromPage: Boolean? = false,
    val isLoading: Boolean? = false
) {
    /**
     * True only for the exact string "active"; a null state or a differently cased one gives
     * false.
     */
    val isActive: Boolean
        get() {
            return state == "active"
        }

    companion object GroupConversationFactory {

        /**
         * Throws NullPointerException if groupId or the resource id is null. isLoading keeps its
         * default of false, so converted entries never read as placeholders.
         */
        fun fromResource(groupConversationResource: GroupConversationResource, groupId: String?): GroupConversation {
            return GroupConversation(
                groupId = groupId!!,
                id = groupConversationResource.id!!,
                subject = groupConversationResource.subject,
                profilePhotoId = groupConversationResource.profilePhotoId,
                state = groupConversationResource.state,
                unread = groupConversationResource.unread,

                isDirty = false,
                isFromPage = true
            )
        }

        /**
         * A null resource or null data yields an empty list rather than null.
         */
        fun fromResourceList(resource: ApiResource<List<GroupConversationResource>>?, groupId: String): List<GroupConversation> {
            return resource?.data?.map { resource ->
                fromResource(resource, groupId)
            }.orEmpty()
        }

        // Placeholder entry shown while a group's conversations are being loaded
        fun loading(groupId: String): GroupConversation {
            // The id puts "LOADING" before the group id, so group "g1" gets "LOADINGg1" and each
            // group has its own placeholder id.
            return GroupConversation(
                groupId = groupId,
                id = "LOADING$groupId",
                isFromPage = true,
                isLoading = true
            )
        }
    }
}
