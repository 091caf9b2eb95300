package app.stories3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.util.initials
import com.welleno.android.core.data.model.ui.story.PostStory
import com.welleno.android.core.data.model.ui.story.StoriesClickEvent
import com.welleno.android.core.data.model.ui.story.StoryUploadState
import com.welleno.android.core.ui.UiColorIds
import extensions.defaultElevation

/**
 * The user's own card at the start of the stories row: their latest story, with its upload's
 * progress while it uploads. A tap opens the user's stories when there are some, else the
 * gallery to post one, if the user may post ([PostStory.canPost]) or is an admin.
 */
@Composable
fun PostStoryCard(
    modifier: Modifier = Modifier,
    state: PostStoryState,
    postStory: PostStory,
    isAdmin: Boolean,
    primaryColor: Int,
    onClickStory: (StoriesClickEvent) -> Unit,
) {
    StoryCard(
        modifier = modifier,
        story = StoryContent(
            text = postStory.userDisplayName,
            avatarId = postStory.userPhotoId,
            avatarInitials = postStory.userDisplayName.initials(),
            avatarElevation = defaultElevation(),
            cardKit = postStory.latestStory?.event?.cardBody,
            titleColor = colorResource(UiColorIds.eventCard2FontColor)
        ),
        onClick = {
            when {
                postStory.stories.isNotEmpty() -> onClickStory(StoriesClickEvent.UserStory(postStory.userId))
                postStory.canPost || isAdmin -> onClickStory(StoriesClickEvent.PostStoryGallery)
            }
        },
        bottomContent = {
            val progress = state.progress
            if (progress is StoryUploadState.Uploading) {
                LinearProgressIndicator(
                    progress = { progress.percent / 100f },
                    modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                    color = Color(primaryColor),
                )
            }
        },
    )
}
