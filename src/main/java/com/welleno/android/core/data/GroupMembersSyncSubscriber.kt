/*
 * Logs each stage of a group-members sync stream: every value is ignored apart from a success log,
 * completion is logged, and errors are logged and not rethrown.
 */
package com.welleno.android.core.data

import logging.Logger
import io.reactivex.subscribers.DisposableSubscriber

class GroupMembersSyncSubscriber internal constructor() : DisposableSubscriber<String>() {
    override fun onNext(ignored: String) {
        Logger.d("Successfully updated conversation group members")
    }

    override fun onComplete() {
        Logger.i("Synced group members")
    }

    override fun onError(e: Throwable) {
        Logger.e(e, "Error syncing group members for conversation")
    }
}
