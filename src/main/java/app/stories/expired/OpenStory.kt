/*
 * Carries a story and an event ID for an open-story click.
 */
package app.stories.expired

import com.welleno.android.core.data.model.ui.story.Story

data class OpenStory(
    val eventId: String,
    val story: Story,
)
