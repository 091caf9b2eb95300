package com.welleno.android.ui.base.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * The media player's view as the video player manager drives it: sized to the box the video is
 * shown in, and offering full screen only where allowed.
 */
class PlayerView(context: Context, attrs: AttributeSet?) : androidx.media3.ui.PlayerView(context, attrs) {

    var isFullscreenAllowed = false
        private set

    fun setAllowFullscreen(allow: Boolean) {
        isFullscreenAllowed = allow
    }

    /**
     * Sizes this view to [width] by [height], the box the video is shown in. The thumbnail's size
     * is that of the poster shown before the first frame, which this view does not draw.
     */
    fun setDimensions(width: Int, height: Int, thumbnailWidth: Int?, thumbnailHeight: Int?) {
        layoutParams = (layoutParams ?: ViewGroup.LayoutParams(width, height)).also {
            it.width = width
            it.height = height
        }
    }
}
