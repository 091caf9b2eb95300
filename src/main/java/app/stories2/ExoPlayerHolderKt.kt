/*
 * Builds the player holder a composable keeps across recompositions, and releases its player once
 * the composable leaves the composition.
 */
package app.stories2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import talbelor.TalbeLorEvent
import talbelor.TalbeLorState
import u3.e_2

/** The one player the pager's video pages share; released when the pager leaves. */
@Composable
fun rememberExoPlayerHolder(
    dataSourceFactory: DataSource.Factory,
    state: TalbeLorState,
    pagerState: PagerState,
    handleViewModelEvent: (event: TalbeLorEvent) -> Unit,
): ExoPlayerHolder {
    val context = LocalContext.current
    // remember builds the holder, and so the ExoPlayer, only on the first composition; later
    // recompositions reuse the same player.
    val holder = remember { ExoPlayerHolder(ExoPlayer.Builder(context).build(), e_2(context)) }
    // The key is the remembered holder, which stays the same, so onDispose runs once, when the
    // composable leaves.
    DisposableEffect(holder) {
        onDispose { holder.exoPlayer.release() }
    }
    return holder
}
