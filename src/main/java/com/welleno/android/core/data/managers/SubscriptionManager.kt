/*
 * Registers member-added and member-removed subscriptions with the authenticated service for the
 * account named by the polling state's pollTag. Each request is subscribed on the io scheduler,
 * and its outcome is only logged by the observer, so callers get nothing back and the subscription
 * is not kept. With no pollTag, the helper returns before any request is made.
 */
package com.welleno.android.core.data.managers

import timber.log.Timber
import com.welleno.android.core.data.model.remote.subscription.SubscriptionBody
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

interface SubscriptionManager : ServiceProvider, PollingManager {
    object SubscriptionHelper {
        /**
         * A fresh observer is built for each call because a DisposableObserver can be subscribed
         * only once.
         */
        private fun createSubscriptionObserver(_this: SubscriptionManager) = object : DisposableObserver<Any>() {
            override fun onComplete() {
                Timber.Forest.i("Completed handling subscription")
            }

            override fun onError(e: Throwable) {
                Timber.Forest.e(e, "Error calling subscription")
            }

            override fun onNext(t: Any) {
                Timber.Forest.d("Successfully handled subscription")
            }
        }

        fun subscribeToMemberAdded(_this: SubscriptionManager, id: String) {
            val accountId = _this.getPollingState().pollTag ?: return
            _this.authenticatedService.subscribe(accountId, SubscriptionBody.addMemberChanges(id))
                    .subscribeOn(Schedulers.io())
                    .subscribe(createSubscriptionObserver(_this))
        }

        fun subscribeToMemberRemoved(_this: SubscriptionManager, id: String) {
            val accountId = _this.getPollingState().pollTag ?: return
            _this.authenticatedService.subscribe(accountId, SubscriptionBody.removeMemberChanges(id))
                    .subscribeOn(Schedulers.io())
                    .subscribe(createSubscriptionObserver(_this))
        }
    }
}
