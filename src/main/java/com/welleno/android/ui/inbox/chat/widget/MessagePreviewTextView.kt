package com.welleno.android.ui.inbox.chat.widget

import android.content.Context
import android.util.AttributeSet

import app.typing.TypingDelegate
import app.typing.TypingHandler
import app.typing.TypingUser
import app.typing.TypingView

import com.welleno.android.core.data.model.ui.inbox.ConversationTypingUIModel

import extensions.TextViewUtils

import io.reactivex.Observable

/**
  * Special [TextView] that can intercept original text and put the conversation into a typing state.
  */
class MessagePreviewTextView(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.AppCompatTextView(context, attrs), TypingView {

  /**
   * The delegate is created on the first read of delegate, and that instance is reused for the
   * life of the view.
   */
  private val typingDelegate by lazy { createTypingDelegate() }

  override val delegate: TypingHandler
    get() = typingDelegate

  /**
   * Setting the text and the typing style happen together, so typing text never keeps the original
   * style. showOriginalText undoes the style the same way.
   */
  override fun setTypingText(text: CharSequence) {
    setText(text)
    TextViewUtils.setTypingStyle(this, true)
  }

  override fun showOriginalText(text: CharSequence?) {
    setText(text)
    TextViewUtils.setTypingStyle(this, false)
  }

  override fun showTyping(typingUser: TypingUser) {
    removeTyping(typingUser)
  }

  override fun updateVisibility() {
    hideIfIdle()
  }

  /**
   * Original text goes through showOriginal rather than straight to showOriginalText.
   */
  override fun setOriginalText(text: CharSequence?) {
    showOriginal(text)
  }

  override fun clearTyping() {
    super.clearTyping()
  }

  /**
   * bindLastTyping and bindTyping both take a ConversationTypingUIModel stream but use different
   * TypingView bindings.
   */
  fun setUserIsTypingObservable(userIsTypingObservable: Observable<ConversationTypingUIModel>) {
    bindLastTyping(userIsTypingObservable)
  }

  fun setTypingObservable(typingModelObservable: Observable<ConversationTypingUIModel>) {
    bindTyping(typingModelObservable)
  }

  private fun createTypingDelegate(): TypingDelegate = TypingDelegate()
}
