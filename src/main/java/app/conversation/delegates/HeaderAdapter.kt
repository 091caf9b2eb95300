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

    override val brandingColorizer: BrandingColorizer
        get() = brandingService

    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        return items[position].isHeader
    }

    override fun bindViewHolder(items: List<ConversationItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items[position]
        val headerHolder = holder as HeaderHolder
        bindHeader(item, headerHolder)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HeaderHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(ResourceIds2.itemConversationHeader, parent, false)
        )
    }

    inner class HeaderHolder(itemView: View) : AvatarViewHolder(itemView), BannerHolder {
        override val title: TextView = itemView.findViewById(ResourceIds.title)
        override val subtitle: TextView = itemView.findViewById(ResourceIds.subtitle)
        override val banner: Banner = itemView.findViewById(ResourceIds.banner)
        override val imageView: AvatarView = itemView.findViewById(ResourceIds.avatar)
    }

}
