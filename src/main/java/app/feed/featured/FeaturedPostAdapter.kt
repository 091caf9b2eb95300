/*
 * Nested-list adapter for the featured-post carousel. registerDelegates adds a featured card
 * delegate and a large empty-state delegate, then any extra delegates. savedState holds the
 * carousel's layout state across detach and reattach.
 */
package app.feed.featured

import com.jakewharton.rxrelay2.PublishRelay
import android.os.Parcelable
import feed.adapter.FeaturedPostAdapter as FeaturedPostCardDelegate
import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import home.empty.LargeEmptyDelegate

class FeaturedPostAdapter(private val dataManager: DataManager) : DiffItemAdapter() {
    /**
     * Written by the view holder on unbind and restored on its next bind; null until the first
     * unbind.
     */
    var savedState: Parcelable? = null

    fun registerDelegates(
            clickRelay: PublishRelay<CardClickAction>,
            cardSeenRelay: PublishRelay<String>,
            vararg delegates: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<DiffItem>>) {
        // Both fixed delegates are added with replacement allowed, so calling registerDelegates
        // again on every attach overwrites them rather than failing.
        delegatesManager
                .addDelegate(FeaturedPostCardDelegate.getViewType(), true, FeaturedPostCardDelegate(dataManager, clickRelay, cardSeenRelay))
                .addDelegate(LargeEmptyDelegate.hash, true, LargeEmptyDelegate())
        // Extra delegates get automatically assigned view types; map is used only for its side
        // effect.
        delegates.map { delegatesManager.addDelegate(it) }
    }
}
