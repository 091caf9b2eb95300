/*
 * Carries the result of loading messages to the UI. A success holds the item list, a DiffUtil
 * result for updating the list, the user id and an optional scroll position; a failure holds only
 * the throwable.
 */
package com.welleno.android.core.data.model.ui

import androidx.recyclerview.widget.DiffUtil

import app.conversation.Conversation

import com.welleno.android.core.data.model.ui.inbox.ConversationItem

data class MessageUiModel(
  val success: Boolean = false,
  var messages: List<ConversationItem>? = emptyList(),
  var conversation: Conversation? = null,
  val diffResult: DiffUtil.DiffResult? = null,
  val userId: String? = null,
  val error: Throwable? = null,
  val scrollToPosition: Int? = null,
) {
  companion object {
    @JvmStatic
    fun success(
      messageList: List<ConversationItem>?,
      result: DiffUtil.DiffResult?,
      userId: String?,
      scrollToPosition: Int?
    ) = MessageUiModel(
      success = true,
      messages = messageList,
      diffResult = result,
      userId = userId,
      scrollToPosition = scrollToPosition,
    )

    /**
     * Here success stays false, and messages keeps its empty-list default.
     */
    @JvmStatic
    fun error(error: Throwable) = MessageUiModel(
      error = error
    )
  }
}
