package preview

import app.ui.base.BasePresenter2
import app.ui.base.MvpView
import feed.altefen.SharePreviewState

/**
 * A presenter that shows the link or video preview of what is being shared.
 */
interface SharePreviewContract<V : MvpView> : BasePresenter2<V> {

    /** Puts the preview on the post. */
    fun showPreview(linkPreviewResponse: SharePreviewState)
}
