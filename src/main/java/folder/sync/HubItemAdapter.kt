/*
 * Base list adapter for hub items that registers folder, avatar-card and small-empty delegates and
 * keeps a slot for saved Parcelable state.
 */
package folder.sync

import com.jakewharton.rxrelay2.Relay
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import app.folder3.FolderAdapter
import app.ui.list.DiffItemAdapter
import com.welleno.android.core.ui.avatar.AvatarCardAdapter
import home.empty.SmallEmptyDelegate

abstract class HubItemAdapter : DiffItemAdapter() {
    var savedState: Parcelable? = null

    init {
        // Scroll-state restoration waits until the adapter has items, so a saved position is not
        // applied to an empty list.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * Call this before items are shown, since only the delegates added here can render them.
     */
    fun bindDelegates(onItemClicked: (FolderClickEvent) -> Unit, itemSeenRelay: Relay<String>) {
        delegatesManager
            .addDelegate(FolderAdapter(onItemClicked, itemSeenRelay))
            .addDelegate(AvatarCardAdapter(1))
            .addDelegate(SmallEmptyDelegate())
    }
}
