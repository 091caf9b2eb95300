/*
 * Renders the header row of a conversation: title, subtitle, banner and avatar. TitleAvatarBinder
 * does the binding and gets the branding colourizer through getTheme. There is no like, click or
 * long-click handling, so the adapter takes no constructor arguments.
 */
package app.conversation.delegates

import app.branding.BrandingColorizer
import app.di.ResourceIds
import app.di.ResourceIds2
import app.map.BannerHolder
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.ui.Banner
import com.welleno.android.core.ui.image.AvatarView
import com.welleno.android.ui.conversation.delegates.binders.TitleAvatarBinder
import feed.holders.AvatarViewHolder
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class HeaderAdapter : BaseConversationDelegate(), TitleAvatarBinder {

    /**
     * Hands the binder the brandingService inherited from the base delegate.
     */
    override fun getTheme(): BrandingColorizer = brandingService

    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        return items[position].isHeader()
    }

    override fun onBindViewHolder(items: List<ConversationItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position]
        val headerHolder = holder as HeaderHolder
        // The argument order here is item first, then holder.
        bindTitleAndAvatar(item, headerHolder)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HeaderHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(ResourceIds2.itemConversationHeader, parent, false)
        )
    }

    /**
     * All four views are found once, at creation, and exposed through BannerHolder's getters for
     * the binder to fill.
     */
    inner class HeaderHolder(itemView: View) : AvatarViewHolder(itemView), BannerHolder {
        private val title: TextView = itemView.findViewById(ResourceIds.title)
        override fun getTitle(): TextView = title
        private val subtitle: TextView = itemView.findViewById(ResourceIds.subtitle)
        override fun getSubtitle(): TextView = subtitle
        private val banner: Banner = itemView.findViewById(ResourceIds.banner)
        override fun getBanner(): Banner = banner
        private val imageView: AvatarView = itemView.findViewById(ResourceIds.avatar)
        override fun getImageView(): AvatarView = imageView
    }

}
