/*
 * Connects the folder-mark dialog to the data layer. bindIntents hands an intent stream to the
 * ObservingPresenter helper along with this presenter. markFolderRead runs the data-layer
 * mark-read call and sends each result to the attached view on the main thread. onDestroy clears
 * the shared disposables before the base teardown.
 */
package app.folder.mark

import app.folder.ObservingPresenter
import app.folder.SettingsList
import app.logging.Logger
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.folder.FolderItem
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class FolderMarkReadPresenter(override val dataManager: DataManager) : BasePresenter<FolderMarkView>(),
                                                                      ObservingPresenter<FolderMarkView> {

    override val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    fun bindIntents(events: Flowable<SettingsList>) {
        ObservingPresenter.ObservingPresenterHelper.subscribeEvents(this, events)
    }

    fun markFolderRead(folder: FolderItem) {
        // With no attached view there is nobody to report to, so no request is made.
        if (!isAttached) return
        dataManager.markFolderRead(folder.id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = {
                        Logger.Log2.info("Marked ${folder.id} read")
                        view?.onMarkReadSuccess(folder)
                    },
                    onError = {
                        Logger.Log2.error(it, "Error marking ${folder.id} read")
                        view?.onMarkReadFailed(it, folder)
                    }
                )
    }
}
