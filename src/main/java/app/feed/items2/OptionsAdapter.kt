/*
 * Renders the rows of type code 6 in a ConversationMemberItems list, each holding a
 * ConversationApp, in the shared generic list item layout. A bind sets the app's name, image and
 * avatar shape. When the item can be modified, it adds an options icon that sends OptionsClick
 * with the app id. It emits LoadMoreAction(6) when hasFewerOfType reports true for the position.
 */
package app.feed.items2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.animation.BaseItemDelegate
import app.di.DrawableRes
import app.di.ResourceIds
import app.di.ResourceIds2
import app.members.model.ConversationMemberItems
import app.members.model.LoadMoreAction
import app.members.model.OptionsClick
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.image.ImageShape
import relay.Relay
import L6.ConversationApp
import io.reactivex.disposables.CompositeDisposable

class OptionsAdapter(
    private val fragment: Fragment,
    private val onOptionsRelay: Relay<OptionsClick>,
    private val onLoadMoreRelay: Relay<LoadMoreAction>
) : BaseItemDelegate<ConversationMemberItems>() {

    override fun isForViewType(items: ConversationMemberItems, position: Int): Boolean {
        return items.isTypeAt(position, 6)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OptionsViewHolder(
            LayoutInflater.from(parent.context).inflate(ResourceIds2.item_generic_list, parent, false)
        )
    }

    override fun getItemId(items: ConversationMemberItems, position: Int): Long {
        // The element is cast to ConversationApp without a check, so any other element type at a
        // type-6 position throws ClassCastException; the id is its hashCode widened to Long.
        return (items.getMembersItem(position).element as ConversationApp).id.hashCode().toLong()
    }

    override fun onBindViewHolder(
        items: ConversationMemberItems,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as OptionsViewHolder
        val item = items.getMembersItem(position)
        val conversation = item.element as ConversationApp

        holder.disposables.clear()
        // reset runs before the conditional icon setup, so a recycled holder whose new item cannot
        // be modified starts from the reset view rather than the old row's state.
        holder.listItemView.reset()

        holder.listItemView.setTitleAndAvatar(
            title = conversation.name,
            avatar = conversation.imageUrl,
            shape = ImageShape.fromChannelId(conversation.id)
        )

        if (item.canBeModified()) {
            holder.listItemView.setRightIcon(
                rightIcon = DrawableRes.ic_options,
                onClickListener = {
                    onOptionsRelay.accept(OptionsClick(conversation.id))
                }
            )
        }

        // Checked on each bind, so a qualifying position emits the request again whenever it is
        // rebound.
        if (items.hasFewerOfType(6, position)) {
            onLoadMoreRelay.accept(LoadMoreAction(6))
        }
    }

    inner class OptionsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val listItemView: GenericListItemView = itemView.findViewById(ResourceIds.generic_list_item_view)
        val disposables = CompositeDisposable()
    }
}
