/*
 * Collects a channel name and description, creates the channel through CreateChannelPresenter, and
 * optionally uploads a picked image for it. onViewCreated attaches the presenter and requests the
 * group's data, and the submit button stays disabled until the name is non-empty. After
 * onConversationCreated, the screen either finishes at once or waits for an upload callback.
 * Success and upload failure both end in finishWithResult, which pops two back-stack entries and
 * then posts a ConversationAction for the new channel. A creation error only shows a snackbar, so
 * the user stays on the page and can submit again.
 */
package app.createchannel

import com.jakewharton.rxbinding3.widget.textChanges
import actions.ConversationAction
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.FormScreenBinding
import app.conversation.Conversation
import app.image.loader.ImageRequestBuilder
import app.ui.base.BindingFragment
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.groups.GroupItem
import channels.ChannelLoadRequest
import extensions.applyImeInsets
import extensions.applyStatusBarsInsets
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger

class CreateChannelNamingFragment : BaseFragment(), CreateChannelView, BindingFragment<FormScreenBinding> {

    @Inject
    lateinit var createChannelPresenter: CreateChannelPresenter

    /**
     * Set only through newInstance; when it is unset, onViewCreated pops this page and returns.
     */
    private lateinit var groupId: String

    /**
     * Once set by onUploadResult, this makes onConversationCreated upload the image and stops
     * onGroupLoaded from replacing the preview.
     */
    private var imageUri: Uri? = null

    /**
     * Written in onConversationCreated; while it is null, finishWithResult pops the pages but
     * posts no ConversationAction.
     */
    private var conversationId: String? = null

    private val tag = "CreateChannelNamingFragment"

    companion object {
        private val className : String = CreateChannelNamingFragment::class.java.name

        fun getTag() = className

        fun newInstance(groupId: String ) = CreateChannelNamingFragment().also {
            setGroupId(it, groupId)
        }

        private fun setGroupId(fragment: CreateChannelNamingFragment, groupId: String) {
            // The companion can call the instance's private setGroupId, which keeps the field
            // writable only from this class.
            fragment.setGroupId(groupId)
        }
    }

    override fun onConversationCreated(conversation: Conversation) {
        this.conversationId = conversation.id

        // Reset selections for the members view
        createChannelPresenter.resetSelection()

        // With no image the screen finishes now; otherwise finishing waits for onSuccess or
        // onUploadError after the upload.
        if (imageUri == null) {
            finishWithResult()
        } else {
            photoPresenter.uploadChannelImage(imageUri, conversation.id)
        }
    }

    override fun onUploadStarted() {
        // Both stay disabled while the upload runs, so no other image can be picked and the
        // channel cannot be submitted again.
        binding.image.isEnabled = false
        binding.fab.isEnabled = false
    }

    override fun onUploadProgress(progress: Int) {
        // The bar becomes visible on the first progress report and switches from indeterminate to
        // showing the reported value.
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBar.progress = progress
        binding.progressBar.isIndeterminate = false
    }

    override fun onUploadError(error: Throwable) {
        Logger.e(error, "Error with uploading image")
        Snackbar.make(
            binding.coordinator,
            "Error uploading channel image, please try again",
            Snackbar.LENGTH_LONG
        ).show()

        // A failed upload still leaves the screen and opens the conversation if one was created,
        // just without the image.
        finishWithResult()
    }

    override fun onUploadResult(file: Uri?) {
        // The stored uri is the one the later upload in onConversationCreated sends.
        imageUri = file
        binding.image
            .imageRequest()
            .setOutline(ImageRequestBuilder.Outline.CornerOutline(4f))
            .loadUri(file)
    }

    override fun onImageCropped() {
        Logger.d("Image cropped")
    }

    override fun onSuccess() {
        finishWithResult()
    }

    fun openImagePicker() {
        showPhotoPicker()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return attachBinding(FormScreenBinding.inflate(inflater, container, false)).root
    }

    override fun onDestroy() {
        // The presenter is unbound before the text subscription is cleared, and its unbindView
        // also disposes any creation request still in flight.
        createChannelPresenter.unbindView()
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Nothing is reset, so the typed name and description remain and the submit button keeps its
     * state for a retry.
     */
    override fun onError(error: Throwable) {
        Logger.e(error, "Error creating channel")

        Snackbar.make(
            binding.coordinator,
            "Error creating channel, please try again",
            Snackbar.LENGTH_LONG
        ).show()
    }

    fun navigateBack() {
        // Pops this page only, unlike finishWithResult, which pops two.
        popFragments(1)
    }

    fun submitCreateChannel() {
        // The emailInput text is passed as the channel description.
        createChannelPresenter.createConversation(
            binding.nameInput.editableText,
            binding.emailInput.editableText
        )
    }

    /**
     * Two back-stack entries are popped, this page and the one below it, and then the new
     * conversation is opened, when one was created, so that the pops leave it open.
     */
    private fun finishWithResult() {
        popFragments(2)

        conversationId?.let {
            rxEventBus.post(
                ConversationAction.createForConversation(
                    it
                )
            )
        }
    }

    private fun popFragments(count: Int) {
        // The keyboard is hidden before popping so it does not stay open over the page that is
        // shown next.
        hideKeyboard()
        repeat(count) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The check comes after super.onViewCreated, and navigateBack pops this single page.
        if (!::groupId.isInitialized) {
            navigateBack()
            return
        }

        initToolbar()
        setToolbarElevated(false)
        // Kept disabled until observeNameInput sees a non-empty name.
        binding.fab.isEnabled = false
        // Attaching first matters because createConversation does nothing while no view is
        // attached.
        createChannelPresenter.attachView(this)
        // A single ChannelLoadRequest for this group is sent as the event stream.
        createChannelPresenter.bindEvents(Flowable.just(ChannelLoadRequest(groupId)))

        binding.nameInput.requestFocus()
        observeNameInput()

        binding.fab.setOnClickListener {
            submitCreateChannel()
        }

        binding.button.setOnClickListener {
            navigateBack()
        }

        binding.image.setOnClickListener {
            openImagePicker()
        }
    }

    /**
     * Holds only the name-input subscription; it is cleared in observeNameInput and onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onGroupLoaded(item: GroupItem) {
        // A user-picked image takes priority; otherwise the group's profile photo is used as the
        // preview.
        if (imageUri == null) {
            binding.image.imageRequest()
                .setOutline(ImageRequestBuilder.Outline.CornerOutline(4f))
                .load(item.profilePhotoId, null)
        }
    }

    private fun setGroupId(groupId: String) {
        this.groupId = groupId
    }

    private fun observeNameInput() {
        // Clearing first means a repeated call leaves only one subscription on the name input.
        disposables.clear()

        // For example, an empty name disables the button and typing "a" enables it.
        disposables.add(
            binding.nameInput.textChanges()
                .subscribe { binding.fab.isEnabled = it.length > 0 }
        )
    }

    override val tagName: String
        get() = tag

    override fun ensureAppBarVisible() {
        // The app bar gets IME insets and the FAB gets status-bar insets.
        binding.appBar.applyImeInsets()
        binding.fab.applyStatusBarsInsets()
    }
}
