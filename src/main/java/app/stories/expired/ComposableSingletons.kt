/*
 * Holds one shared composable lambda that draws a story card scrim inside a box.
 */
package app.stories.expired

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.stories3.StoryCardScrim

@Suppress("ClassName", "TopLevelPropertyNaming")
object ComposableSingletons {
    val lambda_1: @Composable BoxScope.() -> Unit = { StoryCardScrim() }
}
