/*
 * Click outcomes on the stories strip: three ways to post a story, or opening one user's stories.
 */
package com.welleno.android.core.data.model.ui.story

sealed class StoriesClickEvent {
    data object PostStoryCameraImage : StoriesClickEvent()
    data object PostStoryCameraVideo : StoriesClickEvent()
    data object PostStoryGallery : StoriesClickEvent()

    data class UserStory(val userId: String) : StoriesClickEvent()
}
