package account.profile

import android.net.Uri
import app.contact.detail.ContactView
import app.ui.presenter.ConversationItemBinder
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import logging.Logger

/**
 * The edit-profile screen as its presenter sees it: the account to bind, the line manager's
 * contact, the save's progress and its errors, and the profile photo's upload.
 */
interface ProfileEditView : ConversationItemBinder, ContactView {
    fun bindAccount(account: Account)
    fun onContactSelected(item: DirectoryItem.ContactItem)
    fun onLineManagerError(error: Throwable)
    fun onPhoneMalformed()
    fun onConstraintViolation()
    fun canGoBack(): Boolean
    fun onSuccess()
    fun onSaveFailed(error: Throwable)
    fun onSaveError(e: Throwable?)
    fun navigateBack()
    fun setPhoto(uri: Uri?)
    fun onPhotoUploadReady()
    fun showUploadProgress(progress: Int)
    fun setLoading(enabled: Boolean)
    fun hideContent()
    fun disableCameraFab()

    /** The account loads bind the form; the line manager's contact fills its row. */
    override fun onAccountLoaded(account: Account) = bindAccount(account)

    override fun onAccountError(error: Throwable) {
        Logger.error(error, "Error loading the account")
    }

    override fun showContact(item: DirectoryItem.ContactItem) = onContactSelected(item)

    override fun showError(error: Throwable) = onLineManagerError(error)
}
