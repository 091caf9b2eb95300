package gif

import com.welleno.android.core.data.model.ui.GifItem
import com.welleno.android.core.data.model.ui.MessageId

/**
 * The GIF picker as its presenter sees it: the results to show and how a send ended.
 */
interface GifSearchView {
    fun onMessageSent(message: MessageId)
    fun onSendError(throwable: Throwable)
    fun onGifsLoaded(list: List<GifItem>, isLoadMore: Boolean)

    // The presenter's names for the same three.
    fun onGifSent(message: MessageId) = onMessageSent(message)
    fun showSendError(throwable: Throwable) = onSendError(throwable)
    fun showGifs(list: List<GifItem>, isLoadMore: Boolean) = onGifsLoaded(list, isLoadMore)
}
