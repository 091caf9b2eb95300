/*
 * Draws the top overlay of a story page: a progress bar when the pager is not read-only, then a
 * row with the creator's avatar, name and post time, a menu button and a close button. The story
 * and duration settings are read from the TalbeLorState for the given page index and turned into a
 * page UI state. That state drives MultiProgress, whose completion calls onNextStory. Taps on the
 * avatar or the name look up the user id in the pager's userStories at tap time, and menu and
 * close taps are passed on to the caller.
 */
package ui.stories.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.compose.GenericIcon
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.story.Story
import com.welleno.android.core.ui.image.AvatarView
import app.ui.style.TypographyTokens
import app.ui.style.withTextShadow
import extensions.Dimens
import app.util.areAnimationsEnabled
import app.util.formatDateTimeLongOrEmpty
import app.util.initials
import resources.R
import talbelor.TalbeLorState

/**
 * Header displaying the story progress and the story creator's details.
 */
@Composable
fun BoxScope.StoryHeader(
    pagerState: TalbeLorState,
    pageIndex: Int,
    isPressed: Boolean,
    onNextStory: () -> Unit,
    onClickClose: () -> Unit,
    onClickMenu: (FeedEventModel) -> Unit,
    onClickUserProfile: (userId: String) -> Unit,
) {
    val story = pagerState.getStory(pageIndex)
    val context = LocalContext.current
    // -1 when animations are disabled on the device
    val animationDurationMs = remember {
        // Computed once and kept across recompositions; when animations are on, the story_time
        // integer resource is used, otherwise -1 is passed on as the default duration.
        if (context.areAnimationsEnabled()) context.resources.getInteger(R.integer.story_time) else -1
    }

    // isPressed is passed as isCurrent, and touches are flagged to be ignored only for a video
    // story while the pager reports it is not playing.
    val pageUi = pagerState.toPageUiState(
        index = pageIndex,
        isCurrent = isPressed,
        defaultDuration = animationDurationMs,
        isIgnoreTouches = story is Story.Video && !pagerState.isPlaying,
    )

    // Dimens.x4 serves as the spacing between the progress bar and the row, as the progress bar's
    // padding and as the gaps on either side of the name column.
    val smallPadding = Dimens.x4

    Column(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .align(Alignment.TopCenter),
        verticalArrangement = Arrangement.spacedBy(smallPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Read-only pagers get no progress bar, and the row below then uses the smaller Dimens.x2
        // top padding instead of headerTopPadding.
        if (!pagerState.isReadOnly) {
            MultiProgress(
                modifier = Modifier.padding(start = smallPadding, top = smallPadding, end = smallPadding),
                model = pageUi,
                onComplete = onNextStory,
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.x2,
                    end = Dimens.x2,
                    top = if (pagerState.isReadOnly) Dimens.x2 else Dimens.headerTopPadding,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(Dimens.x2))

            // A null deleted flag counts as not deleted; for a deleted event only a weighted
            // spacer and the close button remain, so the close button stays at the end of the row.
            if (story.event.deleted != true) {
                // The AvatarView is created once by factory, update runs again on recomposition to
                // push the current avatar and the initials of the title, and onReset resets the
                // view when it is reused.
                AndroidView(
                    factory = { ctx ->
                        AvatarView(ctx)
                    },
                    update = {
                        it.updateAvatar(
                            story.event.creatorMetadata?.avatar,
                            initials(story.event.creatorMetadata?.title),
                        )
                    },
                    onReset = {
                        it.reset()
                    },
                    modifier = Modifier
                        .clickable(
                            indication = ripple(),
                            role = Role.Button,
                            interactionSource = remember { MutableInteractionSource() },
                        ) {
                            // The user id comes from pagerState.userStories at the moment of the
                            // tap, not from story, so pageIndex must be a valid index there.
                            val userId = pagerState.userStories[pageIndex].userId
                            onClickUserProfile(userId)
                        }
                        .background(Color.White, CircleShape)
                        .size(Dimens.x9)
                        .padding(Dimens.y2),
                )

                Spacer(modifier = Modifier.width(smallPadding))

                // The weight gives the name and date all the width left by the avatar and icons;
                // clicks here open the same profile as the avatar but show no ripple.
                Column(
                    modifier = Modifier
                        .weight(1F)
                        .clickable(
                            indication = null,
                            role = Role.Button,
                            interactionSource = remember { MutableInteractionSource() },
                        ) {
                            val userId = pagerState.userStories[pageIndex].userId
                            onClickUserProfile(userId)
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Missing creator metadata or a missing title yields an empty line.
                    Text(
                        text = story.event.creatorMetadata?.title ?: "",
                        modifier = Modifier,
                        color = colorResource(id = R.color.background),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TypographyTokens.bodyLargeEmphasized.withTextShadow(),
                    )

                    // Both lines are capped at one line and ellipsized, so a long name stays
                    // inside the weighted column.
                    Text(
                        text = formatDateTimeLongOrEmpty(story.event.createdAt),
                        modifier = Modifier,
                        color = colorResource(id = R.color.background),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TypographyTokens.headlineLarge.withTextShadow(),
                    )
                }

                Spacer(modifier = Modifier.width(smallPadding))

                // The menu button is hidden while the story is still loading; when shown, it hands
                // the story's event to onClickMenu.
                if (story !is Story.Loading) {
                    GenericIcon(
                        modifier = Modifier
                            .size(Dimens.x9)
                            .padding(Dimens.iconPadding),
                        shape = CircleShape,
                        colorRes = R.color.background,
                        iconRes = R.drawable.ic_more,
                        backgroundColor = colorResource(id = R.color.icon_background).toArgb(),
                        contentDescription = stringResource(id = R.string.story_menu),
                        enabled = true,
                        onLeadingClick = { onClickMenu(story.event) },
                    )
                }
            } else {
                Spacer(modifier = Modifier.weight(1F))
            }

            // The close button is drawn in every case, including deleted events and loading
            // stories.
            GenericIcon(
                modifier = Modifier
                    .size(Dimens.x9)
                    .padding(Dimens.iconPadding),
                shape = CircleShape,
                colorRes = R.color.background,
                iconRes = R.drawable.ic_close,
                backgroundColor = colorResource(id = R.color.icon_background).toArgb(),
                contentDescription = stringResource(id = R.string.close),
                enabled = true,
                onLeadingClick = { onClickClose() },
            )
        }
    }
}
