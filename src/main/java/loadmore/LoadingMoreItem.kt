package loadmore

import com.welleno.android.core.data.model.ui.base.DiffItem

/** The row at the end of a list while its next page loads. */
object LoadingMoreItem : DiffItem {
    override fun diffId(): Long = -2L

    override fun diffHash(): Int = 0
}
