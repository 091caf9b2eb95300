/*
 * Renders image-button card sections with Jetpack Compose inside a RecyclerView delegate. Each
 * bind sets new content on the holder's ComposeView, and a click on one image button pushes a
 * ClientAction, built from the clicked item's action, into the shared clickRelay. The feed event
 * model is only stored and exposed as feedEvent.
 */
package com.welleno.android.ui.widget.cardkit.recyclerdelegates

import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.feed.social.FileSizes
import app.feed.social.CardKitImageButtons
import com.jakewharton.rxrelay2.PublishRelay as Relay

class ImageButtonsDelegate(val clickRelay: Relay<CardClickAction>) : AdapterDelegate<List<CardSection>>(), FeedItemStateHandler {

  override fun isForViewType(items: List<CardSection>, position: Int): Boolean {
    return items[position] is CardSection.ImageButtons
  }

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    // The holder's whole item view is a ComposeView with no XML layout.
    return ImageButtonsViewHolder(
      ComposeView(parent.context)
    )
  }

  override fun onBindViewHolder(
    items: List<CardSection>,
    position: Int,
    holder: RecyclerView.ViewHolder,
    payloads: MutableList<Any>
  ) {
    val viewHolder = holder as ImageButtonsViewHolder
    viewHolder.bind(items[position] as CardSection.ImageButtons)
  }

  private var eventModel: FeedEventModel? = null

  fun setEventModel(eventModel: FeedEventModel?) {
    this.eventModel = eventModel
  }

  override val feedEvent: FeedEventModel? get() = eventModel

  inner class ImageButtonsViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {
    fun bind(imageButtons: CardSection.ImageButtons) {
      // Each bind replaces the composable content, so a recycled holder shows the newly bound
      // section.
      composeView.setContent {
        // Keyed on the enclosing delegate, so recompositions reuse one click lambda while the
        // delegate stays the same.
        val onClick = remember(this@ImageButtonsDelegate) {
          { it: FileSizes ->
            clickRelay.accept(
              CardClickAction.CardClick.ClientAction(it.action)
            )
          }
        }
        CardKitImageButtons(
          imageButtons = imageButtons,
          onClickImageButton = onClick
        )
      }
    }
  }
}
