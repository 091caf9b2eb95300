/*
 * Maps the group, refresh and loading callbacks onto the channel list's own methods. A loaded
 * group becomes the header, loading turns the refresh spinner on, and an error turns it off before
 * onError handles it.
 */
package app.channels

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.refresh.RefreshPresenter
import app.refresh.RefreshView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.GroupItem
import groups.GroupView

/**
 * The channel list of one group: its header once the group loads, its channels, and the
 * pull-to-refresh that [presenter] drives.
 */
interface ChannelsView : GroupView, RefreshView<ChannelsView, String> {

    val presenter: ChannelsPresenter

    val swipeRefresh: SwipeRefreshLayout

    fun showGroupHeader(item: GroupItem)

    fun showChannels(channels: List<DiffItem>?)

    fun setRefreshing(refreshing: Boolean)

    override fun onGroupLoaded(group: GroupItem) = showGroupHeader(group)

    override fun getConnectionPresenter(): RefreshPresenter<ChannelsView, String> = presenter

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? = swipeRefresh

    override fun showLoading() = setRefreshing(true)

    /**
     * The spinner is stopped before the error is passed on, so a failed load does not leave it
     * spinning.
     */
    override fun showError(error: Throwable) {
        setRefreshing(false)
        onError(error)
    }
}
