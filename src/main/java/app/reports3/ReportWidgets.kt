/*
 * Shows the item a report points at, a comment, a feed event or a story, by wrapping classic
 * Android card views in Compose through AndroidView. ReportEntityWidget picks the branch from the
 * ReportUiModel, and if all three are null it draws nothing. For comments and events, factory
 * builds the view once, and update binds the data and sets the card background from whether the
 * report's resolution is Deleted. A story is wrapped in a one-story UserStory and drawn by
 * UserStoryCard.
 */
package app.reports3

import com.jakewharton.rxrelay2.PublishRelay
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.feed.ColorRes
import app.feed.ReportDefaults
import app.reports4.ReportResolution
import app.stories3.UserStoryCard
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.story.StoriesClickEvent
import com.welleno.android.core.data.model.ui.story.Story
import com.welleno.android.core.data.model.ui.story.UserStory
import com.welleno.android.core.data.model.ui.reports.ReportUiModel
import com.welleno.android.core.ui.feed.FeedComment
import com.welleno.android.core.ui.feed.FeedCommentAttachment
import com.welleno.android.core.ui.feed.FeedCommentImage
import com.welleno.android.core.ui.feed.smallcard.SmallFeedCard
import extensions.applyCardStyle
import extensions.quarterPadding
import extensions.threeQuarterPadding
import logging.Logger
import relay.Relay

@Composable
fun FeedCommentWidget(
    modifier: Modifier = Modifier,
    reports: ReportUiModel,
    comment: FeedCommentListItem.Comment,
) {
    // Passing onReset lets Compose reuse this view, and update runs again afterwards to rebind it.
    // The key keeps a reused view to comments of the same type.
    return key(comment.isAttachment, comment.isPic) {
        AndroidView(
            factory = { context -> createCommentView(comment, context) },
            modifier = modifier,
            onReset = { view -> resetCommentView(view) },
            update = { view -> bindCommentView(reports, comment, view) },
        )
    }
}

/**
 * isAttachment is tested before isPic, so a comment with both flags gets the attachment view.
 * bindCommentView tests the flags in the same order and casts to the matching class, so both
 * orders must change together or the cast fails.
 */
private fun createCommentView(
    comment: FeedCommentListItem.Comment,
    context: android.content.Context,
): View = when {
    comment.isAttachment -> FeedCommentAttachment(context)
    comment.isPic -> FeedCommentImage(context)
    else -> FeedComment(context)
}

/**
 * Only logs: the view's state is not cleared here, and the next update call rebinds it.
 */
private fun resetCommentView(view: View) {
    Logger.log("View reset, will be rebound")
}

private fun bindCommentView(
    model: ReportUiModel,
    comment: FeedCommentListItem.Comment,
    view: View,
) {
    // Deleted gives deletedReportBackground, and every other resolution gives reportBackground.
    val cardBackground = if (model.report.resolution == ReportResolution.Deleted) {
        ColorRes.deletedReportBackground
    } else {
        ColorRes.reportBackground
    }

    // Each view gets a fresh relay that nothing subscribes to, so clicks are ignored.
    when {
        comment.isAttachment -> {
            // The cast holds because the key in FeedCommentWidget only lets a view be reused for
            // comments with the same flags.
            val attachment = view as FeedCommentAttachment
            val relay = Relay.create<CommentClick>()
            attachment.bind(relay, comment)
            attachment.card.applyCardStyle()
            attachment.setCardBackgroundColor(cardBackground)
        }
        comment.isPic -> {
            val image = view as FeedCommentImage
            val relay = Relay.create<CommentClick>()
            image.bindWithCommentClickRelay(relay, comment)
            image.card.applyCardStyle()
            image.setCardBackground(cardBackground)
        }
        else -> {
            val basic = view as FeedComment
            val relay = Relay.create<CommentClick>()
            basic.bindWithRelay(relay, comment)
            basic.card.applyCardStyle()
            basic.setCardBackground(cardBackground)
        }
    }
}

@Composable
fun FeedEventWidget(
    modifier: Modifier,
    model: FeedEventModel?,
    reports: ReportUiModel,
    trailingPadding: Dp = 0.dp,
) {
    // height comes before padding, so the padding is taken out of the fixed card height rather
    // than added to it. With trailingPadding of 4dp, every side gets threeQuarterPadding plus 4dp.
    val embeddedModifier = modifier.fillMaxWidth()
        .height(dimensionResource(ReportDefaults.cardAngles))
        .padding(threeQuarterPadding() + trailingPadding)

    AndroidView(
        factory = { context -> createSmallFeedCard(context) },
        modifier = embeddedModifier,
        onReset = { view -> resetSmallFeedCard(view) },
        update = { view -> bindSmallFeedCard(model, reports, view) }
    )
}

private fun createSmallFeedCard(context: android.content.Context): SmallFeedCard {
    return SmallFeedCard(context)
}

/**
 * As with comments, only logs, and bindSmallFeedCard rebinds the reused card.
 */
private fun resetSmallFeedCard(view: SmallFeedCard) {
    Logger.log("Feed report card reset, will rebind")
}

private fun bindSmallFeedCard(
    model: FeedEventModel?,
    reports: ReportUiModel,
    view: SmallFeedCard,
) {
    val relay = PublishRelay.create<CardClickAction>()
    view.bind(model, relay)
    view.setCardElevation(0.0f)
    view.setCardBackgroundColor(
        if (reports.report.resolution == ReportResolution.Deleted) {
            ColorRes.deletedReportBackground
        } else {
            ColorRes.reportBackground
        }
    )
}

@Composable
fun ReportEntityWidget(
    modifier: Modifier = Modifier,
    reports: ReportUiModel,
    trailingPadding: Dp = 0.dp,
) {
    val event = reports.feedEventModel
    val comment = reports.message
    val story = reports.story

    // The branch order sets the priority: a report carrying both a message and a feed event shows
    // only the comment, and a story shows only when both are null.
    when {
        comment != null -> {
            // The message is turned into a Comment tied to a FeedEventModel built from the
            // report's eventId, with null replaced by an empty string.
            val feedComment = FeedCommentListItem.Comment.from(
                comment,
                FeedEventModel(reports.eventId.orEmpty())
            )

            // The arguments fill start, top, end and bottom in that order. trailingPadding widens
            // both sides, so 8dp of trailing padding adds 8dp at the start and 8dp at the end. The
            // top keeps quarterPadding and the bottom gets the larger threeQuarterPadding.
            val yPadding = quarterPadding()
            val xPadding = quarterPadding() + trailingPadding
            val bottomPadding = threeQuarterPadding()

            FeedCommentWidget(
                modifier = modifier.padding(xPadding, yPadding, xPadding, bottomPadding),
                reports = reports,
                comment = feedComment
            )
        }
        event != null -> FeedEventWidget(modifier, event, reports, trailingPadding)
        story != null -> StoryReportWidget(modifier, story, trailingPadding)
    }
}

@Composable
private fun StoryReportWidget(
    modifier: Modifier,
    story: Story,
    trailingPadding: Dp = 0.dp,
) {
    // Width and height come from ReportDefaults dimensions, and the inner padding grows with
    // trailingPadding as in FeedEventWidget.
    val storyModifier = modifier
        .width(dimensionResource(ReportDefaults.reportAvatarSize))
        .height(dimensionResource(ReportDefaults.storyCardHeight))
        .padding(threeQuarterPadding() + trailingPadding)

    // Puts the single story into a UserStory, once in the list and once in a separate argument. A
    // null creatorId becomes an empty string, while avatar and title stay null when
    // creatorMetadata is missing.
    val userStory = UserStory(
        story.event.creatorId.orEmpty(),
        story.event.creatorMetadata?.avatar,
        story.event.creatorMetadata?.title,
        0,
        listOf(story),
        story,
        false,
    )

    // The click handler is passed as a function reference to the empty handleStoryClick.
    UserStoryCard(storyModifier, userStory, ::handleStoryClick)
}

// Story clicks are ignored.
private fun handleStoryClick(event: StoriesClickEvent) {
}
