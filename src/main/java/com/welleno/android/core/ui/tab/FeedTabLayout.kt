/*
 * Horizontally scrolling feed tab strip that keeps the selected tab centred and has a "team
 * filter" button before the tabs. On construction it tints that button from the branding colours
 * and registers a selection listener. Selecting or reselecting a tab calls scrollToTab, which
 * computes a target scrollX and animates to it with one reused ValueAnimator. attachViewPager
 * connects the tabs to a ViewPager2 through a TabLayoutMediator. detachTabMediator undoes that and
 * should be called before attaching again.
 */
package com.welleno.android.core.ui.tab

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import timber.log.Timber
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.branding.BrandingColorizer
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welleno.android.core.ui.DrawableResourceIds
import com.welleno.android.core.ui.StringResourceIds
import app.binding3.TabBarBinding
import extensions.DimensionUtils
import javax.inject.Inject

class FeedTabLayout(context: Context, attrs: AttributeSet?) : HiltFeedTabScrollView(context,
    attrs) {

    /**
     * init reads this lateinit field, so injection must be complete by the time the superclass
     * constructor returns. Otherwise the first read throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var brandingService: BrandingColorizer

    private var scrollAnimator: ValueAnimator? = null
    /**
     * A property initializer, so it runs before the init block and the binding is ready there.
     */
    private val binding = TabBarBinding.inflate(LayoutInflater.from(getContext()), this, true)
    private var tabMediator: TabLayoutMediator? = null

    val tabCount: Int get() = binding.tabLayout.tabCount

    init {
        val tabView = binding.teamFilter
        val icon = DrawableResourceIds.teamFilterIcon
        val primary = brandingService.getPrimary()
        val secondary = brandingService.getSecondary()
        // In setIconResource, the selected icon uses the primary colour and the unselected icon
        // uses secondary blended 30% toward colorPrimary.
        tabView.setIconResource(icon, primary, secondary)

        val exploreText = context.getString(StringResourceIds.teamFilterLabel)
        binding.teamFilter.text = exploreText

        val text = brandingService.getPrimary()
        val text1 = brandingService.getSecondary()
        binding.teamFilter.setTextTints(text, text1)

        val primaryColor = brandingService.getSecondary()
        val textColor = brandingService.getPrimary()
        // The arguments are swapped compared with the text tints. The unselected background is
        // primary blended 10% toward colorPrimary, and the selected background is secondary
        // blended 30% toward colorPrimary.
        binding.teamFilter.setBackgroundTints(primaryColor, textColor)

        addTabSelectionListener()
        setHorizontalScrollBarEnabled(false)
    }

    private fun addTabSelectionListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
                scrollToTab(tab?.position)
            }

            // Reselection also recentres the strip, in case the user has scrolled it away from the
            // selected tab.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                scrollToTab(tab?.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * filterEnabled only hides the team filter button. Its width still feeds computeTabScrollX.
     */
    fun attachViewPager(viewPager: ViewPager2, filterEnabled: Boolean) {
        if (!filterEnabled) {
            val tabButton: View = binding.teamFilter
            DimensionUtils.setVisible(tabButton, false)
        }

        // The arguments turn on autoRefresh and turn off smooth scrolling of the pager. The
        // callback only logs, so tab titles and views must be supplied elsewhere, for example by
        // the tabs added in the custom TabLayout.
        tabMediator = TabLayoutMediator(binding.tabLayout, viewPager, true,
            false
        ) { tab: TabLayout.Tab, position: Int -> logTabSelected(tab, position) }.apply {
            attach()
        }
    }

    private fun logTabSelected(tab: TabLayout.Tab, position: Int) {
        Timber.Forest.d("Feed tab $position")
    }

    fun getTabAtIndex(i: Int): TabLayout.Tab? {
        return binding.tabLayout.getTabAt(i)
    }

    /**
     * Returns the scrollX that centres the gap between the selected tab and the tab after the
     * given position, corrected for the filter button. Example (LTR): selected tab has left 400
     * and width 200, it is not the first tab, the filter is 120 wide, this view is 1000 wide and
     * the next tab is 160 wide. Then selectedLeft is 520, the base is 520+100-500 = 120, the
     * offset is 180 and the result is 120+180-60 = 240.
     */
    private fun computeTabScrollX(position: Int): Int {
        if (binding.tabLayout.tabMode != TabLayout.MODE_SCROLLABLE &&
            binding.tabLayout.tabMode != TabLayout.MODE_AUTO
        ) {
            // Fixed tab modes never scroll, so the target is the start.
            return 0
        }
        // The selected child comes from the layout's current selection, while nextChild is indexed
        // from the position argument. A missing tab counts as width 0.
        val selectedChild = binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)?.view
        var nextChild: View? = null
        if (position + 1 < binding.tabLayout.tabCount) {
            nextChild = binding.tabLayout.getTabAt(position + 1)?.view
        }
        val selectedWidth = selectedChild?.width ?: 0
        val selectedLeft = (selectedChild?.left ?: 0) + if (binding.tabLayout.selectedTabPosition == 0) {
            0
        } else {
            binding.teamFilter.width // add tab button width to left offset if not first tab
        }
        val nextWidth = nextChild?.width ?: 0

        val exploreWidth = binding.teamFilter.width / 2
        val scrollBase = selectedLeft + (selectedWidth / 2) - (width / 2)
        val scrollOffset = (selectedWidth + nextWidth) / 2
        // In RTL the offset and the filter correction change sign, because the scroll direction is
        // mirrored.
        return if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_LTR) {
            scrollBase + scrollOffset - exploreWidth
        } else {
            scrollBase - scrollOffset + exploreWidth
        }
    }

    /**
     * Stops the pager and the tabs syncing. A second call does nothing because the mediator is
     * nulled.
     */
    fun detachTabMediator() {
        tabMediator?.detach()
        tabMediator = null
    }

    fun scrollToTab(position: Int?) {
        // The position may be null, because listener callbacks pass a nullable tab.
        if (position == TabLayout.Tab.INVALID_POSITION || position == null) {
            return
        }
        // Before attachment or first layout the child widths are not measured yet, so the
        // indicator is placed directly instead of being animated.
        if (windowToken == null || !ViewCompat.isLaidOut(this)) {
            binding.tabLayout.setScrollPosition(position, 0f, true)
            return
        }

        val startScrollX = scrollX
        val targetScrollX = computeTabScrollX(position)
        // No animation starts when the strip is already at the target.
        if (startScrollX != targetScrollX) {
            ensureScrollAnimator()
            // Reusing the animator means a new selection restarts it from the current scrollX
            // rather than running a second animation alongside it.
            scrollAnimator?.setIntValues(startScrollX, targetScrollX)
            Timber.Forest.d("Scrolling X $startScrollX to $targetScrollX")
            scrollAnimator?.start()
        }
    }

    /**
     * Created on first use and then reused: 300 ms, ease-in-out, and it scrolls the view on every
     * frame.
     */
    private fun ensureScrollAnimator() {
        if (scrollAnimator == null) {
            scrollAnimator = ValueAnimator()
            scrollAnimator?.interpolator = FastOutSlowInInterpolator()
            scrollAnimator?.duration = 300
            scrollAnimator?.addUpdateListener { animator ->
                updateScrollPosition(this, animator)
            }
        }
    }

    private fun updateScrollPosition(feedTabLayout: FeedTabLayout, animator: ValueAnimator) {
        val animatedValue = animator.animatedValue
        // The cast holds because values are only supplied through setIntValues.
        feedTabLayout.scrollTo(animatedValue as Int, 0)
    }

    /**
     * The view argument is ignored; the action runs directly on the click.
     */
    private fun runClickAction(action: () -> Unit, view: View) {
        action();
    }

    fun setTeamFilterClick(action: () -> Unit) {
        binding.teamFilter.button.setOnClickListener {
            runClickAction(action, view = it)
        }
    }

    companion object
}
