package com.welleno.android.ui.base.video.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.MediaController
import android.widget.VideoView
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import network.api.ApiClient

/**
 * Plays one attached video, fitted inside this view at the video's own aspect ratio, with the
 * platform's playback controls.
 */
class VideoPlayerView(context: Context, attrs: AttributeSet?) : HiltVideoPlayerView(context, attrs) {

    lateinit var apiClient: ApiClient

    lateinit var appUrls: AppUrls

    lateinit var dataManager: DataManager

    lateinit var eventBus: EventBus

    private val videoView = VideoView(context).also { video ->
        addView(video, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        video.setMediaController(MediaController(context).apply { setAnchorView(video) })
    }

    private var aspectRatio = 0f

    /**
     * Loads the attachment's file; [targetWidth] and [targetHeight] give the shape to fit before
     * the video itself is known. Playback starts at once only with [autoplay].
     */
    fun bindVideo(attachmentId: String, targetWidth: Float, targetHeight: Float, autoplay: Boolean) =
        bindVideo(Uri.parse(appUrls.getFileUrl(attachmentId)), targetWidth, targetHeight, autoplay)

    /** Loads the video at [uri], such as a local preview not uploaded yet. */
    fun bindVideo(uri: Uri, targetWidth: Float, targetHeight: Float, autoplay: Boolean) {
        aspectRatio = if (targetHeight > 0f) targetWidth / targetHeight else 0f
        requestLayout()
        videoView.setVideoURI(uri)
        if (autoplay) {
            videoView.start()
        } else {
            // Shows the first frame instead of a black view.
            videoView.seekTo(1)
        }
    }

    fun pause() {
        if (videoView.isPlaying) {
            videoView.pause()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (aspectRatio > 0f && width > 0 && height > 0) {
            // The largest box of the target shape that fits this view.
            val fitWidth = minOf(width.toFloat(), height * aspectRatio).toInt()
            val fitHeight = (fitWidth / aspectRatio).toInt()
            videoView.layoutParams = LayoutParams(fitWidth, fitHeight, Gravity.CENTER)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
