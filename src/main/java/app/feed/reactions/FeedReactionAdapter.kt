/*
 * Reaction list adapter whose delegates must be registered with addDelegates before it is given to
 * a recycler view.
 */
package app.feed.reactions

import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import feed.reactions.list.EmptyReactionDelegate
import feed.reactions.list.LoadingMoreReactionDelegate
import feed.reactions.list.LoadingReactionDelegate
import feed.reactions.list.ReactionItemDelegate

class FeedReactionAdapter() : DiffItemAdapter() {

    // Registers the caller's delegates first, then the reaction list delegates.
    fun addDelegates(vararg delegates: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<MutableList<DiffItem>>) {
        // The map is used only to register each delegate; the four fixed delegates always follow,
        // even when none are passed.
        delegates.map { delegatesManager.addDelegate(it) }
        delegatesManager.apply {
            addDelegate(LoadingMoreReactionDelegate())
                .addDelegate(LoadingReactionDelegate())
                .addDelegate(EmptyReactionDelegate())
                .addDelegate(ReactionItemDelegate())
        }
    }
}
