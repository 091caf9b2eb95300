/*
 * Lets the user trim a video and play or pause it from a toggle button, with labels for the
 * current time and the trimmed length. The views are bound in onAttached, and the toggle flips
 * VideoState between playing and paused. syncToggleState, resetTrimSlider and updateTimeLabels are
 * open hooks that nothing in this class calls. TrimSettings are recorded in history, and the show
 * animation is instant when trim is the root tool.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import androidx.annotation.Keep
import core.Feature
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.widgets.TrimSlider
import ly.img.android.pesdk.utils.PanelAnimationListener
import videotrim.R

/**
 * Contains the tool panel for trimming a video.
 */
open class VideoTrimToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {

   private val videoState: VideoState = stateHandler[VideoState::class.java];
   private val trimSettings: TrimSettings = stateHandler[TrimSettings::class.java];

   private var startTimeView: TextView? = null
   private var endTimeView: TextView? = null
   private var trimToggle: ToggleButton? = null
   private var trimSlider: TrimSlider? = null

   override fun getLayoutResource(): Int = Companion.layoutResource

   final override fun feature(): Feature {
      return Feature.TRIM
   }

   /**
    * Changes to TrimSettings made while this panel is open are recorded for undo.
    */
   override fun getHistorySettings(): Array<Class<out Settings<*>>> {
      return arrayOf(
            TrimSettings::class.java
      )
   }

   override fun onAttached(context: Context, panelView: View) {
      super.onAttached(context, panelView)

      endTimeView = panelView.findViewById(R.id.endTime)
      startTimeView = panelView.findViewById(R.id.startTime)
      trimSlider = panelView.findViewById(R.id.trimSlider)
      trimToggle = panelView.findViewById(R.id.trimToggle)

      // The view fields stay null until this runs, so the update hooks use safe calls and do
      // nothing before attachment.
      trimToggle?.setOnClickListener {onToggleClicked(it)}
   }

   override fun onDetached() {
   }

   private fun onToggleClicked(view: View) {
      if (videoState.isPlaying) {
         videoState.pause()
      } else {
         videoState.play()
      }
   }

   open fun syncToggleState() {
      // Checked means paused: the toggle is checked whenever the video is not playing.
      trimToggle?.setChecked(!videoState.isPlaying)
   }

   open fun resetTrimSlider() {
      trimSlider?.reset()
   }

   open fun updateTimeLabels() {
      // Times are in nanoseconds. A negative presentation time is shown as 0, and a negative end
      // time falls back to the full video duration. The trimmed length is clamped so it is never
      // below 0.
      val startTimeNS = videoState.presentationTime.coerceAtLeast(0L);
      val endTimeNS =  if (trimSettings.endTime < 0) videoState.videoDuration  else trimSettings.endTime
      val duration = (endTimeNS - trimSettings.startTime).coerceAtLeast(0L)

      startTimeView?.let {
         // Truncates to whole seconds before splitting. For example, 125.7 s gives 125, so minutes
         // is 2 and seconds is 5, and both are passed to the format string.
         val secondsInt = (startTimeNS / 1e9).toLong()
         val seconds = secondsInt.toFloat()
         val minutes = Math.floor((seconds / 60).toDouble()).toFloat().toLong()
         it.text = it.resources.getString(R.string.startTimeText, minutes, (seconds - minutes * 60).toLong())
      }
      endTimeView?.let {
         val secondsInt = (duration / 1e9).toLong()
         val seconds = secondsInt.toFloat()
         val minutes = Math.floor((seconds / 60).toDouble()).toFloat().toLong()
         it.text = it.resources.getString(R.string.endTimeText, minutes, (seconds - minutes * 60).toLong())
      }
   }

   override fun createExitAnimator(panelView: View): Animator {
      // The panel fades out while sliding down by its own height over 300 ms.
      val set = AnimatorSet()
      set.playTogether(
            ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
            ObjectAnimator.ofFloat(panelView, "translationY", 0f, panelView.height.toFloat())
      )
      set.addListener(PanelAnimationListener(panelView))
      set.duration = 300
      return set
   }

   override fun createShowAnimator(panelView: View): Animator {
      val set = AnimatorSet()
      set.playTogether(
            ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(panelView, "translationY", panelView.height.toFloat(), 0f)
      )
      set.addListener(PanelAnimationListener(panelView))

      // A duration of 0 shows the panel at once when trim is the root tool, and 300 ms applies
      // otherwise.
      set.duration =
            if (stateHandler[UiStateMenu::class].rootToolIdOrNull == "imgly_tool_trim") {
               0
            } else {
               300
            }
      return set
   }

   companion object {

      private val layoutResource: Int
         get() = R.layout.trimToolPanel
   }
}
