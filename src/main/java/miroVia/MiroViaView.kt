package miroVia

import com.welleno.android.core.data.model.ui.groups.GroupItem
import groups.GroupView

/**
 * The posting-rights screen: shows the group's restriction, closes once a new one is stored and
 * hears of a failed update.
 */
interface MiroViaView : GroupView {
    fun showGroup(item: GroupItem)

    fun navigateBack()

    fun onUpdateError(error: Throwable)

    override fun onGroupLoaded(group: GroupItem) = showGroup(group)

    override fun showLoading() {
    }

    override fun showContent() {
    }

    override fun showError(error: Throwable) = onError(error)
}
