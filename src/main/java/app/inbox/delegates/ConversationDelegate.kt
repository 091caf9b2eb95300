package app.inbox.delegates

import com.jakewharton.rxrelay2.PublishRelay
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.di.ColorRes
import app.di.DimenIds
import app.di.DrawableRes
import app.di.ResourceIds
import app.di.ResourceIds2
import app.di.ResourceIds3
import app.inbox.ConversationEvent
import app.inbox.TypingEvent
import app.logging.Logger
import app.util.getColor
import app.util.getItemContext
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.managers.TypingStreamProvider
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.image.AvatarView
import com.welleno.android.core.ui.image.ImageShape
import com.welleno.android.ui.inbox.chat.widget.MessagePreviewTextView
import com.welleno.android.ui.inbox.chat.widget.TimePositionTextView
import extensions.setBold
import extensions.setVisible
import inbox.InboxAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxbinding3.view.clicks

class ConversationDelegate(
    private val brandingService: BrandingColorizer,
    private val dataManager: DataManager,
    private val onClickRelay: PublishRelay<InboxItem.Conversation>,
    private val rxEventBus: EventBus
) :
    AbsListItemAdapterDelegate<InboxItem.Conversation, DiffItem, ConversationDelegate.ConversationViewHolder>() {

    private fun bindDateColor(holder: ConversationViewHolder, conversationItem: InboxItem.Conversation) {
        with(holder) {
            timeView.setTime(conversationItem.positionDate)
            timeView.setTextColor(when {
                // Accent only when important and explicitly unread; a null isRead falls through to
                // unreadText colour, not the accent.
                conversationItem.isImportant == true && conversationItem.isRead == false -> brandingService.getAccent()
                else -> ContextCompat.getColor(
                    timeView.context,
                    if (conversationItem.isRead == true) ColorRes.readText else ColorRes.unreadText)
            })
        }
    }

    /**
     * Rebinds every field. Also sets the holder's conversationId and read, which partial payloads
     * never update.
     */
    private fun bindFull(holder: ConversationViewHolder, conversationItem: InboxItem.Conversation) {
        with(holder) {
            title.text = conversationItem.subject

            bindDateColor(holder, conversationItem)

            conversationId = conversationItem.id
            read = conversationItem.isRead == true

            dotView.setVisible(conversationItem.shouldShowUnreadDot())
            brandingService.tintIcon(dotView, brandingService.getMobileNotificationDot())

            // An error on the latest message replaces the preview text entirely, in the error
            // colour.
            when {
                conversationItem.isLatestError == true -> {
                    setPreviewText(
                        holder,
                        getItemContext(holder).getString(ResourceIds3.errorPreviewText),
                        ContextCompat.getColor(getItemContext(holder), ColorRes.errorText))
                }
                else -> {
                    bindPreviewMessage(holder, conversationItem)
                }
            }
            // Bold follows isRead == false only, so a null isRead is neither bold nor
            // read-coloured.
            updateUnreadStyle(holder, conversationItem)

            bindAvatar(holder, conversationItem)
            // Runs after the preview text is set, because setPreviewText calls clearTyping first.
            bindTypingIndicator(holder, conversationItem)
        }
    }

    private fun bindAvatarAndBackground(holder: ConversationViewHolder, conversationItem: InboxItem.Conversation) {
        holder.imageView.setBottomRightAdornment(conversationItem)
        // Restores the normal background after bindPlaceholderAvatar set the selected one.
        holder.container.setBackgroundColor(getColor(getItemContext(holder), ColorRes.itemBackground))
    }

    private fun getReadTextColor(context: Context, isRead: Boolean?) =
        ContextCompat.getColor(context, if (isRead == true) ColorRes.readText else ColorRes.unreadText)

    private fun bindPlaceholderAvatar(holder: ConversationViewHolder) {
        // Marks the long-pressed row: selected background plus a tinted bottom-right adornment on
        // the avatar.
        holder.container.setBackgroundColor(getColor(getItemContext(holder), ColorRes.selectedItemBackground))
        holder.imageView.apply {
            val icon = ContextCompat.getDrawable(getItemContext(holder), DrawableRes.selectedAdornment)
            val color = getColor(getItemContext(holder), ColorRes.selectedIconTint)
            setBottomRightAdornment(icon, color)
        }
    }

    // Each payload is a bit mask of the conversation fields that changed
    private fun applyPayloads(
        holder: ConversationViewHolder,
        conversationItem: InboxItem.Conversation,
        payloads: List<Any>
    ) {
        // Any payload that is not an Int throws ClassCastException here.
        for (flag in payloads) {
            // A flag holding every allChanges bit is a full rebind; otherwise each field bit is
            // checked on its own, so one payload can refresh several fields.
            with(flag as Int) {
                when {
                    (InboxAdapter.ALL_CHANGES and this) == InboxAdapter.ALL_CHANGES -> {
                        bindFull(holder, conversationItem)
                        Logger.log.log("refreshing all")
                    }
                    else -> {
                        if ((InboxAdapter.PHOTO_URL and this) == InboxAdapter.PHOTO_URL) {
                            bindAvatar(holder, conversationItem)
                            Logger.log.log("refreshing photo")
                        }
                        if ((InboxAdapter.SUBJECT and this) == InboxAdapter.SUBJECT) {
                            holder.title.text = conversationItem.subject
                            Logger.log.log("refreshing subject")
                        }
                        if ((InboxAdapter.POSITION_DATE and this) == InboxAdapter.POSITION_DATE) {
                            bindDateColor(holder, conversationItem)
                            Logger.log.log("refreshing date")
                        }
                        if ((InboxAdapter.LATEST_MESSAGE and this) == InboxAdapter.LATEST_MESSAGE) {
                            bindPreviewMessage(holder, conversationItem)
                            Logger.log.log("refreshing message")
                        }
                        // A read change affects the dot, bold style, preview colour and date
                        // colour together.
                        if ((InboxAdapter.IS_READ and this) == InboxAdapter.IS_READ) {
                            holder.dotView.setVisible(conversationItem.shouldShowUnreadDot())
                            updateUnreadStyle(holder, conversationItem)
                            bindPreviewMessage(holder, conversationItem)
                            bindDateColor(holder, conversationItem)
                            Logger.log.log("refreshing read")
                        }

                        // Rebound for every partial payload, since any preview rebind calls
                        // clearTyping.
                        bindTypingIndicator(holder, conversationItem)
                    }
                }
            }
        }
    }

    private fun bindPreviewMessage(holder: ConversationViewHolder, conversationItem: InboxItem.Conversation) {
        setPreviewText(
            holder,
            when {
                // TextUtils.isEmpty treats null and "" alike, so both show the empty-preview
                // string.
                !TextUtils.isEmpty(conversationItem.getLatestWithMentions(brandingService.getSurfaceColor())) -> {
                    conversationItem.getLatestWithMentions(brandingService.getSurfaceColor())!!
                }
                else -> {
                    getItemContext(holder).getString(ResourceIds3.emptyPreviewText)
                }
            },
            getReadTextColor(getItemContext(holder), conversationItem.isRead == true)
        )
    }

    private fun setPreviewText(
        holder: ConversationViewHolder,
        text: CharSequence,
        color: Int
    ) {
        // Clears any typing display before the new text is shown.
        holder.previewView.clearTyping()
        holder.previewView.setOriginalText(text)
        holder.previewView.setTextColor(color)
    }

    private fun updateUnreadStyle(
        holder: ConversationViewHolder,
        conversationItem: InboxItem.Conversation
    ) {
        val showBold = conversationItem.isRead == false
        holder.previewView.setBold(showBold)
        holder.timeView.setBold(showBold)
    }

    private fun subscribeToEvents(
        holder: ConversationViewHolder,
        conversation: InboxItem.Conversation
    ) {
        // Every row listens to the same bus, so one long-press event restyles all bound rows.
        // These subscriptions are released by disposables.clear() in onViewDetachedFromWindow.
        holder.disposables.add(rxEventBus.observe(ConversationEvent::class.java).subscribe {
            onConversationUpdated(conversation, this, holder, it)
        })
        holder.disposables.add(rxEventBus.observe(TypingEvent::class.java).subscribe {
            refreshAvatarOnTyping(this, holder, conversation, it)
        })
    }

    fun bindAvatar(holder: ConversationViewHolder, inboxItem: InboxItem.Conversation) {
        when {
            // A private chat with no photo gets a fixed placeholder; every other case loads
            // photoUrl, with initials as the fallback.
            inboxItem.isOneToOne && inboxItem.photoUrl == null -> {
                holder.imageView.updateAvatar(
                    null, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(getItemContext(holder), DrawableRes.privateChatPlaceholder))
            }
            else -> {
                holder.imageView.updateAvatar(
                    inboxItem.photoUrl,
                    inboxItem.initials,
                    null,
                    ImageShape.createShape(
                        inboxItem.isChannel.not(),
                        getItemContext(holder).resources.getDimension(DimenIds.avatarCornerRadius)),
                    null
                )
            }
        }
        // Runs on both branches.
        holder.imageView.setBottomRightAdornment(inboxItem)
    }

    private fun bindClickHandlers(
        holder: ConversationViewHolder,
        conversationItem: InboxItem.Conversation
    ) {
        // Disposes the previous click subscription so a rebound holder does not fire onClickRelay
        // twice.
        holder.disposable?.dispose()
        holder.disposable = holder.itemView.clicks().subscribe {
            // Drops clicks while the holder has no adapter position.
            if (holder.adapterPosition != RecyclerView.NO_POSITION) {
                onClickRelay.accept(conversationItem)
            }
        }
        holder.itemView.setOnLongClickListener {
            rxEventBus.post(ConversationEvent(conversationItem))
            // Returning true consumes the long press, so no click follows it.
            return@setOnLongClickListener true
        }

        subscribeToEvents(holder, conversationItem)
    }

    private fun bindTypingIndicator(
        holder: ConversationViewHolder,
        conversationItem: InboxItem.Conversation
    ) {
        holder.previewView.setUserIsTypingObservable(
            TypingStreamProvider.TypingStreams.typingStream(dataManager).filter { it.conversationId == conversationItem.id })
    }

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        items[position] is InboxItem.Conversation

    override fun onBindViewHolder(
        item: InboxItem.Conversation,
        holder: ConversationViewHolder,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            applyPayloads(holder, item, payloads)
        } else {
            bindFull(holder, item)
        }

        bindClickHandlers(holder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ConversationViewHolder {
        // Font scales of 1.2 and above use the alternate layout
        val layoutRes = when {
            parent.context.resources.configuration.fontScale >= 1.2f -> ResourceIds2.conversationItemLarge
            else -> ResourceIds2.conversationItem
        }

        // attachToRoot is false, so the view receives the parent's layout params without being
        // added to it.
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

        return ConversationViewHolder(view)
    }

    inner class ConversationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val container: View = itemView.findViewById(ResourceIds.container)
        val title: TextView = itemView.findViewById(ResourceIds.title)
        val timeView: TimePositionTextView = itemView.findViewById(ResourceIds.time)
        val previewView: MessagePreviewTextView = itemView.findViewById(ResourceIds.messagePreview)
        val dotView: ImageView = itemView.findViewById(ResourceIds.unreadDot)
        val imageView: AvatarView = itemView.findViewById(ResourceIds.avatar)
        /**
         * Click subscription, replaced on every bind.
         */
        var disposable: Disposable? = null
        var read: Boolean = false
        var conversationId: String? = null

        /**
         * Event-bus subscriptions; cleared rather than disposed so the same composite accepts adds
         * on the next bind.
         */
        val disposables = CompositeDisposable()
    }

    companion object {
        private fun onConversationUpdated(
            conversation: InboxItem.Conversation,
            delegate: ConversationDelegate,
            holder: ConversationDelegate.ConversationViewHolder,
            event: ConversationEvent
        ) {
            // Equality with the long-pressed conversation selects this row; every other row
            // reverts to its normal avatar and background.
            if (event.conversation == conversation) {
                delegate.bindPlaceholderAvatar(holder)
            } else {
                delegate.bindAvatarAndBackground(holder, conversation)
            }
        }

        private fun refreshAvatarOnTyping(
            delegate: ConversationDelegate,
            holder: ConversationDelegate.ConversationViewHolder,
            conversation: InboxItem.Conversation,
            it: TypingEvent
        ) {
            // Every TypingEvent resets avatar and background, whatever conversation it concerns;
            // the event itself is not read.
            delegate.bindAvatarAndBackground(holder, conversation)
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as ConversationViewHolder).disposables.clear()
        // clear() disposes the current subscriptions but leaves the composite usable; dispose()
        // would make later adds dispose at once.
        holder.previewView.clearTyping()
        super.onViewDetachedFromWindow(holder)
    }
}
