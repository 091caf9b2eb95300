package inbox

import com.jakewharton.rxrelay2.PublishRelay
import app.ui.list.ItemListSource
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RxEventBus
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import app.inbox.delegates.ConversationDelegate
import app.inbox.delegates.HiddenItemDelegate
import app.inbox.delegates.LoadingDelegate
import app.inbox.delegates.LoadingMoreDelegate
import app.inbox.delegates.SpaceFillerDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter

class InboxAdapter(
        private val brandingService: BrandingColorizer,
        private val dataManager: DataManager,
        private val rxEventBus: RxEventBus)
    : AsyncListDifferDelegationAdapter<DiffItem>(DIFF_CALLBACK), ItemListSource<DiffItem> {

    private val selectionHelper = SpaceFillerDelegate()

    val positionSubject: PublishRelay<Int> = PublishRelay.create<Int>()
    val conversationSubject: PublishRelay<InboxItem.Conversation> = PublishRelay.create<InboxItem.Conversation>()

    private val readStateSubject: PublishRelay<Boolean> = PublishRelay.create<Boolean>()

    fun setupDelegates(vararg delegates: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<DiffItem>>) {
        val allDelegates = delegates.map {
            delegatesManager.addDelegate(it)
        }

        delegatesManager
                .addDelegate(LoadingDelegate())
                .addDelegate(LoadingMoreDelegate())
                .addDelegate(selectionHelper)
                .addDelegate(ConversationDelegate(brandingService, dataManager, conversationSubject, rxEventBus))
                .setFallbackDelegate(HiddenItemDelegate())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        this.onItemBound(position)
    }

    override fun getChanges(): PublishRelay<Int> = positionSubject

    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        selectionHelper.setHeight(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        this.onItemBound(position)
    }

    companion object {
        val PHOTO_URL = 1
        val POSITION_DATE = 1.shl(1)
        val SUBJECT = 1.shl(2)
        val LATEST_MESSAGE = 1.shl(3)
        val IS_READ = 1.shl(4)
        val ALL_CHANGES = PHOTO_URL.or(POSITION_DATE).or(SUBJECT).or(LATEST_MESSAGE).or(IS_READ)

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<DiffItem> = object : DiffUtil.ItemCallback<DiffItem>() {
            override fun areContentsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
                return oldItem.diffHash() == newItem.diffHash()
            }

            override fun areItemsTheSame(oldItem: DiffItem, newItem: DiffItem): Boolean {
                return oldItem.diffId() == newItem.diffId()
            }

            // Payload is a bit mask of the changed conversation fields; a full rebind is requested when nothing specific changed.
            override fun getChangePayload(oldInboxItem: DiffItem, newInboxItem: DiffItem): Int {
                var mask = 0

                if (oldInboxItem is InboxItem.Conversation && newInboxItem is InboxItem.Conversation) {
                    if (oldInboxItem.isLatestError != newInboxItem.isLatestError) {
                        mask = ALL_CHANGES
                    }

                    if (oldInboxItem.photoUrl != newInboxItem.photoUrl) {
                        mask = mask or PHOTO_URL
                    }

                    if (oldInboxItem.positionDate != newInboxItem.positionDate) {
                        mask = mask or POSITION_DATE
                    }

                    if (oldInboxItem.isRead != newInboxItem.isRead) {
                        mask = mask or IS_READ
                    }

                    if (oldInboxItem.getLatestMessage() != newInboxItem.getLatestMessage()) {
                        mask = mask or LATEST_MESSAGE
                    }

                    if (oldInboxItem.subject != newInboxItem.subject) {
                        mask = mask or SUBJECT
                    }
                }

                return if (mask == 0) {
                    ALL_CHANGES
                } else {
                    mask
                }
            }
        }
    }
}
