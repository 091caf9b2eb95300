/*
 * Adapter that registers three lightbox delegates at construction, all sharing one itemRelay
 * created here. The two image delegates also receive the load-start and tap callbacks.
 */
package app.feed.events

import com.welleno.android.core.data.model.ui.base.DiffItem
import app.lightbox.ContactImageAdapterDelegate
import app.lightbox.FeedVideoAdapterDelegate
import app.lightbox.MessageImageAdapterDelegate
import app.ui.list.DiffItemAdapter
import relay.Relay

class FeedEventPipeline(
  onLoadStart: () -> Unit,
  onTap: () -> Unit
) : DiffItemAdapter() {

  private val itemRelay: Relay<DiffItem> = Relay.create()

  init {
    delegatesManager
      .addDelegate(ContactImageAdapterDelegate(itemRelay, onLoadStart, onTap))
      .addDelegate(FeedVideoAdapterDelegate(itemRelay))
      .addDelegate(MessageImageAdapterDelegate(itemRelay, onLoadStart, onTap))
  }
}
