/*
 * Default methods for a view that shows who is typing in a conversation. All state lives in
 * delegate: the typingUsers collection, a pending-removal count, the original text, and two
 * disposable containers. Typing events are observed on the main thread. Each event sets the typing
 * text, increments count and schedules its TypingUser to reach showTyping three seconds later.
 * Implementers decide what showTyping does, while removeTyping and hideIfIdle lower count and
 * restore the original text once nothing is pending.
 */
package app.typing

import android.content.res.Resources
import app.R
import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import logging.Logger

interface TypingView {

    val delegate: TypingHandler
    // Declared as a function so a view's own getResources() implements it.
    fun getResources(): Resources

    fun showTyping(user: TypingUser)
    fun setTypingText(text: CharSequence)
    fun setOriginalText(text: CharSequence?)
    fun showOriginalText(text: CharSequence?)
    fun updateVisibility()

    fun bindLastTyping(
        observable: Observable<ConversationTypingUIModel>
    ) {
        delegate.lastTypingDisposables.add(observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe { setLastTyping(it) }
        )
    }

    fun bindTyping(
        observable: Observable<ConversationTypingUIModel>
    ) {
        // This subscription goes into lastTypingDisposables, so hideIfIdle leaves it running and
        // only clearTyping disposes it.
        delegate.lastTypingDisposables.add(observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe { setTyping(it) }
        )
    }

    fun clearTyping() {
        disposeTypingSubscription()
        disposeLastTypingSubscription()
        setOriginalText(null)
        // Count is reset because the disposed delayed emissions will never arrive to lower it.
        delegate.count = 0
    }

    private fun disposeTypingSubscription() = delegate.typingDisposables.clear()

    private fun disposeLastTypingSubscription() = delegate.lastTypingDisposables.clear()

    private fun createTypingObserver(): DisposableObserver<TypingUser> {
        return object : DisposableObserver<TypingUser>() {
            override fun onNext(typing: TypingUser) {
                showTyping(typing)
            }

            override fun onComplete() {
                Logger.log.info("Typing updates have ended")
            }

            override fun onError(e: Throwable) {
                Logger.log.error(e, "Typing updates failed")
            }
        }
    }

    /**
     * Any entry with the same name is removed first so that the name is not listed twice. For
     * example, with [A] and an event for A, A is removed and re-added, the size stays 1 and the
     * single-name text is shown. An event for B instead makes the size 2 and shows the dual text.
     */
    private fun setLastTyping(model: ConversationTypingUIModel?) {
        model?.typingName?.let { typingName ->
            val currentTypingUser = delegate.typingUsers.firstOrNull { it.displayName == typingName }
            currentTypingUser?.let {
                delegate.typingUsers.remove(it)
            }
            TypingUser(typingName).let {
                delegate.typingUsers.add(it)
                updateTypingText(it)
            }
        }
    }

    fun removeTyping(typing: TypingUser) {
        // This undoes one increment from scheduleTypingRemoval. Nothing stops count from going
        // below zero.
        delegate.count = delegate.count - 1
        delegate.typingUsers.remove(typing)
        updateVisibility()
    }

    fun hideIfIdle() {
        // Zero or a negative count is treated as having no pending removals.
        if (delegate.count <= 0) {
            showOriginalText(delegate.original)
            disposeTypingSubscription()
        }
    }

    private fun setTyping(model: ConversationTypingUIModel?) {
        // Shows a placeholder without any name and schedules a removal, but does not add the user
        // to typingUsers.
        model?.typingName?.let {
            setTypingText(getResources().getString(R.string.inbox_typing_placeholder))
            scheduleTypingRemoval(TypingUser(it))
        }
    }

    fun showOriginal(defaultText: CharSequence?) {
        delegate.original = defaultText
        showOriginalText(defaultText)
    }

    private fun updateTypingText(user: TypingUser) {
        // Only sizes of 1 or more reach here, because setLastTyping adds before calling. With
        // three users the else branch formats inbox_typing_multiple with "3".
        when (delegate.typingUsers.size) {
            1 -> {
                setTypingText(
                    getResources().getString(
                        R.string.inbox_typing_name_single,
                        delegate.typingUsers.elementAt(0).displayName
                    )
                )
            }
            2 -> {
                setTypingText(
                    getResources().getString(
                        R.string.inbox_typing_name_dual,
                        delegate.typingUsers.elementAt(0).displayName,
                        delegate.typingUsers.elementAt(1).displayName
                    )
                )
            }
            else -> {
                setTypingText(getResources().getString(R.string.inbox_typing_multiple, delegate.typingUsers.size.toString()))
            }
        }

        // Every refresh schedules its own removal, so a user who repeats an event adds another
        // pending emission and raises count again.
        scheduleTypingRemoval(user)
    }

    // Emits the user to the typing observer on the main thread three seconds later
    private fun scheduleTypingRemoval(user: TypingUser) {
        // The increment happens before subscribing, so count already includes this removal while
        // the delay runs.
        delegate.count++
        delegate.typingDisposables.add(Observable.just(user)
            .delay(3, TimeUnit.SECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(createTypingObserver())
        )
    }
}
