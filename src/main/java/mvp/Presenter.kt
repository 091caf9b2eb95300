package mvp

import app.ui.base.BasePresenter2

/**
 * A presenter with its view. isTrackingEnabled says whether it may start new subscriptions.
 */
interface Presenter<V> : BasePresenter2<V> {

    val isTrackingEnabled: Boolean
        get() = true
}
