/*
 * Subscribes to one of two account-service streams from the data manager and shows each emitted
 * account description, or any error, on the attached view on the main thread. Both observe methods
 * share one disposable, so starting either one cancels whichever subscription was running.
 * onDestroy cancels the last one before the base teardown.
 */
package carousel

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class CarouselPresenter(
    private val dataManager: DataManager
) : BasePresenter<ValreLio>() {
    /**
     * Holds only the latest subscription, and each observe call replaces it.
     */
    private var disposable: Disposable? = null
    
    
    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    /** Fetches the Google sign-in description; the view then launches the sign-in. */
    fun requestGoogleAuth() = observeStories()

    /** Fetches the Office 365 sign-in description; the view then launches the sign-in. */
    fun requestOfficeAuth() = observeUserStories()
    
    
    

    fun observeStories() {
        val observable = dataManager.observeGoogleServices()
        // Disposing before reassigning means that calling requestGoogleAuth and then
        // requestOfficeAuth shows only the Office 365 result.
        disposable?.dispose()
        disposable = observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ accountInfo ->
                view?.showAccountInfo(accountInfo)
            }, { e ->
                view?.showError(e)
            }, { })
    }
    
    fun observeUserStories() {
        val observable = dataManager.observeO365Services()
        disposable?.dispose()
        disposable = observable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ accountInfo ->
                view?.showAccountInfo(accountInfo)
            }, { e ->
                view?.showError(e)
            }, { })
    }
    
}
