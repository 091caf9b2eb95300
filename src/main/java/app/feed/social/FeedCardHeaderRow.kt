/*
 * Draws a feed card's header row in Jetpack Compose: a leading icon, a title followed by a
 * relative-time suffix, a one-line recipients line, and a caller-supplied menu at the trailing
 * edge. FeedCardHeaderRow finds the header section in the model's card body and passes it,
 * possibly null, to private helpers that choose colors, text and icon. Each helper treats a null
 * header as having no header data and falls back to the model's own fields or to color resources.
 * Tapping the row reports an Audience click carrying the whole model.
 */
package app.feed.social

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import app.di.ColorRes
import app.di.StringRes
import app.image.loader.ImageRequestBuilder
import app.ui.compose.GenericIcon
import app.ui.style.TypographyTokens
import app.util.DateFormats
import app.util.getColorOrDefault
import app.util.parseColorOr
import com.welleno.android.core.data.model.remote.feed.sections.CardSection.FeedCardHeader
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.PostTypeDrawableMapper
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import extensions.eighthPadding
import extensions.halfPadding
import extensions.quarterPadding
import extensions.smallAvatarSize

@Composable
internal fun FeedCardHeaderRow(
    modifier: Modifier,
    model: FeedEventModel,
    onClick: (CardClickAction) -> Unit,
    menu: @Composable () -> Unit,
) {
    // Null when cardBody or sections is null or no section is a FeedCardHeader; if several exist,
    // only the first is used.
    val header = model.cardBody?.sections?.filterIsInstance<FeedCardHeader>()?.firstOrNull()
    val headerCategoryColor = categoryColor(model)
    // remember keeps one interaction source across recompositions so the ripple state is not lost
    // on each redraw.
    val interactionSource = remember { MutableInteractionSource() }
    // Background comes before padding, so the start half-padding is painted, while clickable comes
    // after it, so that strip does not react to taps.
    Row(
        modifier =
            modifier
                .background(Color(headerBackgroundColor(header)))
                .padding(start = halfPadding())
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    role = Role.Button,
                ) {
                    // The click is the same whatever the header contains; the model is sent
                    // wrapped in Audience.
                    onClick(CardClickAction.FeedCardClick.Audience(model))
                },
        horizontalArrangement = Arrangement.spacedBy(halfPadding()),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        FeedCardHeaderIcon(
            header,
            model,
            headerCategoryColor,
        )

        // Shared by the date and recipients texts, so a featured header recolors both together.
        val tertiaryTextColor = secondaryTextColor(header)

        // weight(1f) gives the text column all width left after the icon and menu, keeping the
        // menu pinned to the end.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .padding(
                        top = halfPadding(),
                        bottom = halfPadding(),
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row {
                HeaderTitle(header, model)
                // Sits right after the title on the same line, because its text starts with a
                // space, the separator and another space.
                HeaderDateTitle(model, tertiaryTextColor)
            }
            Spacer(modifier = Modifier.height(eighthPadding()))
            // Limited to one line and ellipsized, so long recipient lists never grow the header's
            // height.
            HeaderRecipientsText(model, tertiaryTextColor)
        }

        menu()
    }
}

/**
 * Only an explicit true isFeatured picks featuredText; a null header or a null or false flag gives
 * secondaryText.
 */
@Composable
private fun secondaryTextColor(header: FeedCardHeader?): Color =
    if (header?.isFeatured == true) {
        colorResource(ColorRes.featuredText)
    } else {
        colorResource(ColorRes.secondaryText)
    }

@Composable
private fun FeedCardHeaderIcon(
    header: FeedCardHeader?,
    model: FeedEventModel,
    categoryColor: Int,
) {
    // The icon value only decides that a drawable is shown; the drawable itself comes from the
    // model's post type through the mapper's fallback. GenericIcon returns Unit, so the run branch
    // runs only when icon is null.
    header?.header?.icon?.let {
        val icon =
            PostTypeDrawableMapper.getResourceIdWithFallback(model.postType?.getIcon())

        GenericIcon(
            resourceId = icon,
            tintColor = categoryColor,
            backgroundColor = ColorRes.featuredText,
            modifier = Modifier.size(smallAvatarSize()),
            shape = CircleShape,
            padding = quarterPadding(),
        )
    } ?: run {
        // The URL is used only when there is no icon; with neither, no leading element is drawn.
        header?.header?.iconUrl?.let {
            // Hosts an image view; onReset clears the old image when the node is reused, and
            // update loads the URL with a zero-radius corner outline, giving square corners.
            AndroidView(
                factory = { context ->
                    BlinkImageViewImpl(context)
                },
                modifier = Modifier.size(smallAvatarSize()),
                onReset = { imageView ->
                    imageView.clear()
                },
                update = { imageView ->
                    imageView
                        .request()
                        .outline(ImageRequestBuilder.Outline.CornerOutline(0f))
                        .load(
                            header.header.iconUrl,
                        )
                },
            )
        }
    }
}

@Composable
private fun HeaderDateTitle(
    model: FeedEventModel,
    tertiaryTextColor: Color,
) {
    // Yields text shaped like " <separator> <time ago>", built from the model's createdAt.
    Text(
        text = " ${stringResource(StringRes.headerDateSeparator)} ${DateFormats.formatTimeAgo(LocalContext.current, model.createdAt)}",
        color = tertiaryTextColor,
        style = TypographyTokens.titleLarge,
    )
}

@Composable
private fun HeaderRecipientsText(
    model: FeedEventModel,
    tertiaryTextColor: Color,
) {
    Text(
        text = model.augmentedRecipientsText,
        color = tertiaryTextColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TypographyTokens.titleLarge,
    )
}

@Composable
private fun HeaderTitle(
    header: FeedCardHeader?,
    model: FeedEventModel,
) {
    val headerTitleColor = headerTitleColor(header)
    // Falls back from the header title to the model's category name, then to an empty string.
    val title = header?.header?.title ?: model.categoryName ?: ""
    // The featured check reads model.featured, not the header's isFeatured used for the colors.
    val actualTitle =
        if (model.featured == true) {
            stringResource(StringRes.featuredTitleFormat, title)
        } else {
            title
        }

    Text(
        text = actualTitle,
        color = Color(headerTitleColor),
        style = TypographyTokens.titleLargeEmphasized,
    )
}

@Composable
private fun categoryColor(model: FeedEventModel) =
    parseColorOr(
        model.categoryColor,
        fallback = colorResource(ColorRes.defaultCategory).toArgb(),
    )

@Composable
private fun headerBackgroundColor(header: FeedCardHeader?): Int =
    if (
        header?.featuredColor == null &&
        header?.header?.bgColor == null
    ) {
        colorResource(ColorRes.headerBackground).toArgb()
    } else {
        getColorOrDefault(
                header.featuredColor ?: header.header.bgColor,
                LocalContext.current,
                ColorRes.headerBackgroundFallback,
            )
    }

@Composable
private fun headerTitleColor(header: FeedCardHeader?): Int =
    if (header?.isFeatured == true) {
        colorResource(ColorRes.featuredText).toArgb()
    } else {
        // In dark theme the header's own title color is ignored
        if (isSystemInDarkTheme()) {
            colorResource(ColorRes.featuredText).toArgb()
        } else {
            // In light theme the top-level titleColor wins over the nested header's, and
            // secondaryText is the default when neither gives a color.
            getColorOrDefault(
                header?.titleColor ?: header?.header?.titleColor,
                LocalContext.current,
                ColorRes.secondaryText,
            )
        }
    }
