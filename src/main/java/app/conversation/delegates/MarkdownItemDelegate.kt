/*
 * Renders markdown and code-block messages as styled text in a conversation list.
 * onCreateViewHolder inflates the markdown layout and installs a spannable factory on the text
 * view once per holder. onBindViewHolder then runs the shared item binding, like state, the tap
 * subscription, rich text and pending state, in that order. A tap on a confirmed message with no
 * error sends a LongClickUiEvent to the long-click relay. The holder keeps that tap subscription
 * in clickDisposable so the next bind can release it.
 */
package app.conversation.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.map.ContentBindable
import app.map.MessageHolderBase
import app.map.PendingHolder
import app.markdown.MarkdownRenderer
import browser.tabs.CustomTabsAction
import com.google.gson.Gson
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.ui.conversation.ConversationClick
import com.welleno.android.ui.conversation.delegates.binders.EmptyBinder
import com.welleno.android.ui.conversation.delegates.binders.LikeBinder
import com.welleno.android.ui.conversation.delegates.binders.PendingBinder
import com.welleno.android.ui.conversation.delegates.binders.RichTextBinder
import feed.holders.AvatarViewHolder
import inbox.events.ConversationItemFlags
import inbox.events.LongClickUiEvent
import io.reactivex.disposables.Disposable
import com.jakewharton.rxrelay2.PublishRelay
import spans.SpannableFactoryHolder
import com.jakewharton.rxbinding3.view.clicks

class MarkdownItemDelegate(
  private val clickRelay: PublishRelay<ConversationClick>,
  private val onLongClickRelay: PublishRelay<LongClickUiEvent>,
  private val onCustomTabsActionRelay: PublishRelay<CustomTabsAction>,
  private val markdownProvider: MarkdownRenderer,
  private val gson: Gson
) : BaseConversationDelegate(),
  RichTextBinder,
  PendingBinder,
  EmptyBinder,
  LikeBinder {
    override fun getGson(): Gson = gson
  override fun getBinderFactory(): PublishRelay<ConversationClick> = clickRelay
  /**
   * Rich text is handed to the shared helper, passing this delegate so the helper can reach its
   * overridden members.
   */
  override fun bindRichText(viewHolder: MessageHolderBase, message: ConversationItem) =
    RichTextBinder.RichTextHelper.applyRichData(this, viewHolder, message)


  override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
    val item = items[position]
    // One delegate serves two message kinds: any item that passes either the markdown check or the
    // code-block check is rendered here.
    return item.isMarkdown(gson) || item.isCodeBlock(gson)
  }

  override fun onBindViewHolder(
    items: List<ConversationItem>,
    position: Int,
    viewHolder: RecyclerView.ViewHolder,
    payloads: MutableList<Any>
  ) {
    val item = items[position]
    with(viewHolder as MarkdownViewHolder) {
      bindItem(this, item)
      LikeBinder.LikeHelper.bindLikeState(this@MarkdownItemDelegate, this, item)
      // Unlike link cards, markdown items also allow reply and reaction, while delete still
      // depends on the item.
      val flags = ConversationItemFlags(viewDetails = true, canReply = true, canReact = true, canDelete = item.canDelete())
      bindMarkdownSubscription(this, LongClickUiEvent(item, flags, position))
      bindRichText(this, item)
      bindPendingState(this, item)
    }
  }

  override val renderer get() = markdownProvider

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
    return MarkdownViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_markdown, parent, false)
    ).also { it.getMessage().setSpannableFactory(SpannableFactoryHolder.getSpannableFactory()) }
  }

  private fun bindMarkdownSubscription(holder: MarkdownViewHolder, event: LongClickUiEvent) {
    // The previous tap subscription is disposed first; otherwise a recycled holder would keep
    // emitting the event of the item it showed before.
    holder.clickDisposable?.dispose()

    // Only a message that is confirmed and has no error gets a tap handler; pending or failed
    // messages get none attached here.
    if (event.conversationItem.isConfirmed && !event.conversationItem.isError) {
      holder.getMessage().isClickable = true
      // A plain tap emits the long-click event, so tapping sends the same event a long-press would
      // carry.
      holder.clickDisposable = holder.getMessage().clicks().subscribe { onLongClickRelay.accept(event) }
    }
  }

  inner class MarkdownViewHolder(itemView: View) :
    AvatarViewHolder(itemView),
    ContentBindable,
    MessageHolderBase,
    PendingHolder {

    /**
     * Public so bindMarkdownSubscription can swap it, and separate from disposable, which is
     * reached only through the get/setDisposable overrides.
     */
    var clickDisposable: Disposable? = null
    private var disposable: Disposable? = null
    override fun getDisposable(): Disposable? = disposable
    override fun setDisposable(disposable: Disposable?) { this.disposable = disposable }
    private val message: AppCompatTextView = itemView.findViewById(R.id.markdown_message)
    override fun getMessage(): AppCompatTextView = message

    private val pendingIcon: ImageView? = null
    override fun getPendingIcon(): ImageView? = pendingIcon
    override fun getPendingIconView(): ImageView? = null
  }
}
