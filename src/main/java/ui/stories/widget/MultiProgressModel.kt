/*
 * Compose-stable snapshot of segmented progress: per-segment durations, active index, pause flag,
 * optional current progress.
 */
package ui.stories.widget

import androidx.compose.runtime.Stable

@Stable
data class MultiProgressModel(
    val progress: List<ProgressModel>,
    val currentIndex: Int,
    val isPaused: Boolean,
    val currentProgress: Float?,
) {

    @Stable
    data class ProgressModel(
        val duration: Int,
    )
}
