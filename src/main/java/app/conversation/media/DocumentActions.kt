package app.conversation.media

import app.conversation.ConversationContent
import app.ui.base.MvpView

/** A page of a conversation's media or documents: shows what is stored, or what went wrong. */
interface DocumentActions : MvpView {
    fun showContent(content: List<ConversationContent>)

    fun onError(throwable: Throwable)
}
