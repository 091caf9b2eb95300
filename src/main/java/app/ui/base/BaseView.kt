package app.ui.base

/**
 * A view that shows loading, content or an error in turn.
 */
interface BaseView : MvpView {
    fun showLoading()

    fun showContent()

    fun showError(error: Throwable)
}
