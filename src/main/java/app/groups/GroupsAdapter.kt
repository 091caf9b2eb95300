/*
 * Builds the groups list adapter by registering group, separator, empty-state and loading
 * delegates against the hosting fragment, and exposes itemSubject, which GroupDelegate receives.
 */
package app.groups

import com.jakewharton.rxrelay2.PublishRelay
import app.ui.list.DiffItemAdapter
import androidx.fragment.app.Fragment
import com.welleno.android.core.data.model.ui.groups.GroupItem
import app.groups.adapters.EmptyStateDelegate
import app.groups.adapters.GroupDelegate
import app.groups.adapters.LoadingDelegate
import app.ui.separator.SeparatorDelegate

class GroupsAdapter : DiffItemAdapter() {

    /**
     * A relay never terminates, so a later subscriber simply starts receiving items from that
     * point on.
     */
    val itemSubject = PublishRelay.create<GroupItem>()

    fun attachToFragment(fragment: Fragment) {
        delegatesManager
            .addDelegate(GroupDelegate(fragment, itemSubject))
            .addDelegate(SeparatorDelegate(null))
            .addDelegate(EmptyStateDelegate())
            .addDelegate(LoadingDelegate())
    }
}
