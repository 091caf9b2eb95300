package profile

import account.profile.EditProfileView
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.account.UpdateAccountResource
import common.FieldUpdate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import option.Maybe2

/**
 * Saves changes to the user's own profile on the server.
 */
class EditProfilePresenter(private val dataManager: DataManager) : BasePresenter<EditProfileView>() {

    /** An avatar set to null removes the profile photo. */
    fun updateProfile(avatar: FieldUpdate<String?>) {
        val photo = (avatar as FieldUpdate.Set<String?>).value
        view?.setSaving(true)
        disposables.add(dataManager.updateAccount(UpdateAccountResource(profilePhotoId = clear(photo)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view?.setSaving(false)
                if (photo == null) view?.onProfilePhotoRemoved()
            }, {
                view?.setSaving(false)
                view?.onRequestFailed()
            }))
    }

    /** Some(null) clears the field on the server. */
    @Suppress("UNCHECKED_CAST")
    private fun clear(photo: String?) = Maybe2.Some(photo) as Maybe2<String>
}
