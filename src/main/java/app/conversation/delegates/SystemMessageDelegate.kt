/*
 * Shows system messages as text with a highlight. Selection depends only on the item's isSystem
 * flag. Binding sets the item's text through the link helper, then hands the holder to
 * bindHighlight. bindHighlight comes from BaseConversationDelegate and uses the holder's animator
 * and disposable slots.
 */
package app.conversation.delegates

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.map.AnimatedViewHolder
import app.map.ContentBindable
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.delegates.binders.LinkBinder
import io.reactivex.disposables.Disposable

class SystemMessageDelegate : BaseConversationDelegate(),
    LinkBinder {

    /**
     * Implements AnimatedViewHolder by storing an animator and a highlight disposable. These are
     * kept per holder, so each recycled row carries its own highlight state.
     */
    inner class SystemMessageViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),
        ContentBindable,
        AnimatedViewHolder {
        private val message: AppCompatTextView = itemView.findViewById(R.id.txt_sys_message)
        override fun getMessage(): AppCompatTextView = message
        private var animator: ValueAnimator? = null
        override fun getAnimator(): ValueAnimator? = animator
        override fun setAnimator(animator: ValueAnimator?) { this.animator = animator }
        private var disposable: Disposable? = null
        override fun getHighlightDisposable(): Disposable? = disposable
        override fun setHighlightDisposable(disposable: Disposable?) { this.disposable = disposable }
        /**
         * The root view that this holder reports is the divider view, not the whole itemView. It
         * is looked up on each call.
         */
        override fun getRootView(): View = itemView.findViewById<View>(R.id.view_divider)
    }

    fun bindText(contentHolder: ContentBindable, text: CharSequence?) {
        LinkBinder.LinkHelper.setText(
            this,
            contentHolder,
            text
        )
    }

    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        return items[position].isSystem
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SystemMessageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.i_sys_message, parent, false
            )
        )
    }

    override fun onBindViewHolder(
        items: List<ConversationItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position]
        val holder = viewHolder as SystemMessageViewHolder
        // The text may be null, because bindText accepts a nullable CharSequence.
        bindText(holder, item.text)
        bindHighlight(holder, item)
    }

}
