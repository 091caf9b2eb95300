/*
 * Holds the on-screen story upload state and derives whether an upload is running.
 */
package app.stories3

import com.welleno.android.core.data.model.ui.story.StoryUploadState

data class PostStoryState(
    val progress: StoryUploadState?
) {
    val isUploading: Boolean get() = progress is StoryUploadState.Uploading
}
