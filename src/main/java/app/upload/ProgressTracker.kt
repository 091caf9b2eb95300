/*
 * Turns bytes written into a whole percentage and calls back only when it has grown by more than
 * one point, skipping 100.
 */
package app.upload

import timber.log.Timber

interface ProgressTracker {
    val bytesWritten: Long
    var progress: Float
    val totalLength: Long

    fun reportProgress(progressCallback: (Int) -> Unit) {
        val progressPercent: Float = 100f * bytesWritten / totalLength
        // Example: with progress 3.0, 4.5% calls back with 4 and stores 4.5, while 3.9% does
        // nothing.
        if (progressPercent - progress > 1f) {
            val progress = progressPercent.toInt()
            if (progress != 100) {
                progressCallback(progress)
                Timber.Forest.d("Upload Percent complete $progressPercent")
            }
            this.progress = progressPercent
        }
    }
}
