/*
 * List adapter for the channel screen. loadAdapter registers delegates for conversations, titles,
 * loading-more rows and the empty state, and hands the groups relay to the conversation delegate.
 * The fragment subscribes to that relay to open conversations.
 */
package app.channels

import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.model.ui.groups.GroupConversationItem
import groupconversation.items.GroupConversationAdapter
import groupconversation.items.LoadingMoreItemAdapter as LoadingMoreAdapter
import groupconversation.items.TitleAdapter
import home.empty.LargeEmptyDelegate
import relay.EventRelay
import javax.inject.Inject

class ChannelsViewModel @Inject constructor() : DiffItemAdapter() {
    val groups: EventRelay<GroupConversationItem> = EventRelay.create()

    fun loadAdapter() {
        delegatesManager.addDelegate(GroupConversationAdapter(groups))
            .addDelegate(TitleAdapter())
            .addDelegate(LoadingMoreAdapter())
            .addDelegate(LargeEmptyDelegate())
    }
}
