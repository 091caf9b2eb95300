package app.groupdetail

import app.ui.base.BaseView
import group.detail.GroupDetailUiModel

/**
 * The group page as its presenter drives it: the group with its rows, and the outcome of joining
 * and leaving.
 */
interface GroupDetailView : BaseView {

    fun showGroupDetail(groupDetailUiModel: GroupDetailUiModel)

    /** The page follows the stored group, which joining updates. */
    fun onGroupJoined() {}

    fun onGroupLeft()

    fun onLeaveGroupFailed()
}

/**
 * The group page's contract under the name the page implements it by.
 */
typealias ReportModel = GroupDetailView
