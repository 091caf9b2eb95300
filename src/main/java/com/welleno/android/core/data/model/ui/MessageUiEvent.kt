/*
 * Describes one request to page through messages: a direction code plus an optional anchor date,
 * message id and comment relevancy. The companion factories build each kind of request, setting
 * only the fields that kind uses and leaving the rest null.
 */
package com.welleno.android.core.data.model.ui

import androidx.annotation.IntDef

import com.welleno.android.core.data.model.ui.feed.CommentRelevancy

import org.joda.time.DateTime

data class MessageUiEvent(
  val pageDate: DateTime? = null,
  @PageDirection val direction: Int? = null,
  val messageId: String? = null,
  val relevancy: CommentRelevancy? = null,
) {

  @IntDef(BEFORE, AFTER, AROUND)
  @Retention(AnnotationRetention.SOURCE)
  annotation class PageDirection

  companion object {

    const val BEFORE = 836
    const val AFTER = 837
    const val AROUND = 838
    const val RELATED = 839

    @JvmStatic
    fun before(date: DateTime?): MessageUiEvent {
      return MessageUiEvent(
        direction = BEFORE,
        pageDate = date
      )
    }

    @JvmStatic
    fun after(date: DateTime?): MessageUiEvent {
      return MessageUiEvent(
        direction = AFTER,
        pageDate = date
      )
    }

    @JvmStatic
    fun around(date: DateTime?): MessageUiEvent {
      return MessageUiEvent(
        direction = AROUND,
        pageDate = date
      )
    }

    /**
     * This is the opening request: BEFORE with Recent relevancy and no anchor date, so pageDate
     * stays null.
     */
    @JvmStatic
    fun firstEvent(): MessageUiEvent {
      return MessageUiEvent(
        direction = BEFORE,
        relevancy = CommentRelevancy.Recent
      )
    }

    /**
     * Anchors on a message id instead of a date, so pageDate stays null.
     */
    @JvmStatic
    fun related(messageId: String): MessageUiEvent {
      return MessageUiEvent(
        direction = RELATED,
        relevancy = CommentRelevancy.Recent,
        messageId = messageId
      )
    }

  }
}
