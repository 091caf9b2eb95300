/*
 * Loads one conversation message and forwards it either to the feed or to one or more
 * conversations, reporting each outcome to the attached ForwardView. Both send paths build their
 * quote with buildQuoteMessage, which copies the original message's fields and re-serializes its
 * typed additional data with Gson. buildForwardResource wraps that quote for the feed, and
 * buildForwardMessage wraps it in a NewMessage. All subscriptions share one CompositeDisposable
 * that onDestroy clears, and their callbacks run on the Android main thread.
 */
package com.welleno.android.ui.conversation.forward

import logging.Logger
import app.ui.base.BasePresenter
import app.util.DateFormats
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.MessageRepository
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.AttachmentData
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.entity.message.QuoteData
import com.welleno.android.core.data.model.entity.message.QuoteMessage
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedEventMessageForwardResource
import com.welleno.android.core.data.model.remote.feed.FeedRecipientsResource
import com.welleno.android.core.data.model.remote.message.NewMessage
import com.welleno.android.core.data.model.remote.message.QuoteAdditionalData
import com.welleno.android.core.data.model.ui.MessageId
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.subscribers.DisposableSubscriber

class ForwardPresenter(
  private val dataManager: DataManager,
  private val messagingService: MessageRepository,
  private val gson: Gson
) : BasePresenter<ForwardView>() {

  /**
   * Collects every subscription started here so that onDestroy can cancel them all at once; clear,
   * unlike dispose, leaves the container usable.
   */
  private val disposables = CompositeDisposable()

  override fun onDestroy() {
    // Cancels in-flight requests so none of their callbacks reach the view after destruction.
    disposables.clear()
    super.onDestroy()
  }

  fun loadMessageToForward(messageId: String) {
    if (!isViewAttached) return
    // take(1) makes this a one-shot read: after the first ConversationItem the subscription ends,
    // so later updates to the message do not refresh the view.
    disposables.add(
      dataManager.getMessage(messageId)
        .observeOn(AndroidSchedulers.mainThread())
        .take(1)
        .subscribeWith(object : DisposableSubscriber<ConversationItem>() {
          override fun onNext(messages: ConversationItem) {
            view?.showForwardedConversation(messages)
          }

          override fun onComplete() {
            Logger.instance.info("Request message complete")
          }

          override fun onError(e: Throwable) {
            Logger.instance.error(e, "Error getting message")
            view?.showLoadError(e)
          }
        })
    )
  }

  fun sendFeedItem(recipients: List<PickerItem>, message: String, messageToForward: ConversationItem) {
    if (!isViewAttached) return
    // An empty selection is reported as a send error instead of being sent, so the id list built
    // below is never empty.
    if (recipients.isEmpty()) {
      view?.showSendError(IllegalStateException("Empty ids"))
      return
    }

    val ids = recipients.mapTo(ArrayList(recipients.size)) { it.id }
    disposables.add(
      dataManager.shareMessageToFeed(buildForwardResource(ids, messageToForward, message))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : DisposableObserver<ApiResource<Any>>() {
          override fun onNext(sent: ApiResource<Any>) {
            Logger.instance.info("Feed item sent")
          }

          override fun onComplete() {
            Logger.instance.info("Send feed item stream completed")
            // Success is signalled on completion rather than in onNext, so the view hears of it
            // only once the stream ends without error.
            view?.onForwardSuccess()
          }

          override fun onError(t: Throwable) {
            view?.showForwardError(t)
          }
        })
    )
  }

  private fun buildForwardResource(
    targets: List<String>,
    messageToForward: ConversationItem,
    message: String
  ): FeedEventMessageForwardResource {
    // Ids are split by substring. An id containing "u" goes to the first list and one containing
    // "g" to the second, so one containing both lands in both lists and one with neither is
    // dropped. For example, ["u1","g2","x3"] gives (["u1"], ["g2"]).
    val forwards = FeedRecipientsResource(
      targets.filter { it.contains("u") },
      targets.filter { it.contains("g") }
    )

    // The photo or attachment id returned with the quote is not needed for the feed and is
    // ignored.
    val (quote: QuoteMessage, _: String?) = buildQuoteMessage(messageToForward)
    return FeedEventMessageForwardResource(
      recipients = forwards,
      message = quote,
      comment = message
    )
  }

  fun forwardToRecipients(
    recipients: List<PickerItem>,
    message: String?,
    messageToForward: ConversationItem,
    conversationSubject: String
  ) {
    if (!isViewAttached) return
    if (recipients.isEmpty()) {
      view?.showSendError(IllegalStateException("Empty ids"))
      return
    }

    val ids = recipients.mapTo(ArrayList(recipients.size)) { it.id }

    disposables.add(
      messagingService.forwardToConversations(
        ids,
        buildForwardMessage(message, messageToForward, conversationSubject),
        false)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : DisposableObserver<MessageId>() {
          override fun onNext(messageId: MessageId) {
            Logger.instance.info("Forward sent")
          }

          override fun onComplete() {
            Logger.instance.info("Forward stream completed")
            // With several target conversations the view receives null; with exactly one it
            // receives that id. ids[0] exists because the empty case returned earlier.
            if (ids.size > 1) view?.showMessage(null)
            else view?.showMessage(ids[0])
          }

          override fun onError(t: Throwable) {
            view?.showForwardError(t)
          }
        })
    )
  }

  private fun buildQuoteMessage(
    messageToForward: ConversationItem
  ): Pair<QuoteMessage, String?> {
    val data = QuoteMessage()
    // Copies the identifying fields and the text, and prints both timestamps in the ISO
    // microsecond format.
    as_quote_message_basic@ run {
      data.userId = messageToForward.userId
      data.id = messageToForward.id
      data.text = messageToForward.text
      data.appIdentityId = messageToForward.appIdentityId
      data.createdAt = DateFormats.isoMicrosFormat.print(messageToForward.createdAt)
      data.updatedAt = DateFormats.isoMicrosFormat.print(messageToForward.updatedAt)
      data.conversationId = messageToForward.conversationId
      data.messageType = messageToForward.messageType
    }
    var photoId: String? = null

    // Only the first matching flag applies, checked in the order picture, attachment, rich. A
    // message matching none keeps its default additionalData and returns a null id. When the
    // stored data is null, toJsonTree yields a JSON null and the id stays null.
    when {
      messageToForward.isPic -> {
        val additionalData = AdditionalData(messageToForward.additionalData)
        val photoData: PhotoData? =
          if (additionalData.data != null)
            gson.fromJson(additionalData.data,
              object : TypeToken<PhotoData>() {}.type)
          else null
        data.additionalData = gson.toJsonTree(photoData)
        photoId = photoData?.id
      }
      messageToForward.isAttachment -> {
        val additionalData = AdditionalData(messageToForward.additionalData)
        val attachmentData: AttachmentData? =
          if (additionalData.data != null)
            gson.fromJson(additionalData.data,
              object : TypeToken<AttachmentData>() {}.type)
          else null
        data.additionalData = gson.toJsonTree(attachmentData)
        photoId = attachmentData?.id
      }
      messageToForward.isRich -> {
        val additionalData = AdditionalData(messageToForward.additionalData)
        val richData: RichData? =
          if (additionalData.data != null)
            gson.fromJson(additionalData.data,
              object : TypeToken<RichData>() {}.type)
          else null
        data.additionalData = gson.toJsonTree(richData)
      }
    }
    return data to photoId
  }

  /**
   * Builds the conversation payload: the user's comment becomes the text, and the original message
   * becomes a quote of type "forward" carrying the source conversation subject, with the
   * original's recipient field as the sender display name.
   */
  fun buildForwardMessage(
    message: String?,
    messageToForward: ConversationItem,
    conversationSubject: String
  ): NewMessage {
    // The new message starts with an empty id, and its text is empty when no comment was given.
    val data: NewMessage =
      NewMessage.basicMessage(
        id = "",
        message = message ?: ""
      )
    val (quoteMessage, attachmentId) = buildQuoteMessage(messageToForward)
    val additionalData = QuoteAdditionalData(
      quote = QuoteData(
        message = quoteMessage,
        type = "forward",
        originalConversationSubject = conversationSubject,
        originalSenderDisplayName = messageToForward.recipient
      )
    )
    // Carries the photo or attachment id taken from the quote; it is null for rich and plain
    // messages.
    data.attachmentId = attachmentId
    data.additionalData = additionalData
    return data

  }
}
