/*
 * Holds one draft post as a mutable item and pushes that same instance through a subject to the
 * view, so the view redraws whenever the item is changed. The view is notified on the main thread,
 * and data manager work is mostly run on io threads. attachView writes the default settings,
 * subscribes the view to the subject and emits the current item. The subject does not replay, so
 * anything emitted before attachView is lost until that first emit. Alias, account, recipient and
 * dismiss streams report to the view. onViewDetached clears every container so the next attach
 * starts fresh.
 */
package com.welleno.android.ui.feed.altefen

import accountinfo.AccountInfoContract
import alias.Alias
import android.graphics.Bitmap
import android.net.Uri
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem
import com.welleno.android.core.data.model.ui.feed.PostSettings
import com.welleno.android.core.data.model.ui.feed.PostType
import com.welleno.android.core.data.model.ui.feed.AlteFenDocumentAttachment
import com.welleno.android.core.data.model.ui.feed.AlteFenMediaAttachment
import com.welleno.android.core.data.model.ui.feed.AlteFenPollEntry
import com.welleno.android.core.data.model.ui.feed.AlteFenPostItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import app.registration.model.Organisation
import conversation.ConversationContract
import app.feed9.ValreLioPresenterContract
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subscribers.DisposableSubscriber
import logging.Logger
import organisation.OrganisationContract
import app.feed.posttype.PostTypesContract
import app.ui.base.BasePresenter
import preview.SharePreviewContract
import feed.altefen.AlteFenContract
import feed.altefen.SharePreviewState
import app.ui.state.UiModel
import app.util.errorLogger

/**
 * gson is used here only to parse the saved recipient entries in loadRecipientsFromPreferences.
 */
class AlteFenPresenter(override val dataManager: DataManager, private val gson: Gson) :
  BasePresenter<AlteFenView>(),
  AlteFenContract<AlteFenView>,
  ValreLioPresenterContract<AlteFenView>,
  PostTypesContract<AlteFenView>,
  SharePreviewContract<AlteFenView>,
  AccountInfoContract<AlteFenView>,
  ConversationContract<AlteFenView>,
  OrganisationContract<AlteFenView>,
  AlteFenPresenter2<AlteFenView> {

  /**
   * updateDisposable belongs to syncAlias and syncDisposable belongs to syncAccount. Each is
   * disposed before its method starts a new request, so repeated calls do not stack up.
   */
  override var defaultDisposable: Disposable? = null
  override var updateDisposable: Disposable? = null
  override var syncDisposable: Disposable? = null
  override var conversationDisposable: Disposable? = null
  /**
   * Set true once the alias stream returns a non-empty success, and passed to showAlias. It is
   * reset on detach.
   */
  private var conversationLoaded = false

  override var eventDisposables: CompositeDisposable = CompositeDisposable()
  /**
   * compositeDisposable returns this same container, so work added through either name is cleared
   * on detach.
   */
  override val subscriptions = CompositeDisposable()
  override val compositeDisposable: CompositeDisposable get() = subscriptions
  override var subscription: Disposable? = null
  /**
   * pendingRequests is only cleared on detach. streamDisposables holds the feed event lookups from
   * setFeedEvent.
   */
  val pendingRequests: CompositeDisposable = CompositeDisposable()
  val streamDisposables: CompositeDisposable = CompositeDisposable()

  /**
   * Setters change this instance in place and emit it again; clear is the only method that swaps
   * in a new item.
   */
  override var postItem: AlteFenPostItem = AlteFenPostItem()
  private val postItemSubject: PublishSubject<AlteFenPostItem> = PublishSubject.create()

  /**
   * Guards applyDefaultPostSettings so the defaults are written once per item.
   */
  private var settingsApplied = false

  fun currentItem(): AlteFenPostItem = postItem

  /** Sends the post as it stands. */
  fun share() = AlteFenPresenter2.AlteFenPresenterHelper.subscribe4(this)

  /** The groups a new post goes to unless others are picked. */
  fun loadDefaultGroups() = loadRecipients(emptyList())

  /** The aliases the user may post as; a non-empty list loads the user's own account. */
  fun syncAlias() {
    updateDisposable?.dispose()
    // onErrorReturn turns a failure into an error UiModel, so createSubscriber's onNext sees
    // errors and onError is not reached for them.
    updateDisposable = dataManager.streamAliases()
      .map { UiModel.success(it.map { a -> Alias(a.id, a.title, a.subtitle, a.profilePhotoId) }) }
      .onErrorReturn { UiModel.error(it) }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWith(createSubscriber())
  }

  /** Syncs the user's aliases; a failure is shown. */
  fun syncAccount() {
    syncDisposable?.dispose()
    syncDisposable = dataManager.syncAliases()
      .map { UiModel.success(it) }
      .onErrorReturn { UiModel.error(it) }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(getEventConsumer())
  }

  override fun attachView(view: AlteFenView) {
    super.attachView(view)
    // Runs before the first emit so the view's first render already shows the defaults.
    applyDefaultPostSettings()

    // The subscription must exist before onNext because the subject does not replay. Each attach
    // adds a new subscription, and detach clears it.
    subscribePostItems(postItemSubject)
    postItemSubject.onNext(postItem)
  }

  /**
   * Only the first call for each item writes these defaults; clear starts a new item. Later calls
   * for the same item leave its settings in place.
   */
  private fun applyDefaultPostSettings() {
    if (!settingsApplied) {
      postItem.postSettings.shouldNotify = dataManager.isDefaultNotifyPostAudienceOn
      // The stored flag is negative, so comments are allowed unless that flag is on.
      postItem.postSettings.allowComments = !dataManager.isDefaultAllowPostCommentsOff
      settingsApplied = true
    }
  }

  override val postTypesConsumer: Consumer<List<PostType>> get() =
    Consumer { view?.showPostTypes(it) }

  override val errorConsumer: Consumer<Throwable> get() = Consumer { view?.showError(it) }

  /**
   * Success responses are ignored; only an error cause reaches the view.
   */
  override fun getEventConsumer() =
    Consumer<UiModel<SyncResponse>> { response ->
      response?.errorCause?.let { view?.showSyncError(it) }
    }

  override val accountConsumer: Consumer<UiModel<Organisation>> get() =
    Consumer { processResult ->
      processResult
        .takeIf { result -> result.isSuccessful() }
        ?.items
        ?.let { view?.showOrganisation(it) }
      // Checked separately from the success branch above, so the error is shown whether or not
      // items were.
      processResult.errorCause?.let { view?.showOrganisationError(it) }
    }

  override fun createSubscriber(): DisposableSubscriber<UiModel<List<Alias>>> =
    object : DisposableSubscriber<UiModel<List<Alias>>>() {
      override fun onComplete() {
        Logger.info("Completed updating conversation")
      }

      // Only a successful, non-empty alias list marks the conversation as loaded and loads it. An
      // empty list leaves the state unchanged.
      override fun onNext(t: UiModel<List<Alias>>?) {
        (t?.takeIf { it.isSuccessful() }?.items?.takeIf { it.isNotEmpty() })
          ?.let {
            conversationLoaded = true
            loadConversation()
          }

        t?.errorCause?.let { view?.showSyncError(it) }
      }

      // Only logs, because upstream errors already arrive as error models through onNext.
      override fun onError(e: Throwable) {
        Logger.error(e, "Error")
      }
    }

  /**
   * Shows the account as the sender only when no alias has been picked yet, so a user's choice is
   * not overwritten. A null id becomes an empty string.
   */
  override fun getResultConsumer(): Consumer<UiModel<Account>> =
    Consumer { aliasResult ->
      aliasResult?.items?.takeIf { aliasResult.isSuccessful() }?.takeIf { postItem.alias == null }
        ?.let {
          val alias = AliasSenderItem(
            it.id ?: "",
            it.displayName,
            it.detailsLine,
            profilePhotoId = it.profilePhotoId
          )
          view?.showAlias(alias, conversationLoaded)
        }
    }

  fun setFeedEvent(event: FeedEventModel) {
    streamDisposables
      .add(
        Flowable.defer {
          // defer makes findState run when the flow is subscribed, which is on the io thread, not
          // on the caller's thread.
          val state = dataManager.findState(event.eventId)
          Flowable.just(Pair(event, state))
        }
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeBy(onError = errorLogger(), onNext = { eventWithState ->
            postItem.init(eventWithState.first, eventWithState.second)
            postItemSubject.onNext(postItem)
          })
      )
  }

  fun observeDismissEvents() {
    val observable = dataManager.alteFenDismissEvents()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())

    subscriptions.add(
      observable.subscribeBy(onNext = { shouldDismiss ->
        if (shouldDismiss) {
          view?.closeAlteFen()
        }
      })
    )
  }

  fun loadRecipients(preRecipients: List<PickerItem>) {
    // A non-empty preset list is shown as it is, and no stored data is read.
    if (preRecipients.isNotEmpty()) {
      view?.showPickerItems(preRecipients)
    } else {
      // take(1) uses only the first list of default groups, so later database changes do not
      // refill the picker.
      val groupsFlowable = dataManager.groupDao.defaultGroups().take(1)

      val flowable = groupsFlowable
        .map { Triple(it, loadRecipientsFromPreferences(), dataManager.groupDao.hasMemberInDefaultGroups()) }
        .observeOn(AndroidSchedulers.mainThread())

      subscriptions.add(
        flowable.subscribe(
          { (modelItems, localRecipientSelection, hasCachedData) ->
            if (!localRecipientSelection.isNullOrEmpty()) {
              view?.showPickerItems(localRecipientSelection)
            } else if (hasCachedData) {
              val groups = modelItems.map {
                PickerItem(
                  it.id,
                  it.displayName,
                  isSelected = true,
                  initials = it.initials,
                  profilePhotoId = it.profilePhotoId
                )
              }
              view?.showPickerItems(groups)
            } else {
              view?.showPickerItems(emptyList())
            }
          },
          { view?.showSaveError(it) },
          { Logger.info("Completed getting default groups") }
        )
      )
    }
  }

  fun loadStoryRecipients() {
    // Failures are only logged; the view is not told about them.
    val flowable = dataManager.loadShortsDefaultRecipients().observeOn(AndroidSchedulers.mainThread())

    subscriptions.add(
      flowable.subscribeBy(
        onError = { Logger.error(it, "Error fetching default story recipients") },
        onNext = { view?.showPickerItems(it) }
      )
    )
  }

  fun subscribePostItems(events: Observable<AlteFenPostItem>) {
    val observable = events
      .observeOn(AndroidSchedulers.mainThread())

    // Works with any observable; attachView passes the presenter's own subject.
    subscriptions.add(observable.subscribeBy(onNext = { view?.showPostItem(it) }))
  }

  override fun showPreview(linkPreviewResponse: SharePreviewState) {
    // A link preview fills the link slot and a video preview fills the video slot. The item is
    // then emitted.
    when (linkPreviewResponse) {
      is SharePreviewState.LinkState -> postItem.link = linkPreviewResponse.data
      is SharePreviewState.VideoState -> postItem.video = linkPreviewResponse.data
    }
    // show new preview
    postItemSubject.onNext(postItem)
  }

  /**
   * Unlike most setters, this, setAlias, setRecipients and setPostStory do not emit, so the view is
   * not re-rendered by them.
   */
  fun setPostType(postType: PostType) {
    postItem.postType = postType
  }

  fun clear() {
    // No emit happens here, so the view keeps its last render until the next change. The flag
    // reset lets the defaults be applied again to the new item.
    postItem = AlteFenPostItem()
    settingsApplied = false
    applyDefaultPostSettings()
  }

  fun addVideo(
    thumbBitmap: Bitmap?,
    attachmentId: String,
    uri: Uri?,
    friendlyName: String?,
    mimeType: String?,
  ) {
    postItem.media.add(
      AlteFenMediaAttachment.Video(
        attachmentId,
        thumbBitmap?.width?.toFloat(),
        thumbBitmap?.height?.toFloat(),
        uri,
        friendlyName,
        mimeType,
        false
      )
    )

    postItemSubject.onNext(postItem)
  }

  fun addImage(
    image: Bitmap,
    attachmentId: String,
    uri: Uri?,
    fileName: String?,
    mimeType: String?,
    checksum: String?,
  ) {
    postItem.media.add(
      AlteFenMediaAttachment.Image(
        attachmentId,
        image.width.toFloat(),
        image.height.toFloat(),
        fileName,
        uri,
        mimeType,
        checksum
      )
    )

    postItemSubject.onNext(postItem)
  }

  fun removeLink(link: CardSection.Link) {
    // The argument is not read; the item's single link slot is cleared whatever was passed in.
    postItem.link = null
    postItemSubject.onNext(postItem)
  }

  fun removeYouTube(image: CardSection.YouTube) {
    // The argument is not read; YouTube, Vimeo and Vimeo event removals all clear the same single
    // video slot.
    postItem.video = null
    postItemSubject.onNext(postItem)
  }

  fun removeVimeo(image: CardSection.Vimeo) {
    postItem.video = null
    postItemSubject.onNext(postItem)
  }

  fun removeVimeoEvent(image: CardSection.VimeoEvent) {
    postItem.video = null
    postItemSubject.onNext(postItem)
  }

  fun removeGalleryItem(mediaItem: CardSection.Gallery.GalleryItem) {
    // Removes every media entry whose attachment id matches, and the new list replaces the old
    // one.
    postItem.media = postItem.media.filterNot { m -> m.attachmentId == mediaItem.attachmentId }.toMutableList()
    postItemSubject.onNext(postItem)
  }

  fun removeVideo(mediaItem: CardSection.Video) {
    postItem.media = postItem.media.filterNot { m -> m.attachmentId == mediaItem.attachmentId }.toMutableList()
    postItemSubject.onNext(postItem)
  }

  fun removeAttachment(attachment: CardSection.Attachment) {
    // Documents are matched on the attachment's id field.
    postItem.documents = postItem.documents.filterNot { it.attachmentId == attachment.id }.toMutableList()
    postItemSubject.onNext(postItem)
  }

  fun addDocument(
    fileUri: Uri,
    attachmentId: String,
    fileName: String,
    fileType: String?,
    fileSize: Long?,
  ) {
    postItem.documents.add(
      AlteFenDocumentAttachment(
        attachmentId,
        uri = fileUri,
        fileName = fileName,
        fileExt = fileType,
        fileSize = fileSize
      )
    )

    postItemSubject.onNext(postItem)
  }

  fun setAlias(alias: AliasSenderItem) {
    postItem.alias = alias
  }

  fun onTextChanged(
    text: CharSequence,
    prepareText: () -> String,
    prepareMarkdown: () -> String,
  ) {
    // The two lambdas are stored, not called, so the text and markdown are built only when the
    // item asks for them.
    postItem.text = text
    postItem.prepareText = prepareText
    postItem.prepareMarkdown = prepareMarkdown
    postItemSubject.onNext(postItem)
  }

  fun updatePollOptions(options: Map<Int, AlteFenPollEntry>) {
    // The map is copied, so later changes to the caller's map do not reach the item.
    postItem.pollOptions = options.toMutableMap()
    postItemSubject.onNext(postItem)
  }

  fun setPollOptionImage(
    optionIndex: Int,
    image: Bitmap,
    attachmentId: String,
    uri: Uri?,
    name: String?,
    mimeType: String?,
    checksum: String?,
  ) {
    // If there are no poll options or no entry at optionIndex, nothing is set, but the item is
    // still emitted.
    postItem
      .pollOptions
      ?.get(optionIndex)
      ?.image =
      AlteFenMediaAttachment.Image(
        attachmentId,
        image.width.toFloat(),
        image.height.toFloat(),
        name,
        uri,
        mimeType,
        checksum
      )

    postItemSubject.onNext(postItem)
  }

  fun setMedia(images: List<AlteFenMediaAttachment>) {
    postItem.media = images.toMutableList()
    postItemSubject.onNext(postItem)
  }

  fun updatePostSettings(postSettings: PostSettings) {
    postItem.postSettings = postSettings
    postItemSubject.onNext(postItem)
  }

  fun setRecipients(recipients: List<PickerItem>) {
    // Stored as a set, so entries that are equal to each other are kept only once.
    postItem.recipients = recipients.toMutableSet()
  }

  fun setPostStory(shouldPostAsStory: Boolean) {
    postItem.isStory = shouldPostAsStory
  }

  // Saved recipients are stored as JSON entries joined by a separator
  private fun loadRecipientsFromPreferences(): List<PickerItem> {
    val recipients = dataManager.recentFeedRecipients
    return if (recipients.isNotEmpty()) {
      // For example, two saved entries joined by the separator split into two strings, and each
      // string is parsed into one PickerItem. An empty preference gives an empty list without
      // splitting.
      recipients.split("___,___").asSequence().map {
        gson.fromJson<PickerItem>(it)
      }.toList()
    } else {
      listOf()
    }
  }

  override fun onViewDetached() {
    // clear, rather than dispose, keeps each container usable, so the next attachView can add to
    // it again.
    subscriptions.clear()
    pendingRequests.clear()
    streamDisposables.clear()
    eventDisposables.clear()
    conversationLoaded = false
    unsubscribeDefault()

    super.onViewDetached()
  }
}
