/*
 * Draws a story's reaction and comment counters in the bottom-start corner of the enclosing Box.
 * SocialInfoRow decides which counters appear and routes each click to handleEvent as a
 * StoriesEvent carrying story.event. SocialInfoSection draws one counter: a circular icon with a
 * background next to shadowed text.
 */
package ui.stories.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.compose.GenericIcon
import app.ui.style.TypographyTokens
import com.welleno.android.core.data.model.ui.story.Story
import extensions.defaultPadding
import extensions.eighthPadding
import extensions.halfPadding
import extensions.sixPadding
import extensions.smallIconSizeNoPadding
import extensions.storyTextShadow
import resources.R
import talbelor.StoriesEvent

/** Shows story reactions and comments clickable info rows on left bottom */
@Composable
fun BoxScope.SocialInfoRow(
    story: Story,
    handleEvent: (StoriesEvent) -> Unit,
) {
    // Must run in a BoxScope because align is a BoxScope modifier; the sections sit side by side,
    // reactions first.
    Row(
        modifier = Modifier.align(alignment = Alignment.BottomStart),
    ) {
        // Read once during composition so the semantics lambdas below can resolve string
        // resources.
        val context = LocalContext.current
        // A null count counts as 0, so the section is skipped when the count is null, zero or
        // negative; e.g. 3 shows "3", null shows nothing.
        if ((story.event.totalReactionCount ?: 0) > 0) {
            // Clickable comes before padding, so the padded area is clickable too;
            // mergeDescendants makes icon and text one accessibility node with this label.
            SocialInfoSection(
                modifier = Modifier
                    .clickable { handleEvent(StoriesEvent.ReactionsClick(story.event)) }
                    .semantics(mergeDescendants = true) {
                        contentDescription = context.getString(R.string.story_reactions)
                    }
                    .padding(
                        top = halfPadding(),
                        start = defaultPadding(),
                        end = defaultPadding(),
                        bottom = defaultPadding(),
                    ),
                text = story.event.totalReactionCount?.toString() ?: "",
                icon = R.drawable.ic_reaction,
            )
        }

        // Same as reactions above, but uses commentCount and sends CommentsClick.
        if ((story.event.commentCount ?: 0) > 0) {
            SocialInfoSection(
                modifier = Modifier
                    .clickable { handleEvent(StoriesEvent.CommentsClick(story.event)) }
                    .semantics(mergeDescendants = true) {
                        contentDescription = context.getString(R.string.story_comments)
                    }
                    .padding(
                        top = halfPadding(),
                        start = defaultPadding(),
                        end = defaultPadding(),
                        bottom = defaultPadding(),
                    ),
                text = story.event.commentCount?.toString() ?: "",
                icon = R.drawable.ic_comment,
            )
        }
    }
}

/**
 * The caller's modifier goes on the outer Row, so its click, semantics and padding cover both the
 * icon and the text.
 */
@Composable
fun SocialInfoSection(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes icon: Int,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(sixPadding()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The background color is resolved to an ARGB Int for GenericIcon and fills the circle
        // behind the icon, which is inset by eighthPadding.
        GenericIcon(
            modifier = Modifier.size(smallIconSizeNoPadding()),
            shape = CircleShape,
            iconRes = icon,
            colorRes = R.color.on_dark_image, // story rows are displayed over a dark image, so this always needs to be a color that is visible over a dark image
            backgroundColor = colorResource(R.color.icon_background).toArgb(),
            showBackground = true,
            iconPadding = eighthPadding(),
        )

        // The copy adds storyTextShadow without changing the shared bodyLargeEmphasized token.
        Text(
            text = text,
            color = colorResource(R.color.on_dark_image), // story rows are displayed over a dark image, so this always needs to be a color that is visible over a dark image
            style = TypographyTokens.bodyLargeEmphasized.copy(shadow = storyTextShadow),
        )
    }
}
