/*
 * Shows one group's feed under a collapsing hero toolbar and turns the group's permissions into
 * toolbar, popup and floating-button actions. newInstance sets the group id and membership,
 * onCreateView restores them and builds the FeedQuery, and onViewCreated sets up the list, which
 * calls loadGroup. loadGroup binds the feed host, wires the adapter callbacks, attaches the
 * presenter and pushes the first page request. Later page requests go through the uiEvents relay
 * when the adapter reports the end of the list. The presenter answers through showGroupDetail,
 * onError and the leave-group callbacks, user actions are posted on rxEventBus, and onDestroyView
 * undoes the wiring so the next view can redo it.
 */
package app.groupdetail

import actions.FilteredFeedAction
import actions.HubAction
import actions.Open
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.createchannel.CreateChannelAction
import app.feed3.FeedRelays
import app.ui.binding4.CollapsingScreenBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import com.welleno.android.core.data.model.ui.feed.PostType
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.ui.ActionItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import app.util.getParcelableCompat
import core.R
import extensions.getBottomNavigationHeight
import extensions.dimensionPixelSize
import extensions.loadTintedDrawable
import extensions.getTintedDrawableFromAttr
import extensions.updateMargins
import feed.FeedEvents
import app.feed5.FeedHostPresenter
import group.detail.FetchEvent
import group.detail.GroupDetailUiModel
import group.detail.SyncEvent
import folder.sync.HubClickHandler
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import logging.Logger
import relay.EventRelay
import tracking.ClickEvent
import app.util.copyUri
import app.util.getColorFromAttr
import app.util.getFloatValue
import util.shouldConfirmClipboardCopy
import app.util.withAlpha
import app.ui.base.BindingFragment

class GroupDetailFragment :
  BaseActivity(),
  BindingFragment<CollapsingScreenBinding>,
  AppBarLayout.OnOffsetChangedListener,
  ReportModel,
  FeedEvents,
  HubClickHandler {

  override val screenName = "GroupDetail2Fragment"

  private val disposables = CompositeDisposable()

  /**
   * Every accepted SyncEvent asks the presenter for a feed page, because loadGroup hands this
   * relay to bindFeedSync. BUFFER keeps requests that arrive faster than the presenter consumes
   * them.
   */
  private val uiEvents = EventRelay.create<SyncEvent>()

  @Inject lateinit var groupDetailAdapter: GroupDetailAdapter

  @Inject override lateinit var presenter: GroupFeedPresenter

  @Inject lateinit var feedHostImpl: FeedHostPresenter

  @Inject lateinit var relays: FeedRelays

  /**
   * Built in onCreateView from groupId; while it is null, loadGroup attaches nothing and no feed
   * subscription is made.
   */
  private var feedQuery: FeedQuery? = null

  private var groupId: String? = null

  /**
   * Copied into every FetchEvent, so the presenter fetches with the membership given at creation
   * or restored from the bundle.
   */
  private var isMember: Boolean = true

  private var groupItem: GroupItem? = null

  /**
   * Set only from a group that has finished loading, and passed on by postEditGroup.
   */
  private var canPost: Boolean = false

  // Holds the state of the recyclerview in the detail screen
  private var savedLayoutState: Parcelable? = null

  /**
   * Kept so the previous provider can be removed before a new one is added; without that, each
   * showGroupDetail would stack another overflow item on the toolbar.
   */
  private var toolbarMenuProvider: MenuProvider? = null

  /**
   * Read from resources on every access, so it needs the fragment to be attached to a context.
   */
  private val pollingInterval: Long
    get() = requireContext().resources.getInteger(R.integer.polling_interval).toLong()

  override fun getSwipeRefresh(): SwipeRefreshLayout = binding.swipeToRefresh

  override fun getContainer(): View = binding.container

  fun setGroupId(groupId: String?) {
    this.groupId = groupId
  }

  fun setMember(isMember: Boolean) {
    this.isMember = isMember
  }

  /**
   * Stores the group for the popup menu and leave dialog, and loads the hero image only when there
   * is a photo id. The menu, the floating-button actions and canPost change only once the group is
   * no longer loading, so a loading model keeps the previous ones.
   */
  override fun showGroupDetail(groupDetailUiModel: GroupDetailUiModel) {
    groupItem = groupDetailUiModel.group

    groupDetailUiModel.group.profilePhotoId?.let {
      binding.heroImage.loader()
        .load(it)
      binding.heroImage.alpha = requireContext().resources.getFloatValue(R.dimen.hero_image_alpha)
    }
    binding.toolbar.title = groupDetailUiModel.group.displayName
    groupDetailAdapter.setItems(groupDetailUiModel.items)
    if (!groupDetailUiModel.group.isLoading) {
      updateMenuProvider(groupDetailUiModel.group)
      updateFabMenu(groupDetailUiModel.group)
      canPost = groupDetailUiModel.group.canPost()
    }
  }

  override fun onGroupLeft() {
    parentFragmentManager.popBackStack()
  }

  override fun onLeaveGroupFailed() {
    Snackbar.make(binding.container, R.string.leave_group_error, Snackbar.LENGTH_SHORT).show()
  }

  /**
   * Restores id and membership under the same keys that onSaveInstanceState writes, before the
   * query is built from groupId. The layout-state key embeds the id, for example
   * "ADAPTER_STATEabc" for id abc, and "ADAPTER_STATEnull" when the id is null.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    savedInstanceState?.let {
      groupId = it.getString("GROUP_ID")
    }
    savedInstanceState?.let {
      isMember = it.getBoolean("IS_MEMBER")
    }
    val filters = listOf(PostType.everythingType(requireContext()))
    feedQuery = FeedQuery(filters, groupId)
    savedInstanceState?.getParcelableCompat(getAdapterStateKey(groupId), Parcelable::class.java)?.let { savedLayoutState = it }
    return attachBinding(CollapsingScreenBinding.inflate(inflater, container, false)).root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Captured here because onSaveInstanceState may run after the view is gone. Then it writes this
    // cached value, not the live RecyclerView's state.
    savedLayoutState = binding.recyclerView.layoutManager?.onSaveInstanceState()
    // Drops the presenter's per-group state before detaching, so a new view starts from a fresh
    // attachGroup.
    groupId?.let {
      presenter.removeGroup(it)
    }
    presenter.detachView()
    feedHostImpl.unbind()
    // Clearing the adapter and disposables means the next onViewCreated must set them up again,
    // which setupRecyclerView and subscribeToFeed do.
    binding.recyclerView.adapter = null
    setHeroToolbar(null)
    groupItem = null
    disposables.clear()
  }

  override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
    // Collapse fraction: 0 when expanded, 1 when fully collapsed. For example, offset -150 with a
    // scroll range of 300 gives 0.5. With no AppBarLayout or no scroll range the divisor falls
    // back to 1.
    val animationValue = abs(verticalOffset).toFloat() / (appBarLayout?.totalScrollRange?.takeIf { it > 0 } ?: 1)
    binding.heroImage.alpha = requireContext().resources.getFloatValue(R.dimen.hero_image_alpha) * (1 - animationValue)
    // The title stays invisible until the collapse fraction passes 0.9, then fades in linearly. At
    // 0.5 the value is 1 - 0.5 * 10 = -4, clamped to 0; at 0.95 it is 1 - 0.05 * 10 = 0.5; at 1 it
    // is 1.
    val alpha = max(0F, 1 - (1 - animationValue) * (1 / (1 - 0.9F)))
    binding.toolbar.setTitleTextColor(brandingService.getPrimary().withAlpha(alpha))
  }

  override fun onResume() {
    super.onResume()
    val colorRes = requireContext().getColorFromAttr(R.attr.toolbarColor)
    binding.toolbar.setBackgroundColor(colorRes)
    binding.appBarLayout.setBackgroundColor(colorRes)
    binding.collapsingToolbar.setBackgroundColor(colorRes)
    binding.backgroundColorView.setBackgroundColor(brandingService.getPrimaryDark())
  }

  /**
   * With a view, the live list position is saved; without one, the value cached in onDestroyView
   * is saved, so a back-stacked fragment still keeps its scroll position.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString("GROUP_ID", groupId)
    outState.putBoolean("IS_MEMBER", isMember)
    outState.putParcelable(
      getAdapterStateKey(groupId),
      if (view != null) binding.recyclerView.layoutManager?.onSaveInstanceState() else savedLayoutState
    )
    super.onSaveInstanceState(outState)
  }

  /**
   * A missing id pops the screen, but the setup below still runs; loadGroup's null check then
   * keeps the presenter from attaching.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    if (groupId.isNullOrEmpty()) {
      Logger.e(IllegalStateException("GroupId null, this should not be possible."))
      parentFragmentManager.popBackStack()
    }
    setRefreshing(false)
    setupRecyclerView()
    feedQuery?.let { subscribeToFeed(it) }
    binding.appBarLayout.addOnOffsetChangedListener(this)
    binding.toolbar.setNavigationIcon(R.drawable.ic_back)
    binding.toolbar.setNavigationOnClickListener { parentFragmentManager.popBackStack() }
    setupInsets()
  }

  /**
   * The top inset, from system bars and cutout, pushes the app bar down and makes the hero image
   * and backdrop taller by the same amount. For example, a 200px hero with a 24px status bar
   * becomes 224px. The navigation-bar inset is added to the list's bottom padding and the
   * floating-button margin, and the insets are returned unconsumed.
   */
  override fun setupInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(binding.container) { _, insets ->
      val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).top
      val bottomNavInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
      binding.appBarLayout.updateMargins(top = statusBarInsets)
      binding.heroImage.updateLayoutParams<ViewGroup.LayoutParams> {
        height = requireContext().dimensionPixelSize(R.dimen.hero_image_height) + statusBarInsets
      }
      binding.backgroundColorView.updateLayoutParams<ViewGroup.LayoutParams> {
        height = requireContext().dimensionPixelSize(R.dimen.hero_image_height) + statusBarInsets
      }
      binding.recyclerView.updatePadding(bottom = requireContext().getBottomNavigationHeight() + bottomNavInset)
      binding.fabMenu.updateMargins(bottom = bottomNavInset)
      insets
    }
  }

  private fun setupRecyclerView() {
    binding.recyclerView.adapter = groupDetailAdapter
    binding.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(getViewContext())
    // No item animator runs, so a setItems update changes rows without animation.
    binding.recyclerView.itemAnimator = null
    loadGroup()
  }

  /**
   * Returns early while the presenter is attached, so a repeat load must detach first, as the
   * onError retry does.
   */
  private fun loadGroup() {
    if (presenter.isViewAttached()) return
    feedHostImpl.bind(
      this,
      binding.container,
      false,
      true
    )

    // The adapter gets its relays and click callbacks before any data arrives; the last argument
    // lets it poll at the same interval as the presenter.
    groupDetailAdapter.setup(
      relays.cardClickRelay,
      relays.commentClickRelay,
      relays.searchRelay,
      createSelectionCallback(),
      createOpenSettingsAction(),
      createClickCallback(ClickEvent.Origin.GroupDetail),
      createAddChannelAction(),
      { postOpenMember(it) },
      createEditAction(),
      { loadNextPage() },
      pollingInterval
    )

    // Applied before the first items arrive, so the layout manager can hold the position until the
    // rows exist.
    savedLayoutState?.let {
      binding.recyclerView.layoutManager?.onRestoreInstanceState(it)
    }

    val id = groupId
    val query = feedQuery
    if (query != null && id != null) {
      presenter.attachGroup(
        id,
        pollingInterval,
        this
      )

      // The same FetchEvent is sent once as the group event and again inside the first-page
      // SyncEvent; onLoadFeed gets a new event with equal values.
      val syncEvent = FetchEvent(id, query, isMember)
      presenter.bindGroupEvents(Flowable.just(syncEvent))
      presenter.bindFeedSync(uiEvents.toFlowable(BackpressureStrategy.BUFFER))

      uiEvents.accept(SyncEvent(syncEvent, FeedSyncUiEvent(firstPage = true, feedQuery = query)))
      onLoadFeed(FetchEvent(id, query, isMember))
    }
  }

  /**
   * Rebuilds the menu from scratch on each call. The floating button is shown only to members and
   * only when at least one action is allowed; otherwise it is hidden.
   */
  private fun updateFabMenu(groupItem: GroupItem) {
    binding.fabMenu.closeMenu()
    binding.fabMenu.clearMenuItems()
    val actions = mutableListOf<ActionItem>()
    if (groupItem.canPost()) {
      actions += ActionItem(R.string.create_post, R.drawable.ic_post) {
        sharePosts(groupItem)
      }
    }
    if (groupItem.canAddMembers()) {
      actions += ActionItem(R.string.add_members, R.drawable.ic_add_members) {
        requestAddMembers(groupItem)
      }
    }
    // Adding a channel needs the group permission, channels to be enabled, and channel creation to
    // be unrestricted.
    if (groupItem.canAddChannel() && dataManager.isChannelsEnabled && !dataManager.isChannelCreationRestricted()) {
      actions += ActionItem(R.string.add_channel, R.drawable.ic_add_channel) {
        requestAddChannel(groupItem)
      }
    }
    if (actions.isNotEmpty() && groupItem.isMember == true) {
      binding.fabMenu.addMenuItems(actions)
      binding.fabMenu.showFab()
    } else {
      binding.fabMenu.hideFab()
    }
  }

  private fun sharePosts(groupItem: GroupItem) {
    rxEventBus.post(AlteFenAction.Recipients(listOf(PickerItem.from(groupItem))))
  }

  private fun requestAddMembers(groupItem: GroupItem) {
    groupItem.id?.let {
      rxEventBus.post(Open(it))
    }
  }

  private fun requestAddChannel(groupItem: GroupItem) {
    groupItem.id?.let {
      rxEventBus.post(CreateChannelAction.create(it, groupItem.displayName, groupItem.profilePhotoId))
    }
  }

  /**
   * Only members get the toolbar overflow. For non-members, the old provider is removed and the
   * menu is cleared so no stale item stays.
   */
  private fun updateMenuProvider(groupItem: GroupItem) {
    val menuProvider = object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menu.clear()
        // The item has id action_more but is labeled with the settings string; selecting it opens
        // the popup from showToolbarMenu.
        val refresh = menu.add(1, R.id.action_more, 0, R.string.settings)
        refresh.icon = requireContext().loadTintedDrawable(
          R.drawable.ic_more,
          brandingService.getPrimary()
        )
        refresh.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
      }

      override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
          R.id.action_more -> {
            showToolbarMenu()
            return true
          }
        }
        return false
      }
    }

    if (groupItem.isMember == true) {
      toolbarMenuProvider?.let { binding.toolbar.removeMenuProvider(it) }
      binding.toolbar.addMenuProvider(menuProvider)
      toolbarMenuProvider = menuProvider
    } else {
      toolbarMenuProvider?.let { binding.toolbar.removeMenuProvider(it) }
      toolbarMenuProvider = null
      binding.toolbar.menu.clear()
    }
  }

  /**
   * A null text resource shows nothing. An action adds a Retry button that runs it.
   */
  private fun showSnackbar(@StringRes snackbarTextRes: Int?, snackbarAction: (() -> Unit)?) {
    snackbarTextRes?.let {
      val snackbar = Snackbar.make(binding.container, getString(snackbarTextRes), Snackbar.LENGTH_LONG)
      snackbarAction?.let { action ->
        snackbar.setAction(R.string.retry) { action() }
      }
      snackbar.show()
    }
  }

  /**
   * Copy link is always offered, settings only when canUpdateMeta is true, and leave only when
   * canLeave is true, with its title and icon in the error color. With no group stored, only copy
   * link appears.
   */
  private fun showToolbarMenu() {
    val popup = PopupMenu(
      ContextThemeWrapper(requireContext(), R.style.PopupMenuStyle),
      binding.toolbar,
      Gravity.END,
      0,
      R.style.PopupMenuStyle
    ).apply {
      setForceShowIcon(true)
    }

    val copyItem = popup.menu.add(0, R.id.action_copy_link, 0, R.string.copy_link)
    copyItem.icon = requireContext().getTintedDrawableFromAttr(R.drawable.ic_link, R.attr.iconColor)
    copyItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

    groupItem?.let {
      if (it.canUpdateMeta()) {
        val notifyItem = popup.menu.add(0, R.id.action_settings, 0, R.string.settings)
        notifyItem.icon = requireContext().getTintedDrawableFromAttr(R.drawable.ic_settings, R.attr.iconColor)
        notifyItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
      }
    }

    groupItem?.let {
      if (it.canLeave()) {
        val leaveItem = popup.menu.add(0, R.id.action_leave_group, 0, R.string.leave_group)
        leaveItem.icon = requireContext().getTintedDrawableFromAttr(R.drawable.ic_leave, R.attr.errorColor)
        leaveItem.title = SpannableStringBuilder().append(
          getString(R.string.leave_group),
          ForegroundColorSpan(requireContext().getColorFromAttr(R.attr.errorColor)),
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        leaveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
      }
    }
    popup.setOnMenuItemClickListener {
      when (it.itemId) {
        R.id.action_copy_link -> {
          // The link is built from groupId, and the confirmation snackbar appears only when
          // shouldConfirmClipboardCopy returns true.
          requireContext().copyUri("Group url", Uri.parse(configManager.getGroupUrl(groupId)))
          if (shouldConfirmClipboardCopy()) Snackbar.make(binding.container, R.string.link_copied, Snackbar.LENGTH_SHORT).show()
          true
        }
        R.id.action_settings -> {
          groupId?.let { rxEventBus.post(FilteredFeedAction.Edit(it)) }
          true
        }
        R.id.action_leave_group -> {
          showLeaveDialog()
          true
        }
        else -> false
      }
    }
    popup.show()
  }

  /**
   * Confirming calls presenter.leaveGroup, whose result returns through onGroupLeft or
   * onLeaveGroupFailed. Without a stored group the title uses an empty name, and the dialog is
   * handed to addDialog after show.
   */
  private fun showLeaveDialog() {
    val alert = MaterialAlertDialogBuilder(requireContext())
    addDialog(
      alert.setTitle(getString(R.string.leave_group_title, groupItem?.displayName ?: ""))
        .setMessage(R.string.leave_group_message)
        .setPositiveButton(R.string.leave) { _, _ ->
          presenter.leaveGroup()
        }
        .setNegativeButton(R.string.cancel) { _, _ ->
          // NO-OP
        }
        .show()
    )
  }

  private fun postOpenSettings() {
    groupId?.let { rxEventBus.post(HubAction.OpenSettings(it)) }
  }

  private fun createEditAction(): () -> Unit = { postEditGroup() }

  /**
   * The toolbar title stands in for the group name, with an empty string when the title is null; a
   * null groupId throws here.
   */
  private fun postEditGroup() {
    rxEventBus.post(
      FilteredFeedAction(
        groupId!!,
        binding.toolbar.title?.toString() ?: "",
        canPost
      )
    )
  }

  /**
   * Retry detaches the presenter first so that loadGroup's attached-view guard does not return
   * early.
   */
  override fun onError(throwable: Throwable) {
    showSnackbar(R.string.error_loading_group) {
      presenter.detachView()
      loadGroup()
    }
  }

  override fun createOpenSettingsAction(): () -> Unit = { postOpenSettings() }

  private fun createAddChannelAction(): () -> Unit = { postOpenChannelInfo() }

  private fun postOpenChannelInfo() {
    rxEventBus.post(HubAction(groupId = groupId))
  }

  private fun loadNextPage() {
    presenter.loadMore()
  }

  /**
   * On each end-of-list signal, the next page is requested only when the last row is a feed event
   * or the loading-more row and an id exists; any other trailing row stops paging. The
   * subscription is cleared in onDestroyView.
   */
  private fun subscribeToFeed(query: FeedQuery) {
    disposables.add(
      groupDetailAdapter.endReachedEvents()
        .subscribe {
          val id = groupId
          if ((groupDetailAdapter.getItems().lastOrNull() is FeedListItem.FeedEvent ||
              groupDetailAdapter.getItems().lastOrNull() is FeedListItem.LoadingMore) &&
            id != null
          ) {
            uiEvents.accept(
              SyncEvent(
                FetchEvent(
                  id,
                  query,
                  isMember
                ),
                FeedSyncUiEvent(
                  feedQuery = query
                )
              )
            )
          }
        }
    )
  }

  /**
   * The position is not used; the event opens the current group and throws if groupId is null.
   */
  private fun postOpenMember(position: Int) {
    rxEventBus.post(Open(groupId!!))
  }

  companion object {

    private val TAG = GroupDetailFragment::class.java.name

    fun getTag(): String = TAG

    /**
     * Combines the group id into the bundle key under which the list's layout state is saved.
     */
    fun getAdapterStateKey(groupId: String?) = "ADAPTER_STATE$groupId"

    /**
     * The arguments are stored in fields rather than in a Bundle, so they survive recreation only
     * through onSaveInstanceState.
     */
    fun newInstance(groupId: String, isMember: Boolean): GroupDetailFragment {
      return GroupDetailFragment().apply {
        setGroupId(groupId)
        setMember(isMember)
      }
    }
  }
}
