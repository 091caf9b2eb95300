/*
 * Draws a story's caption across the whole story area: the first text section of the event's card
 * body, centred, padded and shadowed in the on-dark-image colour, and then the social row, which
 * gets the same event handler.
 */
package ui.stories.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.ui.style.TypographyTokens
import com.welleno.android.core.data.model.ui.story.Story
import extensions.defaultPadding
import extensions.storyTextShadow
import resources.R
import talbelor.StoriesEvent

/** The story's text over its picture, above the reactions and comments counts. */
@Composable
fun StoryCaption(story: Story, handleEvent: (StoriesEvent) -> Unit) {
    Box(Modifier.fillMaxSize()) {
        val text = story.event.cardBody?.firstTextSection
        // A null card body, a missing text section or an empty one draws no Text, leaving only the
        // social row.
        if (!text.isNullOrEmpty()) {
            Text(
                text = text,
                modifier = Modifier.align(Alignment.Center).padding(defaultPadding()),
                color = colorResource(R.color.on_dark_image),
                style = TypographyTokens.titleLargeEmphasized.copy(shadow = storyTextShadow),
            )
        }
        // Drawn after the caption in the same Box, so it sits above the text wherever the two
        // overlap.
        SocialInfoRow(story, handleEvent)
    }
}
