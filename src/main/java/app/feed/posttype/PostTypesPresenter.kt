/*
 * Filters the loaded post types by edit mode and pushes them to an ErrorReportingView. attach
 * stores the mode and the view. The inherited loadPostTypes delivers results to postTypesConsumer
 * or errorConsumer. detachView clears pending loads before detaching.
 */
package app.feed.posttype

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.PostType
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class PostTypesPresenter(override val dataManager: DataManager) : BasePresenter<ErrorReportingView>(), PostTypesContract<ErrorReportingView> {

    /**
     * Stays null until attach runs, and canPostType treats null the same as false.
     */
    private var canEdit: Boolean? = null
    private val disposables = CompositeDisposable()

    override val compositeDisposable: CompositeDisposable
        get() = disposables

    /**
     * The getter builds a new Consumer on each access; each one forwards to onPostTypesLoaded.
     */
    override val postTypesConsumer: Consumer<List<PostType>>
        get() = Consumer { postTypes -> onPostTypesLoaded(postTypes) }
    override val errorConsumer: Consumer<Throwable>
        get() = Consumer { error -> onPostTypesError(error) }

    private fun onPostTypesLoaded(postTypes: List<PostType>) {
        val uiModel = PostTypeSheetUiModel(
                postTypes.filter { canPostType(it, canEdit) }
        )
        // If the view has detached before the result arrives, the result is dropped.
        view?.showState(uiModel)
    }

    private fun onPostTypesError(error: Throwable) {
        view?.showError(error)
    }

    /**
     * In edit mode (true) a post type is kept when isEditablePostType holds; with false or null it
     * is kept when canPost is true.
     */
    private fun canPostType(it: PostType, canEdit: Boolean?) =
            when (canEdit) {
                true -> it.isEditablePostType()
                else -> it.canPost
            }

    fun attach(editable: Boolean, view: ErrorReportingView) {
        this.canEdit = editable
        super.attachView(view)
    }

    override fun detachView() {
        // Cancels an in-flight load before detaching, so no result reaches a detached view.
        compositeDisposable.clear()
        super.detachView()
    }
}
