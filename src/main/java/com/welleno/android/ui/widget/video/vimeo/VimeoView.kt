package com.welleno.android.ui.widget.video.vimeo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * Plays a Vimeo video in its embedded player page. A tap on the player starts playback there and
 * is reported to the listener given to [load].
 */
class VimeoView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    private var onPlay: (() -> Unit)? = null

    @SuppressLint("SetJavaScriptEnabled")
    fun load(url: String, onPlay: () -> Unit, javaScriptEnabled: Boolean) {
        this.onPlay = onPlay
        settings.javaScriptEnabled = javaScriptEnabled
        loadUrl(url)
    }

    /** Loads the player page [src]; every tap on the player is reported to [onEvent]. */
    fun load(src: String, onEvent: () -> Unit) = load(src, onEvent, true)

    /** Leaves the player page, which stops the video. */
    fun stop() {
        stopLoading()
        loadUrl("about:blank")
    }

    fun release() = stop()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            onPlay?.invoke()
        }
        return super.onTouchEvent(event)
    }
}
