/*
 * Turns each selection list from the picker state into a comma-joined text and passes both the
 * items and that text to the view on the main thread; loadRecipients opens that subscription and
 * onDestroy clears it.
 */
package app.picker.recipients

import app.logging.Logger
import app.ui.base.BasePresenter
import com.welleno.android.core.data.model.ui.base.PickerItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

class RecipientPickerPresenter(private val pickerListState: PickerListState) : BasePresenter<StoryCardState>() {

    /**
     * clear() in onDestroy disposes the subscription but keeps the composite usable for a later
     * loadRecipients.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    fun refreshState() {
        pickerListState.clearItems()
    }

    fun loadRecipients() {
        // With no attached view nothing is subscribed, so selections are missed until a later
        // call.
        if (!isAttached) return

        // The join runs on the selection stream's own thread; only delivery to the view moves to
        // the main thread.
        disposables.add(pickerListState.selectionStream
                .map { buildRecipientsModel(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<RecipientsModel>() {
                    override fun onNext(recipients: RecipientsModel) {
                        view?.setRecipients(recipients.recipients, recipients.recipientsRender)
                    }

                    override fun onComplete() {
                        Logger.log.info("Recipient stream complete")
                    }

                    override fun onError(e: Throwable) {
                        Logger.log.error(e, "Error getting message")
                        view?.onUnexpectedError(e)
                    }
                }))
    }

    private fun buildRecipientsModel(pickerItems: List<PickerItem>): RecipientsModel {
        // Every title but the last gets ", " appended: titles A, B, C give "A, B, C", one title
        // gives just itself, and an empty list gives "".
        val recipientRender = pickerItems
                .asSequence()
                .mapIndexed { index, pickerItem ->
                    if (index < pickerItems.size - 1) {
                        pickerItem.title + ", "
                    } else {
                        pickerItem.title
                    }
                }.fold(StringBuilder(), StringBuilder::append).toString()

        return RecipientsModel(recipients = pickerItems, recipientsRender = recipientRender)
    }

    class RecipientsModel internal constructor(internal val recipients: List<PickerItem>,
                                               internal val recipientsRender: String)
}
