/*
 * Renders picture messages, the items whose isPic is true, as a photo with a progress bar.
 * PhotoBinder is implemented with two of its hooks given empty bodies: bindBase and bindPhoto.
 * onBindViewHolder runs bindItem, then PhotoBinder.PhotoHelper.bindPhotoMessage. That helper gets
 * this delegate, the holder and the separate shared-element relay.
 */
package app.conversation.delegates2

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds
import app.di.ResourceIds2
import app.map.ProgressHolder
import app.ui.userlist.UserViewHolder
import com.google.gson.Gson
import com.welleno.android.core.data.model.entity.message.PhotoData
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.PhotoBinder
import inbox.events.SharedElementTransition
import io.reactivex.disposables.Disposable

class PhotoDelegate(onClickRelay: PublishRelay<ConversationClick>,
                    private val onSharedClickRelay: PublishRelay<SharedElementTransition>,
                    private val gson: Gson) : LinkItemDelegate(onClickRelay), PhotoBinder {
    override fun getGson(): Gson = gson

    /** The row's header is bound by bindItem before the photo. */
    override fun bindBase(viewHolder: ProgressHolder, message: ConversationItem) {}



    /**
     * Reads the isPic property directly and, unlike the other delegates here, passes no Gson.
     */
    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        return items[position].isPic
    }

    override fun onBindViewHolder(items: List<ConversationItem>, position: Int, holder: RecyclerView.ViewHolder,
                   payloads: MutableList<Any>) {
        val item = items[position]

        val vh = holder as PhotoViewHolder

        bindItem(vh, item)
        // onSharedClickRelay is used only in this call; the ConversationClick relay went to
        // LinkItemDelegate through the constructor.
        PhotoBinder.PhotoHelper.bindPhotoMessage(this, vh, item, onSharedClickRelay)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.delegate_conversation_item_photo_v2, parent, false)

        return PhotoViewHolder(view)
    }

    /**
     * Takes the holder, the item, its PhotoData and the relay, and returns without touching any of
     * them.
     */
    override fun bindPhoto(view: ProgressHolder,
                                conversationItem: ConversationItem,
                                photoData: PhotoData,
                                onClickRelay: PublishRelay<SharedElementTransition>) {
        // Clicks on the photo are not handled here.
    }

    /**
     * Caches the photo and progress-bar views once, when the holder is created, and carries the
     * Disposable slot that ProgressHolder asks for.
     */
    inner class PhotoViewHolder(itemView: View) : UserViewHolder(itemView), ProgressHolder {

        /**
         * Disposable slot read and written through getDisposable4 and setDisposable4, as
         * ProgressHolder requires; it starts null.
         */
        private var disposable4: Disposable? = null
        override fun getDisposable4(): Disposable? = disposable4
        override fun setDisposable4(disposable: Disposable?) { disposable4 = disposable }
        private val photo: BlinkImageViewImpl = itemView.findViewById(ResourceIds.photo)
        override fun getPhoto(): BlinkImageViewImpl = photo
        private val progressBar: ProgressBar = itemView.findViewById(ResourceIds.progress_bar)
        override fun getProgressBar(): ProgressBar = progressBar
    }
}
