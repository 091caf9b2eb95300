/*
 * Delegate that claims list positions holding a load-more notification item, with binding and
 * views supplied by BindingAdapter.
 */
package app.notification.list

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.notification.NotificationItem
import ui.adapters.BindingAdapter

class LoadMoreAdapter : BindingAdapter<DiffItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is NotificationItem.LoadMoreItem
    }

}
