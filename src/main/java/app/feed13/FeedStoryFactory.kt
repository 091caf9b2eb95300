/*
 * Turns a feed event into one of three Story kinds: deleted, video or image. It picks the media
 * from the event's card sections, and for video it builds the manifest and poster URLs through
 * ConfigManager; FeedStoryFactory only forwards to the extension.
 */
package app.feed13

import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.GsonProvider
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.story.Story

fun FeedEventModel.toStory(configManager: ConfigManager): Story {
    // Runs before cardBody is read below, so the branch checks see the prepared card.
    prepareCard(GsonProvider.gson)
    // A null deleted flag counts as not deleted.
    return if (deleted == true) {
        Story.Deleted(this)
    } else {
        if (cardBody?.hasVideo() == true) {
            // With several Video sections the last one wins; if none is present, video is null and
            // a null attachment id is passed to both URL getters.
            val video: CardSection.Video? = cardBody?.sections
                    ?.filterIsInstance<CardSection.Video>()
                    .orEmpty()
                    .lastOrNull()

            Story.Video(
                videoUrl = configManager.getVideoManifestUrl(video?.attachmentId),
                thumbnailUrl = configManager.getVideoPosterUrl(video?.attachmentId),
                event = this
            )
        } else {
            val image: CardSection.Image? = cardBody?.sections
                    ?.filterIsInstance<CardSection.Image>()
                    .orEmpty()
                    .lastOrNull()

            // attachmentId is null when the card has no Image section.
            Story.Image(attachmentId = image?.attachmentId, event = this)
        }
    }
}

// The form Java-style callers use: FeedStoryFactory.toStory(event, configManager).
object FeedStoryFactory {
    fun toStory(event: FeedEventModel, configManager: ConfigManager): Story = event.toStory(configManager)
}
