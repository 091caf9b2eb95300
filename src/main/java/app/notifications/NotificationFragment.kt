/*
 * Runs the notification list screen. It inflates a list layout and builds a toolbar with a snooze
 * action and a clear action; the snooze action uses a custom three-image view that shows the
 * account's do-not-disturb or snooze state. When the view is created it attaches the notification
 * and account presenters, reloads the account, builds the menu, and then starts the list and a
 * refresh. When the view is destroyed it clears both presenters before releasing the binding.
 * updateDndState reuses the toolbar views that onCreateMenu stored in fields, so it changes
 * nothing if it runs before the menu has been built.
 */
package app.notifications

import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.MenuProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.deeplink.DeepLinkHandler
import app.hilt.SnoozeDialogFragment
import app.refresh.RefreshView
import app.ui.base.BindingFragment
import app.binding.ListScreenBinding
import app.ui.binding4.ThreeImageBinding
import app.ui.presenter.AccountPresenter
import app.ui.presenter.AccountView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.entity.account.Account
import donotdisturb.ClearAllEvent
import extensions.ViewUtils
import extensions.applyImeInsets
import extensions.applyNavigationBarsInsets
import extensions.loadTintedDrawable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import notifications.NotificationListAdapter
import notifications.NotificationView as NotificationListEntry
import notifications.NotificationListView
import relay.RelaySubject
import admin.SyncEvent as NotificationSyncRequest
import resources.R

class NotificationFragment : BaseNotificationFragment(), NotificationListView<NotificationListEntry>,
    RefreshView<NotificationListEntry, String>, AccountView,
    BindingFragment<ListScreenBinding> {

    /**
     * The snooze menu item. updateDndState replaces the click listener on its action view, so what
     * a tap does depends on the latest account state.
     */
    private var menuItem: MenuItem? = null
    /**
     * Set each time onCreateMenu inflates the three-image layout. It stays null until then, and it
     * is only ever hidden here.
     */
    private var badgeView: AppCompatImageView? = null
    /**
     * The main toolbar icon. updateDndState swaps its drawable between the do-not-disturb, snooze
     * and plain notification icons.
     */
    private var statusIcon: AppCompatImageView? = null
    /**
     * The layout's background view, tinted with the notification dot colour. updateDndState shows
     * it while do-not-disturb or snooze is active and hides it otherwise.
     */
    private var dndIndicator: AppCompatImageView? = null

    companion object {
        /**
         * The fully qualified class name, used as the log tag.
         */
        private val TAG = NotificationFragment::class.java.name

        fun getLogTag() = TAG

        fun newInstance() = NotificationFragment()
    }

    @Inject
    override lateinit var presenter: NotificationPresenter


    @Inject
    override lateinit var adapter: NotificationListAdapter


    @Inject
    lateinit var accountPresenter: AccountPresenter
    @Inject
    override lateinit var clientActionService: DeepLinkHandler

    override val screenName = "NotificationFragment"

    override val disposables: CompositeDisposable = CompositeDisposable()

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val swipeRefresh: SwipeRefreshLayout
        get() = binding.refreshLayout

    override val container: View
        get() = binding.contentLayout


    /**
     * Relay carrying notification sync requests
     */
    override val actionRelay: RelaySubject<NotificationSyncRequest> = RelaySubject.create()


    private fun navigateBack() = parentFragmentManager.popBackStack()

    /**
     * Confirming calls presenter.markAllRead(). The cancel button has no listener, so it only
     * dismisses the dialog. The shown dialog is kept in the inherited dialog property.
     */
    private fun showClearDialog() {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.clear_notifications_title)
            .setPositiveButton(R.string.clear_notifications_confirm) { _: DialogInterface, _: Int -> presenter.markAllRead() }
            .setNegativeButton(R.string.cancel, null)

        dialog = builder.show()
    }

    /**
     * Used as the action view's tap handler while do-not-disturb is active, in place of opening
     * the snooze dialog.
     */
    private fun postClearAllEvent() = rxEventBus.post(ClearAllEvent())


    /**
     * Shown from the parent fragment manager under the dialog class's own tag.
     */
    private fun showSnoozeDialog() {
        val dialog = SnoozeDialogFragment.newInstance()

        dialog.show(parentFragmentManager, SnoozeDialogFragment.getTag())
    }

    /**
     * Account errors are only logged, so the toolbar keeps its last state.
     */
    override fun onAccountError(e: Throwable) {
        Logger.error(e, "Error getting account")
    }

    fun setupMenu() {
        binding.toolbar.addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                when (menuItem.itemId) {
                    // apply runs the action and still returns true, which marks the selection as
                    // handled.
                    R.id.action_snooze -> true.apply { showSnoozeDialog() }
                    R.id.action_clear -> true.apply { showClearDialog() }
                    else -> false
                }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Clears the menu first so that a repeated onCreateMenu call does not add a second
                // copy of each item.
                menu.clear()

                val defaultNotifs = menu.add(0, R.id.action_snooze, 0, R.string.snooze_notifications)
                menuItem = defaultNotifs
                val layout = ThreeImageBinding.inflate(LayoutInflater.from(requireContext()))

                badgeView = layout.badge
                statusIcon = layout.icon
                dndIndicator = layout.iconBackground

                brandingService.tintIcon(layout.iconBackground, brandingService.getMobileNotificationDot())

                layout.icon.setColorFilter(brandingService.getSecondary(), PorterDuff.Mode.SRC_IN)
                // The badge starts hidden.
                ViewUtils.setVisible(layout.badge, false)

                // This default tap handler opens the snooze dialog until updateDndState installs
                // one that matches the account state.
                layout.root.setOnClickListener {
                    showSnoozeDialog()
                }

                // Once an action view is set, taps land on that view's own listener instead of
                // onMenuItemSelected.
                defaultNotifs.actionView = layout.root
                defaultNotifs.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

                val clear = menu.add(0, R.id.action_clear, 0, R.string.clear_notifications)
                clear.icon = requireContext().loadTintedDrawable(R.drawable.ic_clear, brandingService.getSecondary())
                clear.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        })
    }

    override fun setupListViews() {
        with(binding) {
            appBar.applyImeInsets()
            recyclerView.applyNavigationBarsInsets()
        }
    }

    override fun showSnackbar() {
        Snackbar.make(container, R.string.notification_snackbar_message, Snackbar.LENGTH_SHORT).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned view.
        // applyBinding stores the binding so the binding-backed properties work until unbind.
        val binding = ListScreenBinding.inflate(inflater, container, false)
        return applyBinding(binding).root
    }

    /**
     * Both presenters are cleared before unbind, so their subscriptions stop before the binding
     * they update is released.
     */
    override fun onDestroyView() {
        presenter.onCleared()
        accountPresenter.onCleared()
        unbind()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListViews()

        // Both presenters are attached before accountPresenter.reload() and refresh(), so their
        // results have a view to reach.
        presenter.attachView(this)
        accountPresenter.attachView(this)
        accountPresenter.reload()

        setupMenu()

        with(binding.toolbar) {
            setTitle(R.string.notifications_title)
            setNavigationOnClickListener { navigateBack() }
        }

        // Reset on every view creation, so a recreated view starts again as if the first sync had
        // not happened.
        initialSyncComplete = false

        initialiseUserList()

        refresh()
    }

    // Shows the do-not-disturb / snooze state on the toolbar action
    override fun updateDndState(account: Account) {
        // Do-not-disturb takes precedence over snooze. For example, an account with both active
        // gets the do-not-disturb icon, and a tap then posts ClearAllEvent instead of opening the
        // snooze dialog.
        if (account.isDndActive()) {
            statusIcon?.setImageDrawable(requireContext().loadTintedDrawable(R.drawable.ic_do_not_disturb, brandingService.getSecondary()))
            dndIndicator?.let { ViewUtils.show(it) }
            menuItem?.actionView?.setOnClickListener {
                postClearAllEvent()
            }
        } else if (account.isSnoozeActive()) {
            statusIcon?.setImageDrawable(
                requireContext().loadTintedDrawable(
                    R.drawable.ic_snooze,
                    brandingService.getMobileNotificationNumber()
                )
            )
            dndIndicator?.let { ViewUtils.show(it) }
            menuItem?.actionView?.setOnClickListener {
                showSnoozeDialog()
            }
        } else {
            statusIcon?.setImageDrawable(
                requireContext().loadTintedDrawable(
                    R.drawable.ic_notifications,
                    brandingService.getSecondary()
                )
            )
            dndIndicator?.let { ViewUtils.hide(it) }
            menuItem?.actionView?.setOnClickListener {
                showSnoozeDialog()
            }
        }
    }
}
