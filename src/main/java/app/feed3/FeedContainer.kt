package app.feed3

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.welleno.android.core.ui.tab.FeedTabLayout

/**
 * A screen that hosts the feed tabs: its header views, its pager and the restricted feed dialog
 * state.
 */
interface FeedContainer {
    /** The name this container logs its tabs under. */
    val tabName: String
    val appBarLayout: AppBarLayout
    val backgroundColorView: View
    val feedTabLayout: FeedTabLayout
    val toolbar: Toolbar
    val feedPager: ViewPager2
    val container: CoordinatorLayout

    /** Whether the header collapses as the feed scrolls. */
    val collapsible: Boolean

    /** Whether the restricted feed dialog may be dismissed. */
    val isDismissable: Boolean

    fun onRestrictedFeedDialogClosed()
}
