package groups

import app.group.GroupType
import com.welleno.android.core.data.model.remote.group.GroupTypeParam

/**
 * Maps a GroupType to the name the server and the groups table use.
 */
object GroupTypeUtils {
    @JvmStatic
    fun toName(type: GroupType): String = when (type) {
        GroupType.Standard -> GroupTypeParam.Standard.value
        GroupType.Community -> GroupTypeParam.Community.value
        GroupType.ReportingTeam -> GroupTypeParam.ReportingTeam.value
    }
}
