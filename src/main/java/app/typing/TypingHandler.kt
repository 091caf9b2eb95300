package app.typing

import io.reactivex.disposables.CompositeDisposable

/**
 * The state a [TypingView] keeps between typing updates.
 */
interface TypingHandler {
    val typingDisposables: CompositeDisposable
    val lastTypingDisposables: CompositeDisposable
    val typingUsers: MutableSet<TypingUser>
    var count: Int
    var original: CharSequence?
}
