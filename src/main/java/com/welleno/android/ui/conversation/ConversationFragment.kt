package com.welleno.android.ui.conversation

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import actions.LightboxAction
import app.attachment.AttachmentPickerFragment
import app.conversation.message.MessageDeletePresenter
import app.editor2.MediaEditorPresenter
import app.editor2.MediaResultCallback
import app.ui.base.MvpView
import app.ui.binding4.ConversationScreenBinding
import app.util.queryMimeType
import com.google.android.gms.maps.model.LatLng
import com.welleno.android.R
import com.welleno.android.core.data.MessageRepository
import com.welleno.android.core.data.model.ui.MessageUiEvent
import com.welleno.android.ui.base.conversation.ConversationPresenter
import com.welleno.android.ui.base.reply.BaseReplyAreaView.ReplyAction
import com.welleno.android.ui.base.video.capture.VideoCaptureActivity
import com.welleno.android.ui.conversation.address.AddressPickerActivity
import com.welleno.android.ui.conversation.reply.mention.DataMentionPresenter
import inbox.events.LongClickUiEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mimetype.isImageMime
import org.joda.time.DateTime
import picker.PickerType

/**
 * One conversation: its messages, newest at the bottom, with the reply area below them and the
 * mention suggestions above it.
 */
class ConversationFragment : ConversationFragmentBase(), MvpView, MediaResultCallback {

    lateinit var conversationAdapter: ConversationAdapter
    lateinit var conversationPresenter: ConversationPresenter
    lateinit var mentionPresenter: DataMentionPresenter
    lateinit var messagePresenter: MessageDeletePresenter
    lateinit var accountPresenter: app.ui.presenter.AccountPresenter
    lateinit var contactPresenter: app.contact.detail.ContactSearchPresenter
    lateinit var downloadPresenter: app.download.DownloadPresenter
    lateinit var gson: com.google.gson.Gson
    lateinit var messageRepository: MessageRepository
    private var binding: ConversationScreenBinding? = null
    private val disposables = CompositeDisposable()
    private lateinit var mediaPicker: MediaEditorPresenter

    override val screenName = "ConversationFragment"

    // The point picked on the address picker's map goes to this conversation as a location message.
    private val addressPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val location = result.data?.getParcelableExtra<LatLng>("location") ?: return@registerForActivityResult
        val conversationId = requireArguments().getString(CONVERSATION_ID) ?: return@registerForActivityResult
        disposables.add(messageRepository.sendLocation(conversationId, location.latitude, location.longitude)
            .subscribe({}, { logging.Logger.log.e(it, "Location message") }))
    }

    // The camera button records a video on the in-app camera; the recorded file goes up as a file.
    private val videoCapture = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getParcelableExtra<Uri>("EXTRA_URI")?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { onMediaSelected(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The camera and pickers register their result launchers while the fragment is created.
        mediaPicker = MediaEditorPresenter(this, savedInstanceState, false, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConversationScreenBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val conversationId = requireArguments().getString(CONVERSATION_ID) ?: return
        val dataManager = conversationPresenter.dataManager
        val binding = binding ?: return
        val list = binding.recyclerView
        conversationAdapter.attachFragment(this, null)
        conversationAdapter.setConversationId(conversationId)
        // The adapter's first item is the newest message, so the list is laid out from the bottom.
        list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, true)
        list.adapter = conversationAdapter
        // A long press offers what the message allows; a tap on its likes toggles the like, and a
        // quick reply is sent as the answer.
        messagePresenter.attachView(this)
        disposables.add(conversationAdapter.inboxEvents.subscribe { showMessageOptions(it, binding) })
        disposables.add(conversationAdapter.uiEvents.subscribe { click ->
            when (click) {
                is ConversationClick.LikeClick -> messagePresenter.likeMessage(click.item.id, click.item.like != true)
                is ConversationClick.QuickReplySelected -> binding.replyArea.sendQuickReply(click.event)
                else -> Unit
            }
        })
        disposables.add(dataManager.observeMessages(conversationId, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                conversationAdapter.setItems(items)
                conversationAdapter.notifyDataSetChanged()
            })
        disposables.add(dataManager.getConversation(conversationId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ binding.replyBinding.toolbar.title = it.subject }, { logging.Logger.log.e(it, "Conversation subject") }))
        binding.replyBinding.toolbar.toolbarTitles.setOnClickListener {
            rxEventBus.post(actions.ConversationDetailAction(conversationId))
        }
        // The thread's menu opens the highlighted messages.
        binding.replyBinding.toolbar.menu.add(R.string.highlights_title).setOnMenuItemClickListener {
            rxEventBus.post(actions.HighlightsAction)
            true
        }
        // The newest page: the messages around now. A failure leaves what is stored on show.
        disposables.add(dataManager.syncMessagesAround(conversationId, DateTime.now()).subscribe({}, {}))
        // Binding near the oldest message asks for the page before it, binding the newest one for
        // the page after it; each is fetched once per date.
        val pages = conversationAdapter.messageEvents.toFlowable(BackpressureStrategy.LATEST)
        disposables.add(Flowable.merge(
            pages.filter { it.direction == MessageUiEvent.BEFORE }.distinctUntilChanged()
                .concatMap { dataManager.syncMessagesBefore(conversationId, it.pageDate, null, false).doOnError { e -> logging.Logger.log.e(e, "Older messages") }.onErrorReturnItem(emptyList()).toFlowable(BackpressureStrategy.LATEST) },
            pages.filter { it.direction == MessageUiEvent.AFTER }.distinctUntilChanged()
                .concatMap { dataManager.syncMessagesAfter(conversationId, it.pageDate).doOnError { e -> logging.Logger.log.e(e, "Newer messages") }.onErrorReturnItem(emptyList()).toFlowable(BackpressureStrategy.LATEST) })
            .subscribe({}, { logging.Logger.log.e(it, "Messages page") }))
        // The reply area sends to this conversation; what is typed after an @ is offered as mentions.
        binding.replyArea.setupConversation(conversationId)
        binding.mentionArea.attachPresenter(mentionPresenter, binding.replyArea.onSearchRelay)
        disposables.add(binding.mentionArea.onMentionRelay.subscribe { binding.replyArea.insertMention(it) })
        // The reply area acts on this conversation; a direct one from someone whose connection
        // request waits on this user offers to accept or decline it (the contact is fetched first
        // when it is not yet stored, so the check sees its status).
        val conversations = dataManager.database.conversationDao()
        disposables.add(conversations.getInboxItem(conversationId).firstElement()
            .map { conversation ->
                conversation to (conversation.recipient?.contactId?.let {
                    dataManager.getContactItem(it).blockingFirst()
                    conversations.isConversationInvitationPending(conversationId)
                } ?: false)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (conversation, pending) ->
                binding.replyArea.setConversation(conversation)
                if (pending) binding.replyArea.showAcceptInvitation()
            }, { logging.Logger.log.e(it, "Conversation for the reply area") }))
        // A photo tapped in the thread opens in the lightbox.
        disposables.add(conversationAdapter.typingEvents.subscribe {
            rxEventBus.post(LightboxAction.ofMessageAttachment(
                it.conversationItem.id, it.photoData.id.orEmpty(), it.photoData.fileName, it.imageView))
        })
        // The reply area's attach options: the video camera, the gallery, and the sheet of attachments
        // with the commands the account is offered.
        mediaPicker.bindCallbacks(this)
        disposables.add(binding.replyArea.onLaunchActionObservable.subscribe { action ->
            when (action) {
                ReplyAction.DENIED -> parentFragmentManager.popBackStack()
                ReplyAction.CAMERA -> videoCapture.launch(Intent(requireContext(), VideoCaptureActivity::class.java))
                ReplyAction.GALLERY -> mediaPicker.pickVisualMedia(PickerType.ImageAndVideo)
                ReplyAction.SUPER_POWERS -> showAttachmentPicker(dataManager)
            }
        })
    }

    private fun showAttachmentPicker(dataManager: com.welleno.android.core.data.DataManager) {
        disposables.add(dataManager.observeAccount().firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { account ->
                val picker = AttachmentPickerFragment.newInstance(R.string.commands_title, account.superpowers.orEmpty(), false)
                disposables.add(picker.commandSubject.subscribe { command ->
                    when {
                        command.isCamera() -> mediaPicker.takePhoto()
                        command.isVisualMedia() -> mediaPicker.pickVisualMedia(PickerType.ImageOnly)
                        command.isFile() -> mediaPicker.pickFile(arrayOf("*/*"))
                        command.isGif() -> binding?.replyArea?.showGifSearch()
                        command.isAddress() -> addressPicker.launch(AddressPickerActivity.createIntent(requireContext()))
                    }
                })
                picker.show(childFragmentManager, AttachmentPickerFragment.TAG)
            })
    }

    /** A picked or captured file goes up to the conversation: images as photos, anything else as a file. */
    override fun onMediaSelected(uri: Uri) {
        val replyArea = binding?.replyArea ?: return
        val conversationId = requireArguments().getString(CONVERSATION_ID) ?: return
        val upload = if (uri.queryMimeType(requireContext().contentResolver).isImageMime()) {
            replyArea.uploadImage(uri, conversationId)
        } else {
            replyArea.uploadFile(uri, conversationId)
        }
        upload?.let { disposables.add(it.subscribe({}, { e -> logging.Logger.log.e(e, "Attachment upload") })) }
    }

    /** Reply (quoting it), edit, like, forward and delete, as far as the message allows each. */
    private fun showMessageOptions(event: LongClickUiEvent, binding: ConversationScreenBinding) {
        val item = event.conversationItem
        val flags = event.holdActions
        val labels = mutableListOf<Int>()
        val actions = mutableListOf<() -> Unit>()
        fun offer(label: Int, action: () -> Unit) {
            labels += label
            actions += action
        }
        if (flags.canReply || flags.quote) offer(R.string.message_option_reply) { binding.replyArea.showQuote(item) }
        // A simple message's delegate tells its edit right as canFold and its like as canReact.
        if (flags.canEdit || flags.canFold) offer(R.string.message_option_edit) { binding.replyArea.showReplyItem(item) }
        if (flags.like || flags.canReact) {
            offer(if (item.like == true) R.string.message_option_unlike else R.string.message_option_like) {
                messagePresenter.likeMessage(item.id, item.like != true)
            }
        }
        if (flags.canForward || item.canBeForwardedOrReplied(gson)) {
            offer(R.string.message_option_forward) {
                rxEventBus.post(app.action.ForwardMessageAction(item.id, item.conversationSubject ?: ""))
            }
        }
        if (flags.canDelete) offer(R.string.message_option_delete) { messagePresenter.deleteMessage(item.id) }
        if (labels.isEmpty()) return
        AlertDialog.Builder(requireContext())
            .setItems(labels.map { getString(it) }.toTypedArray()) { _, which -> actions[which]() }
            .show()
    }

    override fun onDestroyView() {
        disposables.clear()
        messagePresenter.detachView()
        mediaPicker.detachView()
        // Keeps what was typed as the conversation's draft.
        binding?.replyArea?.submitReply()
        conversationAdapter.detachFragment()
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val CONVERSATION_ID = "conversationId"

        fun newInstance(conversationId: String) = ConversationFragment().apply {
            arguments = Bundle().apply { putString(CONVERSATION_ID, conversationId) }
        }
    }
}
