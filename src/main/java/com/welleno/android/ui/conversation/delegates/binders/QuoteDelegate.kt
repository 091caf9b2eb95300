/*
 * Binds a reply that quotes or forwards another message. bindQuote decodes a QuoteContainer from
 * the reply's additional data; without a quote only the reply body is shown. With a quote, the
 * quote view gets the quoted sender, time and text, a forwarded-from label, and photo or
 * attachment details, and the reply body is bound too. Taps on a quoted photo go out through
 * photoClickRelay, taps on a quoted attachment through binderFactory as an OpenMessage, and link
 * taps through the custom tabs relay.
 */
package com.welleno.android.ui.conversation.delegates.binders

import android.net.Uri
import android.view.View
import androidx.core.view.ViewCompat
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.JsonNull
import com.welleno.android.core.data.model.entity.message.AdditionalData
import com.welleno.android.core.data.model.entity.message.AttachmentData
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.entity.message.QuoteContainer
import com.welleno.android.core.data.model.entity.message.QuoteData
import com.welleno.android.core.data.model.entity.message.RichData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.data.model.ui.inbox.MessageType
import com.welleno.android.ui.conversation.ConversationClick
import browser.tabs.CustomTabsAction
import logging.Logger
import org.joda.time.DateTime
import com.jakewharton.rxrelay2.PublishRelay
import app.editor.spans.toSpanned
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import app.util.TextUrlUtils
import app.util.applyLinkHandler
import inbox.events.SharedElementTransition
import app.map.QuoteHolder

interface QuoteDelegate :
  ContextProvider,
  BrandingServiceProvider,
  BinderFactoryHost<ConversationClick>,
  GsonProvider,
  RichTextBinder,
  LinkBinder {

  /**
   * Receives one SharedElementTransition per tap on a quoted photo, carrying the thumbnail view,
   * the reply item and the decoded photo.
   */
  val photoClickRelay: PublishRelay<SharedElementTransition>

  fun onPhotoBound(view: QuoteHolder, conversationItem: ConversationItem, photoData: PhotoData) {
    // setOnClickListener replaces any listener the recycled quote view had, so a tap reports the
    // latest bound item.
    view.quoteView.setOnClickListener {
      photoClickRelay.accept(SharedElementTransition(view.quoteView.getPhotoThumbnail(), conversationItem, photoData))
    }
  }

  fun bindQuote(
    viewHolder: QuoteHolder,
    message: ConversationItem,
    customTabsRelay: PublishRelay<CustomTabsAction>
  ) {
    val quoteData = message.additionalData
      .let(::AdditionalData)
      .data
      ?.let { data -> gson.fromJson<QuoteContainer>(data) }
      ?.quote

    // With no quote, only the reply body is bound.
    if (quoteData == null) {
      Logger.log("Quote data not found")
      viewHolder.quoteView.visibility = View.GONE
      bindBody(viewHolder, message, customTabsRelay)
    } else {
      viewHolder.quoteView.visibility = View.VISIBLE

      // bindQuoteBody starts with quoteView.clear(); the forwarded label and the photo or
      // attachment are set after it.
      bindQuoteBody(viewHolder, quoteData, customTabsRelay)
      bindForwardedFrom(viewHolder, quoteData)
      bindBody(viewHolder, message, customTabsRelay)
      bindQuoteKind(viewHolder, message, quoteData)
    }
  }

  private fun bindBody(
    viewHolder: QuoteHolder,
    message: ConversationItem,
    customTabsRelay: PublishRelay<CustomTabsAction>
  ) {
    viewHolder.message.visibility = View.VISIBLE

    if (message.isMarkdown(gson)) {
      bindRichText(viewHolder, message)
    } else {
      bindLinks(viewHolder, message, customTabsRelay)
    }
  }

  private fun bindQuoteKind(
    viewHolder: QuoteHolder,
    message: ConversationItem,
    quoteData: QuoteData?
  ) {
    when {
      // Photo is checked before attachment; a quote with no message, or of any other kind, resets
      // the view to non-photo.
      quoteData?.message?.isPhoto() == true -> bindPhoto(viewHolder, message, quoteData)
      quoteData?.message?.isAttachment() == true -> bindAttachment(viewHolder, quoteData)
      else -> viewHolder.quoteView.setPhotoType(false)
    }
  }

  private fun bindForwardedFrom(viewHolder: QuoteHolder, quoteData: QuoteData?) {
    // Only the exact type "forward" sets the label, using an empty string when the original
    // subject is missing; other types leave the label untouched here.
    if (quoteData?.type == "forward") {
      viewHolder.quoteView.setForwardedFrom(quoteData.originalConversationSubject ?: "")
    }
  }

  private fun bindPhoto(viewHolder: QuoteHolder, message: ConversationItem, quoteData: QuoteData) {
    // The thumbnail's transition name is the reply's id, the same item later placed in the
    // SharedElementTransition.
    ViewCompat.setTransitionName(viewHolder.quoteView.getPhotoThumbnail(), message.id)
    // If any step here yields null, no photo is set and no tap listener is added.
    quoteData.message?.additionalData
      .let { jsonObject -> AdditionalData(jsonObject?.toString()) }
      .let { additionalData -> additionalData.data }
      ?.let { data -> gson.fromJson<PhotoData>(data) }
      ?.let { photo ->
        viewHolder.quoteView.setPhoto(photo)
        onPhotoBound(viewHolder, message, photo)
      }
  }

  private fun bindAttachment(
    viewHolder: QuoteHolder,
    quoteData: QuoteData
  ) {
    quoteData.message.let { message -> message?.additionalData }
      .let { jsonObject -> AdditionalData(jsonObject?.toString()) }
      .let { additionalData -> additionalData.data }
      ?.let { data -> gson.fromJson<AttachmentData>(data) }
      ?.let { attachmentArgs ->
        viewHolder.quoteView.setAttachment(attachmentArgs)
      }

    // The tap listener is bound even when the attachment data yields nothing, and the quoted text
    // is cleared afterward.
    bindClickListener(viewHolder, quoteData)
    viewHolder.quoteView.clearMessage()
  }

  private fun bindClickListener(viewHolder: QuoteHolder, quoteData: QuoteData) {
    // Disposing the previous subscription stops a reused holder from opening the quote it showed
    // before; takeUntil(detaches()) ends the stream once the view is detached.
    viewHolder.disposable?.dispose()
    // Clicking the quoted attachment opens it as a standalone attachment message
    viewHolder.disposable = viewHolder.quoteView.clicks()
      .takeUntil(viewHolder.quoteView.detaches())
      .subscribe {
        // The quoted message is reopened as an Attachment item; a missing id becomes an empty
        // string, and null additional data becomes the text "null" through Kotlin's nullable
        // toString.
        val message = ConversationItem(
          quoteData.message?.id ?: "",
          messageType = MessageType.Attachment,
          additionalData = quoteData.message?.additionalData.toString()
        )
        binderFactory.accept(ConversationClick.OpenMessage(message))
      }
  }

  private fun bindQuoteBody(viewHolder: QuoteHolder, quoteData: QuoteData?, customTabsRelay: PublishRelay<CustomTabsAction>?) {
    viewHolder.quoteView.clear()
    viewHolder.quoteView.setFromName(quoteData?.originalSenderDisplayName)
    viewHolder.quoteView.setTime(DateTime(quoteData?.message?.updatedAt))
    viewHolder.quoteView.setIconForType(quoteData?.type)

    val additionalData = quoteData?.message?.additionalData
    // JsonNull gives no rich data; a JSON object is serialized back to text, and any other element
    // is read with asString before being decoded as RichData.
    val richData: RichData? = when (additionalData) {
      is JsonNull -> null
      else -> {
        when {
          additionalData != null && additionalData.isJsonObject -> gson.toJson(additionalData.asJsonObject)
          else -> additionalData?.asString
        }
          .let { data -> AdditionalData(data) }
          .let { data -> data.data }
          ?.let { data -> gson.fromJson<RichData>(data) }
      }
    }

    // Rich content renders as markdown; otherwise the plain text gets mentions colorized with the
    // branding surface color and links routed to onLinkClick.
    if (richData?.content != null) {
      val body = richData.toSpanned(renderer)
      viewHolder.quoteView.setMarkdownMessage(renderer, body, customTabsRelay)
    } else {
      val quoteMessage = quoteData?.message?.text?.let { TextUrlUtils.colorizeMentions(it, brandingService.getSurfaceColor())?.applyLinkHandler { url -> onLinkClick(customTabsRelay, url) } }
      viewHolder.quoteView.setMessage(quoteMessage)
    }
  }

  private fun onLinkClick(customTabsRelay: PublishRelay<CustomTabsAction>?, url: String) {
    customTabsRelay?.accept(CustomTabsAction(Uri.parse(url)))
  }
}
