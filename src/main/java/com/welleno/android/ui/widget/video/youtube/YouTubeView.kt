package com.welleno.android.ui.widget.video.youtube

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import app.youtube.YouTubeOptions

/**
 * Plays a YouTube video in its embed page. A tap on the player starts playback there and is
 * reported to the listener given to [load].
 */
class YouTubeView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    private var onPlay: (() -> Unit)? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun load(url: String, onPlay: (() -> Unit)? = null) {
        this.onPlay = onPlay
        settings.javaScriptEnabled = true
        loadUrl(url)
    }

    fun load(options: YouTubeOptions) = load(YouTubeOptions.Factory.createUrl(options.videoId))

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            onPlay?.invoke()
        }
        return super.onTouchEvent(event)
    }
}
