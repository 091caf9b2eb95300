/*
 * Shows FolderListItem entries as avatar cards in an adapterdelegates list, and reports clicks and
 * sightings. Binding sets the title and rounded folder image, stores the folder id on the holder,
 * and routes taps to onFolderItemClick. Attaching a bound holder starts a two-second delayed
 * emission of that id to itemSeenRelay, tracked in seenSubscriptions. Detaching disposes it, so
 * only rows that stay attached for two seconds are reported.
 */
package app.folder3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.AvatarCardBinding
import app.util.getItemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.avatar.AvatarCard
import com.jakewharton.rxrelay2.Relay
import extensions.largeRadiusPx
import folder.sync.FolderClickEvent
import folder.sync.FolderListItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ui.avatar.setFolderImageWithCorners
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class FolderAdapter(
    private val onFolderItemClick: (FolderClickEvent) -> Unit,
    private val itemSeenRelay: Relay<String>
) : AbsListItemAdapterDelegate<FolderListItem, DiffItem, FolderAdapter.FolderViewHolder>() {

    /**
     * Keyed by folder id, it holds the pending delayed emission of each attached row so that
     * detaching can cancel it.
     */
    private val seenSubscriptions: MutableMap<String, Disposable> = mutableMapOf()

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is FolderListItem
    }

    override fun onBindViewHolder(item: FolderListItem, holder: FolderViewHolder, payloads: List<Any>) {
        holder.itemId = item.folderItem.id
        holder.card.setTitle(item.folderItem.displayName())
        holder.card.avatar.setFolderImageWithCorners(
            item.folderItem, getItemContext(holder).largeRadiusPx()
        )
        // One event object is shared by both listeners, so tapping the row or the card delivers
        // the same FolderItemClick.
        FolderClickEvent.FolderItemClick(item.folderItem).also { folderClick ->
            holder.itemView.setOnClickListener { onFolderItemClick(folderClick) }
            holder.card.setOnClickListener { onFolderItemClick(folderClick) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): FolderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AvatarCardBinding.inflate(inflater, parent, false)
        return FolderViewHolder(binding).apply {
            card.setSize(AvatarCard.AvatarCardStyle.CustomStyle(1))
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val item = (holder as FolderViewHolder).itemId
        // itemId is null only on a holder that was never bound, and such a holder starts no timer.
        // For example, a row attached at 0 s and detached at 1.5 s emits nothing; a row still
        // attached at 2 s emits its id once.
        if (item != null) {
            seenSubscriptions[item] = delayItemId(item).subscribe { itemSeenRelay.accept(it) }
        }
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val item = (holder as FolderViewHolder).itemId
        if (item != null) {
            seenSubscriptions[item]?.let { subscription ->
                subscription.dispose()
                seenSubscriptions.remove(item)
            }
        }
        super.onViewDetachedFromWindow(holder)
    }

    private fun delayItemId(itemId: String): Observable<String> {
        // delay with no scheduler argument runs on RxJava's computation scheduler, so
        // itemSeenRelay receives the id off the main thread.
        return Observable.just(itemId).delay(2, TimeUnit.SECONDS)
    }

    inner class FolderViewHolder(binding: AvatarCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val card = binding.card

        var itemId: String? = null
    }

    companion object {
        // Derived from the companion's identity, so it is unique to this adapter
        val viewType = hashCode()
    }
}
