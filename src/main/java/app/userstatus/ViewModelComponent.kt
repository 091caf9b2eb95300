package app.userstatus

import androidx.annotation.StringRes
import app.ui.base.MvpView

/** The status screen: shows the presence being edited, an error message, or closes once saved. */
interface ViewModelComponent : MvpView {
    fun render(model: UserStatusModel)

    fun onError(@StringRes messageRes: Int)

    fun onUpdateSuccess()
}
