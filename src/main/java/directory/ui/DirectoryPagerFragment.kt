/*
 * Fragment with a collapsing header that hosts the directory pager and reacts to user input by
 * posting actions and events on rxEventBus. onViewCreated configures the toolbar and the floating
 * button, builds the tabs from DirectoryPagerAdapter, and then appends an extra Contacts tab whose
 * click posts a contact-detail action instead of switching pages. An app bar offset listener fades
 * the toolbar as the header collapses; it is added in onViewCreated and removed in onDestroyView.
 * The search menu item posts a BasicSearchAction, and the floating button posts an InvitesEvent.
 */
package directory.ui

import actions.BasicSearchAction
import actions.ContactDetailAction
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.binding2.CollapsingHeaderBinding
import app.invite2.InvitesEvent
import app.ui.base.BindingFragment
import app.ui.base.Navigable
import com.google.android.material.appbar.AppBarLayout
import com.welleno.android.core.ui.tab.TabView
import extensions.applyImeInsets
import androidx.appcompat.content.res.AppCompatResources
import kotlin.math.abs

/**
 * This is a pager fragment to hold [ContactsFragment]
 */
class DirectoryPagerFragment: DirectoryBaseFragment(), Navigable,
    BindingFragment<CollapsingHeaderBinding> {

    override val screenName: String = "DirectoryPagerFragment"

    /**
     * Kept in a field so the same instance can be removed in onDestroyView.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener {
        appBarLayout: AppBarLayout, offset: Int ->
        onOffsetChanged(appBarLayout, offset)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turns on the options-menu callbacks below; without it onCreateOptionsMenu is not called.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes items already in the menu so only this fragment's menu is shown.
        menu.clear()
        inflater.inflate(MenuResources.directoryPagerMenu, menu)
        // Tints the search icon only if the inflated menu has that item and it has an icon.
        menu.findItem(ViewIds.searchItem)?.icon?.setColorFilter(
            brandingService.getSecondary(),
            PorterDuff.Mode.SRC_IN
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = CollapsingHeaderBinding.inflate(inflater, container, false).let {
            it.attachBindingTag()
        }
        setupToolbar(view.toolbar)
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener so that offset changes stop driving a view that has been torn
        // down.
        binding.appBar.removeOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.searchItem -> {
                // The action is posted with false, and the item is reported as handled.
                rxEventBus.post(BasicSearchAction(false))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // no title
        binding.toolbar.title = ""

        binding.fab.setImageDrawable(AppCompatResources.getDrawable(requireContext(), IconResources.fabIcon))
        // The button is hidden from the start and is hidden again at the end of setupTabs.
        binding.fab.visibility = View.GONE
        setHomeButtonVisible(true)
        setupTabs()

        binding.fab.setOnClickListener(::onFabClick)
        binding.image.setOnClickListener(::onSearchClick)
        binding.appBar.addOnOffsetChangedListener(offsetChangedListener)
    }

    override fun setupAppBar() {
        binding.appBar.applyImeInsets()
    }

    private fun setupTabs() {
        brandingService.tintTabLayoutDefault(binding.tabs)

        val context = requireContext()

        // blockingFirst blocks the calling thread until hasAnyContacts emits its first value.
        val adapter = DirectoryPagerAdapter(
            context = context,
            hasContacts = dataManager.hasAnyContacts().blockingFirst(),
            fm = childFragmentManager
        )
        binding.viewPager.adapter = adapter
        // This creates one tab per adapter page, which here is a single tab.
        binding.tabs.setupWithViewPager(binding.viewPager)

        // always show this tab last
        addContactsTab()

        // Selects page 0, the only adapter page.
        binding.viewPager.currentItem = adapter.initialPosition

        binding.fab.hide()
    }

    /**
     * The added tab has no matching adapter page; clicking it posts a contact-detail action for
     * the current user instead of changing pages.
     */
    private fun addContactsTab() {
        val tab = binding.tabs.newTab()
        tab.text = getString(StringResources.contactTabTitle)

        val onClick = { postContactsEvent() }
        tab.view.setOnClickListener { onClick() }
        binding.tabs.addTab(tab)

        (tab.customView as? TabView)?.button?.setOnClickListener { onClick() }
    }

    private fun postContactsEvent() {
        rxEventBus.post(
            ContactDetailAction(
                source = ContactDetailAction.ContactSource.CONTACTS,
                contactId = dataManager.currentUserId
            )
        )
    }

    private fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        val totalRange = appBarLayout.totalScrollRange.toFloat()
        // Fraction of the header scrolled away, for example offset -50 with range 200 gives 0.25,
        // so alpha becomes 0.75; a zero range gives alpha 1.
        val fraction = if (totalRange > 0f) abs(offset).toFloat() / totalRange else 0f

        // bindingOrNull lets the call do nothing when the binding is not available.
        bindingOrNull?.toolbar?.alpha = (1f - fraction)
    }

    fun postRefreshEvent() {
        rxEventBus.post(InvitesEvent())
    }

    private fun onFabClick(view: View) {
        postRefreshEvent()
    }

    private fun onSearchClick(view: View) {
        rxEventBus.configure()
    }

    companion object {
        @JvmField
        val TAG: String = DirectoryPagerFragment::class.java.name

        fun newInstance() = DirectoryPagerFragment()
    }
}
