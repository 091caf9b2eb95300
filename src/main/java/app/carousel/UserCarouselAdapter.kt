/*
 * Holds the shared item adapter for a user carousel, with delegates for contacts, direct reports,
 * an empty state and loading. It also keeps the nested list's saved scroll state between detach
 * and attach.
 */
package app.carousel

import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.directory.adapter.ContactsAdapterDelegate
import app.directory.adapter.DirectReportsAdapterDelegate
import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.avatar.AvatarCard.AvatarCardStyle
import directory.DirectoryAction
import directory.adapters.LoadingDelegate
import home.empty.LargeEmptyDelegate

abstract class UserCarouselAdapter : DiffItemAdapter() {

    var restoredState: Parcelable? = null

    init {
        // RecyclerView waits to restore layout state until the adapter has items, so a saved
        // scroll position is not lost on an empty list.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    fun bind(style: AvatarCardStyle, onItemClicked: (DirectoryAction) -> Unit) {
        // Each delegate with an explicit view type passes true to allow replacing, so calling bind
        // on every attach swaps in new delegates for those types.
        delegatesManager
                .addDelegate(ContactsAdapterDelegate.VIEW_TYPE, true, ContactsAdapterDelegate(style, onItemClicked))
                .addDelegate(DirectReportsAdapterDelegate.VIEW_TYPE, true, DirectReportsAdapterDelegate(style, onItemClicked))
                .addDelegate(LargeEmptyDelegate())
                .addDelegate(LoadingDelegate::class.simpleName.hashCode(), true, LoadingDelegate())
    }
}
