/*
 * Presenter for contact search that forwards UI events to the shared contact-loading binding and
 * drops that subscription when destroyed.
 */
package app.contact.detail

import app.contacts.events.ContactUiEvent
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

class ContactSearchPresenter(override val dataManager: DataManager) : BasePresenter<ContactView>(), ContactEventHandler<ContactView> {

    override fun onDestroy() {
        // Stops any in-flight contact load before the base teardown runs.
        compositeDisposable.clear()
        super.onDestroy()
    }

    fun bindEvents(uiEvents: Flowable<ContactUiEvent>) {
        ContactEventHandler.ContactEventHelper.subscribeEvents(this, uiEvents)
    }

    override val compositeDisposable = CompositeDisposable()
}
