/*
 * Claims list positions holding GifItem.Loading; view creation and binding are inherited from
 * DiffItemAdapter.
 */
package app.feed.gif

import com.welleno.android.core.data.model.ui.GifItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import ui.adapters.DiffItemAdapter

class LoadingGifAdapter : DiffItemAdapter<GifItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, i: Int): Boolean {
        return items[i] is GifItem.Loading
    }
}
