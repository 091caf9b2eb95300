package app.group

import com.welleno.android.core.data.model.remote.group.GroupTypeParam

enum class GroupType {
    Standard,
    Community,
    ReportingTeam;

    companion object GroupTypeParser {

        /**
         * Null or any unmatched string returns null instead of throwing.
         */
        fun fromValue(value: String?): GroupType? {
            return when(value) {
                GroupTypeParam.Standard.value -> Standard
                GroupTypeParam.Community.value -> Community
                GroupTypeParam.ReportingTeam.value -> ReportingTeam
                else -> null

            }
        }
    }
}

/** Whether groups of this type are the organisation's own; none of the app's group types is. */
fun isOrganisation(groupType: GroupType?): Boolean = when (groupType) {
    GroupType.Standard, GroupType.Community, GroupType.ReportingTeam, null -> false
}
