/*
 * Emitted as an event carrying a group id, a page constant and optional group name and photo id:
 * create targets PAGE_MEMBERS with group details, createDefault targets PAGE_NAMING with the id
 * alone.
 */
package app.createchannel

import actions.Action2

data class CreateChannelAction(
    val groupId : String,

    val page : Int,

    val groupName : String? = null,
    val groupProfilePhotoId : String? = null
) : Action2 {
    companion object {
        const val PAGE_MEMBERS = 666

        const val PAGE_NAMING = 667

        fun create(groupId : String, groupName: String?, groupProfilePhotoId: String?) = CreateChannelAction(groupId, PAGE_MEMBERS, groupName, groupProfilePhotoId)

        fun createDefault(groupId : String) = CreateChannelAction(groupId, PAGE_NAMING)
    }
}
