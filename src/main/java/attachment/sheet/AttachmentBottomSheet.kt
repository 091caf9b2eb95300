/*
 * Shows a bottom sheet of actions for an attachment and reports the tapped action as an
 * AttachmentBottomSheetClick on a relay the caller supplies. Callers should create it through
 * newInstance, which calls configure before the sheet is shown. configure stores the relay and the
 * visibility flags. onViewCreated then reads those flags to decide which option rows to build.
 * Each row pushes one event to the relay and then dismisses the sheet. The relay and flags live
 * only in fields and are not put in the fragment arguments.
 */
package attachment.sheet

import com.jakewharton.rxrelay2.PublishRelay
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.AvatarBottomSheet
import com.welleno.android.core.ui.GenericListItemView
import io.reactivex.disposables.CompositeDisposable
import resources.R

class AttachmentBottomSheet : AvatarBottomSheet() {

    private var disposables = CompositeDisposable()
    /**
     * Nullable because the sheet can exist without configure having run, for example when the
     * framework recreates it through the no-argument constructor. In that case the flags below
     * also fall back to true.
     */
    private var clickRelay: PublishRelay<AttachmentBottomSheetClick>? = null

    private var showConversationOption = true
    private var showReplyOption = true
    private var showDeleteOption = true
    private var showShareOption = true

    /**
     * Must run before the view is created, because onViewCreated reads these flags only once. A
     * PublishRelay does not buffer events, so the caller must already be subscribed when a row is
     * tapped.
     */
    fun configure(
        galleryBottomSheetClickRelay: PublishRelay<AttachmentBottomSheetClick>,
        showConversationOption: Boolean,
        showReplyOption: Boolean,
        showDeleteOption: Boolean,
        showShareOption: Boolean
    ) {
        clickRelay = galleryBottomSheetClickRelay
        this.showConversationOption = showConversationOption
        this.showReplyOption = showReplyOption
        this.showDeleteOption = showDeleteOption
        this.showShareOption = showShareOption
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // A null relay means configure never ran on this instance, such as after recreation. Every
        // row would then do nothing but close, so the sheet is dismissed right away.
        if (clickRelay == null) {
            // Sanity check against missing relay
            dismiss()
        }

        return view
    }

    override fun onDestroyView() {
        // Nothing in the shown code adds to this container; clear disposes whatever it holds and
        // leaves it usable.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setSubtitle(getString(R.string.attachment_options_subtitle))
        setTitle(getString(R.string.attachment_options_title))

        // Mark is always added. Pin is gated on showReplyOption, so Pin appears only when Reply
        // does. Reply and Forward are mutually exclusive, so exactly one of the two is built.
        // Example: newInstance(relay, showReplyOption = false) yields Mark, Forward, Conversation,
        // Delete and Share.
        addMarkOption(view)
        if (showReplyOption) {
            addPinOption(view)
        }

        if (showReplyOption) {
            addReplyOption(view)
        } else {
            addForwardOption(view)
        }

        if (showConversationOption) {
            addConversationOption(view)
        }

        if (showDeleteOption) {
            addDeleteOption(view)
        }

        if (showShareOption) {
            addShareOption(view)
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun addMarkOption(view: View) {
        val option = GenericListItemView(view.context).apply {
            id = R.id.mark_option
            setTitle(R.string.mark_option, R.color.option_text)
            setIcon(R.drawable.flag_outline)
            // Each row emits its event before dismissing, so a subscriber sees the click even
            // though the sheet closes. If the relay is null, the row only closes the sheet.
            setOnClickListener {
                clickRelay?.accept(AttachmentBottomSheetClick.MarkOption.Mark)
                dismiss()
            }
        }
        addOption(option)
    }

    private fun addPinOption(view: View) {
        val option = GenericListItemView(view.context).apply {
            setTitle(R.string.pin_option, R.color.option_text)
            setIcon(R.drawable.pin_outline)
            setOnClickListener {
                clickRelay?.accept(AttachmentBottomSheetClick.MarkOption.Pin)
                dismiss()
            }
        }
        addOption(option)
    }

    private fun addReplyOption(view: View) {
        val option = GenericListItemView(view.context).apply {
            setTitle(R.string.reply_option, R.color.option_text)
            setIcon(R.drawable.chat_outline)
            setOnClickListener {
                clickRelay?.accept(AttachmentBottomSheetClick.ReplyOption)
                dismiss()
            }
        }
        addOption(option)
    }

    private fun addForwardOption(view: View) {
        val option = GenericListItemView(view.context).apply {
            setTitle(R.string.forward_option, R.color.option_text)
            setIcon(R.drawable.share_outline)
            setOnClickListener {
                clickRelay?.accept(AttachmentBottomSheetClick.ForwardOption)
                dismiss()
            }
        }
        addOption(option)
    }

    private fun addConversationOption(view: View) {
        val option = GenericListItemView(view.context).apply {
            id = R.id.conversation_option
            setTitle(R.string.conversation_option, R.color.option_text)
            setIcon(R.drawable.forums)
            setOnClickListener {
                clickRelay?.accept(AttachmentBottomSheetClick.ConversationOption)
                dismiss()
            }
        }

        addOption(option)
    }

    private fun addDeleteOption(view: View) {
        val option = GenericListItemView(view.context).apply {
            setTitle(R.string.delete_option, R.color.option_text)
            setIcon(R.drawable.delete)
            setOnClickListener {
                clickRelay?.accept(AttachmentBottomSheetClick.DeleteOption)
                dismiss()
            }
        }

        addOption(option)
    }

    private fun addShareOption(view: View) {
        val option = GenericListItemView(view.context).apply {
            setTitle(R.string.share_option, R.color.option_text)
            // Unlike the other rows, this icon is drawn branded with its own tint drawable.
            setIcon(R.drawable.external, branded = true, tint = R.drawable.external_tint)
            setOnClickListener {
                clickRelay?.accept(AttachmentBottomSheetClick.ShareOption)
                dismiss()
            }
        }

        addOption(option)
    }

    companion object {
        /**
         * JvmField exposes TAG to Java callers as a plain static field instead of through a
         * companion getter.
         */
        @JvmField
        val TAG: String = AttachmentBottomSheet::class.java.name

        /**
         * All flags default to true, so omitting them shows Mark, Pin, Reply, Conversation, Delete
         * and Share.
         */
        fun newInstance(
            attachmentBottomSheetClick: PublishRelay<AttachmentBottomSheetClick>,
            showConversationOption: Boolean = true,
            showReplyOption: Boolean = true,
            showDeleteOption: Boolean = true,
            showShareOption: Boolean = true
        ) = AttachmentBottomSheet().apply {
            configure(attachmentBottomSheetClick, showConversationOption, showReplyOption, showDeleteOption, showShareOption)
        }
    }
}
