/*
 * Turns a stream of contact UI events into contact lookups and passes the results to the attached
 * view. A presenter that implements the interface supplies a data manager and a composite
 * disposable. subscribeEvents clears that composite and adds one subscription built by
 * composeEvents. Each event's contactId is loaded through getContactItem and wrapped in a success
 * or error UiModel. Only the latest event's load stays active, and its result moves to the main
 * thread before handleResult calls showContact or showError.
 */
package app.contact.detail

import app.contacts.events.ContactUiEvent
import app.ui.base.BasePresenter2
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.reactivestreams.Publisher

/**
 * Reusable event handler binding. Enables other presenters to switch events to contact item
 */
interface ContactEventHandler<V> : BasePresenter2<V> where V : ContactView {

    /**
     * Source of contact lookups by id for every event on the bound stream.
     */
    val dataManager: DataManager

    /**
     * Holds the event subscription and is cleared on each subscribeEvents call.
     */
    val compositeDisposable: CompositeDisposable

    /** Shows the contact each event names, the latest one winning. */
    fun processContactEvents(events: Flowable<ContactUiEvent>) {
        ContactEventHelper.subscribeEvents(this, events)
    }

    /**
     * Binds contact events.  These are events that produce a ContactItem
     */
    object ContactEventHelper {

        fun <V : ContactView> subscribeEvents(handler: ContactEventHandler<V>, events: Flowable<ContactUiEvent>) {
            // Clearing first disposes any earlier binding, so calling this again replaces the old
            // event stream instead of adding a second subscriber that would also update the view.
            handler.compositeDisposable.clear()

            //Add new contact disposable
            handler.compositeDisposable.add(handler.composeEvents(events).subscribe(handler.createConsumer()))
        }

        private fun <V : ContactView> ContactEventHandler<V>.createConsumer(): Consumer<UiModel<DirectoryItem.ContactItem>> {
            return Consumer { handleResult(it) }
        }

        private fun <V : ContactView> ContactEventHandler<V>.handleResult(result: UiModel<DirectoryItem.ContactItem>) {
            // Success and error are checked separately: a successful result with null items shows
            // nothing, and any result carrying an errorCause reports it whatever isSuccessful
            // returned.
            if (result.isSuccessful()) {
                result.items?.let {
                    view?.showContact(it)
                }
            }

            result.errorCause?.let { view?.showError(it) }
        }

        private fun <V : ContactView> ContactEventHandler<V>.composeEvents(uiEvents: Flowable<ContactUiEvent>): Flowable<UiModel<DirectoryItem.ContactItem>> {
            return uiEvents.compose(createTransformer())
        }

        /**
         * Composes using a transformer
         */
        private fun <V : ContactView> ContactEventHandler<V>.createTransformer(): FlowableTransformer<ContactUiEvent, UiModel<DirectoryItem.ContactItem>> = FlowableTransformer { events ->
            handleEvents(events)
        }

        /**
         * Handles events on the event stream
         */
        private fun ContactEventHandler<*>.handleEvents(events: Flowable<ContactUiEvent>): Publisher<UiModel<DirectoryItem.ContactItem>> {
            // switchMap drops a pending load when a newer event arrives, so events for contact A
            // then B in quick succession yield only B's result; observeOn keeps the view calls on
            // the main thread.
            return events.switchMap { handleEvent(it) }.observeOn(AndroidSchedulers.mainThread())
        }

        private fun ContactEventHandler<*>.handleEvent(it: ContactUiEvent): Flowable<UiModel<DirectoryItem.ContactItem>> {
            // Load failures become error models inside switchMap, so one failed lookup does not
            // terminate the outer event stream and later events still load.
            return dataManager.getContactItem(it.contactId).map { toSuccessResult(it) }.onErrorReturn { toErrorResult(it) }
        }

        //// Utilities ////

        private fun toSuccessResult(it: DirectoryItem.ContactItem) =
                UiModel.Factory.success(it)

        private fun toErrorResult(error: Throwable) =
                UiModel.Factory.error<DirectoryItem.ContactItem>(error)
    }
}
