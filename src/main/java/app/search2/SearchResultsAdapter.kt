/*
 * Shows a Search in a RecyclerView by letting delegates claim each position. bindDelegates must
 * run before rows are shown, because otherwise no delegate exists to claim them. setSearch then
 * swaps in the whole result. Clicks inside the delegates are pushed into the public relays, which
 * callers subscribe to.
 */
package app.search2

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import actions.LightboxAction
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import app.branding.BrandingColorizer
import app.conversation.Conversation
import app.deeplink.DeepLinkHandler
import document.DocumentClickAction
import download.DownloadUrlAction
import folder.FolderItemHolder
import app.markdown.MarkdownRenderer
import app.rx.Relay
import eventcard.SearchCardClick
import app.search3.ConnectedServicesAdapter
import app.search3.ConversationsAdapter
import app.search3.DocumentsAdapter
import app.search3.EmailsAdapter
import app.search3.ValreLioAdapter
import app.search3.FoldersAdapter
import app.search3.GroupsAdapter
import app.search3.HiddenSectionAdapter
import app.search3.MediaAdapter
import app.search3.MessageSearchDelegate
import app.search3.UserSearchDelegate
import app.ui.event.ClientActionUiEvent
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.data.model.ui.search.MessageSearchItem
import com.welleno.android.ui.search.SearchScope

class SearchResultsAdapter(
    private val markdownProvider: MarkdownRenderer,
    private val brandingService: BrandingColorizer,
    private val dataManager: DataManager,
    private val rxEventBus: EventBus,
    private val clientActionService: DeepLinkHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is null until setSearch runs. getItemCount then reports (1) - 1 = 0 rows, so
     * RecyclerView never reaches the !! in getItemViewType or onBindViewHolder.
     */
    private var search: Search? = null
    /**
     * Delegates are tried in the order they were added, and the first one whose isForViewType
     * matches draws the position.
     */
    private val adapterDelegates = AdapterDelegatesManager<Search>()

    /**
     * queryClicks and scopeClicks are fed only by UserSearchDelegate, while postClicks is shared
     * by EmailsAdapter and ConnectedServicesAdapter.
     */
    val queryClicks = Relay.create<String>()
    val contactClicks = Relay.create<DirectoryItem.ContactItem>()
    val groupClicks = Relay.create<GroupItem>()
    val directoryClicks = Relay.create<Conversation>()
    val peopleClicks = Relay.create<LightboxAction>()
    val profileClicks = Relay.create<DocumentClickAction>()
    val feedClicks = Relay.create<FolderItemHolder>()
    val messageClicks = Relay.create<MessageSearchItem>()
    val attachmentClicks = Relay.create<ClientActionUiEvent>()
    val postClicks = Relay.create<CustomTabsAction>()
    val eventClicks = Relay.create<DownloadUrlAction>()
    val scopeClicks = Relay.create<SearchScope>()
    val pollClicks = Relay.create<SearchCardClick>()
    /**
     * Every delegate gets this relay, the fallback included.
     */
    val pageIndexClicks = Relay.create<Int>()

    /**
     * showScope goes only to UserSearchDelegate and the view pool only to ValreLioAdapter. A
     * position that no delegate claims falls to HiddenSectionAdapter instead of failing.
     */
    fun bindDelegates(fragment: Fragment, recycledViewPool: RecyclerView.RecycledViewPool, showScope: Boolean) {
        adapterDelegates
            .addDelegate(UserSearchDelegate(fragment, pageIndexClicks, contactClicks, queryClicks, scopeClicks, showScope))
            .addDelegate(GroupsAdapter(fragment, pageIndexClicks, groupClicks))
            .addDelegate(ConversationsAdapter(fragment, pageIndexClicks, directoryClicks, brandingService))
            .addDelegate(DocumentsAdapter(fragment, pageIndexClicks, profileClicks))
            .addDelegate(FoldersAdapter(fragment, pageIndexClicks, brandingService, feedClicks))
            .addDelegate(MediaAdapter(fragment, pageIndexClicks, peopleClicks))
            .addDelegate(EmailsAdapter(fragment, pageIndexClicks, postClicks, eventClicks))
            .addDelegate(MessageSearchDelegate(fragment, pageIndexClicks, messageClicks, brandingService))
            .addDelegate(ConnectedServicesAdapter(fragment, pageIndexClicks, attachmentClicks, postClicks, markdownProvider))
            .addDelegate(ValreLioAdapter(
                fragment,
                pageIndexClicks,
                pollClicks,
                rxEventBus,
                clientActionService,
                markdownProvider,
                brandingService,
                dataManager,
                recycledViewPool
            ))
            .setFallbackDelegate(HiddenSectionAdapter(fragment, pageIndexClicks))
    }

    fun setSearch(search: Search) {
        this.search = search
        // The new Search is not diffed against the old one, so every row is redrawn.
        notifyDataSetChanged()
    }

    // The first entry of the search result is not shown, so adapter positions are offset by one.
    override fun getItemCount(): Int = (search?.size() ?: 1) - 1

    /**
     * The id equals the view type, so all rows of one delegate share an id.
     */
    override fun getItemId(position: Int) = getItemViewType(position).toLong()

    /**
     * Adds one to map each row to its Search index. A Search of size 5 gives 4 rows, and positions
     * 0 to 3 read entries 1 to 4.
     */
    override fun getItemViewType(position: Int): Int = adapterDelegates.getItemViewType(search!!, position + 1)

    /**
     * This uses the same +1 shift as getItemViewType, so the delegate that chose the type also
     * binds the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        adapterDelegates.onBindViewHolder(search!!, position + 1, holder)

    /**
     * viewType is the number the manager gave a delegate when it was added, so that same delegate
     * builds the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return adapterDelegates.onCreateViewHolder(parent, viewType)
    }

}
