/*
 * Navigation actions a directory screen emits: show direct reports with optional counts, open a
 * profile, or open a chat.
 */
package directory

import com.welleno.android.core.data.model.ui.directory.DirectoryItem

sealed class DirectoryAction {
    data class OpenDirectReports(val totalReportCount: Int?,val unactivatedReportCount: Int?): DirectoryAction()
    data class OpenProfile(val id: String?): DirectoryAction()
    data class OpenChat(val item: DirectoryItem.ContactItem): DirectoryAction()
}
