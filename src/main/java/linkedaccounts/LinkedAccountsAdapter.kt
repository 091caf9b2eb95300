/*
 * Shows linked accounts and suggested services in a RecyclerView by handing every adapter call to
 * a StableIdDelegateManager over one AdapterItems list. The delegates turn clicks into events on
 * the public relays, which callers subscribe to.
 */
package linkedaccounts

import com.jakewharton.rxrelay2.PublishRelay
import app.integrations.ui.ConnectedAppDelegate
import app.integrations.ui.EmptyStateDelegate
import app.integrations.ui.HeaderDelegate
import app.integrations.ui.NoticeDelegate
import app.integrations.ui.SuggestedAppDelegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.StableIdDelegateManager
import model.AccountInfo
import model.LinkedAccount

class LinkedAccountsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Holds no delegates until initDelegates runs, so that call must come before the RecyclerView
     * asks for view types or holders.
     */
    private val delegateAdapter = StableIdDelegateManager<AdapterItems>()

    private var items: AdapterItems = AdapterItems()

    /**
     * A PublishRelay never completes or errors and delivers only to observers subscribed at
     * emission time.
     */
    val accountsRelay: PublishRelay<RevokeAction> = PublishRelay.create()
    val serviceRelay: PublishRelay<AddSuggestionEvent> = PublishRelay.create()
    val primerRelay: PublishRelay<AddAppEvent> = PublishRelay.create()
    val actionRelay: PublishRelay<LoadMoreAction> = PublishRelay.create()

    override fun getItemCount() = items.size

    override fun getItemId(pos: Int): Long {
        return delegateAdapter.getItemId(items, pos)
    }

    override fun getItemViewType(pos: Int): Int = delegateAdapter.getItemViewType(items, pos)

    /**
     * Both setters change the same AdapterItems instance in place.
     */
    fun setLinkedAccounts(linkedAccounts: List<LinkedAccount>){
        items.setLinkedAccounts(linkedAccounts)
    }

    fun setServices(services: List<AccountInfo>){
        items.setServices(services)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateAdapter.onBindViewHolder(items, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateAdapter.onCreateViewHolder(parent, viewType)
    }

    /**
     * ConnectedAppDelegate and SuggestedAppDelegate share actionRelay, so load-more actions from
     * both arrive on one stream.
     */
    fun initDelegates() {
        delegateAdapter
                .addDelegate(EmptyStateDelegate())
                .addDelegate(ConnectedAppDelegate(accountsRelay, primerRelay, actionRelay))
                .addDelegate(NoticeDelegate())
                .addDelegate(HeaderDelegate())
                .addDelegate(SuggestedAppDelegate(serviceRelay, actionRelay))
    }
}
