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
