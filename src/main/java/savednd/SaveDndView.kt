package savednd

import app.ui.base.MvpView

/** A screen that saves part of the do-not-disturb settings and hears whether it was saved. */
interface SaveDndView : MvpView {
    fun onSuccess()

    fun onError(throwable: Throwable)
}
