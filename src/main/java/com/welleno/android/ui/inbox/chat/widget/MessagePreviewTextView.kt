package com.welleno.android.ui.inbox.chat.widget

import android.content.Context
import android.util.AttributeSet

import app.typing.TypingDelegate
import app.typing.TypingHandler
import app.typing.TypingUser
import app.typing.TypingView
import app.typing.TypingView.TypingViewHelper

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

  override fun showOriginalText(text: CharSequence) {
    setText(text)
    TextViewUtils.setTypingStyle(this, false)
  }

  override fun showTyping(typingUser: TypingUser) {
    TypingViewHelper.removeTyping(this, typingUser)
  }

  override fun updateVisibility() {
    TypingViewHelper.hideIfIdle(this)
  }

  /**
   * Original text goes through TypingViewHelper rather than straight to showOriginalText.
   */
  override fun setOriginalText(text: CharSequence) {
    TypingViewHelper.showOriginal(this, text)
  }

  fun clearTyping() {
    TypingViewHelper.clearTyping(this)
  }

  /**
   * bindLastTyping and bindTyping both take a ConversationTypingUIModel stream but use different
   * TypingViewHelper bindings.
   */
  fun setUserIsTypingObservable(userIsTypingObservable: Observable<ConversationTypingUIModel>) {
    TypingViewHelper.bindLastTyping(this, userIsTypingObservable)
  }

  fun setTypingObservable(typingModelObservable: Observable<ConversationTypingUIModel>) {
    TypingViewHelper.bindTyping(this, typingModelObservable)
  }

  private fun createTypingDelegate(): TypingDelegate = TypingDelegate()
}
