package ui.buttons

import group.detail.DetailItem

/** A tap on the members row's Join button, with the row it was on. */
data class ReportEvent(val membersItem: DetailItem.MembersItem)
