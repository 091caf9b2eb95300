package app.typing

import io.reactivex.disposables.CompositeDisposable
import java.util.TreeSet

/**
 * Holds a view's typing state; users are kept in name order.
 */
class TypingDelegate : TypingHandler {
    override val typingDisposables = CompositeDisposable()
    override val lastTypingDisposables = CompositeDisposable()
    override val typingUsers: MutableSet<TypingUser> = TreeSet()
    override var count = 0
    override var original: CharSequence? = null
}
