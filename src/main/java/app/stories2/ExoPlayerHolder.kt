/*
 * Keeps an ExoPlayer together with a privately held placeholderSurface value.
 */
package app.stories2

import androidx.media3.exoplayer.ExoPlayer
import u3.e_2

class ExoPlayerHolder(
    val exoPlayer: ExoPlayer,
    private val placeholderSurface: e_2
)
