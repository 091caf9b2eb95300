/*
 * Renders a story tile as a Material card whose Box stacks a loaded image, caller slots, an
 * optional circular avatar and a one-line title, in that drawing order. StoryCard reads a
 * StoryContent: its cardKit supplies the image URL and, together with forceCardKit, decides
 * whether clicks are enabled and which scale factor the avatar and title get. The image and avatar
 * are Android views hosted through AndroidView, filled in update and cleared in onReset when
 * Compose reuses them. StoryCardScrim is a BoxScope extension, so a caller can place it in one of
 * the card's slots to shade the bottom of the tile.
 */
package app.stories3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.feed.resolveCardImageUrl
import com.welleno.android.core.ui.image.AvatarView
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import com.welleno.android.core.ui.R as SharedResR
import app.ui.style.TypographyTokens
import app.ui.style.MotionSpecs
import extensions.defaultElevation
import extensions.defaultRadius
import extensions.halfPadding
import extensions.quarterPadding
import extensions.standardAvatarSizeNoPadding
import app.util.getFloatByFlag as resourcesFloatByFlag

/**
 * Story tile showing an image, an optional avatar and a single-line title.
 */
@Composable
fun StoryCard(
    modifier: Modifier = Modifier,
    story: StoryContent,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null,
    topContent: @Composable BoxScope.() -> Unit = {},
    middleContent: @Composable BoxScope.() -> Unit = {},
    bottomContent: @Composable BoxScope.() -> Unit = {},
    forceCardKit: Boolean = true
) {
    // Resources come from the composition's context and are used only for the scale lookup below.
    val resources = LocalContext.current.resources
    // Because forceCardKit defaults to true, the card counts as having a card kit unless a caller
    // passes false; for example, forceCardKit false with a null cardKit gives false, which
    // disables both click handlers below.
    val hasCardKit = forceCardKit || story.hasCardKit()
    // One float is picked from resources by the flag, and it scales both the avatar and the title,
    // so the two change size together when the flag flips.
    val scale: Float = resourcesFloatByFlag(resources, hasCardKit)
    // The haptic handle is captured here because composition locals can only be read during
    // composition, not inside the long-click lambda.
    val haptic = LocalHapticFeedback.current
    // The card's size comes from two shared dimension resources rather than from its content, and
    // the outline is drawn only in dark theme.
    Card(
        modifier = modifier
            .width(dimensionResource(SharedResR.dimen.fab_margin))
            .height(dimensionResource(SharedResR.dimen.spacing_three_quarter)),
        shape = RoundedCornerShape(defaultRadius()),
        colors = CardColors(
            containerColor = colorResource(SharedResR.color.primarySuperNear),
            contentColor = colorResource(SharedResR.color.white),
            disabledContainerColor = colorResource(SharedResR.color.primarySuperNear),
            disabledContentColor = colorResource(SharedResR.color.primarySuperNear)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = defaultElevation()
        ),
        border = if (isSystemInDarkTheme()) BorderStroke(
            dimensionResource(SharedResR.dimen.story_card_outline_width),
            colorResource(SharedResR.color.accent)
        ) else null
    ) {
        // The whole box is the click target. Children later in this block draw above earlier ones,
        // so the order of the calls below sets the stacking order.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .combinedClickable(
                    enabled = hasCardKit,
                    onLongClick = {
                        if (onLongClick != null) {
                            // Haptic feedback fires only when a long-click callback exists, so a
                            // card without one gives no feedback on a long press.
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            onLongClick()
                        }
                    },
                    onClick = onClick
                ),
            contentAlignment = Alignment.TopCenter
        ) {

            // The image view is created once; update loads the card image at medium size, with a
            // null URL when cardKit is null. onReset clears the drawable so that a reused view
            // does not briefly show the previous story's image.
            AndroidView(
                factory = { context ->
                    // Creates view
                    BlinkImageViewImpl(context)
                },
                modifier = Modifier.fillMaxSize(),
                onReset = {
                    it.setImageDrawable(null)
                },
                update = {
                    it.getImageHolder().load(
                        story.cardKit?.resolveCardImageUrl(it.configManager),
                        ImageSize.MEDIUM
                    )
                }
            )

            // The middle and bottom slots sit above the image but below the avatar, top slot and
            // title, which makes them the place for a StoryCardScrim.
            middleContent.invoke(this)
            bottomContent.invoke(this)

            // The avatar is shown when either an id or initials exist, so updateAvatar can receive
            // one of the two as null.
            if (story.avatarId != null || story.avatarInitials != null) {
                Surface(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(quarterPadding())
                        .scale(scale),
                    shape = CircleShape,
                    shadowElevation = story.avatarElevation,
                ) {

                    // On reuse, reset clears the previous avatar before update applies the new
                    // story's id and initials.
                    AndroidView(
                        factory = { buildContext ->
                            // Creates view
                            AvatarView(buildContext)
                        },
                        modifier = Modifier.size(standardAvatarSizeNoPadding()),
                        onReset = {
                            it.reset()
                        },
                        update = {
                            it.updateAvatar(story.avatarId, story.avatarInitials)
                        }
                    )
                }
            }

            // The top slot is drawn after the avatar, so anything placed there covers it.
            topContent.invoke(this)

            // The title is drawn last so that it stays above every slot; long text is cut to one
            // line with an ellipsis.
            Text(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(halfPadding())
                    .scale(scale),
                text = story.text,
                style = TypographyTokens.labelLargeEmphasized,
                color = story.titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

    }

}

/**
 * Shades the bottom 30 percent of the enclosing box across its full width, for example a 60dp band
 * on a 200dp-tall card. It must be called inside a BoxScope because it uses align.
 */
@Composable
fun BoxScope.StoryCardScrim() {
    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .fillMaxHeight(0.3f)
            .background(
                MotionSpecs.INSTANCE.scaleOutSpec
            )
    )
}
