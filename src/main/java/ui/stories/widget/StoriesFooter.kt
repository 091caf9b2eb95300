/*
 * Renders the footer under a story: a pill-shaped comment box that fills the row and a small
 * reaction button hosted as a classic Android view. StoryFooter reads the send-comment permission
 * and passes the callbacks down. SmallReactionButton reads the like permission and the current
 * reaction. It then creates the ReactionIconView through createReactionButton and rebinds it on
 * each update through bindReactionButton. Picker visibility changes leave as TalbeLorEvent.Pause
 * through handleViewModelEvent, and reaction taps leave as ReactionEvent through onReact.
 */
package ui.stories.widget

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import app.di.ColorRes
import app.di.StringRes
import app.registration.model.Permission.CanLikeFeedComments
import app.registration.model.Permission.CanSendFeedComments
import app.feed.reaction.ReactionEvent
import app.feed.reaction.ReactionIconView
import app.feed.reaction.showReactionPicker
import app.util.getColorCompat
import app.util.getFloatByFlag
import app.util.withAlpha
import com.welleno.android.core.data.model.ui.feed.Reaction
import com.welleno.android.core.data.model.ui.story.Story
import extensions.defaultPadding
import extensions.halfPadding
import extensions.quarterPadding
import extensions.threeQuarterPadding
import app.ui.style.TypographyTokens
import talbelor.TalbeLorEvent

@Composable
fun StoryFooter(
    modifier: Modifier,
    story: Story,
    onClickComment: () -> Unit,
    onReact: (ReactionEvent) -> Unit,
    handleViewModelEvent: (TalbeLorEvent) -> Unit,
) {
    Row(
        modifier.padding(
            top = quarterPadding(),
            bottom = quarterPadding(),
            start = defaultPadding(),
            end = defaultPadding()
        ),
        horizontalArrangement = Arrangement.spacedBy(defaultPadding()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the comment box uses CanSendFeedComments; the reaction button checks
        // CanLikeFeedComments on its own.
        val hasPermission = story.event.hasPermission(
            CanSendFeedComments.instance
        )
        // CommentsBox is a RowScope extension so it can use weight(1f) and take all width left
        // after the reaction button and the defaultPadding spacing.
        CommentsBox(
            onClick = onClickComment,
            hasPermission = hasPermission
        )
        SmallReactionButton(
            story = story,
            onReact = onReact,
            handleViewModelEvent = handleViewModelEvent,
        )
    }
}

/**
 * Draws a circle in the reaction's on-dark color only when a reaction is set; with null the
 * modifier is returned unchanged, so a button with no reaction has no circle.
 */
@Composable
private fun Modifier.reactionBackground(reaction: Reaction?): Modifier =
    if (null != reaction) {
        this.background(
            colorResource(
                reaction.onDarkBackgroundColor,
            ),
            CircleShape
        )
    } else {
        this
    }

@Composable
private fun RowScope.CommentsBox(
    onClick: () -> Unit,
    hasPermission: Boolean,
) {
    val context = LocalContext.current
    Box(
        Modifier
            .weight(1f)
            .background(
                colorResource(
                    ColorRes.commentsBoxBackground,
                ),
                RoundedCornerShape(50)
            )
            .clickable(
                enabled = (hasPermission),
                onClick = {
                    onClick()
                }
            )
            .semantics(mergeDescendants = true) {
                // mergeDescendants folds the hint Text into this node, so screen readers announce
                // this description for the whole box rather than the hint.
                contentDescription = context.getString(
                    StringRes.commentsBoxContentDescription
                )
            }
    ) {
        Text(
            text = stringResource(StringRes.commentsBoxHint),
            modifier = Modifier.padding(
                top = halfPadding(),
                bottom = halfPadding(),
                start = threeQuarterPadding(),
                end = threeQuarterPadding()
            ),
            color = colorResource(ColorRes.commentsBoxText),
            style = TypographyTokens.bodyLargeEmphasized
        )
    }
}

@Composable
private fun SmallReactionButton(
    story: Story,
    onReact: (ReactionEvent) -> Unit,
    handleViewModelEvent: (TalbeLorEvent) -> Unit,
) {
    val reaction = story.event.reaction
    // A null result is treated below as no reaction: no background circle, the like icon, and a
    // tap that adds a like.
    val enumReaction = Reaction.from(reaction)
    val likeReaction = Reaction.Like
    val context = LocalContext.current
    val hasPermission = story.event.hasPermission(
        CanLikeFeedComments.instance
    )
    // Opacity is looked up from resources by the permission flag; bindReactionButton reuses the
    // false value for the disabled tint.
    val alpha = context.resources.getFloatByFlag(hasPermission)
    val myModifier =
        Modifier.wrapContentWidth().reactionBackground(enumReaction).semantics {
            contentDescription = context.getString(
                StringRes.reactionButtonContentDescription
            )
            // Marks the node disabled for accessibility when reacting is not allowed, matching the
            // view that has no click listener in that case.
            if (!hasPermission) {
                disabled()
            }
        }
    // Compose runs factory when the view is created and update after it and on later
    // recompositions. It calls onReset when the view is kept for reuse, and clearing the icon
    // there leaves the next update to bind fresh state.
    AndroidView(
        factory = {
            createReactionButton(
                hasPermission,
                story,
                onReact,
                handleViewModelEvent,
                it
            )
        },
        modifier = myModifier,
        onReset = { dismissReactionPicker(it) },
        update = { reactionButton ->
            bindReactionButton(
                alpha,
                story,
                hasPermission,
                context,
                enumReaction,
                likeReaction,
                onReact,
                reactionButton
            )
        }
    )
}

private fun createReactionButton(
    hasPermission: Boolean,
    story: Story,
    onReact: (ReactionEvent) -> Unit,
    handleViewModelEvent: (TalbeLorEvent) -> Unit,
    ctx: Context,
): ReactionIconView {
    return ReactionIconView(ctx).apply {
        // The picker is attached only here, when the view is created and only with permission;
        // update never adds or removes it.
        if (hasPermission) {
            // The picker's visibility value is passed unchanged into TalbeLorEvent.Pause, so the
            // story host can pause while the picker is handled.
            showReactionPicker(
                story.event,
                { reactionEvent ->
                    onReact(
                        reactionEvent
                    )
                },
                onVisibility = {
                    handleViewModelEvent(
                        TalbeLorEvent.Pause(
                            it,
                        )
                    )
                }
            )
        }
    }
}

/**
 * Reset only clears the icon; listeners and the feed event are replaced by the next
 * bindReactionButton.
 */
private fun dismissReactionPicker(
    reactionButton: ReactionIconView,
) {
    reactionButton.clearIcon()
}

private fun bindReactionButton(
    alpha: Float,
    story: Story,
    hasPermission: Boolean,
    context: Context,
    enumReaction: Reaction?,
    likeReaction: Reaction.Like,
    onReact: (ReactionEvent) -> Unit,
    reactionButton: ReactionIconView,
) {
    reactionButton.alpha = alpha
    reactionButton.setFeedEvent(
        story.event
    )
    // Shows the current reaction's icon, or the like icon when there is none. Without permission
    // the icon is tinted with the disabled color at the false-flag opacity. With permission the
    // color is null.
    reactionButton.bindIcon(
        enumReaction?.icon ?: likeReaction.icon,
        color = if (!hasPermission) {
            context.getColorCompat(
                ColorRes.reactionDisabledTint
            ).withAlpha(
                context.resources.getFloatByFlag(
                    false,
                )
            )
        } else {
            null
        },
    )
    // The listener captures this call's enumReaction, so it is set again on every update to follow
    // the latest state. For example, with Like set a tap sends a null reaction.
    if (hasPermission) {
        reactionButton.setOnClickListener {
            onReact(
                ReactionEvent(
                    story.event.eventId,
                    // An existing reaction is removed; otherwise a like is added
                    if (null != enumReaction) null else Reaction.Like
                )
            )
        }
    } else {
        // Clearing the listener stops a listener set on an earlier update from firing once
        // permission is gone.
        reactionButton.setOnClickListener(null)
    }
}
