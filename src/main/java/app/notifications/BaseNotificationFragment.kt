package app.notifications

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.branding.BrandingColorizer
import app.deeplink.DeepLinkHandler
import app.refresh.RefreshPresenter
import app.refresh.RefreshView
import com.welleno.android.core.data.EventBus
import notifications.NotificationCenterPresenter
import notifications.NotificationView as NotificationListEntry
import notifications.NotificationListView

/**
 * Base of the notification centre: injects it on its first attach, hands its presenter to the list
 * and swipe-to-refresh helpers, and stops the refresh indicator when a load or a "mark all read"
 * ends.
 */
abstract class BaseNotificationFragment : Fragment(), dagger.hilt.internal.GeneratedComponentManager<Any>,
    NotificationListView<NotificationListEntry>, RefreshView<NotificationListEntry, String> {

    lateinit var rxEventBus: EventBus

    lateinit var brandingService: BrandingColorizer

    /** The dialog this screen shows, if any. */
    var dialog: Dialog? = null

    /** Whether the first sync of this view has ended. */
    var initialSyncComplete = false

    private var componentManager: dagger.hilt.android.internal.managers.FragmentComponentManager? = null

    private var injected = false

    abstract val presenter: NotificationPresenter

    abstract val clientActionService: DeepLinkHandler

    abstract val screenName: String

    abstract val swipeRefresh: SwipeRefreshLayout

    /** Sets up the list's views once they exist. */
    abstract fun setupListViews()

    /** Tells the user the notifications were marked read. */
    abstract fun showSnackbar()

    override val connectionPresenter: NotificationCenterPresenter<NotificationListEntry>
        get() = presenter

    override fun getConnectionPresenter(): RefreshPresenter<NotificationListEntry, String> = presenter

    override val actionHandler: DeepLinkHandler
        get() = clientActionService

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = swipeRefresh

    override fun generatedComponent(): Any {
        val manager = componentManager ?: dagger.hilt.android.internal.managers.FragmentComponentManager(this).also { componentManager = it }
        return manager.generatedComponent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (generatedComponent() as NotificationFragmentInjector).injectNotificationFragment(this as NotificationFragment)
        }
    }

    /** The layout manager goes on before the adapter. */
    override fun bindAdapter() {
        setupLayoutManager()
    }

    override fun initialiseAdapter() {
        adapter.setupDelegates()
    }

    override fun showLoading() {
        swipeRefresh.isRefreshing = true
    }

    override fun showContent() {
        initialSyncComplete = true
        swipeRefresh.isRefreshing = false
    }

    /** The server's answer arrives off the main thread; the views change on it. */
    override fun refreshComplete() {
        swipeRefresh.post {
            swipeRefresh.isRefreshing = false
            showSnackbar()
        }
    }

    /** Binds the swipe gesture to a refresh through the presenter. */
    fun refresh() {
        subscribeSwipeRefresh()
    }

    /** Keeps the binding as its root's tag, where BindingFragment reads it. */
    fun <T : androidx.viewbinding.ViewBinding> applyBinding(binding: T): T {
        binding.root.tag = binding
        return binding
    }

    /** Lets go of the list and the binding. */
    fun unbind() {
        disposeAll()
        dialog?.dismiss()
        dialog = null
        view?.tag = null
    }
}
