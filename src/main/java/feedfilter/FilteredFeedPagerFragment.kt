/*
 * Shows a feed pager for a single filter id, with the group name as the toolbar subtitle and an
 * optional extended button. newInstance stores the id, name and button flag in fields that
 * onViewCreated then reads. In onViewCreated the presenter is attached with the filter id first,
 * then the tabs, toolbar, scroll listener, title and button are set up, and the base class's
 * onViewCreated runs last. App bar scrolling slides the background colour view, and back presses
 * pop this fragment only between onResume and onPause.
 */
package feedfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import com.welleno.android.core.ui.tab.FeedTabLayout
import app.ui.binding4.FeedTabsBinding
import extensions.applyImeInsets
import extensions.updateMargins
import extensions.applyPadding
import extensions.defaultPaddingPx
import extensions.visible
import app.ui.base.BindingFragment
import app.feed3.FeedPagerBaseFragment
import app.util.isGroupId
import ui.R

class FilteredFeedPagerFragment : FeedPagerBaseFragment(), AppBarLayout.OnOffsetChangedListener, BindingFragment<FeedTabsBinding> {

    private var filterId: String? = null
    private var groupName: String? = null
    private var fabVisible = false
    override val screenName: String = "FilteredFeedPagerFragment"
    override val tabName = "FilteredFeedPagerFragment"
    override val isDismissable: Boolean = true

    override fun onRestrictedFeedDialogClosed() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = FeedTabsBinding.inflate(inflater, container, false).attachBindingTag()
        postponeEnterTransition()
        return view.root
    }

    /**
     * The app bar offset is scaled by the background height over the app bar's scroll range, with
     * a floor so the view never slides past the tab strip. For example, with background 400, bar
     * 300, appBarHeight 100 and tabs 48, the scale is 400/200 = 2 and the floor is -252. An offset
     * of -50 gives -100, and -150 gives -300, which is clamped to -252.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        val reveal = (i * (binding.backgroundColorView.height / (binding.appBarLayout.height.toFloat() - appBarHeight)))
            .coerceAtLeast(-(binding.backgroundColorView.height - binding.feedTabLayout.height - appBarHeight).toFloat())
        moveView(binding.backgroundColorView, reveal)
        moveView(backgroundColorView, reveal)
    }

    override fun onPause() {
        super.onPause()

        // This clears the interceptor that onResume installs, so a paused fragment no longer
        // catches back presses.
        setBackPressedInterceptor(null)
    }

    override fun onResume() {
        super.onResume()
        brandingService.tintBackground(binding.largeToolbar, brandingService.getPrimaryDark())

        // The interceptor is installed on every resume and pops this fragment. It returns true for
        // each press it receives.
        setBackPressedInterceptor {
            popBackStack()
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbar.setNavigationOnClickListener { popBackStack() }

        // Set up before the null check below, so a null filter id is still passed to the presenter.
        feedPresenter.attachView(filterId, true, this)

        setHiddenGroupsVisible(false)
        initTabs()

        // A null id only asks for the pop; the rest of this method still runs with a null id.
        if (filterId == null) {
            parentFragmentManager.popBackStack()
        }

        toolbar.subtitle = groupName
        appBarLayout.addOnOffsetChangedListener(this)
        backgroundColorView.setBackgroundColor(brandingService.getPrimaryDark())
        updateTitle()
        setupFab()
        // The base setup is called after this class has wired its own views.
        super.onViewCreated(view, savedInstanceState)
    }

    override val appBarLayout: AppBarLayout get() = binding.appBarLayout
    override val backgroundColorView: View get() = binding.backgroundColorView
    override val toolbar: Toolbar get() = binding.toolbar
    override val feedTabLayout: FeedTabLayout get() = binding.feedTabLayout

    override val collapsible: Boolean get() = false

    override val feedPager: ViewPager2 get() = binding.feedPager

    override fun setupInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val statusBarTop = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val navigationBarBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            binding.toolbar.applyPadding(top = statusBarTop)
            // The button sits above the navigation bar by the default padding, so a 48 px bar and
            // 16 px padding give a 64 px margin. The insets are returned unchanged.
            binding.extendedFab.updateMargins(bottom = navigationBarBottom + requireContext().defaultPaddingPx)
            insets
        }
        binding.feedPager.applyImeInsets()
    }

    override val container: CoordinatorLayout get() = binding.feedPagerContainer

    private fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    private fun updateTitle() {
        // Group ids get one title and all other ids, including null, get the other.
        toolbar.setTitle(if (filterId.isGroupId()) R.string.view_user_profile else R.string.msg_activity)
    }

    private fun setupFab() {
        binding.extendedFab.visible(fabVisible)
        // A click handler is attached only when an id exists. It posts a Recipients action holding
        // one PickerItem built from the id and the group name.
        filterId?.let { id ->
            binding.extendedFab.setOnClickListener {
                rxEventBus.post(
                    AlteFenAction.Recipients(
                        listOf(PickerItem(id, groupName))
                    )
                )
            }
        }
    }

    companion object {
        @JvmField
        val tag: String = FilteredFeedPagerFragment::class.java.name

        fun newInstance(filterId: String, groupName: String, fabVisible: Boolean) = FilteredFeedPagerFragment().apply {
            this.filterId = filterId
            this.groupName = groupName
            this.fabVisible = fabVisible
        }
    }
}
