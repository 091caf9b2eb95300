package app.contact.detail

import app.ui.base.MvpView
import com.welleno.android.core.data.model.ui.directory.DirectoryItem

/**
 * A view that a ContactEventHandler fills with the contact it loaded, or tells of a failed load.
 */
interface ContactView : MvpView {
    fun showContact(item: DirectoryItem.ContactItem)

    fun showError(error: Throwable)
}
