package groups

import app.ui.base.BaseView
import com.welleno.android.core.data.model.ui.groups.GroupItem

/** A screen about one group: shows the group once loaded. */
interface GroupView : BaseView {
    fun onGroupLoaded(group: GroupItem)

    fun onError(error: Throwable)
}
