/*
 * Drives the audio overlay panel: a quick-option list that toggles playback or removes the track,
 * a volume balance slider from -1 to 1 written into AudioOverlaySettings, and a label with the
 * track title and artist. The state objects are looked up once in init from the StateHandler. When
 * attached without a track, it pushes the audio gallery tool above itself. Its view is shown only
 * when a track is set, and animateVisibility fades it in or out depending on whether it is the
 * active panel of UiStateMenu. Leaving is refused while there is no video clip and the load source
 * is empty, and a refusal is turned into a close request.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import feature.Feature
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.adapter.ListItem
import ly.img.android.pesdk.ui.adapter.OptionListAdapter
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.widgets.HorizontalListView
import ly.img.android.pesdk.ui.widgets.SeekSlider
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.ViewAnimatorListener
import resources.Ids
import resources.Layouts
import resources.Strings

open class AudioOverlayOptionsToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {
    companion object {
        private val layoutResId = Layouts.audioOverlayOptionsPanel

        /**
         * Option id 0 toggles playback and 1 removes the overlay; a null item or one that is not
         * an OptionItem maps to -1 and does nothing.
         */
        private fun onQuickOptionClicked(panel: AudioOverlayOptionsToolPanel, item: ListItem?) {
            val adapterItem = item as? OptionItem
            when (adapterItem?.optionId ?: -1) {
                // Toggle the playback
                0 -> {
                    if (panel.videoState.isPlaying) {
                        panel.videoState.pausePlayback()
                    } else {
                        panel.videoState.startPlayback()
                    }
                }

                // Remove the audio overlay
                1 -> {
                    panel.audioOverlaySettings.audioTrackAsset = null
                    panel.audioOverlaySettings.setTrackStartTime(0L)
                    panel.audioOverlaySettings.volumeBalance = 0f
                    // After clearing the track, its start time and the balance, the stack returns
                    // to the root so this panel goes away.
                    panel.uiStateMenu.resetToolStack()
                }
            }
        }

        /**
         * Only the sign picks the text, and the number is not shown. Example: -0.3 gives the
         * negative label and 0 gives the neutral one.
         */
        private fun formatSeekLabel(view: View, value: Float): String {
            return if (value == 0f) {
                view.resources.getString(Strings.volumeBalanceNeutral)
            } else if (value < 0) {
                view.resources.getString(Strings.volumeBalanceNegative)
            } else {
                view.resources.getString(Strings.volumeBalancePositive)
            }
        }
    }

    private val videoCompositionSettings: VideoCompositionSettings
    private val audioOverlaySettings: AudioOverlaySettings
    private val videoState: VideoState
    private val uiStateMenu: UiStateMenu
    private val loadState: LoadState
    private val uiConfigAudio: UiConfigAudio
    private var titleView: TextView? = null
    private var seekSlider: SeekSlider? = null
    private var quickOptions: ArrayList<OptionItem>? = null
    private var quickOptionAdapter = OptionListAdapter()
    private var currentAnimator: Animator? = null
    override fun canDetach(): Boolean {
        with(videoCompositionSettings) {
            // The video list is read under the settings' read lock, released in finally even when
            // returning.
            readLock()
            try {
                return when {
                    // With no clips, leaving is allowed unless the source type is EMPTY; a null
                    // source also allows it, since null != EMPTY.
                    videoList.isEmpty() -> loadState.videoSource?.sourceType != VideoSource.SOURCE_TYPE.EMPTY
                    else -> true
                }
            } finally {
                readUnlock()
            }
        }
    }

    override fun createExitAnimator(panelView: View): Animator {
        return AnimatorSet().apply {
            // Fades out while sliding down by the view's own height over 600 ms.
            playTogether(
                // Fade the view
                ObjectAnimator.ofFloat(panelView, "alpha", panelView.alpha, 0f),
                // Move in the y axis.
                ObjectAnimator.ofFloat(panelView, "translationY", 0f, panelView.height.toFloat())
            )
            addListener(ViewAnimatorListener(panelView))
            duration = 600
        }
    }

    override fun createShowAnimator(panelView: View): Animator {
        // Set before animating, so with no track the show animation runs on a view that stays
        // hidden.
        panelView.visibility = if (null == audioOverlaySettings.audioTrackAsset) View.GONE else View.VISIBLE

        return AnimatorSet().apply {
            playTogether(
                // Fade the view
                ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
                // Move in the y axis.
                ObjectAnimator.ofFloat(panelView, "translationY", panelView.height.toFloat(), 0f)
            )
            addListener(ViewAnimatorListener(panelView))
            duration = 300
        }
    }

    protected open fun createQuickOptionList(): ArrayList<OptionItem> {
        return uiConfigAudio.quickOptionList
    }

    final override fun feature(): Feature {
        return Feature.AUDIO
    }

    override fun getHistorySettings(): Array<Class<out Settings<*>>> {
        return arrayOf()
    }

    override fun getLayoutResource(): Int {
        return layoutResId
    }

    /**
     * Returning false marks the panel as not cancelable.
     */
    override fun isCancelable(): Boolean {
        return false
    }

    override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        val quickOptionList = panelView.findViewById<HorizontalListView>(Ids.optionList)
        // The list is wired only when the layout contains it; otherwise quickOptions stays null
        // and onMenuChanged returns early.
        if (quickOptionList != null) {
            val options = createQuickOptionList()
            quickOptions = options
            quickOptionAdapter.setData(options)
            quickOptionAdapter.setOnItemClickListener { item -> onQuickOptionClicked(this, item) }
            quickOptionList.adapter = quickOptionAdapter
        }
        if (audioOverlaySettings.audioTrackAsset == null) {
            // With no track chosen yet, the gallery opens on top so the user can pick one.
            uiStateMenu.pushToolById("imgly_tool_audio_gallery")
        }
    }

    override fun onDetached() {}
    override fun onDetachPrevented(revertState: Boolean?) {
        super.onDetachPrevented(revertState)
        // When leaving is refused, this asks the editor to close; UiStateMenu ignores the request
        // while processing.
        stateHandler[UiStateMenu::class].onCloseClicked()
    }

    protected open fun onMenuChanged(historyState: HistoryState) {
        if (quickOptions == null) {
            return
        }
        for (option in quickOptions!!) {
            if (option is ToggleOption) {
                // Only the option with id 0 reflects playback; any other toggle option is set to
                // untoggled. Each toggle is redrawn afterwards.
                option.setToggled(option.optionId == 0 && videoState.isPlaying)
                quickOptionAdapter.invalidateItem(option)
            }
        }
    }

    protected override fun preAttach(context: Context?, view: View) {
        super.preAttach(context, view)
        titleView = view.findViewById(Ids.trackTitleLabel)
        // Cleared first so no stale text shows before updateTrackLabel posts the new one.
        titleView?.setText("")
        updateTrackLabel()
        seekSlider = view.findViewById(Ids.volumeBalanceSlider)
        seekSlider?.labelFormatter = { f -> formatSeekLabel(view, f) }
        if (seekSlider != null) {
            // The range is -1 to 1, and the slider snaps to and draws its neutral point at 0. It
            // starts from the stored balance.
            seekSlider!!.setMin(-1f)
            seekSlider!!.setMax(1f)
            seekSlider!!.setSnapValue(0f)
            seekSlider!!.setNeutralStartPoint(0f)
            seekSlider!!.setValue(audioOverlaySettings.volumeBalance)
            seekSlider!!.setOnSeekBarChangeListener(object : SeekSlider.OnSeekBarChangeListener {
                // Previews are ignored, so only settled slider values reach the settings.
                override fun onSeekPreview(slider: SeekSlider, f: Float) {}
                override fun onSeekValueChanged(slider: SeekSlider, f: Float) {
                    audioOverlaySettings.volumeBalance = f
                }
            })
        }
    }

    fun updateTrackLabel() {
        val title = titleView
        if (title != null) {
            val audio = audioOverlaySettings.audioTrackAsset
            var trackName = audio?.fetchTitle()
            // Empty strings are treated like absent values so the fallbacks below pick correctly.
            if (trackName.isNullOrEmpty()) {
                trackName = null
            }
            var artist = audio?.fetchArtist()
            if (artist.isNullOrEmpty()) {
                artist = null
            }
            // The text is set through a posted main-thread runnable. Example: title "A" and artist
            // "B" use the combined string, title "A" with an empty artist shows "A", and neither
            // gives null text.
            object : ThreadUtils.MainThreadRunnable() {
                override fun run() {
                    if (trackName != null && artist != null) {
                        title.text = title.resources.getString(Strings.trackTitleWithArtist, trackName, artist)
                    } else {
                        title.text = trackName ?: artist
                    }
                }
            }.post()
        }
    }

    fun animateVisibility(menu: UiStateMenu) {
        val localView = toolView ?: return
        // Any running animation is cancelled first, so quick repeated calls do not leave two
        // animators on the view.
        currentAnimator?.cancel()
        // The panel is shown only while it is the top of the tool stack; otherwise it plays the
        // exit animation.
        val currentAnimator = if ((menu.activePanel == this)) {
            createShowAnimator(localView)
        } else {
            createExitAnimator(localView)
        }
        currentAnimator.let {
            this.currentAnimator = it
            this.currentAnimator?.start()
        }
    }

    init {
        videoCompositionSettings = stateHandler[VideoCompositionSettings::class]
        audioOverlaySettings = stateHandler[AudioOverlaySettings::class]
        videoState = stateHandler[VideoState::class]
        uiStateMenu = stateHandler[UiStateMenu::class]
        loadState = stateHandler[LoadState::class]
        uiConfigAudio = stateHandler[UiConfigAudio::class]
    }
}
