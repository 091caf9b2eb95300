/*
 * Saves a group's feed posting restriction for the attached MiroViaView; on success it closes the
 * screen, and on failure it passes the error to the view.
 */
package miroVia

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction

import groups.BaseGroupPresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class MiroViaPresenter @Inject constructor(
    override val dataManager: DataManager
) : BaseGroupPresenter<MiroViaView>(dataManager) {

    fun updatePostingRestriction(groupId: String, restriction: FeedPostingRestriction) {
        // Returns without sending a request when no view is attached.
        if (!isViewAttached) return

        disposables.add(
            dataManager.updateGroupFeedRestriction(groupId, restriction)
                .observeOn(AndroidSchedulers.mainThread())
                .singleOrError()
                .subscribe(
                    this::handleSuccess,
                    this::handleError
                )
        )
    }

    /**
     * The content of the response is ignored; any successful result closes the screen.
     */
    private fun handleSuccess(resource: ApiResource<*>) {
        view?.navigateBack()
    }

    private fun handleError(e: Throwable) {
        view?.onUpdateError(e)
    }
}
