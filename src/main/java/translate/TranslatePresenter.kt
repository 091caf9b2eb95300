/*
 * Concrete presenter that gives TranslateView's default translate and status pipelines their
 * DataManager and CompositeDisposable, and clears the subscriptions on destroy.
 */
package translate

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import io.reactivex.disposables.CompositeDisposable

class TranslatePresenter(
    private val dataManager: DataManager
) : BasePresenter<FolderPresenter>(), TranslateView<FolderPresenter> {

    private var disposables = CompositeDisposable()

    override fun getDataManager(): DataManager {
        return dataManager
    }

    override fun getDisposables(): CompositeDisposable {
        return disposables
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes current subscriptions but leaves the container usable for later adds.
        disposables.clear()
    }

}
