/*
 * Runs the audio tool panel, which lists audio categories and either their tracks or a
 * category-specific fragment, previews the chosen audio, and commits it to the audio overlay when
 * the panel closes. Clicks from both lists come into onItemClick, which stores the selection in
 * UiStateAudio and drives the shared AudioSourcePlayer. Custom categories host AudioFragment
 * instances that are created once per category, then only hidden and shown, and that talk back
 * through callbacks. The views found in preAttach must exist before onAttached builds the
 * adapters. onBeforeDetach stops the preview and hands the track to AudioOverlaySettings on a
 * worker thread.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import androidx.annotation.Keep
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import ly.img.android.pesdk.backend.decoder.sound.AudioSourcePlayer
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.R
import ly.img.android.pesdk.ui.adapter.CategoryAdapterItem
import ly.img.android.pesdk.ui.adapter.RelaySubject
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiStateAudio
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.item.AudioAssetItem
import ly.img.android.pesdk.ui.panels.item.BuildConfigApplication
import ly.img.android.pesdk.ui.panels.item.FilterItem
import ly.img.android.pesdk.ui.panels.item.StoryCardState
import ly.img.android.pesdk.ui.widgets.DraggableExpandView
import ly.img.android.pesdk.utils.PCMAudioData
import ly.img.android.pesdk.utils.PanelAnimatorListener
import ly.img.android.pesdk.utils.ParcelableList
import ly.img.android.pesdk.utils.ThreadUtils
import customaudio.AudioFragment
import lists.ItemList
import feature.Feature

/**
 * Acts as the click listener for both the category and the track adapters, and listens to the
 * category list so the selected category row is refreshed when its data changes.
 */
open class AudioGalleryToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler), RelaySubject.ItemClickListener<FilterItem>, ParcelableList.Listener {

  private val uiConfigAudio: UiConfigAudio = stateHandler[UiConfigAudio::class] as UiConfigAudio
  private val uiStateMenu: UiStateMenu = stateHandler[UiStateMenu::class] as UiStateMenu
  private val videoState: VideoState = stateHandler[VideoState::class] as VideoState
  private val assetConfig: AssetConfig = stateHandler[AssetConfig::class] as AssetConfig
  private val trimSettings: TrimSettings = stateHandler[TrimSettings::class] as TrimSettings
  private val uiStateAudio: UiStateAudio = stateHandler[UiStateAudio::class] as UiStateAudio
  private val audioOverlaySettings: AudioOverlaySettings = stateHandler[AudioOverlaySettings::class] as AudioOverlaySettings

  /**
   * The one preview player for this panel; every selection path swaps its audioSource rather than
   * creating a new player.
   */
  private val audioSourcePlayer = AudioSourcePlayer(stateHandler)

  /**
   * Nullable because the layout may not contain this view; createShowAnimator then animates
   * audioListView instead.
   */
  private var expandView: DraggableExpandView? = null
  private lateinit var audioListView: RecyclerView
  private lateinit var categoryListView: RecyclerView
  private lateinit var customAudioContainer: View
  private lateinit var categoryListAdapter: RelaySubject
  private lateinit var audioListAdapter: RelaySubject

  companion object {
    private val layoutResId = R.layout.audio_gallery_panel
  }

  override fun getLayoutResource() = layoutResId

  override fun isCancelable() = true

  override fun getHistorySettings(): Array<Class<out Settings<*>>> = arrayOf()


  final override fun feature() = Feature.AUDIO


  /**
   * Must run before onAttached, because the lateinit views set here are read there and by every
   * click handler.
   */
  override fun preAttach(context: Context?, view: View) {
    super.preAttach(context, view)
    expandView = view.findViewById(R.id.expandView)
    audioListView = view.findViewById(R.id.songList)
    customAudioContainer = view.findViewById(R.id.customAudioContainer)
    categoryListView = view.findViewById(R.id.optionList)
  }

  /**
   * Tells every hosted AudioFragment that the panel is detaching; the fragments are left in the
   * manager.
   */
  private fun notifyAudioFragments() {
    val fragments = supportFragmentManager.fragments
    for (fragment in fragments) {
      if (fragment is AudioFragment) {
        fragment.onPanelDetached()
      }
    }
  }

  /**
   * Hides rather than removes the fragments, so each keeps its state and can be shown again under
   * its tag. The transaction is only begun on the first match, so nothing is committed when there
   * are no audio fragments.
   */
  private fun removeAudioFragments() {
    val fragments = supportFragmentManager.fragments
    var transaction: FragmentTransaction? = null
    for (fragment in fragments) {
      if (fragment is AudioFragment) {
        if (transaction == null) {
          transaction = supportFragmentManager.beginTransaction()
        }
        transaction?.hide(fragment)
      }
    }
    transaction?.commit()
  }

  /**
   * Uses commitAllowingStateLoss because this also runs from onDetach, which may come after the
   * host has saved its state.
   */
  private fun showAudioFragments() {
    val fragments = supportFragmentManager.fragments
    var transaction: FragmentTransaction? = null
    for (fragment in fragments) {
      if (fragment is AudioFragment) {
        if (transaction == null) {
          transaction = supportFragmentManager.beginTransaction()
        }
        transaction?.show(fragment)
      }
    }
    transaction?.commitAllowingStateLoss()
  }


  private fun hasAudioSelected(): Boolean {
    return uiStateAudio.track != null
  }

  /**
   * The list selection is posted to the view's queue so it is cleared after any pending adapter
   * update, not in the middle of one.
   */
  private fun clearSelectedAudio() {
    if (hasAudioSelected()) {
      uiStateAudio.track = null
      audioListView.post { audioListAdapter.setSelection(null) }
    }
  }

  fun pauseAudioPreview() {
    audioSourcePlayer.onAppPause()
  }

  fun resumeAudioPreview() {
    audioSourcePlayer.onAppResume()
  }

  fun stopAudioPreview() {
    audioSourcePlayer.onAppStop()
  }


  /**
   * Handles three kinds of item: a plain category swaps in its track list, a custom category shows
   * its fragment, and a track toggles the preview. Any other item type is ignored.
   */
  override fun onItemClick(item: FilterItem?) {
    if (item is BuildConfigApplication) {
      removeAudioFragments()
      audioListView.visibility = View.VISIBLE
      customAudioContainer.visibility = View.GONE
      // The stored index is read back in onAttached as an index into categoryListAdapter.dataList,
      // so it must stay valid for that list.
      uiStateAudio.selectedCategory = categoryListAdapter.indexOf(item)
      audioListView.scrollToPosition(0)
      audioListAdapter.setDataList(item.items)
      expandView?.post { expandView?.collapse() }
    } else if (item is StoryCardState) {

      removeAudioFragments()
      audioListView.visibility = View.GONE
      customAudioContainer.visibility = View.VISIBLE
      uiStateAudio.selectedCategory = categoryListAdapter.indexOf(item)

      // Builds a tag from the item id, so each custom category gets its own fragment, which is
      // found again on later clicks instead of being rebuilt.
      val tag = "CUSTOM_AUDIO_FRAGMENT_TAG" + item.id
      val fragment = supportFragmentManager.findFragmentByTag(tag)

      if (fragment == null) {
        try {
          // If the class cannot be instantiated or is not an AudioFragment, the error is only
          // printed, and the container stays visible with no fragment in it.
          val audioFragment = (item.fragmentClass.newInstance() as AudioFragment).apply {
            // If pick is false, the player keeps its current source unless a track was already
            // selected. clearSelectedAudio runs before the new asset is stored, so the built-in
            // list loses its highlight even when the asset is null.
            setOnAudioSelected { asset, pick ->
              if (hasAudioSelected()) {
                audioSourcePlayer.audioSource = null
              }
              if (pick) {
                audioSourcePlayer.audioSource = asset?.audioSource?.createPCMAudioData()
                if (audioSourcePlayer.audioSource != null) {
                  audioSourcePlayer.play()
                } else {
                  audioSourcePlayer.stop()
                }
              }
              clearSelectedAudio()
              uiStateAudio.track = asset
              if (asset != null) {
                val fragments = supportFragmentManager.fragments
                for (fragment in fragments) {
                  if (fragment is AudioFragment && fragment !== this) {
                    fragment.clearSelection()
                  }
                }
              }
            }
            // State changes from the fragment are ignored while there is no source, so a play
            // request before anything was picked does nothing.
            setOnPlayStateChange { newState ->
              if (audioSourcePlayer.audioSource != null) {
                when (newState) {
                  AudioFragment.PlayState.PLAY -> audioSourcePlayer.play()
                  AudioFragment.PlayState.PAUSED -> audioSourcePlayer.pause()
                  AudioFragment.PlayState.STOPPED -> audioSourcePlayer.stop()
                  else -> {
                  }
                }
              }
            }
            // Reports STOPPED when there is no source. With a source, a player that is neither
            // playing nor stopped counts as PAUSED.
            setPlayStateProvider {
              val hasSource = audioSourcePlayer.audioSource != null
              if (hasSource && audioSourcePlayer.isPlaying) {
                AudioFragment.PlayState.PLAY
              } else if (hasSource && audioSourcePlayer.isStopped) {
                AudioFragment.PlayState.STOPPED
              } else if (hasSource) {
                AudioFragment.PlayState.PAUSED
              } else {
                AudioFragment.PlayState.STOPPED
              }
            }
            // Starting a preview in one fragment clears the list selection and stops playback in
            // every other audio fragment, so only one preview is heard at a time.
            setOnPreview {
              clearSelectedAudio()
              supportFragmentManager.fragments.forEach {
                if (it is AudioFragment && it !== this) {
                  it.stopPlayback()
                }
              }
            }
          }
          supportFragmentManager.beginTransaction()
            .add(R.id.customAudioContainer, audioFragment, tag)
            .commit()
        } catch (e: Exception) {
          e.printStackTrace()
        }
      } else {
        supportFragmentManager.beginTransaction()
          .show(fragment)
          .commit()
      }
      expandView?.post { expandView?.collapse() }

    } else if (item is AudioAssetItem) {

      // Clicking the track that is already selected gives track == null, which clears the
      // selection and sets audioSource to null, so playback starts again only on a different
      // track.
      trimSettings.setAudioSelectionActive(true)
      val newAudioTrack = item.resolveAsset(assetConfig[AudioTrackAsset::class.java])
      // Selecting the already selected track deselects it
      val track = if (newAudioTrack == uiStateAudio.track) null else newAudioTrack
      if (track == null) {
        clearSelectedAudio()
      } else {
        // A new list track wins over any fragment selection: each fragment is stopped and cleared
        // first.
        supportFragmentManager.fragments.forEach {
          if (it is AudioFragment) {
            it.stopPlayback()
            it.clearSelection()
          }
        }
      }
      uiStateAudio.track = track
      // A track without an audioSource leaves the player with no source, so the play call below is
      // skipped.
      audioSourcePlayer.audioSource = track?.audioSource?.let { PCMAudioData(it) }

      if (audioSourcePlayer.audioSource != null) {
        audioSourcePlayer.play()
      }
    }
  }



  override fun onAttached(context: Context, panelView: View) {
    super.onAttached(context, panelView)
    // Brings back fragments that removeAudioFragments hid during an earlier visit.
    showAudioFragments()

    val categoryList = uiConfigAudio.categoryList
    categoryList.addListener(this)
    categoryListAdapter = RelaySubject()
    categoryListAdapter.setDataList(categoryList)
    categoryListAdapter.setOnItemClickListener(this)
    categoryListView.adapter = categoryListAdapter

    audioListAdapter = RelaySubject()
    audioListAdapter.setOnItemClickListener(this)
    audioListView.adapter = audioListAdapter

    // Restores the saved category. The cast assumes every entry in categoryList is a
    // CategoryAdapterItem.
    val selectedCategory = categoryListAdapter.dataList[uiStateAudio.selectedCategory] as CategoryAdapterItem
    categoryListAdapter.refreshItem(selectedCategory)
    categoryListAdapter.setSelection(selectedCategory)

    if (hasAudioSelected()) {
      // Posted so the selection is looked up after the restored category has filled
      // audioListAdapter. It only takes effect when the data list is an ItemList.
      categoryListView.post { updateAudioListSelection() }
    }

    trimSettings.setAudioSelectionActive(true)
  }

  override fun onDetach() {
    notifyAudioFragments()
    showAudioFragments()
  }

  private fun updateAudioListSelection() {
    val items = audioListAdapter.dataList

    if (items is ItemList<*>) {
      val track = uiStateAudio.track
      audioListAdapter.setSelection(items.findItemById(track?.id))
    }
  }

  /**
   * Clears the preview and the UI track at once, then finishes on a worker thread so
   * cacheUriIfNeeded can block without stalling the UI. The super result is returned before that
   * thread completes.
   */
  override fun onBeforeDetach(panelView: View, change: Boolean): Int {
    audioSourcePlayer.audioSource = null
    audioSourcePlayer.stop()
    val track = uiStateAudio.track
    uiStateAudio.track = null

    Thread {
      track?.audioSource?.cacheUriIfNeeded(stateHandler)

      val hasVideo = videoState.isPlaying()

      // The video is only paused when change is false; whether it was playing is also kept to
      // decide whether to restart it afterwards.
      if (!change && hasVideo) {
        videoState.pausePlayback()
      }

      ThreadUtils.runOnMainThread {
        // When change is false, the track taken above (possibly null) is written to the overlay
        // from time 0. If the overlay then has no track, the tool is left. Otherwise the video
        // rewinds to 0 and resumes if it had been playing.
        if (!change) {
          audioOverlaySettings.setStartTime(0L)
          audioOverlaySettings.setAudioTrack(track)
          audioOverlaySettings.setPosition(0f)
        }
        if (audioOverlaySettings.audioTrack == null) {
          uiStateMenu.leaveTool(false)
        } else {
          videoState.seekTo(0L)
          if (hasVideo) {
            videoState.startPlayback()
          }
        }

        trimSettings.setAudioSelectionActive(false)
      }
    }.start()
    return super.onBeforeDetach(panelView, change)
  }

  /**
   * Fades both views in over 300 ms. The category list slides up from its full height, and the
   * title view from half of its height.
   */
  override fun createShowAnimator(panelView: View): Animator {
    val set = AnimatorSet()

    val titleView = expandView ?: audioListView

    set.playTogether(
      ObjectAnimator.ofFloat(categoryListView, "alpha", 0f, 1f), ObjectAnimator.ofFloat(categoryListView, "translationY", categoryListView.height.toFloat(), 0f),
      ObjectAnimator.ofFloat(titleView, "alpha", 0f, 1f), ObjectAnimator.ofFloat(titleView, "translationY", titleView.height / 2f, 0f)
    )

    set.addListener(PanelAnimatorListener(
      categoryListView, titleView))

    set.duration = 300
    return set
  }

  /**
   * Slides the whole panel down by the track list's height while fading it out, over 300 ms.
   */
  override fun createExitAnimator(panelView: View): Animator {
    val set = AnimatorSet()

    set.playTogether(
      ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
      ObjectAnimator.ofFloat(panelView, "translationY", 0f, audioListView.height.toFloat())
    )

    set.addListener(PanelAnimatorListener(panelView))

    set.duration = 300
    return set
  }

  /**
   * Removes the listener that onAttached registered on the same category list.
   */
  override fun onDetached() {
    uiConfigAudio.categoryList.removeCallback(this)
  }

  override fun onItemRemoved(data: List<*>, index: Int) {
  }

  /**
   * The 100 ms delay lets the change settle before the selected row is refreshed. Only a change at
   * the selected index triggers this.
   */
  override fun onItemChanged(data: List<*>, index: Int) {
    audioListView.postDelayed({
      if (uiStateAudio.selectedCategory == index) {
        categoryListAdapter.refreshPosition(index)
        categoryListAdapter.selectPosition(index)
      }
    }, 100)
  }

  override fun onItemAdded(data: List<*>, index: Int) {
  }

  override fun onBeforeItemRemoved(data: List<*>, index: Int) {
  }

  /**
   * The range is treated as half-open: for start 2 and end 5, selected indices 2, 3 and 4 are
   * refreshed, but 5 is not.
   */
  override fun onItemRangeChanged(data: List<*>, startIndex: Int, endIndex: Int) {
    audioListView.postDelayed({
      if (startIndex <= uiStateAudio.selectedCategory && uiStateAudio.selectedCategory < endIndex) {
        categoryListAdapter.refreshPosition(uiStateAudio.selectedCategory)
        categoryListAdapter.selectPosition(uiStateAudio.selectedCategory)
      }
    }, 100)
  }

  override fun onItemRangeRemoved(data: List<*>, startIndex: Int, endIndex: Int) {
  }

  override fun onItemRangeAdded(data: List<*>, startIndex: Int, endIndex: Int) {
  }

  override fun onListChanged(data: List<*>) {
  }
}
