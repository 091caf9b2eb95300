/*
 * Base for search-result fragments that turns clicks on result items into navigation. Most click
 * handlers post an action on rxEventBus; folder clicks go through the folder handler, and
 * documents and Skype contacts open a URI or an intent. The Consumer properties are protected for
 * subclasses to wire up, and each getter builds a new Consumer on every read. The view comes from
 * the coordinator-and-recycler binding. onViewCreated subscribes this fragment to searchManager
 * updates, which then arrive through onSearchChanged, and onDestroyView clears that subscription.
 */
package app.search4

import base.BaseFragment
import logging.Logger
import actions.ContactDetailAction
import actions.ConversationAction
import actions.GroupDetailAction
import actions.LightboxAction
import actions.PreviewAction
import actions.TabSelectedAction
import analytics2.EntryPoint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.action.ForwardMessageAction
import app.conversation.Conversation
import app.deeplink.DeepLinkHandler
import app.folder2.FolderActionHandler
import app.folder2.LaunchBehaviour
import app.invite2.InvitePeoplePresenter
import app.invite2.InvitePeopleView
import app.ui.base.BindingFragment
import app.ui.binding4.CoordinatorRecyclerBinding
import app.ui.event.ClientActionUiEvent
import app.util.DateFormats
import app.util.openPlayStore
import browser.tabs.CustomTabsAction
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.DocumentItem
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.core.data.model.ui.feed.FeedEventDetailAction
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.data.model.ui.search.MessageSearchItem
import com.welleno.android.core.data.model.ui.search.SearchMapper
import com.welleno.android.ui.search.SkypeContact
import document.DocumentClickAction
import download.DownloadUrlAction
import extensions.resetAdapter
import eventcard.SearchCardClick
import folder.FolderItemHolder
import folderclick.FolderClickAction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import relay.Relay
import res.R

/**
 * Base class for the different fragments that implement the search results.
 **/
abstract class BaseSearchFragment : BaseFragment(), SearchResultsView,
    SearchUpdatable, InvitePeopleView, BindingFragment<CoordinatorRecyclerBinding>
{
    protected var pending: Boolean = false

    @Inject
    lateinit var invitePeoplePresenter: InvitePeoplePresenter

    @Inject
    lateinit var clientActionService: DeepLinkHandler

    /**
     * lateinit, so it must be injected before onViewCreated reads it, or the read throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var searchManager: SearchStateHolder

    @Inject
    lateinit var folderClickDelegate: FolderActionHandler

    /**
     * Starts as the empty search, so the first onSearchChanged compares its query against the
     * empty one and normally counts as a query change, which scrolls to the top.
     */
    protected var search: Search = SearchMapper.empty()

    protected val eventSubject: Relay<SearchQuery> = Relay.create()

    protected val documentSubject: Relay<DocumentClickAction> = Relay.create()

    protected val folderSubject: Relay<FolderClickAction> = Relay.create()

    /**
     * Only cleared, never disposed, so the same composite can take a new subscription each time
     * the view is created again.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Reads clientActionService when the event fires rather than when the getter runs, so it works
     * as long as injection happened before the first click.
     */
    protected val clientActionConsumer: Consumer<ClientActionUiEvent>
        get() = Consumer { a: ClientActionUiEvent ->
            clientActionService.processClientAction(a.clientAction)
        }

    /**
     * The query string itself is passed as the conversation id.
     */
    protected val searchQueryConsumer: Consumer<String>
        get() = Consumer { query: String ->
            rxEventBus.post(ConversationAction.createForConversation(query))
        }

    protected val contactConsumer: Consumer<DirectoryItem.ContactItem>
        get() = Consumer { item: DirectoryItem.ContactItem ->
            rxEventBus.post(
                ContactDetailAction(ContactDetailAction.ContactSource.FROM_SEARCH, item.id)
            )
        }

    protected val historyItemConsumer: Consumer<Conversation>
        get() = Consumer { conversation: Conversation ->
            rxEventBus.post(
                ConversationAction.createForConversation(conversation.id)
            )
        }

    /**
     * The !! throws a NullPointerException when the contact has no direct chat id.
     */
    override fun onDirectChat(user: DirectoryItem.ContactItem) {
        rxEventBus.post(
            ConversationAction.createForConversation(user.directChatId!!)
        )
    }

    protected val eventConsumer: Consumer<CustomTabsAction>
        get() = Consumer { a: CustomTabsAction -> rxEventBus.post(a) }

    /**
     * isOpenDocument wins over isMessageClick. A message click forwards only when messageId is
     * present, with a null source name sent as "", and any other combination does nothing.
     */
    protected val documentClickConsumer: Consumer<DocumentClickAction>
        get() = Consumer { a: DocumentClickAction ->
            if (a.isOpenDocument) {
                openDocument(a.document)
            } else if (a.isMessageClick && a.document.messageId != null) {
                rxEventBus.post(ForwardMessageAction(a.document.messageId!!, a.document.documentSourceName.orEmpty()))
            }
        }

    /**
     * An image opens in the lightbox as a one-item FeedImage list. Any other file is previewed,
     * with a null title or extension sent as "".
     */
    protected val searchResultConsumer: Consumer<DownloadUrlAction>
        get() = Consumer { a: DownloadUrlAction ->
            if (a.isImage) {
                rxEventBus.post(
                    LightboxAction(
                        listOf(
                            LightboxAction.LightboxSource.FeedImage(a.url)
                        ),
                        null,
                        a.title.orEmpty()
                    )
                )
            } else {
                rxEventBus.post(
                    PreviewAction(
                        a.url, a.title.orEmpty(), fileExt = a.extension.orEmpty()
                    )
                )
            }
        }

    protected val feedEventConsumer: Consumer<SearchCardClick>
        get() = Consumer { a: SearchCardClick ->
            rxEventBus.post(FeedEventDetailAction.EventId(a.eventId))
        }

    /**
     * Same call as folderConsumer below, but it wraps the raw click item in a FolderItemHolder
     * first.
     */
    protected val folderEventConsumer: Consumer<FolderClickAction>
        get() = Consumer { a: FolderClickAction ->
            folderClickDelegate.openFolderItem(
                FolderItemHolder(a.item),
                false,
                EntryPoint.ContextualEntryPoint.Search2,
                LaunchBehaviour.BusBehaviour
            )
        }

    /**
     * Intentionally empty, so no loading indicator is shown here.
     */
    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun resetResults() {
        binding.recyclerView.resetAdapter()
    }

    protected val folderConsumer: Consumer<FolderItemHolder>
        get() = Consumer { a: FolderItemHolder ->
            folderClickDelegate.openFolderItem(a, false, EntryPoint.ContextualEntryPoint.Search2, LaunchBehaviour.BusBehaviour)
        }

    /**
     * id!! throws when the group has no id. isMember == true treats a null membership as not a
     * member.
     */
    protected val groupConsumer: Consumer<GroupItem>
        get() = Consumer { item: GroupItem ->
            rxEventBus.post(
                GroupDetailAction(item.id!!, item.isMember == true)
            )
        }

    override fun onSearchChanged(search: Search) {
        // Every update replaces the stored search, but only a change of query scrolls back to the
        // top. An update with the same query leaves the scroll position alone, so paging in more
        // results does not jump the list.
        val queryChanged = this.search.query != search.query
        this.search = search
        if (queryChanged) {

            // We expect this to be the results that correspond for the new query
            // so let's reset the scroll position
            binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * Uses binding.coordinator, so it must only run while the view exists.
     */
    override fun onConnectError(throwable: Throwable) {
        Logger.log.logError(throwable, "error connecting user")
        Snackbar.make(binding.coordinator, R.string.invite_not_sent, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Each !! throws on a missing conversation, conversation id, createdAt or item id. createdAt
     * must also parse in the ISO microsecond format, or the parse throws inside the consumer.
     */
    protected val messageSearchConsumer: Consumer<MessageSearchItem>
        get() = Consumer { item: MessageSearchItem ->
            rxEventBus.post(
                ConversationAction.create(
                    item.conversation!!.id!!,
                    DateFormats.isoMicrosFormat.parseDateTime(item.createdAt!!),
                    item.id!!
                )
            )
        }

    /**
     * The received Int is posted unchanged as the TabSelectedAction argument.
     */
    protected val countConsumer: Consumer<Int>
        get() = Consumer { integer: Int ->
            rxEventBus.post(
                TabSelectedAction(
                    integer
                )
            )
        }

    protected val skypeConsumer: Consumer<SkypeContact>
        get() = Consumer { u ->
            val intent = Intent(Intent.ACTION_VIEW)
            // For example, a skypeId of "abc" gives the URI skype:abc.
            intent.data = Uri.parse(String.format("skype:%s", u.skypeId))

            try {
                // When no app handles the skype: scheme, the error is logged and the store listing
                // is opened instead. If the fragment has no context, nothing further happens.
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.log.logError(e, "Skype isn't installed")
                context?.also { it.openPlayStore("com.skype.raider") }
            }
        }

    /**
     * A non-blink document opens its location URI. A blink document is previewed by id, with a
     * null id sent as "", and the file name is passed for both of the next two arguments.
     */
    private fun openDocument(item: DocumentItem) {
        if (!item.isBlink) {
            val location = Uri.parse(item.location)
            openUri(location)
        } else {
            rxEventBus.post(
                PreviewAction(
                    item.id.orEmpty(),
                    item.fileName,
                    item.fileName,
                    item.mimeType,
                    item.extension
                )
            )
        }
    }

    override fun onAddUserError(throwable: Throwable) {
        Logger.log.logError(throwable, "error adding user")
        Snackbar.make(binding.coordinator, R.string.unable_to_add_user_member, Snackbar.LENGTH_LONG).show()
    }

    override fun showEmptyMessage() {
        Snackbar.make(binding.coordinator, R.string.text_contact_upload_nobackup, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The binding is inflated without attaching it to the container, then passed through
     * bindBinding. The returned root becomes the fragment's view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        CoordinatorRecyclerBinding.inflate(inflater, container, false).bindBinding().root

    /**
     * Clearing before super stops the searchManager subscription, so updates no longer reach a
     * view that is being destroyed.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * A failed next page is only logged, and the list keeps what it already shows.
     */
    override fun onError(e: Throwable) {
        Logger.log.logError(e, "Error getting next page")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyFitSystemWindow(shouldFitSystemWindow = false)

        // Tells RecyclerView that adapter changes never change its own size, so item updates skip
        // a full relayout.
        binding.recyclerView.setHasFixedSize(true)

        // Only SCROLL_STATE_DRAGGING hides the keyboard. A programmatic scroll, such as
        // scrollToPosition(0) in onSearchChanged, leaves it open.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
                super.onScrollStateChanged(recyclerView, newState)
            }
        })

        // Subscribe to search results updates
        disposables.add(searchManager.subscribeUpdates(this))
    }
}
