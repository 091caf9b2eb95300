/*
 * Binds conversation media into a grid of square, center-cropped thumbnails and turns user
 * activity into relay events for the host. Each bound cell emits a lightbox action on clickRelay
 * when tapped and loads its image at medium size. When binding reaches the end of the list, the
 * adapter emits the current item count on loadMoreRelay. The host must set items and call the
 * notify methods itself.
 */
package media

import com.jakewharton.rxbinding3.view.clicks
import relay.EventRelay
import actions.LightboxAction
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.conversation.ConversationContent
import resources.R
import app.image.loader.ImageRequestBuilder.ImageListenerImpl
import app.image.loader.ImageRequestBuilder.AspectRatio
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.ImageUrl
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.image.BlinkImageViewImpl

class MediaAdapter(
        private val configManager: AppUrls
) : RecyclerView.Adapter<MediaAdapter.ViewHolder>() {

    /**
     * Carries one lightbox action per tap, holding the cell's image view and a medium-size
     * placeholder URL built from the content id.
     */
    val clickRelay = EventRelay.create<LightboxAction>()
    val loadMoreRelay = EventRelay.create<Int>()

    lateinit var fragment: Fragment
    var items: List<ConversationContent> = ArrayList()

    /**
     * Stable ids come from the content id's hash rather than the position, so an item keeps its id
     * when the list is replaced and items shift.
     */
    override fun getItemId(position: Int): Long =
            items[position].id.hashCode().toLong()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val document = items[position]
        // The transition name starts as the message id and switches to the content id once the
        // image has loaded successfully.
        ViewCompat.setTransitionName(holder.imageView, document.messageId)

        holder.itemView.clicks().subscribe {
            clickRelay.accept(LightboxAction.ofMessageAttachment(
                    document.messageId!!,
                    document.id,
                    document.fileName,
                    holder.imageView,
                    placeholderUrl = ImageUrl.resolve(document.id, ImageSize.MEDIUM.size, configManager)
            ))
        }

        holder.imageView.imageHolder
                .setAspectRatio(AspectRatio.Square)
                .setScaleType(ImageView.ScaleType.CENTER_CROP)
                .useDefaults()
                .setListener(ImageListenerImpl(onSuccess = { _ -> ViewCompat.setTransitionName(holder.imageView, document.id) }))
                .load(document.id, ImageSize.MEDIUM)

        // Ask for more content once the last items are bound
        val itemsRemainingAfterThis = itemCount - position
        // With 30 items, position 29 leaves 1 and emits 30, while position 28 leaves 2 and emits
        // nothing, so only binding the final cell sends a request.
        if (itemsRemainingAfterThis < 2) loadMoreRelay.accept(itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaAdapter.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.view_image, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val imageView = itemView.findViewById<BlinkImageViewImpl>(R.id.imageView)
    }
}
