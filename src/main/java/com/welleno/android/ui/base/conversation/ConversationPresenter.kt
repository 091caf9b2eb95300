/*
 * Presenter that turns conversation requests into stored inbox items delivered to its view.
 */
package com.welleno.android.ui.base.conversation

import conversation.BaseConversationPresenter
import app.conversation.actions.ConversationCallbacks
import com.welleno.android.core.data.DataManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers

class ConversationPresenter(dataManager: DataManager) :
        BaseConversationPresenter<ConversationCallbacks>(dataManager) {

    /** Each request's conversation, as stored, goes to the view; a failure goes to its onError. */
    fun subscribeEvents(events: Flowable<app.conversation.request.ConversationRequest>) {
        // flatMap keeps every lookup subscribed together, so items from different requests can
        // interleave; the first error ends the whole stream.
        disposables.add(events.flatMap { dataManager.conversationDao.getInboxItem(it.conversationId) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.onConversation(it) }, { view?.onError(it) }))
    }
}
