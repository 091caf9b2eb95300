/*
 * Receives share intents from other apps and routes them to a recipient picker. handleIntent sorts
 * each intent into text, one file or several images, and each case ends as an event on rxEventBus.
 * subscribeToEvents turns those events, after a debounce and on the main thread, into a
 * ShareMessageFragment pushed on the back stack, each built with onResult. When the fragment
 * reports completion, or sharePresenter reports an error, openConversation opens the messages tab
 * and finishes this activity. While isImageUploadsOnlyInChat is on, non-image files are refused
 * with a toast, and the activity finishes when no image is left to share.
 */
package com.welleno.android.ui.share

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import com.welleno.android.core.data.DataAccessor
import com.welleno.android.core.data.model.entity.message.Message
import com.welleno.android.ui.loader.LoaderActivity
import com.welleno.android.ui.loader.SessionPollingPresenter
import com.welleno.android.ui.loader.SessionPollingView
import com.welleno.android.ui.main.MessageView
import com.welleno.android.ui.main.SharedTextPresenter
import app.ui.binding4.SingleFrameBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import app.navigation3.MainNavigationContract
import app.di.ResourceIds
import res.StringIds
import mimetype.isImageMime
import app.util.isVideoMime
import app.util.queryMimeType

class ShareMessageActivity : ShareMessageActivityBase(), MessageView, SessionPollingView, DataAccessor {

    @Inject
    lateinit var sharePresenter: SharedTextPresenter

    @Inject
    lateinit var loaderPresenter: SessionPollingPresenter

    /** Called when sharing completes, with the chat id if there was a single recipient. */
    private val onResult = { chatId: String? ->
        openConversation(chatId)
    }

    private lateinit var binding: SingleFrameBinding

    /**
     * Holds the three event-bus subscriptions made in subscribeToEvents; onDestroy clears them so
     * no fragment is pushed after the activity is gone.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read once, on first use, from isImageUploadsOnlyInChat. While true, only image MIME types may be
     * shared from here. Later changes are not seen by this activity.
     */
    private val featureEnabled by lazy {
        dataManager.isImageUploadsOnlyInChat
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SingleFrameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Subscribing and attaching the presenters come before handleIntent, because handleIntent
        // may post bus events or call sharePresenter.shareText straight away.
        subscribeToEvents()

        sharePresenter.attachView(this)
        loaderPresenter.attachView(this)

        handleIntent(intent)
    }

    override fun onDestroy() {
        disposables.clear()
        sharePresenter.onDestroy()
        super.onDestroy()
    }

    override fun onError(e: Throwable) {
        Logger.error(e, "Error sharing message")
        // A null id opens the messages tab without a specific conversation, and the activity
        // finishes.
        openConversation(null)
    }

    override fun showMessage(message: Message) {
        // Goes through the bus instead of pushing the fragment directly, so it gets the same
        // debounce and main-thread hop as the other share paths and ends in showMessageFragment.
        rxEventBus.post(MessageSelectedEvent(message.id))
    }

    override fun onResume() {
        // Runs on every resume, not only at creation.
        loaderPresenter.checkSession()
        super.onResume()
    }

    override fun showSessionExpired() {
        // Opens the loader with no transition animation; this activity is not finished here.
        startActivity(LoaderActivity.getNextIntent(this))
        overridePendingTransition(0, 0)
    }

    private fun subscribeToEvents() {
        // Each subscription debounces its event type, so only the last event of a burst within
        // DELAY_MILLIS reaches the subscriber and the fragment is pushed once; observeOn moves the
        // fragment transaction onto the main thread.
        disposables.add(
            rxEventBus.observe(MessageSelectedEvent::class.java)
                .debounce(DELAY_MILLIS, DELAY_UNIT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showMessageFragment(it)
                }
        )

        disposables.add(
            rxEventBus.observe(SingleUriEvent::class.java)
                .debounce(DELAY_MILLIS, DELAY_UNIT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showSingleUriFragment(it)
                }
        )

        disposables.add(
            rxEventBus.observe(MultipleUrisEvent::class.java)
                .debounce(DELAY_MILLIS, DELAY_UNIT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showMultiplePhotos(it)
                }
        )
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            // Without an intent there is nothing to share, so the main screen is started with no
            // navigation args; this activity stays open.
            startActivity(contracts.getActivityKey().createIntent(this, null))
            return
        } else if (intent.getBooleanExtra("handled", false)) return

        setIntent(intent)

        val action = intent.action
        val type: String? = intent.type

        if (Intent.ACTION_SEND == action) {
            // EXTRA_STREAM may be absent; a null uri sends plain text to the text path and any
            // other type to handleSharedUri with null.
            val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)

            when {
                // Plain text without an attachment is shared as text
                "text/plain" == type && uri == null -> handleTextIntent(intent)
                // Otherwise share the attached file
                else -> handleSharedUri(uri)
            }
        } else if (Intent.ACTION_SEND_MULTIPLE == action && type != null) {
            Logger.debug("Sending multiple")
            // Only the intent's overall type is checked here, and a non-image type shares nothing;
            // each file's own type is checked later in handleMultipleUris.
            if (type.isImageMime()) {
                intent.getParcelableArrayListExtra<Parcelable>(Intent.EXTRA_STREAM)?.let {
                    @Suppress("UNCHECKED_CAST")
                    val uris = it as ArrayList<Uri>
                    handleMultipleUris(uris)
                }
            }
        }

        // Marks the intent so a later handleIntent call on the same intent object returns early at
        // the "handled" check instead of sharing again.
        intent.putExtra("handled", true)
        setIntent(intent)
    }

    private fun handleSharedUri(uri: Uri?) {
        // mimeType is null whenever uri is null.
        val mimeType = uri?.queryMimeType(contentResolver)

        if (featureEnabled && !mimeType.isImageMime()) {
            // Only images can be shared here
            showToast(getShareErrorRes((mimeType.isVideoMime())))
            finish()
            return
        }

        uri?.let { rxEventBus.post(SingleUriEvent(it)) }
    }

    private fun showToast(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()
    }

    private fun handleTextIntent(intent: Intent) {
        val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
        // A missing EXTRA_TEXT does nothing; otherwise the presenter takes over.
        sharedText?.let { sharePresenter.shareText(it) }
    }

    private fun openConversation(conversationId: String?) {
        // ids holds the single chat id, or is null when none was passed.
        val intent = contracts.getActivityKey().createIntent(
            this,
            MainNavigationContract.NavigationArgs(
                currentTabPosition = ResourceIds.messagesTab,
                ids = conversationId?.let { arrayOf(it) },
                shouldLaunchConversation = true
            )
        )

        // CLEAR_TOP brings an existing instance of the target activity forward and removes
        // activities above it in the task; this activity then finishes.
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private fun showMessageFragment(event: MessageSelectedEvent) {
        val fragment = ShareMessageFragment.newInstanceWithMessage(event.messageId, onResult)
        pushFragmentToBackStack(fragment, ShareMessageFragment.getFragmentName())
    }

    private fun showSingleUriFragment(event: SingleUriEvent) {
        val fragment = ShareMessageFragment.newInstanceWithPhoto(event.uri, onResult)
        pushFragmentToBackStack(fragment, ShareMessageFragment.getFragmentName())
    }

    private fun showMultiplePhotos(event: MultipleUrisEvent) {
        val fragment = ShareMessageFragment.newInstanceWithPhotos(event.uris, onResult)
        pushFragmentToBackStack(fragment, ShareMessageFragment.getFragmentName())
    }

    private fun handleMultipleUris(uris: List<Uri>) {
        // Without the restriction every uri is forwarded unchecked.
        if (!featureEnabled) {
            rxEventBus.post(MultipleUrisEvent(uris))
            return
        }

        var showError = false

        // Keeps images only; showError records whether any dropped file was neither image nor
        // video. Example: image, video, pdf keeps one uri with showError true; image, video keeps
        // one uri with showError false.
        val filteredUris = uris.mapNotNull { uri ->
            val mimeType = uri.queryMimeType(contentResolver)
            if (mimeType.isImageMime()) {
                uri
            } else {
                if (!mimeType.isVideoMime()) {
                    showError = true
                }
                null // Skip non-matching URIs
            }
        }

        if (filteredUris.size != uris.size) {
            // Continuing the example: showError true gives isVideo false and the generic file
            // message; showError false means every dropped file was a video, so the video message
            // is shown.
            showToast(getShareErrorRes(!showError))
        }

        // Remaining images are still shared after the toast; if none remain, the activity
        // finishes.
        if (filteredUris.isNotEmpty()) {
            rxEventBus.post(MultipleUrisEvent(filteredUris))
        } else {
            finish()
        }
    }

    companion object

    private fun getShareErrorRes(isVideo: Boolean) = if (isVideo) {
        StringIds.shareVideoNotSupported
    } else {
        StringIds.shareFileNotSupported
    }

    override fun onBackPressed() {
        // With one fragment left the activity finishes, and super.onBackPressed still runs
        // afterwards.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        }

        super.onBackPressed()
    }
}

/** Posted on the event bus to share an existing message. */
class MessageSelectedEvent(val messageId: String)

/** Posted on the event bus to share one file. */
class SingleUriEvent(val uri: Uri)

/** Posted on the event bus to share several images. */
class MultipleUrisEvent(val uris: List<Uri>)
