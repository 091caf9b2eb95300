package app.report

import app.contact.detail.ContactView
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import contacts.directory.CarouselView

/**
 * The report-a-contact screen: the reported contact, the compliance managers the report goes to,
 * and the outcome of sending it.
 */
interface ReportContactView : CarouselView, ContactView {

    /** Shows the contact being reported. */
    fun bindContact(contactItem: DirectoryItem.ContactItem)

    override fun showContact(item: DirectoryItem.ContactItem) = bindContact(item)

    fun showErrorWithRetry(throwable: Throwable)

    fun showSubmitError(e: Throwable?)

    /** The report went out. */
    fun showReportSuccess()
}
