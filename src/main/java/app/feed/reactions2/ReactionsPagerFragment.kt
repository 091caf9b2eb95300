/*
 * Shows the reactions for one event in a toolbar, a tab layout and a view pager. On view creation
 * it closes itself if no eventId was set; otherwise it attaches the presenter and starts loading.
 * The presenter answers through showReactions, which creates the adapter on the first result,
 * passes it each model and gives the tabs custom views. When isActive() is true, the screen also
 * closes on Action2 events from the bus, and a close menu item replaces the navigation icon.
 * onDestroyView undoes this: it unlinks the tabs, disposes the bus subscription and detaches the
 * presenter.
 */
package app.feed.reactions2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import com.google.android.material.snackbar.Snackbar
import io.reactivex.disposables.Disposable
import app.ui.base.BaseFragment
import app.ui.base.BindingFragment
import app.fragment.SnackbarHost
import app.ui.binding4.TabbedPagerBinding
import app.di.ResourceIds
import app.di.ResourceIds3
import extensions.applyNavigationBarsInsets
import actions.Action2
import com.welleno.android.core.ui.base.activity.BaseActivity
import javax.inject.Inject

class ReactionsPagerFragment2 : BaseFragment(),
    BindingFragment<TabbedPagerBinding>, SnackbarHost,
    ReactionsPagerView
{
    companion object
    {
        // The eventId is assigned directly on the new instance's field.
        fun newInstance(eventId: String) = ReactionsPagerFragment2().also { it.eventId = eventId }

        val TAG: String = ReactionsPagerFragment2::class.java.name
    }

    private var eventId: String? = null

    override val screenName: String = "ReactionsPagerFragment"

    @Inject
    lateinit var reactionsPagerPresenter: ReactionsPagerPresenter

    // Disposed in onDestroyView and before each new subscription, so at most one bus listener
    // exists per view.
    private var busSubscription: Disposable? = null

    override fun setupInsets()
    {
        binding.toolbar.applyNavigationBarsInsets()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        val binding = TabbedPagerBinding.inflate(inflater, container, false)
        return bindBinding(binding).root
    }

    override fun onDestroyView()
    {
        // Unlinks the tab layout from the pager before the view goes away.
        binding.tabs.setupWithViewPager(null)
        busSubscription?.dispose()
        reactionsPagerPresenter.detachView()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        toolbarVisible = false
        // Without an event id there is nothing to load, so the screen closes and pager setup is
        // skipped.
        if (eventId == null)
        {
            closeOrPop()
            return
        }
        binding.toolbar.setNavigationOnClickListener { closeOrPop() }

        setupPager()

        if (isActive())
        {
            // Disposes any earlier subscription before a second one is created.
            busSubscription?.dispose()
            busSubscription =
                rxEventBus.observe(Action2::class.java).subscribe { onCloseEvent(it) }

            installMenuProvider()
            // The navigation icon is removed because closing goes through the menu item in this
            // mode.
            binding.toolbar.navigationIcon = null
        }
    }

    private fun installMenuProvider()
    {
        binding.toolbar.addMenuProvider(object : MenuProvider
        {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater)
            {
                // Clearing first keeps the close item from being added twice if the menu is
                // created again.
                menu.clear()
                menu
                    .add(Menu.NONE, ResourceIds.menuClose, Menu.NONE, ResourceIds3.closeTitle)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean
            {
                return when (menuItem.itemId)
                {
                    ResourceIds.menuClose ->
                    {
                        closeOrPop()
                        true
                    }
                    else -> false
                }
            }
        })
    }

    private fun setupPager()
    {
        // The presenter is attached before loading starts, so it has a view to report results to.
        // The tabs are linked to the pager while it has no adapter yet.
        reactionsPagerPresenter.attachView(this)
        binding.tabs.setupWithViewPager(binding.pager)
        eventId?.let { reactionsPagerPresenter.loadReactions(it) }
        binding.toolbar.setTitle(ResourceIds3.reactionsTitle)
    }

    private fun closeOrPop()
    {
        // isActive() chooses between popParent and popping this fragment from the parent fragment
        // manager.
        if (isActive())
        {
            popParent()
        } else
        {
            parentFragmentManager.popBackStack()
        }
    }

    private fun onCloseEvent(it: Action2)
    {
        closeOrPop()
    }

    override fun showReactions(model: ReactionsPagerUiModel)
    {
        // The adapter is built only on the first result. Later results go through setUiModel,
        // which does nothing for an equal model.
        if (binding.pager.adapter == null)
        {
            binding.pager.adapter = ReactionsPagerAdapter(
                (requireActivity() as BaseActivity).dataManager,
                getString(ResourceIds3.allReactionsTitle),
                model,
                childFragmentManager
            )
        }
        (binding.pager.adapter as ReactionsPagerAdapter).setUiModel(model)
        // Runs after the adapter update so the tab count matches the current pages.
        populateTabs(model)
    }

    override fun showReactionsError(throwable: Throwable)
    {
        Snackbar.make(binding.content, ResourceIds3.reactionsError, Snackbar.LENGTH_LONG)
            .show()
    }

    // Attaches a custom view to every tab that has none yet
    private fun populateTabs(model: ReactionsPagerUiModel)
    {
        for (i in 0 until binding.tabs.tabCount)
        {
            val tab = binding.tabs.getTabAt(i)
            if (tab?.customView == null)
            {
                val tabView = ReactionTabView(requireContext(), null)

                // Tab 0 is the "all" tab and gets no reaction plus the total count. Tab i shows
                // reactions[i-1].
                if (i == 0)
                {
                    tabView.bind(
                        null,
                        model.totalReactionCount
                    )
                } else
                {
                    val reaction = model.reactions[i - 1]
                    // A reaction type missing from reactionCounts, or a null map, shows a count of
                    // 0.
                    val count = model.reactionCounts?.get(reaction.reactionType) ?: 0

                    tabView.bind(
                        reaction,
                        count
                    )
                }

                tab?.customView = tabView
            }
        }
    }
}
