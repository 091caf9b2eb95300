/*
 * Renders the social footer of a feed card: a row with a reaction summary on the left and a
 * comment count on the right. Each side is clickable and appears only when its count is above
 * zero. FeedCardSocialState lays out the row and passes down the callbacks and colour resource
 * ids. Reactions draws up to three overlapping icons of the most-used reaction types beside a
 * summary text. CommentCount draws a pluralized count. Colours arrive as resource ids and are
 * resolved with colorResource while drawing.
 */
package app.feed.social

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.welleno.android.core.data.model.ui.feed.Reaction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import extensions.halfPadding
import extensions.reactionIconBorder
import extensions.reactionIconPadding
import extensions.reactionsSpacing
import extensions.smallIconSizeNoPadding
import extensions.threeQuarterPadding
import res.R
import app.ui.style.TypographyTokens

@Composable
fun FeedCardSocialState(
  modifier: Modifier,
  event: FeedEventModel,
  textColor: Int,
  iconColor: Int,
  onClickReactions: () -> Unit,
  onClickComments: () -> Unit,
) {
  Box(
    modifier
      .padding(start = halfPadding(), end = halfPadding()),
  ) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      Reactions(
        onClickReactions = onClickReactions,
        model = event,
        tint = iconColor,
        color = textColor
      )
      // The weighted spacer keeps the comment count at the right end, even when Reactions emits
      // nothing.
      Spacer(Modifier.weight(1f))
      CommentCount(event, onClickComments, textColor)
    }
  }
}

@Composable
private fun Reactions(
  onClickReactions: () -> Unit,
  model: FeedEventModel,
  tint: Int,
  color: Int,
) {
  // This is resolved here because stringResource is composable and cannot be called inside the
  // semantics lambda.
  val reactionsAccessibilityDescription = stringResource(R.string.reactions_accessibility_description)

  // A null count counts as zero, and then nothing is emitted, not even the click target.
  if ((model.totalReactionCount ?: 0) > 0) {
    Row(
      Modifier
        .padding(top = threeQuarterPadding(), bottom = threeQuarterPadding())
        .semantics {
          contentDescription = reactionsAccessibilityDescription
        }
        .clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = ripple(bounded = false),
          role = Role.Button,
          onClick = onClickReactions,
        ),
      horizontalArrangement = Arrangement.spacedBy(reactionsSpacing()),
    ) {
      ReactionsIcons(Modifier, model, tint)

      Text(
        text = reactionSummaryText(LocalContext.current, model),
        modifier = Modifier,
        color = colorResource(color),
        style = TypographyTokens.bodyLarge
      )
    }
  }
}

// When the user has reacted, the remaining reactions are counted separately from theirs.
private fun reactionSummaryText(
  context: Context,
  model: FeedEventModel
): String {
  // This is only called under the positive-count guard in Reactions, so reactionCount is at least
  // 1 here.
  val reactionCount = model.totalReactionCount ?: 0

  return when {
    // For example, if the user reacted and the total is 5, this shows the plural for 4 others. A
    // total of 1 with the user's reaction gives the "you reacted" text, and a total of 7 without
    // it gives "7".
    model.reaction != null && reactionCount > 1 -> context.resources.getQuantityString(R.plurals.other_reactions_count, reactionCount - 1, reactionCount - 1)
    model.reaction != null -> context.getString(R.string.you_reacted)
    else -> "$reactionCount"
  }
}

@Composable
private fun ReactionsIcons(
  modifier: Modifier,
  model: FeedEventModel,
  tint: Int,
) {
  // Negative spacing overlaps neighbouring icons by 4dp.
  Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy((-4).dp)) {
    // Counts like {a:2, b:0, c:5, d:1, e:5} sort descending with ties in list order, drop b, and
    // keep c, e, a. Entries for which Reaction.from yields null are skipped but still use up one
    // of the three slots.
    model.reactionCounts
      ?.toList()
      // Most used reactions first
      ?.sortedWith { a, b -> compareValues(b.second, a.second) }
      ?.filter { it.second > 0 }
      ?.take(MAX_REACTION_ICONS)
      ?.forEachIndexed { index, it ->
        Reaction.from(it.first)?.let { reaction ->
          ReactionIcon(index, reaction, tint)
        }
      }
  }
}

@Composable
private fun ReactionIcon(
  index: Int,
  reaction: Reaction,
  tint: Int,
) {
  // Two circle backgrounds with padding between them make a tint-coloured ring of width
  // reactionIconBorder around the reaction's own colour. The ring separates overlapping icons. The
  // test tag pairs the position with the type.
  Box(
    modifier = Modifier
      .size(smallIconSizeNoPadding())
      .testTag("$index-${reaction.reactionType}")
      .background(colorResource(tint), CircleShape)
      .padding(reactionIconBorder())
      .background(colorResource(reaction.backgroundColor), CircleShape)
  ) {
    // There is no description because the enclosing clickable row carries one. Color.Unspecified
    // keeps the icon's own colours.
    Icon(
      painter = painterResource(reaction.icon),
      contentDescription = null,
      modifier = Modifier.size(smallIconSizeNoPadding()).padding(reactionIconPadding()),
      tint = Color.Unspecified
    )
  }
}

@Composable
private fun CommentCount(
  model: FeedEventModel,
  onClickComments: () -> Unit,
  color: Int,
) {
  // A null text, meaning no comments, emits nothing.
  commentCountText(LocalContext.current, model)?.let { text ->
    Text(
      text,
      modifier =
      Modifier
        .padding(top = threeQuarterPadding(), bottom = threeQuarterPadding())
        .clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = ripple(bounded = false),
          role = Role.Button,
          onClick = onClickComments,
        ),
      color = colorResource(color),
      style = TypographyTokens.bodyLarge
    )
  }
}

private fun commentCountText(
  context: Context,
  model: FeedEventModel
) = (model.commentCount ?: 0).takeIf { commentCount -> commentCount > 0 }?.let {
  context.resources.getQuantityString(R.plurals.comment_count, it, it)
}

/**
 * This caps how many reaction icons ReactionsIcons shows.
 */
private const val MAX_REACTION_ICONS = 3
