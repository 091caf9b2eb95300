/*
 * Renders one user's story as a tappable card. The user's name, profile photo id and initials, and
 * the latest story's card body feed a StoryCard with a scrim as its middle content. A click
 * reports the user's id to the caller.
 */
package app.stories3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.util.initials
import com.welleno.android.core.data.model.ui.story.StoriesClickEvent
import com.welleno.android.core.data.model.ui.story.UserStory
import com.welleno.android.core.ui.StringResourceIds
import com.welleno.android.core.ui.UiColorIds
import extensions.defaultElevation

@Composable
fun UserStoryCard(modifier: Modifier = Modifier, story: UserStory, onClickStory: (StoriesClickEvent) -> Unit) {
    val name = story.userDisplayName
    // A null display name falls back to an empty string here and in the card text, while the
    // avatar initials stay null.
    val description = stringResource(StringResourceIds.pluralStories, name ?: "")
    // The accessibility description is added on top of whatever modifier the caller passed in.
    val clickableModifier = modifier
        .semantics {
            contentDescription = description
        }
    StoryCard(
        modifier = clickableModifier,
        story = StoryContent(
            text = name ?: "",
            avatarId = story.userProfilePhotoId,
            avatarInitials = name?.initials(),
            avatarElevation = defaultElevation(),
            cardKit = story.latestStory?.event?.cardBody,
            titleColor = colorResource(UiColorIds.eventCard2FontColor)
        ),
        onClick = {
            onClickStory(StoriesClickEvent.UserStory(story.userId))
        },
        middleContent = {
            StoryCardScrim()
        }
    )
}
