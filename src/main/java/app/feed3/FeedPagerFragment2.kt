/*
 * Hosts the paged feed screen: it inflates the home layout, attaches the feed presenter and two
 * other presenters, and builds the tabs once the presenter delivers its list of feed queries. The
 * options menu supplies the notification action view, whose bell, status and alarm icons are held
 * as fields and updated by onNotificationCenterUpdated until onDestroyView drops them. App bar
 * offset changes drive the header's colour, fade and image position. Menu items, the bell, the
 * team filter and the blink image post events to the shared event bus instead of acting directly,
 * and a bus request switches the pager to the trending tab.
 */
package app.feed3

import actions.BasicSearchAction
import actions.BellClickEvent
import actions.FeedFilterEvent
import actions.TeamFilterClickEvent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BindingFragment
import app.ui.base.Navigable
import app.ui.binding4.HomeScreenBinding
import app.util.ColorUtils
import com.google.android.material.appbar.AppBarLayout
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.tab.FeedTabLayout
import events.RestrictedFeedClosedEvent
import extensions.visible
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs
import kotlin.math.pow
import notifications2.NotificationCenter
import preload.PreloadTrigger
import resources.R

class FeedPagerFragment2 : DeferredLoginPresenter(), Navigable, HubView,
    FeedContainer,
    AppBarLayout.OnOffsetChangedListener, BindingFragment<HomeScreenBinding> {

    override val tabName = "FeedPagerFragment"

    override val appBarLayout: AppBarLayout get() = binding.appBarLayout
    override val backgroundColorView: View get() = binding.backgroundColorView
    override val feedTabLayout: FeedTabLayout get() = binding.feedTabLayout
    override val toolbar: Toolbar get() = binding.included.toolbar
    override val feedPager: ViewPager2 get() = binding.feedPager
    override val container: CoordinatorLayout get() = binding.feedPagerContainer
    override val collapsible = true

    private val disposables: CompositeDisposable = CompositeDisposable()

    private var notificationMenuItem: MenuItem? = null

    private var bellIconView: AppCompatImageView? = null
    private var dndIconView: AppCompatImageView? = null
    private var alarmIconView: AppCompatImageView? = null
    private var bellEnabled = false
    /**
     * Guards initTabs so the tabs are built once per view; onCreateView resets it, so a recreated
     * view builds its tabs again.
     */
    private var queriesLoaded = false

    /**
     * Must be assigned before onViewCreated, because bindListeners attaches it there and reading
     * an unassigned lateinit property throws; it is released in onDestroyView.
     */
    lateinit var notificationCenterPresenter: NotificationCenterPresenter
    lateinit var restrictedFeedDialogPresenter: UnreadBadgePresenter


    override fun onReadStateError(error: Throwable) {
        timber.log.Timber.Forest.e(error, "Error reading read state of notification center")
    }

    override fun onNotificationCenterUpdated(notificationCenter: NotificationCenter, account: Account) {
        // The unread badge is only shown while neither do-not-disturb nor snooze is active
        var defaultState = false
        // Do-not-disturb takes priority over snooze because the when stops at the first true
        // branch, and only when neither is active are the icons reset.
        when {
            account.isDndActive() -> showStatusIcon(R.drawable.baseline_do_not_disturb_on_24)
            account.isSnoozeActive() -> showStatusIcon(R.drawable.baseline_snooze_24)
            else -> {
                resetNotificationIcons()
                defaultState = true
            }
        }

        // The bell dot appears only for unread notifications with no status active; in every other
        // case it is hidden.
        if (notificationCenter.unread && defaultState) {
            dndIconView?.setColorFilter(brandingService.getSecondary(), PorterDuff.Mode.SRC_IN)
            bellIconView?.visible()
        } else {
            bellIconView?.visible(false)
        }
    }

    /**
     * Later deliveries, which happen whenever the presenter rebuilds its queries, skip initTabs
     * and go straight to the superclass.
     */
    override fun onQueriesLoaded(list: List<FeedQuery>) {
        if (!queriesLoaded) {
            initTabs()
            queriesLoaded = true
        }
        super.onQueriesLoaded(list)
    }

    override fun onHeaderSizeChanged(topInset: Int, headerHeight: Int) {
        super.onHeaderSizeChanged(topInset, headerHeight)
        // The image covers the inset and the header together, e.g. an inset of 24 and a header of
        // 200 give a height of 224.
        binding.backgroundImageView.updateLayoutParams { height = topInset + headerHeight }
    }

    /**
     * Tells other listeners through the bus that the restricted dialog closed, then tears down
     * that dialog's presenter.
     */
    override fun onRestrictedFeedDialogClosed() {
        rxEventBus.post(RestrictedFeedClosedEvent)
        restrictedFeedDialogPresenter.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = HomeScreenBinding.inflate(inflater, container, false).attachBindingTag()
        queriesLoaded = false
        return inflated.root
    }

    /**
     * Undoes what onViewCreated and onCreateOptionsMenu set up; the icon views are nulled so later
     * notification updates fall through the safe calls instead of touching the dead view.
     */
    override fun onDestroyView() {
        disposables.clear()
        notificationCenterPresenter.onDestroy()
        restrictedFeedDialogPresenter.onDestroy()
        notificationMenuItem = null
        bellIconView = null
        dndIconView = null
        alarmIconView = null
        appBarLayout.removeOnOffsetChangedListener(this)
        super.onDestroyView()
    }


    /**
     * @param menu the menu to install
     * @param inflater the [MenuInflater] object
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps repeated calls from stacking duplicate items.
        menu.clear()
        inflater.inflate(R.menu.menu_feed, menu)

        menu.findItem(R.id.menuSearch)?.apply {
            // Search is offered only when dataManager allows offline use.
            isVisible = dataManager.isOfflineAllowed()
        }

        menu.findItem(R.id.menuSearch)?.icon?.setColorFilter(brandingService.getSecondary(), PorterDuff.Mode.SRC_IN)
        menu.findItem(R.id.menuFilter)?.icon?.setColorFilter(brandingService.getSecondary(), PorterDuff.Mode.SRC_IN)


        // The alarm item uses a custom action view; its three icons are looked up inside it and
        // kept for the notification updates.
        notificationMenuItem = menu.findItem(R.id.menuAlarm)

        val actionView = notificationMenuItem?.actionView
        bellIconView = actionView?.findViewById<AppCompatImageView>(R.id.bellIcon)
        dndIconView = actionView?.findViewById<AppCompatImageView>(R.id.dndIcon)
        alarmIconView = actionView?.findViewById<AppCompatImageView>(R.id.alarmIcon)

        dndIconView?.let {
            brandingService.tintIcon(it, brandingService.getSecondary())
        }
        bellIconView?.let {
            brandingService.tintIcon(it, brandingService.getMobileNotificationDot())
        }

        alarmIconView?.let {
            brandingService.tintIcon(it, brandingService.getMobileNotificationDot())
        }

        // The bell dot starts hidden until a notification center update decides to show it.
        bellIconView?.let {
            it.visibility = View.GONE
        }

        // The whole action view takes the click, so tapping any of its icons posts a bell click.
        actionView?.setOnClickListener {
            onBellClick(it)
        }

        // Hands the presenter a stream that emits a single PreloadTrigger and then completes.
        notificationCenterPresenter
            .subscribeEvents(Flowable.just(PreloadTrigger))
    }

    /**
     * Used for do-not-disturb and snooze: swaps in the given status icon, shows the alarm icon,
     * hides the bell dot and tints the status icon with the accent colour.
     */
    private fun showStatusIcon(iconRes: Int) {
        dndIconView?.setImageResource(iconRes)
        alarmIconView?.visible()
        bellIconView?.visible(false)
        dndIconView?.let {
            brandingService.tintIcon(it, brandingService.getAccent())
        }
    }

    /**
     * Restores the plain notification icon with the secondary tint and hides the alarm icon; the
     * bell dot is shown here only when bellEnabled is set.
     */
    private fun resetNotificationIcons() {
        dndIconView?.setImageResource(R.drawable.ic_notifications)
        alarmIconView?.visible(false)

        if (bellEnabled) {
            bellIconView?.visible()
        }
        dndIconView?.let {
            brandingService.tintIcon(it, brandingService.getSecondary())
        }
    }

    private fun onBellClick(@Suppress("UNUSED_PARAMETER") view: View?) {
        rxEventBus.post(BellClickEvent)
    }

    private var dismissable = false

    /**
     * Exposes the private dismissable flag, which starts false.
     */
    override val isDismissable: Boolean get() = dismissable

    /**
     * @param menuItem the item that is selected
     * @return whether the item was handled
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Filter and search are consumed here by posting to the bus, while every other item goes
        // to the superclass.
        when (menuItem.itemId) {
            R.id.menuFilter -> {
                rxEventBus.post(FeedFilterEvent())
                return true
            }
            R.id.menuSearch -> {
                rxEventBus.post(BasicSearchAction(false))
                return true
            }
            else -> return super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onResume() {
        super.onResume()
        // The toolbar is shown again each time the fragment resumes.
        setToolbarVisible(true)
    }

    /**
     * @param view the View
     * @param savedInstanceState the saved bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.included.toolbar.title = ""
        // No search query and featuredOnly false, so in FeedPresenter the everything query does
        // not persist its filter and the trending query can be added.
        feedPresenter.attachView(null, false, this)
        restrictedFeedDialogPresenter.attach(this)
        binding.backgroundImageView.layoutParams.height = screenWithCalc
        bindListeners()
        // Requests the options menu so onCreateOptionsMenu runs and installs the notification
        // icons.
        setHasOptionsMenu(true)
        setupToolbar(toolbar)


        subscribeToEvents()

        binding.included.blinkImage.setOnClickListener {
            rxEventBus.configure()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    private fun subscribeToEvents() {
        disposables.add(
            rxEventBus.observe(TrendingTabRequest::class.java)
                .subscribe(::selectTrendingTab)
        )
    }

    /**
     * Jumps without animation to the page the adapter finds for the TRENDING post type id; the
     * pager's adapter must be a PagerAdapter or the cast throws.
     */
    private fun selectTrendingTab(@Suppress("UNUSED_PARAMETER") request: TrendingTabRequest) {
        val adapter = feedPager.adapter as PagerAdapter

        val index = adapter.findPositionByPostTypeId("TRENDING")

        feedPager.setCurrentItem(index, false)
    }

    private fun bindListeners() {
        bindBackgroundImage()
        // Paired with the removal in onDestroyView.
        appBarLayout.addOnOffsetChangedListener(this)
        notificationCenterPresenter.attach(this)
        feedTabLayout.setTeamFilterClick(::publishTeamFilterClick)
    }

    private fun publishTeamFilterClick() {
        rxEventBus.post(TeamFilterClickEvent)
    }

    private fun bindBackgroundImage() {
        binding.backgroundImageView
            .imageHolder
            .useDefaults()
            .load(dataManager.brandHeroImage, ImageSize.LARGE)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        // Without a layout or a scroll range the range falls back to 1
        val range = appBarLayout?.totalScrollRange?.takeIf { it > 0 } ?: 1

        // percent runs from 1 with the app bar expanded (offset 0) to 0 when fully collapsed
        // (offset minus the range); e.g. a range of 400 and an offset of -100 give 0.75.
        val percent = 1f - (abs(offset).toFloat() / range)

        val baseColor: Int = brandingService.getPrimaryDark()

        // The branding alpha shrinks with the square of percent: with getAlphaInverse 0.6 and
        // percent 0.75, 0.6 * 0.5625 = 0.3375, so the ratio passed to withAlpha is 0.6625; fully
        // collapsed it is 1.
        val percentOfBrandingMax = brandingService.getAlphaInverse() * percent * percent
        val backColorRatio = 1f - percentOfBrandingMax

        val modifiedBaseColor = ColorUtils.withAlpha(
            baseColor,
            backColorRatio
        )

        backgroundColorView.setBackgroundColor(modifiedBaseColor)

        // The view itself fades faster, by the cube of percent: 0.75 gives about 0.42.
        binding.backgroundColorView.alpha = percent.toDouble().pow(3.0).toFloat()

        // Move the background image up along with the collapsing app bar
        val imageScrollRatio = binding.backgroundImageView.height / (binding.appBarLayout.height.toFloat() - appBarHeight)

        // The scaled offset is capped so the image never rises further than its height minus the
        // tab layout and appBarHeight; e.g. image 600, tabs 50 and appBarHeight 100 cap it at
        // -450, so an offset of -300 with a ratio of 2 gives -600 and is held at -450.
        val backgroundImageOffset = (offset * imageScrollRatio).coerceAtLeast(
            -(binding.backgroundImageView.height - binding.feedTabLayout.height - appBarHeight).toFloat()
        )

        moveView(binding.backgroundImageView, backgroundImageOffset)

        // The colour view moves by the same amount so it stays aligned with the image.
        moveView(backgroundColorView, backgroundImageOffset)
    }

    companion object {
        @JvmField
        val TAG: String = FeedPagerFragment2::class.java.name

        fun newInstance(): FeedPagerFragment2 = FeedPagerFragment2()
    }
}
