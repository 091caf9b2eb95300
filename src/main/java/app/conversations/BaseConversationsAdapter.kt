/*
 * Base adapter for conversation lists that holds back scroll-state restoration while the list is
 * empty. It reports changes in item count as an Observable, and it registers the view delegates
 * for conversations, avatar cards, a loading-more row and a small empty state.
 */
package app.conversations

import app.ui.list.DiffItemAdapter
import android.os.Parcelable
import io.reactivex.Observable
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.ui.avatar.AvatarCardAdapter
import app.groups3.GroupConversationAdapter
import app.groups3.LoadingMoreAdapter
import home.empty.SmallEmptyDelegate

abstract class BaseConversationsAdapter: DiffItemAdapter() {
    var savedState: Parcelable? = null

    init {
        setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
    }

    /** The adapter's item count each time it changes, for as long as it is subscribed to. */
    fun countChanges(): Observable<Int> = Observable.create { emitter ->
        var count = itemCount
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = check()

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = check()

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = check()

            // Starts from the count at subscription and emits only when the count differs from the
            // last one seen, so nothing is emitted at subscribe time; for example, inserting 3
            // rows into 5 emits 8 once.
            private fun check() {
                if (itemCount != count) {
                    count = itemCount
                    emitter.onNext(count)
                }
            }
        }
        registerAdapterDataObserver(observer)
        // Disposing the Observable unregisters the observer, so the adapter no longer holds it.
        emitter.setCancellable { unregisterAdapterDataObserver(observer) }
    }

    fun setOnConversationClick(onClickConversation: (String) -> Unit) {
        delegatesManager
            .addDelegate(GroupConversationAdapter.viewType(), true, GroupConversationAdapter(onClickConversation))
            .addDelegate(AvatarCardAdapter.viewType, true, AvatarCardAdapter(2))
            .addDelegate(LoadingMoreAdapter.viewType(), true, LoadingMoreAdapter())
            .addDelegate(SmallEmptyDelegate.hash, true, SmallEmptyDelegate())
    }

}
