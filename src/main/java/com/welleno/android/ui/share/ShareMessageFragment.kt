/*
 * Shows a multi-select recipient picker for one share request and sends it when the right button
 * is tapped. Each factory method sets one payload (a single uri, a list of uris or a message id)
 * and the completion handler as plain fields, not as arguments, and an instance with no payload
 * pops itself in onCreateView. submitShare passes the selected ids to ShareMessagePresenter, which
 * answers through showShareTargets on success or through showLoading and showEmptyState on errors.
 * Success clears the picker and calls the handler with a chat id only when exactly one recipient
 * was chosen.
 */
package com.welleno.android.ui.share

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import app.diff.PresenterConfig
import extensions.visible
import javax.inject.Inject
import app.picker.recipients.AbstractPickerFragment
import app.hilt.activity.ChatRecipientPresenter
import app.di.ColorRes
import com.welleno.android.core.data.DataAccessor
import res.StringIds

class ShareMessageFragment : ShareFragmentBase(), ShareMessageView {

    private var photoUri: Uri? = null

    private var photoUris: List<Uri>? = null

    private var messageId: String? = null

    @Inject
    lateinit var shareMessagePresenter: ShareMessagePresenter

    @Inject
    lateinit var searchPresenter: ChatRecipientPresenter

    /**
     * Set by the factories together with the payload; while null, completeWith clears the picker
     * but notifies nobody.
     */
    private var completionHandler: ((String?) -> Unit)? = null

    private fun completeWith(chatId: String?) {
        // The selection is cleared before the handler runs, because the activity's handler
        // navigates away and finishes.
        pickerListState.clearItems()
        completionHandler?.invoke(chatId)
    }

    private fun showSendSuccess() {
        // Hides the progress indicator, re-enables the send button and shows the shareFailed
        // snackbar; both presenter error callbacks end here.
        binding.shareProgress.visible = false
        binding.searchBar.rightButton.isEnabled = true
        Snackbar.make(binding.coordinator, StringIds.shareFailed, Snackbar.LENGTH_SHORT).show()
    }

    private fun setPhotoUri(uri: Uri, handler: (String?) -> Unit) {
        photoUri = uri
        completionHandler = handler
    }

    private fun setMessageId(messageId: String, handler: (String?) -> Unit) {
        this.messageId = messageId
        completionHandler = handler
    }

    private fun setPhotoUris(photoUris: List<Uri>, handler: (String?) -> Unit) {
        this.photoUris = photoUris
        completionHandler = handler
    }

    private fun submitShare() {
        // The send button stays disabled until an error path re-enables it, so the same share
        // cannot be submitted twice while uploads run.
        binding.shareProgress.visible = true
        binding.searchBar.rightButton.isEnabled = false

        val messageIdLocal = messageId
        val singleUri = photoUri
        val uris = photoUris

        // Checked in this order: single uri, then uri list, then message id. The factories set
        // only one, and a single uri is wrapped in a one-item list so both attachment cases use
        // the same presenter call.
        if (singleUri != null) {
            val photoUris = listOf(singleUri)

            // The ids of pickerListState.items become the recipient list.
            val selected = pickerListState.items.map { it.id }

            shareMessagePresenter.shareAttachments(photoUris, selected, contentResolver = requireContext().contentResolver)
        } else if (uris != null) {
            val selected = pickerListState.items.map { it.id }
            shareMessagePresenter.shareAttachments(uris, selected, contentResolver = requireContext().contentResolver)
        } else if (messageIdLocal != null) {
            val selected = pickerListState.items.map { it.id }
            shareMessagePresenter.shareExistingMessage(selected, messageIdLocal)
        }
    }

    override fun showLoading() {
        showSendSuccess()
    }
    private var userId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requires the host activity to implement DataAccessor; any other host fails this cast.
        userId = (requireActivity() as DataAccessor).dataManager.organisationId

        val view = super.onCreateView(inflater, container, savedInstanceState)

        // True when the fragment was created without a factory, since the payload lives only in
        // fields.
        if (photoUri == null && photoUris == null && messageId == null) {
            parentFragmentManager.popBackStack()
        }

        return view
    }

    override fun onDestroyView() {
        // Clears the presenter's subscriptions, cancelling uploads or shares still running when
        // the view goes away.
        shareMessagePresenter.onDestroy()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        brandingService.tintBackground(binding.shareProgress, ContextCompat.getColor(requireContext(), ColorRes.shareProgressTint))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Until this call, the presenter's share methods return early, because each starts with an
        // isViewAttached check.
        shareMessagePresenter.attachView(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override val loggingTag = "ShareMessageFragment"

    /**
     * Builds the picker over searchPresenter with multi-select, so several recipients can be
     * chosen; the right button triggers submitShare.
     */
    override fun getBuilder() = AbstractPickerFragment.Companion
        .Builder(
            PresenterConfig(
                presenter = searchPresenter
            )
        )
        .withTitle(StringIds.shareMessageTitle)
        .withMultiSelect()
        .withRightButton(StringIds.shareMessageSend) { submitShare() }

    override fun showEmptyState() {
        showSendSuccess()
    }

    override fun showShareTargets(targetIds: List<String>) {
        // Example: [a] gives a, [a, b] gives null, and an empty list gives null.
        val chatId = if (targetIds.size == 1) targetIds.first() else null
        completeWith(chatId)
    }

    companion object {
        private val TAG = ShareMessageFragment::class.java.name

        /**
         * The class name serves as the back stack name the activity passes to
         * pushFragmentToBackStack.
         */
        fun getFragmentName(): String = TAG

        fun newInstanceWithPhoto(photoUri: Uri, completionHandler: (String?) -> Unit): ShareMessageFragment {
            val fragment = ShareMessageFragment()
            fragment.setPhotoUri(photoUri, completionHandler)
            return fragment
        }

        fun newInstanceWithMessage(
            messageId: String,
            completionHandler: (String?) -> Unit
        ): ShareMessageFragment {
            val fragment = ShareMessageFragment()
            fragment.setMessageId(messageId, completionHandler)
            return fragment
        }

        fun newInstanceWithPhotos(
            photoUris: List<Uri>,
            completionHandler: (String?) -> Unit
        ): ShareMessageFragment {
            val fragment = ShareMessageFragment()
            fragment.setPhotoUris(photoUris, completionHandler)
            return fragment
        }
    }
}
