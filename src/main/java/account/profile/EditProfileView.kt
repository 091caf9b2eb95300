/*
 * Declares the calls a presenter uses to drive the own-profile edit screen: determinate and
 * indeterminate progress, the saving state, the chosen contact, the avatar preview, success and
 * its several separate failure callbacks.
 */
package account.profile

import android.net.Uri
import app.ui.base.MvpView
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.directory.DirectoryItem

/**
 * A screen that edits the user's own profile: its photo upload, saving and their errors.
 */
interface EditProfileView : MvpView {
    fun showUploadError(error: Throwable)
    fun onActionFailed()
    fun onRequestFailed()
    /**
     * The error is nullable here, unlike in showError and showUploadError, so this can be called
     * without a cause.
     */
    fun showGenericError(e: Throwable?)
    fun showProgress(progress: Int)
    fun showIndeterminateProgress()
    fun onSuccess()
    fun showError(error: Throwable)
    fun uploadAvatar()
    fun setSaving(saving: Boolean)
    fun showContact(items: DirectoryItem.ContactItem)
    fun showAvatarPreview(uri: Uri?)
    fun showMessage(message: String?)
    fun onProfileSaved(account: Account)
    fun onProfilePhotoRemoved()
}
