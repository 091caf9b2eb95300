/*
 * Claims GroupConversationLoadingMoreItem entries for the list. All other behaviour is inherited
 * unchanged from BindingAdapter.
 */
package groupconversation.items

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.GroupConversationLoadingMoreItem
import ui.adapters.BindingAdapter

class LoadingMoreItemAdapter : BindingAdapter<GroupConversationLoadingMoreItem>() {

  override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int) = item is GroupConversationLoadingMoreItem
}
