/*
 * Adapter delegate for loading placeholders: isForViewType claims LoadingItem entries,
 * onCreateViewHolder builds the row in code with no layout resource, and binding does nothing
 * because every loading row looks the same.
 */
package app.ui.loading

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.LoadingItem

/**
 * Shows a full-width row with a centred spinner for any item marked as a LoadingItem.
 */
class LoadingDelegate :
    AbsListItemAdapterDelegate<DiffItem, DiffItem, LoadingDelegate.LoadingViewHolder>() {

    /**
     * Only the item's type decides; its place in the list does not.
     */
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
        item is LoadingItem

    override fun onCreateViewHolder(parent: ViewGroup): LoadingViewHolder {
        val row = FrameLayout(parent.context)
        // Full width and content height, so the row spans the list and is as tall as the spinner.
        row.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Gravity.CENTER in the FrameLayout params centres the spinner horizontally in the wide
        // row.
        row.addView(
            ProgressBar(parent.context),
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
        return LoadingViewHolder(row)
    }

    // The spinner has nothing to bind.
    override fun onBindViewHolder(item: DiffItem, holder: LoadingViewHolder, payloads: MutableList<Any>) {
    }

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
