/*
 * Runs the post composer screen. It binds a text editor, recipient chips, six poll option rows,
 * media and document attachments and a preview card to an AlteFenPresenter, which holds the post
 * item being built. The starting AlteFenAction is set through the companion factory or restored
 * from saved state in onViewCreated. That action decides which picker, camera, sheet or pre-filled
 * content appears first, and whether the story layout is used. User input leaves through text
 * watchers, click streams and relays as presenter update calls. The presenter answers through the
 * view callbacks, chiefly showPostItem, which rebuilds the card, buttons and banner from the item.
 * Subscriptions are collected in several CompositeDisposables and released in onDestroyView.
 * Closing clears the shared recipient, alias and presenter state before popping the back stack.
 */
package com.welleno.android.ui.feed.altefen

import com.jakewharton.rxrelay2.PublishRelay
import alias.picker.ChooseAliasAction as ChooseAliasEvent
import alias.picker.ChooseAliasState
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import assist.editor.AssistEditorFragment as BlinkAssistFragment
import app.ui.base.BindingFragment
import cardkit.CardKitConfig
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.remote.feed.CardKit
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.PostSettings
import com.welleno.android.core.data.model.ui.feed.PostType
import com.welleno.android.core.data.model.ui.feed.PostTypeDrawableMapper
import com.welleno.android.core.data.model.ui.feed.AlteFenAction
import com.welleno.android.core.data.model.ui.feed.AlteFenMediaAttachment
import com.welleno.android.core.data.model.ui.feed.AlteFenParcelableState
import com.welleno.android.core.data.model.ui.feed.AlteFenPollEntry
import com.welleno.android.core.data.model.ui.feed.AlteFenPostItem
import com.welleno.android.core.data.model.ui.feed.AlteFenVideoPreview
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.image.ImageOptions
import com.welleno.android.ui.conversation.reply.mention.serializeMentions
import com.welleno.android.ui.conversation.reply.mention.configureMentions
import com.welleno.android.ui.feed.altefen.chips.PickerChip
import com.welleno.android.ui.feed.altefen.editor.panel.PanelAction as EditorAction
import com.welleno.android.ui.feed.altefen.preview.FeedCardPreviewPresenter
import com.welleno.android.ui.feed.altefen.preview.FeedCardPreviewEvent as FeedEventPreviewRequest
import com.welleno.android.ui.feed.altefen.preview.FeedEventPreviewView
import com.welleno.android.ui.feed.altefen.settings.feature.FeaturePostFragment
import com.welleno.android.ui.widget.cardkit.CardKitView
import app.ui.binding4.CardEditBinding
import app.ui.binding4.AltefenBinding
import app.bottomsheet.ReportEvent as NavigateEvent
import altefen.AlteFenRefresh as ShareBoxRefreshEvent
import feed.model.FeedEventRequest
import app.mentions.RecipientMentionProvider
import app.upload.ImageSource2 as ImageCache
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import keyboard.setShowKeyboardOnFocus
import keyboardevents.KeyboardHiddenEvent
import lightbox.LightboxEvent
import logging.Logger
import mediaactions.MediaAction
import mediapicker.MediaPickerDelegate
import mediapicker.MediaPickerMode
import app.composer.MentionUiEvent as MentionQuery
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.registration.model.Organisation
import app.registration.model.Permission
import picker.PickSource
import postevents.PostCreatedEvent
import app.feed.postsettings.PostSettingsAction as OpenPostSettingsEvent
import app.feed.postsettings.SchedulePostFragment
import app.feed.posttype.PostTypeBottomSheet
import recipientpicker.OpenRecipientPickerEvent
import app.feed.picker.FeedListState
import app.di.ColorRes
import app.di.DimenRes
import app.di.DrawableRes
import resources.Ids as IdRes
import resources.PluralRes as PluralsRes
import resources.StringRes
import app.di.StyleRes
import app.feed.cards.DisposableHolder as DisposableHost
import rxbinding.widget.textChanges as textChangeEvents
import com.jakewharton.rxbinding3.view.clicks
import shareboxevents.AlteFenClosedEvent
import app.util.DateFormats
import app.util.extractUrls
import util.getColorCompat
import app.util.isLandscape
import util.isSmallScreen
import util.toComparableText
import app.util.initials as toInitials
import viewext.applyImeInsets
import extensions.setMargins as applyMargins
import extensions.setPaddings as applyPaddings
import extensions.applySystemBarsInsets as applySystemBarInsets
import viewext.cardElevation
import viewext.pollImagePadding
import extensions.setEnabledState as setEnabledWithAlpha
import extensions.setTextColorRes
import extensions.setImageResourceTinted as setTintedImage
import extensions.setVisibleOrGone
import viewext.spacingLarge
import viewext.spacingMedium
import viewext.tintedDrawable
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver

/**
 * Serves as the view for several collaborators at once. It is AlteFenView for the composer
 * presenter, FeedEventPreviewView for the preview presenter and AttachmentView2 for media results.
 * As QueryTokenReceiver it takes mention tokens typed in the edit field.
 */
class AlteFenFragment : AlteFenFragmentBase(), AlteFenView, QueryTokenReceiver, FeedEventPreviewView,
    AttachmentView2, BindingFragment<AltefenBinding> {

    /**
     * Built in onViewCreated from the saved state bundle and the story flag, so nothing may use it
     * before then. onSaveInstanceState checks isInitialized before asking it to save.
     */
    override lateinit var mediaPickerDelegate: MediaPickerDelegate

    /**
     * Recipient list shared outside this screen. observeChips writes every chip change into it,
     * and showPickerItems reads it back on calls after the first. dismissAlteFen clears it.
     */
    @Inject
    lateinit var feedRecipientState: FeedListState

    /**
     * Holds the chosen alias. When it has one, showAlias uses it in place of the alias the
     * presenter passes in, and dismissAlteFen clears it.
     */
    @Inject
    lateinit var chooseAliasState: ChooseAliasState

    /**
     * Owns the post item. Nearly every read here goes through currentItem(), and changes go
     * through its set, update, add and remove calls. Results come back through the AlteFenView
     * callbacks.
     */
    @Inject
    lateinit var alteFenPresenter: AlteFenPresenter

    @Inject
    lateinit var groupMentionPresenter: RecipientMentionProvider

    /**
     * Receives a single-request stream from updatePreview each time a preview is asked for. It
     * answers through showItems, or through showError2 on failure.
     */
    @Inject
    lateinit var feedEventPreviewPresenter: FeedCardPreviewPresenter

    @Inject
    override lateinit var imageCache: ImageCache

    override val screenName: String = "AlteFenFragment"

    override val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Subscription to refresh events made in bindBlinkAssist. It is disposed and replaced on each
     * bind, so only one is live, and disposed again in onDestroyView.
     */
    private var disposable: Disposable? = null

    /**
     * The pending KeyboardHiddenEvent post from scheduleDelayedEvent. Disposing it before
     * scheduling again keeps only the latest request alive.
     */
    private var delayedEventDisposable: Disposable? = null

    override val rxHost: DisposableHost = this

    /**
     * Created once by ensureCardKitView and reused by every showPostItem call. Each call detaches
     * it from its old parent and adds it to cardView again.
     */
    private lateinit var cardKitView: CardKitView

    /**
     * Set either by setAlteFenAction or from the saved parcel in onViewCreated. It is read
     * throughout view setup, so one of the two must have set it before onViewCreated reads
     * isPostStory.
     */
    private lateinit var alteFenAction: AlteFenAction

    /**
     * Holds click, text and relay subscriptions made during view setup; onDestroyView clears it,
     * so a recreated view starts with none.
     */
    private val subscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * Holds the delayed large-panel show from focusShareText, so clearing it in onDestroyView
     * drops a show still waiting.
     */
    private val editorSubscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * Handed to every CardKitConfig built in showPostItem for the card's own subscriptions.
     */
    private val shareSubscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * Guards applyInitialAction, so the starting action runs once per fragment state. It is saved
     * and restored, so recreation does not reopen the camera or sheet.
     */
    private var hasSetInitialState: Boolean = false

    override var pendingDisposable: Disposable? = null

    override var requestedCount: Int = 0

    /**
     * Index of the poll option waiting for an image, set when that option's photo menu opens.
     * onImageAttached sends the next image to that option and clears it. It is kept across
     * recreation under REQUESTING_OPTION.
     */
    private var requestingOption: Int? = null

    /**
     * Clicks raised inside the preview card. onViewCreated maps each one to a presenter removal or
     * to a lightbox event.
     */
    private val cardClickRelay: PublishRelay<CardClickAction> = PublishRelay.create()

    /**
     * Carries the first URL found in the text after each change; the presenter reads it through
     * subscribePreviews.
     */
    private val queryRelay: PublishRelay<String> = PublishRelay.create()

    /**
     * Feeds the mention area. onQueryReceived sends a group query here, and observeMentions sends
     * the empty event when the text is cleared.
     */
    private val mentionQueryRelay: PublishRelay<MentionQuery> = PublishRelay.create()

    override val mediaActionRelay: PublishRelay<MediaAction> = PublishRelay.create()

    /**
     * Shared by both editor panels as their action output; onViewCreated applies every action on
     * it to the edit field.
     */
    private val editorPanelStateRelay: PublishRelay<EditorAction> = PublishRelay.create()

    private var hasSetRecentRecipientsState: Boolean = false

    /**
     * Both permission flags start false and are set only in showOrganisation. They are passed
     * unchanged to the post settings screen opened by shareOrContinue.
     */
    private var isFeatureAllowed: Boolean = false

    override var currentMediaUri: Uri? = null

    override var currentAttachmentUri: String? = null

    override var preFocusAction: Runnable? = null

    override var postFocusAction: Runnable? = null

    private var isCommentsAllowed: Boolean = false

    /**
     * Bound to the main looper, so anything posted through handler runs on the UI thread.
     */
    private var mainHandler: Handler = Handler(Looper.getMainLooper())

    override val handler: Handler get() = mainHandler

    /**
     * The current chips as picker items. Kept here so every group mention query from
     * onQueryReceived carries the present recipients.
     */
    private var selectedRecipients: List<PickerItem> = emptyList()

    /**
     * Each call hands the preview presenter a new stream with one request built from the current
     * item. The result arrives later in showItems.
     */
    private fun updatePreview() {
        feedEventPreviewPresenter.subscribeEvents(
            Observable.just(
                FeedEventPreviewRequest(
                    alteFenPresenter.currentItem(),
                    false
                )
            )
        )
    }

    /**
     * Called for each mention chosen in the mention area. A space is appended after the mention is
     * inserted.
     */
    private fun insertMention(mention: Mention) {
        binding.editText.insertMention(mention)
        binding.editText.append(" ")
    }

    /**
     * Called only from showPostItem for edited items. It hides the mention area, the recipient
     * chip row, the send icon and the footer.
     */
    private fun hideOptionalViews() {
        binding.mentionArea.setVisibleOrGone(false)
        binding.chipsScroll.setVisibleOrGone(false)
        binding.sendIcon.setVisibleOrGone(false)
        binding.footerLayout.setVisibleOrGone(false)
    }

    /**
     * Wires the six option rows by index. Focus switches to the plain layout, and one watcher
     * sends label edits to the presenter. PollTextWatcher receives the entry read at this moment,
     * and the icon opens the photo menu. The index matches the key used in pollOptions.
     */
    private fun bindPollOptions() {
        pollEditTexts().forEachIndexed { i: Int, binding: CardEditBinding ->
            val pollText: AppCompatEditText = binding.input
            this.setEditTextFocusListener(pollText)
            this.addPollOptionWatcher(binding, i)
            this.bindPollClickListener(binding, i)
            // pollOptions may be null or lack this index; either way the watcher receives null.
            val pollUrl: AlteFenPollEntry? = this.alteFenPresenter.currentItem().pollOptions?.get(i)
            this.bindPollText(binding, pollUrl)
        }
    }

    /**
     * Every post type gets the same hint string.
     */
    private fun updatePostTypeHint(type: PostType) {
        binding.editText.setHint(getString(StringRes.alteFenHint))
    }

    /**
     * Shown by onDocumentAttached when the item already holds three documents.
     */
    private fun showFileLimitSnackbar() {
        Snackbar.make(container, getString(StringRes.documentLimitReached), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The icon tag records which placeholder is on screen, so a refresh with the same tag changes
     * nothing. refreshPollImages stores a Uri in that tag for a loaded photo, and a Uri never
     * equals these strings. So returning to a placeholder always repaints the card colour, icon
     * tint and padding.
     */
    private fun setPollImagePlaceholder(
        n: CardEditBinding,
        tag: String,
        backgroundColor: Int,
        iconColor: Int
    ) {
        if (n.icon.tag != tag) {
            n.card.setCardBackgroundColor(requireContext().getColorCompat(backgroundColor))
            n.icon.setTintedImage(DrawableRes.icImage, requireContext().getColorCompat(iconColor))
            val padding: Int = requireContext().pollImagePadding()
            n.icon.setContentPadding(padding, padding, padding, padding)
            n.icon.tag = tag
        }
    }

    /**
     * Records which option asked for an image before the menu opens, so a photo arriving later in
     * onImageAttached goes to this option. The remove entry appears only when the option already
     * holds an image.
     */
    private fun bindPollClickListener(n: CardEditBinding, i: Int) {
        n.icon.setOnClickListener({ view: View? ->
            requestingOption = i
            val option: AlteFenPollEntry? = alteFenPresenter.currentItem().pollOptions?.get(i)
            showPhotoOptionsMenu(
                n.root,
                option?.image != null,
                { mediaPickerDelegate.takePhoto() },
                { mediaPickerDelegate.pickImage(PickSource.Gallery, false) },
                {
                    // Removal changes the existing entry in place, writes it into a copy of the
                    // map and hands that copy to the presenter. An index with no entry gets a
                    // fresh AlteFenPollEntry. When pollOptions is null, nothing happens.
                    alteFenPresenter.currentItem().pollOptions?.toMutableMap()?.run {
                        val entry: AlteFenPollEntry = option?.apply {
                            image = null
                        } ?: AlteFenPollEntry()
                        this[i] = entry

                        alteFenPresenter.updatePollOptions(this.toMap())
                    }
                }
            )
        })
    }

    /**
     * Callback handed to the post settings, feature and schedule screens. Only the postSettings of
     * the item they return are copied back to the presenter.
     */
    private fun createPostSettingsListener(): (AlteFenPostItem) -> Unit {
        return { alteFenPresenter.updatePostSettings(it.postSettings) }
    }

    /**
     * PollTextWatcher receives the row, this fragment and the entry. The companion's bindPollEntry
     * gives it access to the private updatePollTextColor.
     */
    private fun bindPollText(n: CardEditBinding, entry: AlteFenPollEntry?) {
        n.input.addTextChangedListener(PollTextWatcher(n, this, entry))
    }

    /**
     * Reverses setRefreshing(true) by hiding the progress row and showing the publish button
     * again. It then shows the message for a long duration.
     */
    private fun showShareError(errorMessage: Int) {
        binding.editorRow.layout.setVisibleOrGone(false)
        binding.publishButton.setVisibleOrGone(true)
        Snackbar.make(container, errorMessage, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Any poll option gaining focus sends the screen back to the plain layout with both editor
     * panels hidden.
     */
    private fun setEditTextFocusListener(text: AppCompatEditText) {
        text.setOnFocusChangeListener { view, focused ->
            if (focused) {
                showEditorPanelSmall()
            }
        }
    }

    /**
     * A row is filled from the entry only when the entry's label is non-empty and differs from the
     * field. An empty or null label never wipes typed text, and equal text is not set again.
     * Setting text would run the row's watchers again.
     */
    private fun restorePollText(text: AppCompatEditText, entry: AlteFenPollEntry?) {
        if (text.editableText.toString() != entry?.label && entry != null) {
            entry.label?.let {
                if (it.isNotEmpty()) {
                    text.setText(entry.label)
                }
            }
        }
    }

    private fun addPollOptionWatcher(n: CardEditBinding, b: Int) {
        n.input.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                sequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(
                sequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
                // A change whose start, removed count and added count are all zero is treated as
                // setup and skipped. Example: setting empty text on an empty field reports (0, 0,
                // 0) and is skipped. Setting "Yes" on an empty field reports (0, 0, 3) and is sent
                // to the presenter. Deleting the only character reports (0, 1, 0) and is sent too.
                if (i == 0 && i1 == 0 && i2 == 0) {
                    Logger.debug("View is initialising, not updating options")
                } else {
                    // buildPollOptions returns null when the item has no pollOptions map, and then
                    // the edit is dropped.
                    buildPollOptions(b, sequence.toString())?.run {
                        alteFenPresenter.updatePollOptions(this)
                    }
                }
            }
        })
    }

    /**
     * The header and hint change before the presenter receives the type. A priority type turns
     * shouldNotify on directly on the current item's settings. A non-priority type leaves the flag
     * as it was. The card view is made visible whatever the type.
     */
    private fun applyPostType(type: PostType) {
        updatePostTypeHeader(type)
        updatePostTypeHint(type)

        if (type.isPriority) {
            alteFenPresenter.currentItem().postSettings.shouldNotify = true
        }

        alteFenPresenter.setPostType(type)

        // Option rows show only for poll types. Media buttons are checked again after the type
        // change.
        binding.optionsLayout.setVisibleOrGone(type.isPoll)
        updateMediaButtons()
        binding.cardView.setVisibleOrGone(true)
    }

    /**
     * The entry object is changed in place before the new map is built. The current item's map
     * sees the new label even before updatePollOptions runs. An index with no entry gets a fresh
     * AlteFenPollEntry.
     */
    private fun buildPollOptions(i1: Int, s: String): Map<Int, AlteFenPollEntry>? {
        return alteFenPresenter.currentItem().pollOptions?.toMutableMap()?.run {
            val option: AlteFenPollEntry = this[i1] ?: AlteFenPollEntry()
            option.label = s
            this[i1] = option
            toMap()
        }
    }

    /**
     * The sheet receives the current item's edit flag. A choice runs the full applyPostType,
     * header and poll rows included.
     */
    private fun showAudienceDialog() {
        PostTypeBottomSheet.create(alteFenPresenter.currentItem().isEdit) { selection ->
            applyPostType(selection.recipient)
            alteFenPresenter.setPostType(selection.recipient)
        }.show(parentFragmentManager, PostTypeBottomSheet.logTag)
    }

    /**
     * A schedule wins over edit: an edited post that has a schedule shows the schedule label, not
     * save.
     */
    private fun updateShareButtonLabel(item: AlteFenPostItem) {
        when {
            item.hasSchedule() -> binding.publishButton.text =
                    getString(StringRes.schedule)
            alteFenAction is AlteFenAction.Edit -> binding.publishButton.text =
                    getString(StringRes.save)
            else -> binding.publishButton.text =
                    getString(StringRes.post)
        }
    }

    /**
     * Story mode fixes the header to the story title in brand colours, hides the close icon and
     * drops the toolbar click, so the type cannot be changed there. Every other mode takes the
     * name, icon and optional colour from the type.
     */
    private fun updatePostTypeHeader(type: PostType) {
        alteFenAction.run {
            if (isPostStory) {
                binding.titleText.setText(StringRes.postStory)
                binding.titleText.setTextColorRes(ColorRes.brandPrimary)
                binding.iconImage.setImageDrawable(
                    requireContext().tintedDrawable(
                        DrawableRes.icPostStory,
                        ColorRes.white
                    )
                )
                binding.iconImage.setBackgroundColor(requireContext().getColorCompat(ColorRes.brandPrimary))
                binding.closeIcon.setVisibleOrGone(false)
                binding.toolbarLayout.setOnClickListener(null)
            } else {
                // For edits, the close icon shows only for a type that may be edited in an edit.
                // When it may not, the toolbar listener set by showPostTypes is removed, and
                // nothing here puts it back.
                if (isEdit) {
                    val editTypeVisibility: Boolean = type.isEditablePostType(isEdit)
                    binding.closeIcon.setVisibleOrGone(editTypeVisibility)

                    if (!editTypeVisibility) {
                        binding.toolbarLayout.setOnClickListener(null)
                    }
                }

                binding.titleText.text = type.name
                binding.iconImage.setImageDrawable(
                    requireContext().tintedDrawable(
                        PostTypeDrawableMapper.getResourceIdWithFallback(type.getIcon()),
                        ColorRes.white
                    )
                )

                // The colour is a string for Color.parseColor, for example "#1E88E5" becomes an
                // opaque blue. That call throws IllegalArgumentException for text it cannot parse.
                // The same colour fills the icon background and the title text.
                type.color?.let {
                    val color: Int = Color.parseColor(it)
                    binding.iconImage.setBackgroundColor(color)
                    binding.titleText.setTextColor(color)
                }
            }
        }
    }

    /**
     * Shared recipient, presenter and alias state is cleared and the close event is posted before
     * leaving, so the next composer starts empty. The recent-recipients flag is reset too. The pop
     * is skipped once state is saved, because popBackStack throws IllegalStateException after
     * onSaveInstanceState.
     */
    private fun dismissAlteFen() {
        hideKeyboard()
        hasSetRecentRecipientsState = false
        feedRecipientState.clear()
        alteFenPresenter.clear()
        chooseAliasState.clear()
        rxEventBus.post(AlteFenClosedEvent())

        if (!parentFragmentManager.isStateSaved) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Also called from onConfigurationChanged after the large panel redoes its layout, so the
     * close listener and the back handler are installed again.
     */
    private fun setEditorPanelListeners() {
        binding.editorPanelLarge.setOnClosePressedListener { closeEditorPanelLarge() }
        // While the large panel is open, back closes it. Otherwise back closes the share box.
        setBackPressHandler {
            if (binding.editorPanelLarge.visibility == View.VISIBLE) {
                closeEditorPanelLarge()
                true
            } else {
                closeAlteFen()
            }
        }
    }

    /**
     * Reverses focusShareText. Keyboard-on-focus is turned back on before focus is requested, and
     * showKeyboard is also called directly, so the keyboard comes up either way.
     */
    private fun closeEditorPanelLarge() {
        binding.editorPanelLarge.setVisibleOrGone(false)
        binding.editText.setShowKeyboardOnFocus(true)
        binding.editText.requestFocus()
        showKeyboard()
    }

    /**
     * The app bar and event preview take system bar insets. The bottom bar and mention area follow
     * the IME, and the send button is passed along with the bottom bar.
     */
    override fun applyWindowInsets() {
        binding.eventPreview.applySystemBarInsets()
        binding.appBar.applySystemBarInsets()
        binding.bottomBar.applyImeInsets(true, binding.sendButton)
        binding.mentionArea.applyImeInsets(true)
    }

    /**
     * Runs at the end of every showPostItem. When the assist flag is on and this is not a story,
     * the send button is restyled as the assist button. The scroll view gets right padding of the
     * button height plus two medium spacings, so text stays clear of it. Example: a 48 px button
     * with 16 px spacing gives 48 + 32 = 80 px.
     */
    private fun bindBlinkAssist() {
        if (dataManager.isAiFeedEventContentAssistEnabled && !alteFenAction.isPostStory) {
            val shareList: View = binding.scrollView

            // The button height is only known after layout. If the scroll view has not been laid
            // out, or a new layout is pending, a one-shot listener applies the padding on the next
            // layout and removes itself.
            if (shareList.isLaidOut && !shareList.isLayoutRequested) {
                val height: Int = binding.sendButton.height
                shareList.applyPaddings(right = height + requireContext().spacingMedium() * 2)
            } else {
                shareList.addOnLayoutChangeListener(object :
                    View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        val height: Int = binding.sendButton.height
                        v.applyPaddings(right = height + requireContext().spacingMedium() * 2)
                    }
                })
            }

            binding.sendButton.setPadding(DimenRes.blinkAssistPadding)
            binding.sendButton.setTextAppearance(StyleRes.blinkAssistTextAppearance)
            binding.sendButton.setBackgroundDrawable(DrawableRes.blinkAssistBackground)
            binding.sendButton.setShapeAppearance(StyleRes.blinkAssistShape)
            binding.sendButton.setTextColor(requireContext().getColorCompat(ColorRes.white))
            binding.sendButton.setIconTinted(DrawableRes.icBlinkAssist, ColorRes.white)
            binding.sendButton.setOnClickListener {
                showBlinkAssist()
            }
            binding.sendButton.setVisibleOrGone(true)

            // Replacing the subscription keeps a single one alive across repeated calls. On a
            // refresh event the current item is shown again, and that call runs this method again.
            disposable?.dispose()
            disposable = rxEventBus.observe(ShareBoxRefreshEvent::class.java)
                .subscribe { showPostItem(alteFenPresenter.currentItem()) }
            return
        }

        // With the flag off, or for stories, the send button is hidden and keeps whatever styling
        // it had.
        binding.sendButton.setVisibleOrGone(false)
    }

    /**
     * Opens the large editor panel while keeping the caret. The selection is read first, then set
     * back after focus is requested. On small screens the keyboard is kept from reappearing on
     * focus. The large panel appears after a 100 ms timer, observed on the main thread and held in
     * editorSubscriptions, so a destroyed view drops it.
     */
    private fun focusShareText() {
        val selectionStart: Int = binding.editText.selectionStart
        val selectionEnd: Int = binding.editText.selectionEnd
        toggleEditorPanelSmall()
        hideKeyboard()
        if (requireContext().isSmallScreen()) {
            binding.editText.setShowKeyboardOnFocus(false)
        }
        binding.editText.requestFocus()
        binding.editText.setSelection(selectionStart, selectionEnd)
        editorSubscriptions.add(Observable.timer(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                binding.editorPanelLarge.setVisibleOrGone(true)
            }))
    }

    /**
     * Runs once per fragment state through hasSetInitialState. First it picks the starting post
     * type: the type carried by a PostType action, otherwise the first type marked default. When
     * neither exists, no type is applied. Then it opens what the action asks for, such as the
     * audience sheet, the camera, the media picker, the gallery, a fetch of the edited event, or
     * pre-filled shared content.
     */
    private fun applyInitialAction(list: List<PostType>) {
        if (!this.hasSetInitialState) {
            this.hasSetInitialState = true
            val action: AlteFenAction = this.alteFenAction
            if (action is AlteFenAction.PostType) {
                this.applyPostType(action.postType)
            } else {
                list.firstOrNull { it.isDefault }?.let { this.applyPostType(it) }
            }

            when (action) {
                is AlteFenAction.Main, AlteFenAction.Other -> this.showAudienceDialog()
                is AlteFenAction.Recipients -> this.showAudienceDialog()
                is AlteFenAction.Schedule -> {
                    // The schedule built from the action's fromDate is written straight onto the
                    // current item's settings. bindSchedule then shows the banner before the
                    // audience sheet opens.
                    this.alteFenPresenter.currentItem().postSettings.schedule =
                        PostSettings.Schedule.scheduleInHalfHour(action.fromDate)
                    this.bindSchedule(this.alteFenPresenter.currentItem())
                    this.showAudienceDialog()
                }
                is AlteFenAction.PostType -> {
                    // When both flags are set, camera wins over media; with neither set, this
                    // action opens nothing beyond its post type.
                    if (action.camera) {
                        this.launchCamera(MediaAction.Camera.Photo)
                    } else if (action.media) {
                        // Arguments are, in order: whether attachments are still allowed, the
                        // multiple-attachments flag, whether video is allowed, and a final true.
                        // The attach button passes the rich-posts setting in that last place
                        // instead.
                        this.openMediaPicker(
                            !this.alteFenPresenter.currentItem().attachmentLimitHit(),
                            this.dataManager.isMultipleAttachmentsEnabled(),
                            !this.dataManager.isVideoDisabled,
                            true
                        )
                    }
                }
                is AlteFenAction.Camera -> this.launchCamera(MediaAction.Camera.Photo)
                is AlteFenAction.Upload -> this.openMediaPicker(
                    !this.alteFenPresenter.currentItem().attachmentLimitHit(),
                    this.dataManager.isMultipleAttachmentsEnabled(),
                    !this.dataManager.isVideoDisabled,
                    true
                )
                is AlteFenAction.Edit ->
                    this.alteFenPresenter.bindValreLio(Flowable.just(FeedEventRequest.FetchFeedEvent(action.eventId)))
                is AlteFenAction.ShareText -> this.binding.editText.setText(action.text)
                is AlteFenAction.ShareUri -> this.shareUri(action.uri)
                is AlteFenAction.ShareClipData -> this.shareClipData(action.clipData)
                is AlteFenAction.PostStory -> {
                    // A story starts straight in media capture: photo camera, video camera, or the
                    // gallery with video allowed when video is enabled.
                    when (action.launchMode) {
                        AlteFenAction.PostStory.PostStoryLaunchMode.CameraImage ->
                            this.launchCamera(MediaAction.Camera.Photo)
                        AlteFenAction.PostStory.PostStoryLaunchMode.CameraVideo ->
                            this.launchCamera(MediaAction.Camera.Video)
                        AlteFenAction.PostStory.PostStoryLaunchMode.Gallery ->
                            this.openGallery(true, !this.dataManager.isVideoDisabled, false)
                    }
                }
            }
        }
    }

    /**
     * For one device manufacturer, suggestions are turned off on the main field by OR-ing the
     * no-suggestions flag into its current input type, which keeps every other flag. The name is
     * lowercased with Locale.ROOT, so the device locale cannot change the comparison.
     */
    private fun applySamsungInputFix() {
        val manufacturer: String = Build.MANUFACTURER.lowercase(Locale.ROOT)
        if (manufacturer == "samsung") {
            binding.editText.inputType = binding.editText.inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }
    }

    /**
     * A scheduled post goes through the schedule screen first. It is shared only if the item that
     * screen returns still has a schedule, so a return without one sends nothing. An unscheduled
     * post is shared at once.
     */
    private fun submitShare() {
        hideKeyboard()

        if (alteFenPresenter.currentItem().hasSchedule()) {
            rxEventBus.post(
                NavigateEvent(
                    SchedulePostFragment.newInstance(
                        alteFenPresenter.currentItem(), { item2 ->
                            if (item2.hasSchedule()) {
                                alteFenPresenter.updatePostSettings(item2.postSettings)
                                alteFenPresenter.share()
                            }
                        }, true, StringRes.schedulePost, true
                    )
                )
            )
        } else {
            alteFenPresenter.share()
        }
    }

    /**
     * Camera and attach buttons stay enabled while multiple attachments are on or while the item
     * has no attachments. The emoji button is hidden entirely when video is disabled.
     */
    private fun updateMediaButtons() {
        val item = alteFenPresenter.currentItem()
        val isEdit: Boolean = dataManager.isMultipleAttachmentsEnabled()
        val showButtons: Boolean = isEdit || !item.hasAttachments()

        binding.attachImage.setEnabledWithAlpha(showButtons)
        binding.attachmentButton.setEnabledWithAlpha(showButtons)
        binding.emojiButton.setVisibleOrGone(!dataManager.isVideoDisabled)
        binding.emojiButton.setEnabledWithAlpha(showButtons && !dataManager.isVideoDisabled)
    }

    /**
     * For each row, a row with an image loads its uri, and the uri kept in the tag stops the same
     * image loading twice. A row without an image gets the default placeholder. While image
     * options are invalid and the row has text, it gets the error placeholder instead.
     */
    private fun refreshPollImages() {
        pollEditTexts().forEachIndexed { i: Int, binding: CardEditBinding ->
            val entry: AlteFenPollEntry? = alteFenPresenter.currentItem().pollOptions?.get(i)
            var uri: Uri? = null

            if (entry != null) {
                val attachmentUri: AlteFenMediaAttachment.Image? = entry.image
                if (attachmentUri != null) {
                    uri = attachmentUri.imageUri
                }
            }

            if (uri != null) {
                if (binding.icon.tag != uri) {
                    // Padding is cleared so the photo fills the icon; placeholders use the poll
                    // image padding instead.
                    binding.icon.setContentPadding(0, 0, 0, 0)
                    binding.icon.loader().load(uri)
                    binding.icon.tag = uri
                }
            } else if (!alteFenPresenter.currentItem().imageOptionsValid()) {
                // Entries with a label but no image are flagged while image options are incomplete
                if (binding.input.editableText.isEmpty()) {
                    setPollImagePlaceholder(binding, "poll_image_default", ColorRes.greyLight, ColorRes.brandPrimary)
                } else {
                    setPollImagePlaceholder(
                        binding, "poll_image_missing_image",
                        ColorRes.errorBackground,
                        ColorRes.greyLight
                    )
                }
            } else {
                setPollImagePlaceholder(binding, "poll_image_default", ColorRes.greyLight, ColorRes.brandPrimary)
            }
        }
    }

    /**
     * Primary colour when the entry has a non-empty label. Secondary when the entry is null or its
     * label is null or empty.
     */
    private fun updatePollTextColor(n: CardEditBinding, entry: AlteFenPollEntry?) {
        val colorRes: Int = if (!entry?.label.isNullOrEmpty()) {
            ColorRes.textPrimary
        } else {
            ColorRes.textSecondary
        }
        n.input.setTextColorRes(colorRes)
    }

    /**
     * The dropdown shows the current notify setting. A tap opens the post settings screen rather
     * than flipping the flag here.
     */
    private fun bindNotifyToggle(item: AlteFenPostItem) {
        if (item.postSettings.shouldNotify) {
            binding.visibilityDropdown.setTitle(StringRes.notifyOn)
            binding.visibilityDropdown.setIcon(DrawableRes.icNotify)
        } else {
            binding.visibilityDropdown.setTitle(StringRes.notifySilent)
            binding.visibilityDropdown.setIcon(DrawableRes.icNotifySilent)
        }

        binding.visibilityDropdown.setOnClickListener {
            shareOrContinue()
        }
    }

    /**
     * The icon follows allowComments. A tap opens the same post settings screen as the notify
     * dropdown.
     */
    private fun bindBottomButtons(item: AlteFenPostItem) {
        if (item.postSettings.allowComments) {
            binding.scheduleDropdown.setIcon(DrawableRes.icCommentsOn)
        } else {
            binding.scheduleDropdown.setIcon(DrawableRes.icCommentsOff)
        }

        binding.scheduleDropdown.setOnClickListener {
            shareOrContinue()
        }
    }

    /**
     * Gives each of the six rows its own hint, in the same order as pollEditTexts.
     */
    private fun notifyPropertiesOfChange() {
        binding.optionRow1.input.hint = getString(StringRes.pollOptionOne)
        binding.optionRow2.input.hint = getString(StringRes.pollOptionTwo)
        binding.optionRow3.input.hint = getString(StringRes.pollOptionThree)
        binding.optionRow4.input.hint = getString(StringRes.pollOptionFour)
        binding.optionRow5.input.hint = getString(StringRes.pollOptionFive)
        binding.optionRow6.input.hint = getString(StringRes.pollOptionSix)
    }

    /**
     * A row's position in this list is its key in pollOptions everywhere: optionRow1 is 0 and
     * optionRow6 is 5.
     */
    private fun pollEditTexts(): List<CardEditBinding> = listOf(
        binding.optionRow1,
        binding.optionRow2,
        binding.optionRow3,
        binding.optionRow4,
        binding.optionRow5,
        binding.optionRow6
    )

    /**
     * Creates the card view once, and only when the fragment has a context; later calls reuse the
     * same instance.
     */
    private fun ensureCardKitView() {
        if (!::cardKitView.isInitialized) {
            context?.let {
                cardKitView = CardKitView(it)
            }
        }
    }

    /**
     * Every chip change sets the hint and chip visibility. It turns the chips into picker items
     * and stores them in the shared state and the presenter, then checks publish validity again.
     * showPickerItems calls this, so each of its calls adds another subscription.
     */
    private fun observeChips() {
        subscriptions.add(binding.chipsView.chipChanges()
            .subscribe { list ->
                binding.hintText.setVisibleOrGone(list.isEmpty())
                binding.chipsView.setVisibleOrGone(list.isNotEmpty())

                selectedRecipients = list.map {
                    PickerItem(
                        id = it.id,
                        name = it.displayName(),
                        initials = it.initials,
                        profilePhotoId = it.profilePhotoId,
                        isMember = it.isMember,
                        canFeature = it.canFeature
                    )
                }

                feedRecipientState.setItems(selectedRecipients)
                alteFenPresenter.setRecipients(selectedRecipients)
                // Validity is read after setRecipients, so it already counts the new recipient
                // list.
                binding.publishButton.isEnabled = alteFenPresenter.currentItem().isValid()
            }
        )
    }

    private fun observeMentions() {
        binding.editText.configureMentions(
            brandingService,
            this
        )

        // The field is held, not read through the binding, so a post sent while the view is
        // gone (from the schedule sheet) still reads its text. A new view's field is empty until
        // showPostItem fills it from the item, so its first (initial) text is skipped.
        val editText = binding.editText
        subscriptions.add(
            editText.textChangeEvents()
                .skip(1)
                .subscribe { sequence: CharSequence? ->
                    if (sequence.isNullOrEmpty()) {
                        // Empty or null text also resets the mention area before the presenter
                        // receives the change.
                        mentionQueryRelay.accept(MentionQuery.EmptyMentionUiEvent)
                    }
                    // The presenter receives lambdas rather than values, so mentions and markdown
                    // are only serialised when it calls them.
                    alteFenPresenter.onTextChanged(
                        sequence!!,
                        { editText.serializeMentions() },
                        { editText.getTextAsMarkdown() })
                }
        )

        // Mentions picked in the mention area are inserted into the edit field.
        subscriptions.add(
            binding.mentionArea.onMentionRelay.subscribe { insertMention(it) }
        )
    }

    /**
     * A Recipients action pre-selects its own list. A story asks the presenter for story
     * recipients. Every other action loads with an empty list.
     */
    private fun requestRecipients() {
        val recipients: List<PickerItem> = if (alteFenAction is AlteFenAction.Recipients) {
            (alteFenAction as AlteFenAction.Recipients).recipients
        } else {
            emptyList()
        }

        if (alteFenAction is AlteFenAction.PostStory) {
            alteFenPresenter.loadStoryRecipients()
        } else {
            alteFenPresenter.loadRecipients(recipients)
        }
    }

    /**
     * Default groups and the conversation load only for new posts that are not stories.
     */
    private fun loadDefaults() {
        if (alteFenAction !is AlteFenAction.Edit && alteFenAction !is AlteFenAction.PostStory) {
            alteFenPresenter.loadDefaultGroups()
            alteFenPresenter.loadConversation()
        }
    }

    /**
     * Unlike observeMentions, this keeps the initial emission, so a URL already in the field is
     * sent at once. Only the first URL of each change goes out, and text without a URL sends
     * nothing. Media buttons are checked again on every change.
     */
    private fun observeShareText() {
        subscriptions.add(
            binding.editText.textChangeEvents()
                .subscribe { next: CharSequence ->
                    next.toString().extractUrls()
                        .firstOrNull()?.run {
                            queryRelay.accept(this)
                        }

                    updateMediaButtons()
                }
        )
    }

    /**
     * The banner joins the feature part and the schedule part with nothing between them. Example:
     * 3 feature days and a schedule give the plural text for 3, followed by the scheduled-for text
     * with the date in the device zone. With neither set, the banner is hidden.
     */
    private fun bindSchedule(item: AlteFenPostItem) {
        val featureDays: Int? = item.postSettings.feature?.days
        val scheduleDate: DateTime? = item.postSettings.schedule?.from

        binding.scheduleBanner.setVisibleOrGone(featureDays != null || scheduleDate != null)

        var togetherText: String = if (featureDays != null) {
            resources.getQuantityString(PluralsRes.featuredForDays, featureDays, featureDays)
        } else {
            ""
        }
        if (scheduleDate != null) {
            togetherText += getString(
                StringRes.scheduledFor,
                DateFormats.formatDateTime(scheduleDate.p0(DateTimeZone.getDefault()), requireContext())
            )
        }

        binding.scheduleBanner.setTitle(togetherText)

        // Feature alone opens the feature screen, and schedule alone opens the schedule editor.
        // Both together open the general post settings. The settings callback copies the chosen
        // settings back into the presenter.
        binding.scheduleBanner.setOnClickListener {
            hideKeyboard()

            if (featureDays != null && scheduleDate == null) {
                rxEventBus.post(
                    NavigateEvent(
                        FeaturePostFragment.newInstance(
                            alteFenPresenter.currentItem(),
                            createPostSettingsListener(),
                            true,
                            false,
                            true
                        )
                    )
                )
            } else if (featureDays == null && scheduleDate != null) {
                rxEventBus.post(
                    NavigateEvent(
                        SchedulePostFragment.newInstance(
                            alteFenPresenter.currentItem(),
                            createPostSettingsListener(),
                            true,
                            StringRes.editSchedule,
                            true
                        )
                    )
                )
            } else {
                shareOrContinue()
            }
        }
    }

    /**
     * Opens the post settings screen with the current item, both permission flags and the story
     * flag; it does not share. Chosen settings return through createPostSettingsListener.
     */
    private fun shareOrContinue() {
        hideKeyboard()
        rxEventBus.post(
            OpenPostSettingsEvent(
                alteFenPresenter.currentItem(),
                createPostSettingsListener(),
                isFeatureAllowed,
                isCommentsAllowed,
                alteFenAction.isPostStory
            )
        )
    }

    /**
     * Builds a popup with take and choose entries, plus a remove entry in error red only when
     * hasImage is true. Entry ids come from resources, so the click handler maps each back to its
     * callback. Returning false leaves the click unconsumed.
     */
    private fun showPhotoOptionsMenu(
        view: View,
        hasImage: Boolean,
        onTakePhoto: () -> Unit,
        onChoosePhoto: () -> Unit,
        onRemovePhoto: () -> Unit
    ) {
        val wrapper = ContextThemeWrapper(requireContext(), StyleRes.popupMenu)
        val popupMenu = PopupMenu(wrapper, view, Gravity.START, 0, StyleRes.popupMenu)
        popupMenu.setForceShowIcon(true)
        val takePhotoId: Int = IdRes.takePhoto
        val choosePhotoId: Int = IdRes.choosePhoto
        val removePhotoId: Int = IdRes.removePhoto

        val takePhotoItem: MenuItem = popupMenu.menu.add(0, takePhotoId, 0, StringRes.takePhoto)
        takePhotoItem.setIcon(requireContext().tintedDrawable(DrawableRes.icCamera, ColorRes.textPrimary))
        takePhotoItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        val choosePhotoItem: MenuItem = popupMenu.menu.add(0, choosePhotoId, 1, StringRes.choosePhoto)
        choosePhotoItem.setIcon(requireContext().tintedDrawable(DrawableRes.icImage, ColorRes.textPrimary))
        choosePhotoItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        if (hasImage) {
            // The builder is new, so start is 0 and the red span covers the whole remove label.
            val builder = SpannableStringBuilder()
            val span = ForegroundColorSpan(view.context.getColorCompat(ColorRes.errorRed))
            val start: Int = builder.length
            builder.append(view.context.getString(StringRes.removePhoto))
            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val removePhotoItem: MenuItem = popupMenu.menu.add(0, removePhotoId, 2, builder)
            removePhotoItem.setIcon(requireContext().tintedDrawable(DrawableRes.icDelete, ColorRes.errorRed))
            removePhotoItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }

        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                takePhotoId -> onTakePhoto()
                choosePhotoId -> onChoosePhoto()
                removePhotoId -> onRemovePhoto()
            }
            false
        }
        popupMenu.show()
    }

    /**
     * The header icon and the chip row both open the recipient picker through the event bus.
     */
    private fun openRecipientSearch() {
        rxEventBus.post(OpenRecipientPickerEvent(StringRes.selectRecipients, "ignored", true))
    }

    /**
     * Returns to the plain layout: both panels are hidden, content is shown and the keyboard may
     * appear on focus again.
     */
    private fun showEditorPanelSmall() {
        binding.editorPanelLarge.setVisibleOrGone(false)
        binding.editorPanelSmall.setVisibleOrGone(false)
        binding.contentLayout.setVisibleOrGone(true)
        binding.editText.setShowKeyboardOnFocus(true)
    }

    /**
     * Flips the small panel between gone and visible. An INVISIBLE panel counts as shown, so it is
     * made gone.
     */
    private fun toggleEditorPanelSmall() {
        binding.editorPanelSmall.setVisibleOrGone(binding.editorPanelSmall.visibility == View.GONE)
    }

    /**
     * Returns true, so the back handler reports back as handled.
     */
    override fun closeAlteFen(): Boolean {
        dismissAlteFen()
        return true
    }

    /**
     * Preview failures show a long snackbar; the throwable itself is not shown.
     */
    override fun showError2(error: Throwable) {
        Snackbar.make(
            container,
            StringRes.previewError,
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun showError(error: Throwable) {
        Logger.error(error, "Error getting post types")
    }

    override fun showSyncError(e: Throwable) {
        Logger.error(e, "Error syncing account")
    }

    /**
     * A previously chosen alias in chooseAliasState wins over the one passed in. Only when reset
     * is true is the choice written to the presenter and the shared state, and the dropdown set
     * up, hidden for edits. The avatar loads in every case.
     */
    override fun showAlias(alias: AliasSenderItem, reset: Boolean) {
        var currentAlias: AliasSenderItem = alias
        this.chooseAliasState.selectedAlias?.let { currentAlias = it }

        if (reset) {
            this.alteFenPresenter.setAlias(currentAlias)
            this.chooseAliasState.selectedAlias = currentAlias
            binding.audienceDropdown.setOnClickListener { rxEventBus.post(ChooseAliasEvent()) }
            binding.audienceDropdown.setVisibleOrGone(!alteFenAction.isEdit)
            binding.audienceDropdown.setTitle(currentAlias.name)
        }

        binding.avatarView.setVisibleOrGone(true)

        binding.avatarView.loadAvatar(
            currentAlias.profilePhotoId,
            currentAlias.name?.toInitials(),
            options = ImageOptions.avatar(true)
        )
    }

    /**
     * Each delivery of post types makes the toolbar open the audience sheet, but
     * applyInitialAction acts only on the first delivery.
     */
    override fun showPostTypes(postTypes: List<PostType>) {
        binding.toolbarLayout.setOnClickListener {
            showAudienceDialog()
        }

        this.applyInitialAction(postTypes)
    }

    override fun onAliasSyncError(error: Throwable) {
        Logger.error(error, "Error syncing alias")
    }

    override fun showPickerItems(recipients: List<PickerItem>) {
        // Only the first recipients list from the presenter is used. Later calls take the
        // recipients kept in feedRecipientState, so picks made in the recipient picker are not
        // replaced. The flag is saved with state and reset in dismissAlteFen.
        this.selectedRecipients = if (!this.hasSetRecentRecipientsState) {
            this.hasSetRecentRecipientsState = true
            recipients
        } else {
            this.feedRecipientState.getItems()
        }
        this.observeChips()

        binding.chipsView
            .setChips(this.selectedRecipients.map { PickerChip.from(it) })
    }

    /**
     * Only true is handled: the progress row replaces the publish button. False changes nothing
     * here; showShareError brings the button back.
     */
    override fun setRefreshing(z: Boolean) {
        if (z) {
            binding.editorRow.layout.setVisibleOrGone(true)
            binding.publishButton.visibility = View.GONE
        }
    }

    /**
     * A story opens straight into media, so cancelling that selection leaves the screen.
     */
    override fun onMediaSelectionCancelled() {
        if (alteFenAction.isPostStory) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Rebuilds the screen from the item on each presenter update: button label, edit-only layout,
     * alias, text, link action, poll rows, preview card, banner and bottom controls. Card sections
     * are chosen by priority, and the card view is attached again each time.
     */
    override fun showPostItem(alteFenPostItem: AlteFenPostItem) {
        binding.editText.refreshFormatting()

        updateShareButtonLabel(alteFenPostItem)

        if (alteFenPostItem.isEdit) {
            hideOptionalViews()

            alteFenPostItem.postType?.let { postType ->
                applyPostType(postType)
            }
        }

        ensureCardKitView()

        // Aliases are shown only for new posts; an edited item's alias is ignored here.
        alteFenPostItem.alias?.let {
            if (alteFenPostItem.isEdit) {
                return@let
            }

            this.showAlias(it, true)
        }

        // Text is replaced only when its comparable form differs from the field, so an item
        // carrying the field's own text does not rewrite it.
        if (alteFenPostItem.text != null) {
            val incomingStringAsMarkdown = toComparableText(alteFenPostItem.text)
            val pinnedStringAsMarkdown = toComparableText(binding.editText.text)
            if (incomingStringAsMarkdown != pinnedStringAsMarkdown) {
                binding.editText.setRichText(alteFenPostItem.text!!)
            }
        }

        // A link action is applied once. It is cleared on the item after use, so later calls do
        // not apply it again.
        alteFenPostItem.linkAction?.let { linkAction ->
            binding.editText.applyLinkAction(linkAction)
            alteFenPostItem.linkAction = null
        }

        // For polls, each row takes its saved label through restorePollText, then the image
        // placeholders are refreshed.
        if (alteFenPostItem.postType?.isPoll == true) {
            pollEditTexts().forEachIndexed { i, binding ->
                restorePollText(
                    binding.input,
                    alteFenPostItem.pollOptions?.get(i)
                )
            }
            refreshPollImages()
        }

        val sections: ArrayList<CardSection> = ArrayList()

        // Exactly one attachment that is a video becomes a single video section. Anything else
        // becomes one gallery, for example two items, or a lone image. Example: [video] gives
        // Video, while [video, image] gives a two-item gallery that carries the video's error
        // flag. Missing video dimensions fall back to 1.
        if (alteFenPostItem.media.size == 1 && alteFenPostItem.media[0] is AlteFenMediaAttachment.Video) {
            (alteFenPostItem.media[0] as AlteFenMediaAttachment.Video).let { video ->
                sections.add(
                    CardSection.Video(
                        attachmentId = video.attachmentId,
                        width = video.width?.toFloat()?.toInt() ?: 1,
                        height = video.height?.toFloat()?.toInt() ?: 1,
                        error = video.error,
                        previewUri = video.uri
                    )
                )
            }
        } else {
            alteFenPostItem.media.map { attachment ->
                CardSection.Gallery.GalleryItem(
                    type = attachment.internalTypeAsString(),
                    imageUrl = if (attachment is AlteFenMediaAttachment.Image) {
                        attachment.imageUrl
                    } else {
                        null
                    },
                    attachmentId = attachment.attachmentId,
                    height = attachment.height,
                    width = attachment.width,
                    error = if (attachment is AlteFenMediaAttachment.Video) attachment.error else false
                )
            }.takeIf { it.isNotEmpty() }?.run {
                sections.add(CardSection.Gallery(this@run))
            }
        }

        // Documents always add their own section after any media section.
        alteFenPostItem.documents.map { attachment ->
            CardSection.Attachment(
                attachment.attachmentId,
                attachment.fileName,
                attachment.fileExt,
                attachment.fileSize
            )
        }.takeIf { it.isNotEmpty() }?.apply {
            sections.add(CardSection.Attachments(this))
        }

        // A video embed is used only when no media or document section exists. Its type picks
        // which of the three embed sections is added.
        if (sections.isEmpty()) {
            alteFenPostItem.video?.let { video ->
                when (video.videoType) {
                    AlteFenVideoPreview.VideoType.YouTube -> sections.add(CardSection.YouTube(video.videoId))
                    AlteFenVideoPreview.VideoType.Vimeo -> sections.add(CardSection.Vimeo(video.videoId))
                    AlteFenVideoPreview.VideoType.VimeoEvent -> sections.add(CardSection.VimeoEvent(video.videoId))
                }
            }
        }

        // A link card appears only when no other section was added. So at most one of embed and
        // link is shown, and never next to attachments.
        if (sections.isEmpty()) {
            alteFenPostItem.link?.let { link ->
                sections.add(
                    CardSection.Link(
                        title = link.resource.title,
                        subtitle = link.resource.description,
                        url = link.resource.url,
                        imageUrl = link.resource.imageUrl,
                        imagePlacement = "left"
                    )
                )
            }
        }

        // Each bind uses a new CardKit from the sections found here and a new, empty viewStates
        // map. Card clicks go to cardClickRelay.
        cardKitView.bind(
            CardKitConfig(
                CardKit(sections = sections),
                imageLoader(),
                brandingService,
                dataManager,
                shareSubscriptions,
                cardClickRelay,
                RecyclerView.v_2(),
                showShareExperienceText = alteFenAction !is AlteFenAction.PostStory,
                viewStates = LinkedHashMap()
            )
        )

        cardKitView.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        binding.cardView.setVisibleOrGone(true)
        // The card view is emptied, and cardKitView is detached from any old parent before it is
        // added. addView throws when a view already has a parent.
        binding.cardView.removeAllViews()

        if (cardKitView.parent != null) {
            (cardKitView.parent as ViewGroup).removeView(cardKitView)
        }

        cardKitView.setVisibleOrGone(true)
        binding.cardView.addView(cardKitView)
        binding.cardView.setVisibleOrGone(true)
        // The closing binds all read the same item: publish validity, media buttons, banner,
        // notify and comment controls, then the assist button.
        binding.publishButton.isEnabled = alteFenPostItem.isValid()
        updateMediaButtons()
        bindSchedule(alteFenPostItem)
        bindNotifyToggle(alteFenPostItem)
        bindBottomButtons(alteFenPostItem)
        bindBlinkAssist()
    }

    override fun showOrganisationError(throwable: Throwable) {
        Logger.debug("Organisation not available. Featuring will not work")
    }

    /**
     * Applies the refresh action to the field and focuses it again.
     */
    override fun refreshEditor() {
        binding.editText.applyEditorAction(EditorAction.Refresh())
        binding.editText.requestFocus()
    }

    /**
     * Shows the preview overlay and installs a back handler for one use. The first back hides the
     * overlay and puts the close handler back. Only the first model is bound, and only if it is a
     * FeedEventModel, but the overlay is shown either way.
     */
    override fun showItems(model: List<DiffItem>) {
        binding.editText.clearFocus()
        hideKeyboard()
        val item = model.firstOrNull() as? FeedEventModel
        if (item != null) {
            binding.eventPreview.bindEvent(item)
        }

        binding.eventPreview.setVisibleOrGone(true)
        setBackPressHandler {
            binding.eventPreview.setVisibleOrGone(false)
            setBackPressHandler { closeAlteFen() }
            true
        }
    }

    override fun showMediaLimitReached() {
        Snackbar.make(this.container, getString(StringRes.mediaLimitReached), Snackbar.LENGTH_SHORT).show()
    }

    override fun showSendError(error: Throwable) {
        this.showShareError(StringRes.postError)
    }

    override fun showLoadError(e: Throwable) {
        Logger.error(
            e,
            "Error retrieving feed event, how did we get here?"
        )
    }

    /**
     * Anchor view for every snackbar shown by this screen.
     */
    override val container: View get() = binding.coordinatorLayout

    /**
     * Uses the AttachmentView2 implementation by naming that supertype explicitly.
     */
    override fun hideLoading() = super<AttachmentView2>.hideLoading()

    @SuppressLint("CheckResult")
    override fun processMediaUri(uri: Uri) {
        // Passes the uri to the AttachmentView2 implementation by naming that supertype
        // explicitly.
        super<AttachmentView2>.processMediaUri(uri)
    }

    override fun onPostFailed() {
        showShareError(StringRes.postFailed)
    }

    /**
     * A feed event with no inner event is ignored.
     */
    override fun showFeedEvent(event: FeedListItem.FeedEvent) {
        event.event?.let {
            alteFenPresenter.setFeedEvent(it)
        }
    }

    /**
     * The screen closes in every case. PostCreatedEvent is posted only for a successful post that
     * is not an edit.
     */
    override fun onShareComplete(z: Boolean) {
        dismissAlteFen()

        if (z && !alteFenAction.isEdit) {
            rxEventBus.post(PostCreatedEvent)
        }
    }

    /**
     * Story capture opens with the camera, so closing it leaves the screen.
     */
    override fun onCameraClosed() {
        if (alteFenAction.isPostStory) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * The assist result replaces the current item's text directly. The field shows it once
     * showPostItem runs again, for example on the refresh event that bindBlinkAssist listens for.
     */
    override fun showBlinkAssist() {
        rxEventBus.post(
            NavigateEvent(
                BlinkAssistFragment.newInstance {
                    alteFenPresenter.currentItem().text = it
                }
            )
        )
    }

    /**
     * Passes the video straight to the presenter, which holds the post media.
     */
    override fun onVideoAttached(
        bitmap: Bitmap?,
        attachmentId: String,
        attachmentUri: Uri,
        mimeType: String?,
        fileName: String?
    ) {
        alteFenPresenter.addVideo(
            bitmap,
            attachmentId,
            attachmentUri,
            mimeType,
            fileName
        )
    }

    /**
     * Returns to the plain layout and lets the large panel redo its layout for the new
     * configuration. Then it installs the panel close and back listeners again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        showEditorPanelSmall()
        binding.editorPanelLarge.refreshLayout()
        setEditorPanelListeners()
    }

    /**
     * The binding from initBinding backs every binding access here. Its root is the fragment view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = this.initBinding(AltefenBinding.inflate(inflater, container, false)).root

    /**
     * Presenters and subscriptions are released before the view goes away. Disposing the delayed
     * and refresh work means no callback touches a dead binding. The field keeps its text: the
     * item's text is read from it until a new view's field takes over.
     */
    override fun onDestroyView() {
        setKeyboardResizeEnabled(false)
        alteFenPresenter.onViewDetached()
        feedEventPreviewPresenter.detachView()
        subscriptions.clear()
        editorSubscriptions.clear()
        delayedEventDisposable?.dispose()
        disposable?.dispose()
        setBackPressHandler(null)
        mediaPickerDelegate.detachView()
        super.onDestroyView()
    }

    /**
     * Leaves the plain layout behind, so the screen resumes with neither editor panel open.
     */
    override fun onPause() {
        super.onPause()
        showEditorPanelSmall()
    }

    /**
     * Window style and keyboard resizing are set before super.onResume; resizing is switched off
     * again in onDestroyView. The post type is applied after the title tint, so a colour carried
     * by the type replaces it.
     */
    override fun onResume() {
        applyWindowStyle()
        setKeyboardResizeEnabled(true)

        super.onResume()

        val toolbarColor: Int = ContextCompat.getColor(requireContext(), ColorRes.textPrimary)

        brandingService.tintIcon(binding.backButton, toolbarColor)
        brandingService.tintText(binding.titleText, toolbarColor)
        brandingService.tintBackground(
            binding.appBar,
            ContextCompat.getColor(requireContext(), ColorRes.appBarBackground)
        )

        alteFenPresenter.currentItem().postType?.let { applyPostType(it) }

        brandingService.tintText(
            binding.publishButton,
            ContextCompat.getColor(requireContext(), ColorRes.shareButtonText)
        )

        brandingService.tintIcon(
            binding.closeIcon,
            ContextCompat.getColor(requireContext(), ColorRes.textPrimary)
        )
    }

    /**
     * Every key written here is read back in onViewCreated. The action is saved only once it is
     * set. requestingOption is written only when non-null, and a missing key restores null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        if (::alteFenAction.isInitialized) {
            outState.putParcelable("SHARE_BOX_STATE", alteFenAction.toAlteFenParcelableState())
        }

        outState.putBoolean("HAS_SET_INITIAL_STATE", this.hasSetInitialState)
        requestingOption?.let { n: Int ->
            outState.putInt("REQUESTING_OPTION", n)
        }
        outState.putBoolean(
            "HAS_SET_RECENT_RECIPIENTS_STATE",
            this.hasSetRecentRecipientsState
        )
        outState.putParcelable("CURRENT_MEDIA_URI", this.currentMediaUri)
        outState.putString("CURRENT_ATTACHMENT_URI", this.currentAttachmentUri)
        // The delegate is created in onViewCreated, so a save before then skips it.
        if (::mediaPickerDelegate.isInitialized) mediaPickerDelegate.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applySamsungInputFix()
        // The action is rebuilt from the saved parcel only when setAlteFenAction has not
        // already set it on this instance. When that happens, the saved state must carry
        // SHARE_BOX_STATE, because the cast does not accept null.
        if (savedInstanceState != null && !this::alteFenAction.isInitialized) {
            val parcelable: Parcelable? = savedInstanceState.getParcelable("SHARE_BOX_STATE")
            alteFenAction = (parcelable as AlteFenParcelableState).toAlteFenAction()
        }
        // Story mode passes the story picker mode for both mode arguments; every other action
        // passes the default mode for both.
        this.mediaPickerDelegate = MediaPickerDelegate(
            this,
            savedInstanceState,
            dataManager.allowMultipleMedia(),
            !dataManager.isVideoDisabled,
            if (alteFenAction.isPostStory) {
                MediaPickerMode.Story
            } else {
                MediaPickerMode.Default
            },
            if (alteFenAction.isPostStory) {
                MediaPickerMode.Story
            } else {
                MediaPickerMode.Default
            }
        )
        setBottomNavigationVisible(false)
        applyWindowInsets()

        setBackPressHandler { closeAlteFen() }

        binding.backButton.setOnClickListener { dismissAlteFen() }

        // The delegate and both presenters are attached before any load is started, so their
        // results have a view to reach.
        mediaPickerDelegate.attachView(this)

        alteFenPresenter.attachView(this)
        alteFenPresenter.setPostStory(alteFenAction.isPostStory)
        feedEventPreviewPresenter.attachView(this)

        alteFenPresenter.loadPostTypes()
        alteFenPresenter.syncAccount()
        alteFenPresenter.subscribePreviews(queryRelay)

        alteFenPresenter.subscribeAccount()

        // The restored flags stop applyInitialAction and showPickerItems from repeating their
        // first-time work after recreation. Both media uris are restored too, for capture results.
        savedInstanceState?.run {
            currentMediaUri = getParcelable("CURRENT_MEDIA_URI")
            currentAttachmentUri = getString("CURRENT_ATTACHMENT_URI")
            this@AlteFenFragment.hasSetInitialState = getBoolean("HAS_SET_INITIAL_STATE")
            this@AlteFenFragment.requestingOption =
                if (containsKey("REQUESTING_OPTION")) getInt("REQUESTING_OPTION") else null
            this@AlteFenFragment.hasSetRecentRecipientsState = getBoolean("HAS_SET_RECENT_RECIPIENTS_STATE")
        }

        subscriptions.add(
            binding.headerIcon.clicks()
                .subscribe { openRecipientSearch() }
        )

        subscriptions.add(
            binding.chipsScroll.clicks()
                .subscribe { openRecipientSearch() }
        )

        // Sets the first hint and chip visibility from the chips already present, before any chip
        // change arrives.
        binding.hintText.setVisibleOrGone(!binding.chipsView.hasChips())
        binding.chipsView.setVisibleOrGone(binding.chipsView.hasChips())

        // The image button opens the photo camera, and the emoji button opens the video camera.
        subscriptions.add(
            binding.attachImage.clicks()
                .subscribe { launchCamera(MediaAction.Camera.Photo) }
        )

        subscriptions.add(
            binding.emojiButton.clicks()
                .subscribe { launchCamera(MediaAction.Camera.Video) }
        )

        // The attach button passes the rich-posts setting as the picker's last flag, where
        // applyInitialAction passes true.
        subscriptions.add(
            binding.attachmentButton.clicks()
                .subscribe {
                    openMediaPicker(
                        !alteFenPresenter.currentItem().attachmentLimitHit(),
                        dataManager.isMultipleAttachmentsEnabled(),
                        !dataManager.isVideoDisabled,
                        !dataManager.isRichFeedPostsAndroidDisabled
                    )
                }
        )

        // The avatar shows only when rich posts are enabled. A tap focuses the field, shows the
        // keyboard and toggles the small panel.
        binding.userAvatar.setVisibleOrGone(!dataManager.isRichFeedPostsAndroidDisabled)
        subscriptions.add(
            binding.userAvatar.clicks()
                .subscribe {
                    binding.editText.requestFocus()
                    showKeyboard()
                    toggleEditorPanelSmall()
                }
        )

        // Both panels read option state from the field and write actions into
        // editorPanelStateRelay. The subscription below applies those actions to the field.
        binding.editorPanelSmall.setActionRelay(editorPanelStateRelay)
        binding.editorPanelSmall.bindOptionState(binding.editText.editorOptionStateRelay)
        binding.editorPanelSmall.setOnBackPressedListener { toggleEditorPanelSmall() }

        binding.editorPanelLarge.bindOptionState(binding.editText.editorOptionStateRelay)
        binding.editorPanelLarge.setEditorClickRelay(editorPanelStateRelay)

        setEditorPanelListeners()

        binding.editorPanelSmall.setOnMorePressedListener { focusShareText() }

        subscriptions.add(
            editorPanelStateRelay.subscribe { binding.editText.applyEditorAction(it) }
        )

        binding.editText.setOnPreviewCallback { updatePreview() }

        // Losing focus hides an open small panel. In landscape, gaining focus returns to the plain
        // layout.
        binding.editText.setOnFocusChangeListener { _, z ->
            if (!z && binding.editorPanelSmall.visibility == View.VISIBLE) {
                toggleEditorPanelSmall()
            }

            if (requireContext().isLandscape() && z) {
                showEditorPanelSmall()
            }
        }

        binding.nameText.setOnClickListener {
            updatePreview()
        }

        // The preview control is enabled only while the item is valid for preview, checked again
        // on each editor option change. It starts disabled.
        subscriptions.add(
            binding.editText.editorOptionStateRelay
                .map { alteFenPresenter.currentItem().isValidForPreview() }
                .subscribe { binding.nameText.setEnabledWithAlpha(it) }
        )

        binding.nameText.setEnabledWithAlpha(false)

        binding.editText.refreshFormatting()
        binding.sendIcon.setOnClickListener {
            shareOrContinue()
        }

        // Before sharing, the large panel is closed, content is shown and keyboard-on-focus is
        // restored.
        subscriptions.add(
            binding.publishButton.clicks()
                .subscribe {
                    binding.editText.setShowKeyboardOnFocus(true)
                    binding.editorPanelLarge.setVisibleOrGone(false)
                    binding.contentLayout.setVisibleOrGone(true)
                    submitShare()
                }
        )

        // A tap on the field shows the keyboard and closes the large panel when that panel is
        // gone, or at any time in landscape.
        subscriptions.add(
            binding.editText.clicks()
                .subscribe {
                    if (binding.editorPanelLarge.visibility == View.GONE || requireContext().isLandscape()) {
                        binding.editText.requestFocus()
                        showKeyboard()

                        binding.editorPanelLarge.setVisibleOrGone(false)
                    }
                }
        )

        // Each dismiss click removes its section through the matching presenter call. A lightbox
        // click opens the current media, and any other action is only logged.
        subscriptions.add(
            cardClickRelay.subscribe {
                when (it) {
                    is CardClickAction.CardClick.Lightbox -> {
                        rxEventBus.post(LightboxEvent(alteFenPresenter.currentItem().media))
                    }
                    is CardClickAction.CardClick.DismissAttachment -> {
                        alteFenPresenter.removeAttachment(it.section)
                    }
                    is CardClickAction.CardClick.DismissLink -> {
                        alteFenPresenter.removeLink(it.section)
                    }
                    is CardClickAction.CardClick.DismissGalleryItem -> {
                        alteFenPresenter.removeGalleryItem(it.section)
                    }
                    is CardClickAction.CardClick.DismissYouTube -> {
                        alteFenPresenter.removeYouTube(it.section)
                    }
                    is CardClickAction.CardClick.DismissVimeo -> {
                        alteFenPresenter.removeVimeo(it.section)
                    }
                    is CardClickAction.CardClick.DismissVimeoEvent -> {
                        alteFenPresenter.removeVimeoEvent(it.section)
                    }
                    is CardClickAction.CardClick.DismissVideo -> {
                        alteFenPresenter.removeVideo(it.section)
                    }
                    else -> {
                        Logger.warn("Unhandled action: $it")
                    }
                }
            }
        )

        binding.mentionArea.attachPresenter(groupMentionPresenter, mentionQueryRelay)

        // The text observers start after the field is set up. observeMentions skips one emission
        // because textChanges emits the current text when first subscribed.
        observeShareText()
        observeMentions()
        // Recipients, alias and defaults are requested once the chip, mention and text observers
        // are in place.
        requestRecipients()

        alteFenPresenter.syncAlias()

        loadDefaults()

        bindPollOptions()

        notifyPropertiesOfChange()

        binding.editText.requestFocus()

        brandingService.tintProgress(
            binding.editorRow.progressBar,
            ContextCompat.getColor(requireContext(), ColorRes.white)
        )

        // The progress message says saving for edits and sharing otherwise.
        binding.editorRow.messageText.setText(
            if (alteFenAction.isEdit) StringRes.saving else StringRes.sharing
        )

        binding.publishButton.isEnabled = alteFenPresenter.currentItem().isValid()

        applyPostStoryLayout()
    }

    /**
     * A story hides the text field and bottom bar, leaving only the card. The card gets the story
     * shape, card elevation and medium top and large bottom margins.
     */
    private fun applyPostStoryLayout() {
        if (alteFenAction.isPostStory) {
            binding.bottomBar.setVisibleOrGone(false)
            binding.editText.setVisibleOrGone(false)
            binding.cardView.shapeAppearanceModel = ShapeAppearanceModel.builder(
                requireContext(),
                StyleRes.storyCardShape,
                StyleRes.storyCardShape
            ).build()
            binding.cardView.elevation =
                requireContext().cardElevation()
            binding.cardView.applyMargins(
                top = requireContext().spacingMedium(),
                bottom = requireContext().spacingLarge()
            )
        }
    }

    override fun showVideoLimitReached() {
        Snackbar.make(this.container, getString(StringRes.videoLimitReached), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * At exactly three documents the new one is refused with a snackbar; below that it is added.
     * Example: two attached, so the third is added; three attached, so the fourth is refused.
     */
    override fun onDocumentAttached(
        fileUri: Uri,
        attachmentId: String,
        fileName: String,
        fileExt: String?,
        fileSize: Long?
    ) {
        if (this.alteFenPresenter.currentItem().documents.size == 3) {
            showFileLimitSnackbar()
        } else {
            this.alteFenPresenter.addDocument(
                fileUri,
                attachmentId,
                fileName,
                fileExt,
                fileSize
            )
        }
    }

    /**
     * Sends each mention token to the mention area with the current recipients and returns an
     * empty list. Suggestions reach the user through the relay, not through the returned list.
     */
    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        mentionQueryRelay.accept(
            MentionQuery.GroupMentionUiEvent(
                queryToken.tokenString,
                queryToken.isExplicit,
                selectedRecipients
            )
        )

        return emptyList()
    }

    /**
     * Hides the keyboard, then posts KeyboardHiddenEvent 300 ms later. A second call inside that
     * window disposes the first, so only one event is posted.
     */
    override fun scheduleDelayedEvent() {
        this.hideKeyboard()
        this.delayedEventDisposable?.dispose()
        this.delayedEventDisposable = Observable.just(1)
            .delay(300, TimeUnit.MILLISECONDS)
            .subscribe { this.rxEventBus.post(KeyboardHiddenEvent()) }
    }

    /**
     * An image goes to the waiting poll option when the photo menu recorded one, and that index is
     * then cleared. The let block ends in an assignment, so it yields Unit and addImage is
     * skipped. With no waiting option, the image joins the post media.
     */
    override fun onImageAttached(
        bitmap: Bitmap, attachmentId: String, attachmentUri: Uri,
        mimeType: String?, fileName: String?
    ) {
        requestingOption?.let {
            alteFenPresenter.setPollOptionImage(
                it, bitmap, attachmentId, attachmentUri,
                null,
                mimeType,
                fileName
            )
            requestingOption = null
        } ?: alteFenPresenter.addImage(
            bitmap, attachmentId, attachmentUri, null, mimeType, fileName
        )
    }

    override fun showSaveError(error: Throwable) {
        Logger.error(error, "Error getting default groups")
    }

    /**
     * Reads the two permissions that shareOrContinue later passes to the post settings screen.
     */
    override fun showOrganisation(organisation: Organisation) {
        isFeatureAllowed = organisation.hasPermission(Permission.CanFeatureValreLio.instance)
        isCommentsAllowed = organisation.hasPermission(Permission.CanSendFeedComments.instance)
    }

    override fun onAccountSynced(account: Account) { }

    /**
     * Dismissing the picker while in story mode leaves the screen, as the story flow starts in the
     * picker.
     */
    override fun onPickerDismissed() {
        if (alteFenAction.isPostStory) {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Call this before the view is created unless saved state carries the action. onViewCreated
     * rebuilds the action only while the field is unset.
     */
    fun setAlteFenAction(alteFenAction: AlteFenAction) {
        this.alteFenAction = alteFenAction
    }

    companion object {
        val TAG_LEGACY: String = AlteFenFragment::class.java.name

        /**
         * This creates the fragment with its action already set, before onViewCreated reads
         * alteFenAction.
         */
        fun showShareExperienceText(alteFenAction: AlteFenAction): AlteFenFragment =
            AlteFenFragment().apply {
                setAlteFenAction(alteFenAction)
            }

        /** A poll option's text colour after an edit (its [PollTextWatcher]). */
        fun bindPollEntry(fragment: AlteFenFragment, binding: CardEditBinding, entry: AlteFenPollEntry?) =
            fragment.updatePollTextColor(binding, entry)
    }
}
