/*
 * Story upload states: retry, processing, or uploading with a float percent.
 */
package com.welleno.android.core.data.model.ui.story

sealed class StoryUploadState {
    data object Retry : StoryUploadState()
    data object Processing : StoryUploadState()
    data class Uploading(val percent: Float) : StoryUploadState()
}
