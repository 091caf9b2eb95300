/*
 * Renders a feed card's header row, but only when an avatar section is present. The row holds a
 * clickable avatar image hosted as an Android view, a name line with optional pronouns and
 * optional relative time, a one-line subtitle, and optional trailing content. The avatar view is
 * built once by the factory and refreshed through update, and onReset clears it when the node is
 * reused. Both colors arrive as resource ids and are resolved with colorResource, and
 * enableTextShadow toggles the shadow on each style through withTextShadow.
 */
package app.feed.social

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.material3.Text
import app.ui.style.TypographyTokens
import app.ui.style.withTextShadow
import app.util.DateFormats
import app.util.TextUrlUtils
import app.di.ColorRes
import app.di.StringRes
import extensions.halfPadding
import extensions.standardAvatarSize
import com.welleno.android.core.data.model.remote.feed.sections.CardSection
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.image.AvatarView

@Composable
fun FeedCardAvatarRow(
    modifier: Modifier = Modifier,
    event: FeedEventModel,
    avatar: CardSection.Avatar?,
    primaryColor: Int,
    secondaryColor: Int,
    enableTextShadow: Boolean = false,
    showTime: Boolean = false,
    showPronouns: Boolean = false,
    endContent: (@Composable () -> Unit)? = null
) {
    // Nothing is emitted when avatar is null, so the modifier and endContent are dropped as well;
    // inside, it is the non-null avatar until an inner lambda shadows it.
    avatar?.let {
        Row(
            modifier = modifier.padding(start = halfPadding()),
            horizontalArrangement = Arrangement.spacedBy(halfPadding()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The string is resolved here in composable scope because the semantics block is not
            // composable, so that lambda only captures a plain String.
            val profilePictureDescription =
                LocalContext.current.getString(StringRes.cd_profile_picture)
            // The factory runs once per view, while update runs after it and again when the values
            // it reads change. Update pushes the avatar URL, an initials fallback built from the
            // title, and a click binding that is only made when entityId is non-null.
            AndroidView(
                factory = { context ->
                    AvatarView(context)
                },
                modifier = Modifier
                    .size(standardAvatarSize())
                    .semantics(mergeDescendants = false) {
                        // With mergeDescendants = false, this description stays on the avatar node
                        // and is not merged into a parent.
                        this.contentDescription = profilePictureDescription
                    },
                onReset = { view ->
                    view.reset()
                },
                update = { view ->
                    view.updateAvatar(
                        id = it.avatarUrl,
                        fallbackText = TextUrlUtils.initials(it.title)
                    )
                    it.entityId?.let(view::bindClickEvent)
                },
            )

            Row {
                // weight(1F) gives this column the width left over after endContent, so a long
                // subtitle ellipsizes instead of pushing the trailing content away.
                Column(modifier = Modifier.weight(1F)) {
                    // Both Texts in this row use alignByBaseline, so the name and time share a
                    // baseline despite their different font sizes.
                    Row {
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = TypographyTokens.displayMediumEmphasized
                                        .withTextShadow(enableTextShadow)
                                        .toSpanStyle()
                                ) {
                                    append(it.title)
                                }
                                // Here it is the pronouns string, not the avatar. For example,
                                // title "Sam" with pronouns "they/them" and showPronouns true
                                // renders "Sam (they/them)". The pronoun span uses labelLarge and
                                // the pronouns_text color, which overrides the Text's primary
                                // color for that span only.
                                it.pronouns?.let {
                                    if (it.isNotEmpty() && showPronouns) {
                                        append(" ")
                                        withStyle(
                                            style = TypographyTokens.labelLarge
                                                .withTextShadow(enableTextShadow)
                                                .toSpanStyle()
                                                .copy(color = colorResource(ColorRes.pronouns_text))
                                        ) {
                                            append("($it)")
                                        }
                                    }
                                }
                            },
                            modifier = Modifier.alignByBaseline(),
                            color = colorResource(primaryColor)
                        )

                        // Inside the let, it is the Context. The text is a leading space, the
                        // prefix, a space, then the relative time of event.createdAt; the leading
                        // space separates it from the name.
                        if (showTime) {
                            Text(
                                text = LocalContext.current.let {
                                    " ${it.getString(StringRes.avatar_time_prefix)} ${
                                        DateFormats.formatTimeAgo(
                                            it,
                                            event.createdAt
                                        )
                                    }"
                                },
                                modifier = Modifier.alignByBaseline(),
                                style = TypographyTokens.titleLarge,
                                color = colorResource(primaryColor)
                            )
                        }
                    }

                    // A null subtitle becomes an empty string, so the second line is still laid
                    // out.
                    Text(
                        text = it.subtitle ?: "",
                        style = TypographyTokens.titleLarge.withTextShadow(enableTextShadow),
                        color = colorResource(secondaryColor),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }

                // Placed after the weighted column, endContent sits at the trailing end of the row
                // at its natural size.
                endContent?.invoke()
            }
        }
    }
}
