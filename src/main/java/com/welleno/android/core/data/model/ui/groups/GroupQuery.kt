/*
 * Describes one group list request: its group types, membership filter, sort order, whether the
 * filter persists, and a title resource. It derives a comma-joined type parameter, the membership
 * value, an identifier string built from the filter fields, and a raw SQL ORDER BY fragment. Being
 * Parcelable, it can travel in a Bundle. The companion object builds fixed presets and keeps the
 * set of every ORDER BY fragment.
 */
package com.welleno.android.core.data.model.ui.groups

import android.os.Parcelable
import androidx.annotation.StringRes
import com.welleno.android.core.data.model.remote.group.GroupMembershipParam
import com.welleno.android.core.data.model.remote.group.GroupOrderByParam
import app.group.GroupType
import groups.GroupTypeUtils
import kotlinx.parcelize.Parcelize
import resources.Strings

@Parcelize
data class GroupQuery(
    val types: List<GroupType>,
    val membership: GroupMembershipParam?,
    val orderBy: GroupOrderByParam,
    val persistFilter: Boolean = false,
    @StringRes val listTitle: Int
) : Parcelable {
    val identifier: String
    /**
     * Names are joined in list order with commas and no spaces, and an empty types list gives an
     * empty string.
     */
    val typeParameter = types.map { GroupTypeUtils.toName(it) }.joinToString(",")
    val membershipParameter = membership?.value

    init {
        // listTitle is left out, so queries that differ only by title share one identifier.
        identifier = "type:${typeParameter},orderBy${orderBy},isMember:${membership?.value},persistFilter:${persistFilter}"
    }

    /**
     * This is returned as a raw ORDER BY fragment. Its columns name the groups table, as the group
     * list joins accounts, which has a displayName too.
     */
    val orderBySql: String
        get() {
            return when (orderBy) {
                GroupOrderByParam.NameAsc -> "groups.displayName COLLATE NOCASE ASC"
                GroupOrderByParam.TeamsFirst ->
                    """
            CASE WHEN groups.type = '${GroupTypeUtils.toName(GroupType.Community)}' THEN 2
            ELSE 1 END ASC,
            groups.displayName COLLATE NOCASE ASC
            """
                // Groups with equal memberCount fall back to name order.
                GroupOrderByParam.MembershipDesc -> "groups.memberCount DESC, groups.displayName COLLATE NOCASE ASC"
            }
        }

    companion object {

        /**
         * Every fragment [orderBySql] gives; the group list query puts no other into its SQL.
         */
        val orderBySqls: Set<String> by lazy {
            // Each throwaway query uses empty types and title 0, which is enough because
            // orderBySql reads only orderBy; the set is built once, on first access.
            GroupOrderByParam.values().map { GroupQuery(emptyList(), null, it, listTitle = 0).orderBySql }.toSet()
        }

        fun teamsList(includeCommunities: Boolean = false): GroupQuery {
            // Both presets list only groups the user belongs to; including communities also
            // switches to TeamsFirst order and the combined title.
            return if (includeCommunities) {
                GroupQuery(
                    listOf(GroupType.Standard, GroupType.ReportingTeam, GroupType.Community),
                    GroupMembershipParam.Member,
                    GroupOrderByParam.TeamsFirst,
                    persistFilter = true,
                    listTitle = Strings.teamsAndCommunitiesTitle
                )
            } else {
                GroupQuery(
                    listOf(GroupType.Standard, GroupType.ReportingTeam),
                    GroupMembershipParam.Member,
                    GroupOrderByParam.NameAsc,
                    persistFilter = true,
                    listTitle = Strings.teamsTitle
                )
            }
        }

        fun discoverGroups(): GroupQuery {
            // Lists communities the user has not joined, most members first.
            return GroupQuery(
                listOf(GroupType.Community),
                GroupMembershipParam.NotMember,
                GroupOrderByParam.MembershipDesc,
                persistFilter = true,
                listTitle = Strings.discoverGroupsTitle
            )
        }
    }
}
