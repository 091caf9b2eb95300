package app.feed.social

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

/**
 * [FeedCardAvatarRow] in the form the card kit's avatar section calls it: the label colours as
 * resources, the time shown, and the card's menu at the end unless a post of this device still
 * waits to reach the server.
 */
@Composable
fun FeedCardAvatarRow(
    modifier: Modifier = Modifier,
    event: FeedEventModel,
    data: CardSection.Avatar?,
    textLabelColorRes: Int,
    avatarLabelColorRes: Int,
    hasUnsyncedChanges: Boolean,
    cardMenu: @Composable () -> Unit,
) = FeedCardAvatarRow(
    modifier = modifier,
    event = event,
    avatar = data,
    primaryColor = textLabelColorRes,
    secondaryColor = avatarLabelColorRes,
    showTime = true,
    endContent = if (hasUnsyncedChanges) null else cardMenu,
)
